/*
 * Draws first-level category names and styles each row from its bean's isChick flag. The adapter
 * keeps no selection of its own. The screen flips the flags on the shared list and calls
 * notifyDataSetChanged, and getView then repaints every visible row from its bean. Rows are
 * recycled with the TextView as the tag.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.bin.FirstClassBin;

import java.util.List;

/**
 * Left-hand list of first-level goods categories. The screen marks the chosen entry checked and
 * calls notifyDataSetChanged; the checked row is drawn on white in green, the others on grey.
 */
public class ShopClassNameAdapter extends BaseAdapter {

    private Context context;
    private List<FirstClassBin.ObjBean> list;

    public ShopClassNameAdapter(Context context, List<FirstClassBin.ObjBean> list) {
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
            convertView = View.inflate(context, R.layout.item_shop_class_name, null);
            name = (TextView) convertView.findViewById(R.id.tv_shop_class_name);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        FirstClassBin.ObjBean bean = list.get(position);
        name.setText(bean.getName());
        // Both branches set both colours, because a recycled row still carries the colours of the
        // row it showed before.
        if (bean.isChick()) {
            name.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryGreen));
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            name.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color));
        }
        return convertView;
    }
}
