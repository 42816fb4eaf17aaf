/*
 * Shows donation records in a ListView from a list the adapter owns. loadMore is the one place
 * that appends and redraws; setData clears first and delegates to it, and refresh is the same as
 * setData. Rows are inflated once and reused, with views looked up by id on each bind rather than
 * cached in a holder.
 */
package com.rx.welfare.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.welfare.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的爱心捐赠记录. getList() 是显示用的列表本身; setData/refresh 替换, loadMore 追加.
 */
public class RecordAdapter extends BaseAdapter {
    private Context context;
    private final List<RecordBean.ObjBean> list = new ArrayList<>();

    public RecordAdapter(Context context) {
        this.context = context;
    }

    public List<RecordBean.ObjBean> getList() {
        return list;
    }

    public void setData(List<RecordBean.ObjBean> data) {
        // Clearing before loadMore turns the append into a replace; null data leaves the list
        // empty.
        list.clear();
        loadMore(data);
    }

    public void loadMore(List<RecordBean.ObjBean> data) {
        // A null page adds nothing but still redraws.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void refresh(List<RecordBean.ObjBean> data) {
        setData(data);
    }

    @Override
    public int getCount() {
        return list.size();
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
            convertView = View.inflate(context, R.layout.item_record, null);
        }
        // A null title or time shows blank and a null moeny shows 0, so "5" reads 奉献5份爱心 and null
        // reads 奉献0份爱心.
        RecordBean.ObjBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_record_title)).setText(bean.getTitle() == null ? "" : bean.getTitle());
        ((TextView) convertView.findViewById(R.id.item_record_money)).setText("奉献" + (bean.getMoeny() == null ? "0" : bean.getMoeny()) + "份爱心");
        ((TextView) convertView.findViewById(R.id.item_record_time)).setText(bean.getTime() == null ? "" : bean.getTime());
        return convertView;
    }
}
