/*
 * Shows nearby stores in a ListView from a list the caller passes in and that is kept by
 * reference, not copied. Each row shows name, address and distance. The row whose StoreBean is
 * checked gets a visible check image and a different background, so selection comes from the flags
 * on the beans followed by setList or notifyDataSetChanged.
 */
package com.rx.umbrella.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.umbrella.bean.StopBin;

import java.util.List;

/**
 * 可借伞的附近门店; 选中的一行 (StoreBean.checked) 显示勾选标记.
 */
public class BorrowAdapter extends BaseAdapter {
    private Context context;
    private List<StopBin.ObjBean.StoreBean> list;

    public BorrowAdapter(Context context) {
        this.context = context;
    }

    /**
     * 换成新的门店列表并刷新界面; null 视为空.
     */
    public void setList(List<StopBin.ObjBean.StoreBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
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
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_borrow, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        StopBin.ObjBean.StoreBean store = list.get(position);
        vh.name.setText(store.getStoreName() == null ? "" : store.getStoreName());
        vh.address.setText(store.getStoreAddress() == null ? "" : store.getStoreAddress());
        vh.distance.setText(distance(store.getDis()));
        // INVISIBLE rather than GONE keeps the check's space, so checked and unchecked rows line
        // up.
        vh.check.setVisibility(store.isChecked() ? View.VISIBLE : View.INVISIBLE);
        // Visibility and background are both set on every bind because a recycled row still
        // carries the state of the store it showed before.
        convertView.setBackgroundColor(context.getResources().getColor(store.isChecked() ? R.color.background_color : R.color.white));
        return convertView;
    }

    /**
     * 距离 (米) 显示为公里, 两位小数; 不是数字时原样显示.
     */
    private static String distance(String dis) {
        // Null or empty distance shows nothing.
        if (TextUtils.isEmpty(dis)) {
            return "";
        }
        try {
            // Divides by 1000 and keeps two decimals, so "1234" becomes "1.23Km".
            return String.format("%.2fKm", Double.parseDouble(dis) / 1000);
        } catch (NumberFormatException e) {
            // A value that does not parse as a number is shown exactly as received.
            return dis;
        }
    }

    static class ViewHolder {
        TextView name;
        TextView address;
        TextView distance;
        ImageView check;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_borrow_name);
            address = (TextView) view.findViewById(R.id.item_borrow_address);
            distance = (TextView) view.findViewById(R.id.item_borrow_distance);
            check = (ImageView) view.findViewById(R.id.item_borrow_check);
        }
    }
}
