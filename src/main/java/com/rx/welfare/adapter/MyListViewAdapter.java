/*
 * Reuses MyGridViewAdapter's binding with a list-row layout and ImageView id; its constructor
 * takes context before pics.
 */
package com.rx.welfare.adapter;

import android.content.Context;

import com.rx.rxhm.R;

/**
 * 公益项目详情中的图片列表: 每行一张图片, 路径为空的不显示.
 */
public class MyListViewAdapter extends MyGridViewAdapter {

    public MyListViewAdapter(Context context, String[] pics) {
        super(pics, context, R.layout.item_public_list_pic, R.id.item_public_list_pic);
    }
}
