package com.rx.welfare.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rx.rxhm.R;

import java.util.List;

/**
 * 捐赠记录的月份下拉框: 每行一个月份文字.
 */
public class MySpinnerTimeAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    public MySpinnerTimeAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_spinner_text, null);
        }
        ((TextView) convertView.findViewById(R.id.item_spinner_text)).setText(list.get(position));
        return convertView;
    }
}
