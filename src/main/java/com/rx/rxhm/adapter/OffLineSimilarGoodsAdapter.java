/*
 * Shows a list of strings, one text row each, and OffLineMoneySimilarGoodsAdapter reuses it
 * unchanged. getView recycles rows and keeps each row's TextView as its tag, so a recycled row
 * needs no new lookup.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rx.rxhm.R;

import java.util.List;

/**
 * Similar goods of the offline (points-split) goods screen. The screen passes placeholder entries;
 * each row shows its entry's text, and the screen handles the row clicks.
 */
public class OffLineSimilarGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public OffLineSimilarGoodsAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_offline_similar_goods, null);
            name = (TextView) convertView.findViewById(R.id.tv_offline_similar_name);
            // With only one view to update, the TextView itself serves as the holder.
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        // Always overwritten, so a recycled row never keeps its previous text.
        name.setText(list.get(position));
        return convertView;
    }
}
