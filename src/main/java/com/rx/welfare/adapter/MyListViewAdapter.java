package com.rx.welfare.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;

/**
 * 公益项目详情中的图片列表: 每格一张图片, 路径为空的格子不显示.
 */
public class MyListViewAdapter extends BaseAdapter {
    private String[] pics;
    private Context context;

    public MyListViewAdapter(Context context, String[] pics) {
        this.pics = pics;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pics == null ? 0 : pics.length;
    }

    @Override
    public Object getItem(int position) {
        return pics[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_public_list_pic, null);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.item_public_list_pic);
        if (TextUtils.isEmpty(pics[position])) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            Glide.with(context).load("http://img.example/shop" + pics[position]).placeholder(R.drawable.run).into(iv);
        }
        return convertView;
    }
}
