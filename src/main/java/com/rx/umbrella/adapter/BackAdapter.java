/*
 * Feeds a ListView with refundable umbrella orders, one row per BackBean.ObjBean.ListBean. The
 * adapter owns its backing list, and each of setData, loadMore and refresh ends with
 * notifyDataSetChanged so the view redraws. getView reuses rows through a ViewHolder stored as the
 * view tag and fills four text fields from the bean at that position.
 */
package com.rx.umbrella.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.umbrella.bean.BackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可退押金的借伞订单. getList() 是显示用的列表本身; setData/loadMore 追加, refresh 替换.
 */
public class BackAdapter extends BaseAdapter {
    private Context context;
    /**
     * Final and never replaced, so the reference handed out by getList stays valid; edits made
     * through it show only after the next notifyDataSetChanged.
     */
    private final List<BackBean.ObjBean.ListBean> list = new ArrayList<>();

    public BackAdapter(Context context) {
        this.context = context;
    }

    public List<BackBean.ObjBean.ListBean> getList() {
        return list;
    }

    /**
     * A null page adds nothing but still triggers a redraw.
     */
    public void setData(List<BackBean.ObjBean.ListBean> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void loadMore(List<BackBean.ObjBean.ListBean> data) {
        setData(data);
    }

    public void refresh(List<BackBean.ObjBean.ListBean> data) {
        // Clearing before setData is what turns the append into a replace; with null data the list
        // ends up empty.
        list.clear();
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
        ViewHolder vh;
        // On first use a row is inflated and its views cached in a holder; a recycled row takes
        // its holder back from the tag instead of searching by id again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_back, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        BackBean.ObjBean.ListBean bean = list.get(position);
        vh.store.setText("借伞门店：" + text(bean.getOutStoreName()));
        vh.time.setText("借伞时间：" + text(bean.getConfirmOutTime()) + "\n还伞时间：" + text(bean.getConfirmInTime()));
        vh.deposit.setText("押金：" + text(bean.getDeposit()) + "元");
        // The fee part appears only for a positive demurrage, so 5 gives 逾期费5元 before the
        // refundable amount, while 0 shows only 可退…元.
        if (bean.getDemurrage() > 0) {
            vh.available.setText("逾期费" + bean.getDemurrage() + "元，可退" + text(bean.getAvailable()) + "元");
        } else {
            vh.available.setText("可退" + text(bean.getAvailable()) + "元");
        }
        return convertView;
    }

    /**
     * Without this, string concatenation would print the word null for a missing field.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        TextView store;
        TextView time;
        TextView deposit;
        TextView available;

        ViewHolder(View view) {
            store = (TextView) view.findViewById(R.id.item_back_store);
            time = (TextView) view.findViewById(R.id.item_back_time);
            deposit = (TextView) view.findViewById(R.id.item_back_deposit);
            available = (TextView) view.findViewById(R.id.item_back_available);
        }
    }
}
