/*
 * Feeds an AdapterView with umbrella borrow and return records. refresh replaces the contents and
 * loadMore appends; both end in setData, which calls notifyDataSetChanged. getView reuses rows
 * through a ViewHolder kept in each row's tag and first resets every state-dependent property to
 * its default. It then sets the status label, colour, icon and expiry line from the record's state
 * code, and fills in the store name, times and tips. The holder remembers the row's original type
 * colours and icon background so recycled rows can be restored.
 */
package com.rx.umbrella.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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

public class BorrowAndStillAdapter extends BaseAdapter {
    /**
     * Non-null as constructed. getList returns this same instance, so changes made through it are
     * not shown until the next setData call notifies the view.
     */
    private List<UmbrellaBean.ObjBean.ListBean> list;
    private Context context;

    public BorrowAndStillAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public int getCount() {

        return list == null ? 0 : list.size();
    }

    public List<UmbrellaBean.ObjBean.ListBean> getList() {
        return list;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable across refresh or loadMore.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Rows are inflated with a null parent, so the layout root's own layout params are
        // ignored. The holder is stored in the tag so a recycled row skips the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_borrow_and_still, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        int screenWidth = ScreenUtils.getScreenWidth(MyApplication.getContext());
        // The image is a square one fifth of the screen width, for example 216 by 216 px on a 1080
        // px wide screen. The params are LinearLayout ones, which match src's parent only if that
        // parent is a LinearLayout.
        int w = screenWidth / 5;
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(w, w);
        vh.src.setLayoutParams(l);
        // These are reset before the switch because the row may be recycled from a record with
        // another state that hid ll, showed llEx or changed the colour and icon.
        vh.ll.setVisibility(View.VISIBLE);
        vh.llEx.setVisibility(View.GONE);
        vh.type.setTextColor(vh.defaultTypeColors);
        vh.iv.setBackgroundDrawable(vh.defaultIvBackground);

        UmbrellaBean.ObjBean.ListBean listBean = list.get(position);
        // getState() must not be null or switch throws; states not listed here leave the type text
        // from the recycled row.
        switch (listBean.getState()) {
            case "0":
                vh.type.setText("(订单超时)");
                break;
            case "1"://待付款
                vh.type.setText("(待付款)");
                vh.ll.setVisibility(View.GONE);
                break;
            case "2"://待租借的
                vh.type.setText("(待借伞)");
                vh.iv.setBackgroundResource(R.drawable.jeisanjilu_jei);
                vh.type.setTextColor(context.getResources().getColor(R.color.colorVVIP));

                // Only state 2 shows the llEx line, with the record's take tips as its text.
                vh.llEx.setVisibility(View.VISIBLE);
                vh.expire.setText(listBean.getTakeTips());
                break;
            // States 3 and 5 share one label, icon and colour.
            case "3":
            case "5":
                vh.type.setText("(待还伞)");
                vh.iv.setBackgroundResource(R.drawable.jeisanjilu_huan);
                vh.type.setTextColor(context.getResources().getColor(R.color.title_bar_color));
                break;
            case "4":
                vh.type.setText("()");
                break;

            case "6":
                vh.type.setText("(交易完成 )");
                vh.ll.setVisibility(View.GONE);
                vh.type.setTextColor(context.getResources().getColor(R.color.gray));
                break;
            case "7":
                vh.type.setText("(申请取消订单)");
                vh.ll.setVisibility(View.GONE);
                break;
            case "8":
                vh.type.setText("(已退押金)");
                vh.ll.setVisibility(View.GONE);
                break;
            case "9":
                vh.type.setText("已取消还伞");
                vh.ll.setVisibility(View.GONE);
                break;
        }
        vh.stopName.setText("" + listBean.getOutStoreName());
        String confirmOutTime = listBean.getConfirmOutTime();
        // Empty or null times are shown as blank.
        if (confirmOutTime != null && !confirmOutTime.equals("")) {
            vh.borrowTime.setText(confirmOutTime);
        } else {
            vh.borrowTime.setText("");
        }
        String confirmInTime = listBean.getConfirmInTime();
        if (confirmInTime != null && !confirmInTime.equals("")) {
            vh.stillTime.setText(confirmInTime);
        } else {
            vh.stillTime.setText("");
        }
        vh.time.setText(listBean.getTips());

        // Every row loads the same image path, read through SPUtils under key src with an empty
        // default and appended to the fixed image host prefix. The yu drawable shows until the
        // image loads.
        Glide.with(MyApplication.getContext()).load("http://img.shop-images.example/rxshop" + SPUtils.get(MyApplication.getContext(), "src", "")).placeholder(R.drawable.yu).into(vh.src);
        return convertView;
    }


    /**
     * 刷新数据
     *
     * @param mData
     */
    public void refresh(List<UmbrellaBean.ObjBean.ListBean> mData) {
        //清除
        //删除列表
        Iterator<UmbrellaBean.ObjBean.ListBean> it = list.iterator();
        // Removing through the iterator empties the same list object in place, so a list obtained
        // from getList stays the adapter's live list.
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
        //替换
        setData(mData);
    }

    public void loadMore(List<UmbrellaBean.ObjBean.ListBean> mData) {
        //加载更多的时候直接添加数据
        setData(mData);
    }


    public void setData(List<UmbrellaBean.ObjBean.ListBean> mData) {
        // mData must not be null. An empty list adds nothing but still triggers
        // notifyDataSetChanged, and records are appended in order with duplicates kept.
        for (int i = 0; i < mData.size(); i++) {
            list.add(mData.get(i));
        }
        notifyDataSetChanged();
    }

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
        LinearLayout lls;
        @BindView(R.id.ll_expire)
        LinearLayout llEx;
        @BindView(R.id.tv_borrow_expire)
        TextView expire;
        /**
         * These are captured from the freshly bound views in the constructor, before getView
         * changes anything, and are used to undo per-state colour and background changes on
         * recycled rows.
         */
        ColorStateList defaultTypeColors;
        Drawable defaultIvBackground;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultTypeColors = type.getTextColors();
            defaultIvBackground = iv.getBackground();
        }
    }

}
