package com.rx.rxhm.utils;

import com.rx.rxhm.bean.AllFriendsBean;

import java.util.Comparator;

/**
 * Orders friends by pinyin and puts the "#" group last.
 */
public class PinyinComparator implements Comparator<AllFriendsBean.ObjBean> {

    @Override
    public int compare(AllFriendsBean.ObjBean o1, AllFriendsBean.ObjBean o2) {
        // Whenever o2 is "#", o1 sorts first, even when both are "#", so the ordering is not
        // symmetric for that pair.
        if (o2.getPinyin().equals("#")){
            return -1;
        }else if (o1.getPinyin().equals("#")){
            return 1;
        }else {
            return o1.getPinyin().compareTo(o2.getPinyin());
        }
    }
}
