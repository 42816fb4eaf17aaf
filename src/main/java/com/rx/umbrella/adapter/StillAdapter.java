/*
 * Lists stores from a list the caller hands over, showing each store's name and its distance in
 * kilometres, and passes row taps to a listener. setList only swaps the reference without
 * notifying, so the caller decides when the view redraws. Rows are recycled through a ViewHolder
 * kept in each view's tag.
 */
package com.rx.umbrella.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.utils.MathUtil;
import com.rx.umbrella.bean.StopBin;

import java.util.List;

public class StillAdapter extends BaseAdapter {
    private Context context;
    private List<StopBin.ObjBean.StoreBean> list;
    private MapListener.OnGoMapListener mGoMapListener;

    public StillAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<StopBin.ObjBean.StoreBean> list) {
        this.list = list;
    }

    public void setmGoMapListener(MapListener.OnGoMapListener mGoMapListener) {
        this.mGoMapListener = mGoMapListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is
        // called.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_still, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        StopBin.ObjBean.StoreBean info = list.get(position);
        vh.name.setText("" + info.getStoreName());
        // These three views are hidden on every bind, so a recycled row never shows them.
        vh.tv.setVisibility(View.GONE);
        vh.num.setVisibility(View.GONE);
        vh.tvs.setVisibility(View.GONE);
        String dis = info.getDis();
        // dis must be numeric text, or parseFloat throws; for example "1500" becomes 1.5 before
        // MathUtil.getTwoDecimalPoint rounds it and "Km" is appended.
        Float disFloat = Float.parseFloat(dis);
        Float disKm = disFloat / 1000;
        double twoDecimalPoint = MathUtil.getTwoDecimalPoint(disKm);
        vh.location.setText(twoDecimalPoint + "Km");
        // A new listener is set on each bind and captures this call's position, so a recycled row
        // reports the row it now shows. mGoMapListener must be set before a row is tapped, or the
        // call fails on null.
        vh.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGoMapListener.onGoMapListener(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.still_name)
        TextView name;
        @BindView(R.id.still_num)
        TextView num;
        @BindView(R.id.still_location)
        TextView location;
        @BindView(R.id.still_item)
        LinearLayout item;
        @BindView(R.id.still_k)
        TextView tv;
        @BindView(R.id.still_id)
        TextView tvs;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
