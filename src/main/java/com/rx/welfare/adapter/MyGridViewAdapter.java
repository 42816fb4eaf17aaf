/*
 * Binds an array of image paths to a grid, one ImageView cell per element, loading each picture
 * through Glide with a placeholder drawable. The row layout and ImageView id are fixed at
 * construction, so a subclass reuses the same binding with another layout through the protected
 * constructor. Empty or null paths hide the cell's image instead of loading it.
 */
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
 * 公益项目进展中的图片宫格: 每格一张图片, 路径为空的格子不显示.
 */
public class MyGridViewAdapter extends BaseAdapter {
    private String[] pics;
    private Context context;
    /**
     * Resource ids; image must name an ImageView inside layout or the cast in getView fails.
     */
    private final int layout;
    private final int image;

    public MyGridViewAdapter(String[] pics, Context context) {
        this(pics, context, R.layout.item_public_grid_pic, R.id.item_public_grid_pic);
    }

    /**
     * The same pictures drawn with another row layout, image being its ImageView.
     */
    protected MyGridViewAdapter(String[] pics, Context context, int layout, int image) {
        this.pics = pics;
        this.context = context;
        this.layout = layout;
        this.image = image;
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
            convertView = View.inflate(context, layout, null);
        }
        ImageView iv = (ImageView) convertView.findViewById(image);
        // Visibility is set on both branches because a recycled cell may have been hidden for an
        // earlier empty path.
        if (TextUtils.isEmpty(pics[position])) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            Glide.with(context).load("http://img.example/shop" + pics[position]).placeholder(R.drawable.run).into(iv);
        }
        return convertView;
    }
}
