/*
 * Lists setting labels and fills a second text only on the version row. getView recycles rows
 * through a ViewHolder and picks the case by comparing the label with "版本信息". It asks versionName
 * for the text, which queries the package manager each time that row is bound.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rx.rxhm.R;

import java.util.List;

/**
 * Rows of the settings list, one label each. The "版本信息" row also shows the installed version
 * name on its right.
 */
public class SettingAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    static class ViewHolder {
        TextView tvName;
        TextView tvValue;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_setting_row_name);
            tvValue = (TextView) view.findViewById(R.id.tv_setting_row_value);
        }
    }

    public SettingAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_setting_row, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = list.get(position);
        holder.tvName.setText(name);
        // The match is on the exact label text, so renaming the label in the list removes the
        // version from the row.
        if ("版本信息".equals(name)) {
            holder.tvValue.setText(versionName());
            holder.tvValue.setVisibility(View.VISIBLE);
        } else {
            // Cleared and hidden on every other row; otherwise a recycled view that once showed
            // the version would keep it.
            holder.tvValue.setText("");
            holder.tvValue.setVisibility(View.GONE);
        }
        return convertView;
    }

    private String versionName() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A version name of 1.2 becomes V1.2; a missing name gives an empty string instead of
            // Vnull.
            return name == null ? "" : "V" + name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
