/*
 * Backs a list view with borrowing records kept in a list that the adapter creates and owns.
 * refresh empties that list and then appends, while loadMore only appends. Both go through
 * setData, which notifies the view once per batch. getView reuses row views through a ViewHolder
 * stored as the row's tag, sizes the image to a fifth of the screen width, fills the text fields
 * from the record, and loads an image whose path comes from a stored preference.
 */
package com.rx.umbrella.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.umbrella.bean.UmbrellaBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RainUmbrellaAdapter extends BaseAdapter {
    private Context context;
    private List<UmbrellaBean.ObjBean.ListBean> list;

    public RainUmbrellaAdapter(Context context) {
        this.context = context;
        // No initializer sets list, so it is always null here and the constructor always creates
        // an empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
    }


    /**
     * Returns the adapter's own list, not a copy, so changes made through it reach the rows
     * without notifyDataSetChanged being called.
     */
    public List<UmbrellaBean.ObjBean.ListBean> getList() {
        return list;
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
        // The position serves as the id, so ids shift whenever refresh replaces the contents.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated and its holder stored as the tag; a recycled row must come from
        // this adapter so that its tag casts to ViewHolder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_borrow_and_still, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        int screenWidth = ScreenUtils.getScreenWidth(MyApplication.getContext());
        // Integer division: a 1080-pixel-wide screen gives a 216 by 216 image, with any remainder
        // dropped.
        int srcSide = screenWidth / 5;
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(srcSide, srcSide);
        vh.src.setLayoutParams(ll);
        UmbrellaBean.ObjBean.ListBean listBean = list.get(position);
        // The icon, status label and colour are the same for every row, not taken from the record.
        vh.iv.setBackgroundResource(R.drawable.jeisanjilu_huan);
        vh.type.setText("(借伞中)");
        vh.type.setTextColor(context.getResources().getColor(R.color.title_bar_color));
        // String concatenation turns a null store name into the text "null" instead of passing
        // null to setText.
        vh.stopName.setText("" + listBean.getOutStoreName());
        String outTime = listBean.getConfirmOutTime();
        // Empty or null times clear the text, so a recycled row does not show another record's
        // time.
        if (outTime != null && !outTime.equals("")) {
            vh.borrowTime.setText(outTime);
        } else {
            vh.borrowTime.setText("");
        }
        String inTime = listBean.getConfirmInTime();
        if (inTime != null && !inTime.equals("")) {
            vh.stillTime.setText(inTime);
        } else {
            vh.stillTime.setText("");
        }
        vh.time.setText(listBean.getTips());
        // The image path depends only on the stored "src" preference, not on position, so every
        // row requests the same image.
        Glide.with(MyApplication.getContext())
                .load("http://img.example/shop" + SPUtils.get(MyApplication.getContext(), "src", ""))
                .placeholder(R.drawable.yu)
                .into(vh.src);
        return convertView;
    }

    public void refresh(List<UmbrellaBean.ObjBean.ListBean> mData) {
        // Removes entries one by one through the iterator so the list object itself is kept, then
        // appends the new batch; the view is notified only once, inside setData.
        Iterator<UmbrellaBean.ObjBean.ListBean> it = list.iterator();
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
        setData(mData);
    }

    public void loadMore(List<UmbrellaBean.ObjBean.ListBean> mData) {
        setData(mData);
    }

    public void setData(List<UmbrellaBean.ObjBean.ListBean> mData) {
        // mData must not be null, or size throws. An empty batch still triggers a notification.
        for (int i = 0; i < mData.size(); i++) {
            list.add(mData.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Field names and types must match the assignments in the matching ViewBinder, which writes to
     * these package-private fields directly.
     */
    static class ViewHolder {
        @BindView(R.id.sat_name)
        TextView name;
        @BindView(R.id.sat_type)
        TextView type;
        @BindView(R.id.bas_stop_name)
        TextView stopName;
        @BindView(R.id.bas_borrow_time)
        TextView borrowTime;
        @BindView(R.id.bas_still_time)
        TextView stillTime;
        @BindView(R.id.bas_time)
        TextView time;
        @BindView(R.id.sat_iv)
        ImageView iv;
        @BindView(R.id.sat_ll)
        LinearLayout ll;
        @BindView(R.id.sat_src)
        ImageView src;
        @BindView(R.id.borrow_and_still)
        LinearLayout item;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
