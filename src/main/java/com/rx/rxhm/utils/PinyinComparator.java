package com.rx.rxhm.utils;

import com.rx.rxhm.bean.AllFriendsBean;

import java.util.Comparator;

/**
 * Orders friends by pinyin and puts the "#" group last.
 */
public class PinyinComparator implements Comparator<AllFriendsBean.ObjBean> {

    @Override
    public int compare(AllFriendsBean.ObjBean o1, AllFriendsBean.ObjBean o2) {
        // A "#" entry sorts after every other entry; two "#" entries fall through to the
        // plain pinyin comparison and compare equal.
        if (o2.getPinyin().equals("#") && !o1.getPinyin().equals("#")){
            return -1;
        }else if (o1.getPinyin().equals("#") && !o2.getPinyin().equals("#")){
            return 1;
        }else {
            return o1.getPinyin().compareTo(o2.getPinyin());
        }
    }
}
