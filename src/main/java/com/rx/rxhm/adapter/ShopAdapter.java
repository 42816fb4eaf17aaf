/*
 * Lists shop items in a ListView adapter. Each row shows a picture, title, subtitle, deductible
 * score, market price, rating and monthly sales, and tapping a row opens the shop detail screen
 * with that item's id. Rows are recycled through a ViewHolder kept in the view's tag. The backing
 * list starts empty and only grows through setData, either appended by loadMore or refilled after
 * refresh empties it, and each of these ends in notifyDataSetChanged. The context must be an
 * Activity, because getView casts it to one to load images.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.MapShopDetail2Activity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.ShopClassBin;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.view.RatingBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShopAdapter extends BaseAdapter {

    private List<ShopClassBin.ObjBean> list;
    private Context context;
    /**
     * One square LayoutParams shared by every row's image, a third of the screen width on each
     * side: a 1080 px wide screen gives 360 × 360. The margins set in getView change it for all
     * rows at once.
     */
    private RelativeLayout.LayoutParams ivParamTwo = null;

    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        ImageView ivShoppingItem;//图片
        TextView tvNameShoppingItem;//名称
        TextView tvAddressShoppingItem;//地址
        TextView tvIntegralShoppingItem;//积分
        TextView tvRMBShoppingItem;//现金
        RelativeLayout rlItem;//item父布局
        TextView tvLineTop;
        RatingBar ratingBar;
        TextView tvRating;
        TextView tvXiao;

        ViewHolder(View view) {
            ivShoppingItem = (ImageView) view.findViewById(R.id.iv_shoppingItem);
            tvNameShoppingItem = (TextView) view.findViewById(R.id.tvName_shoppingItem);
            tvAddressShoppingItem = (TextView) view.findViewById(R.id.tvAddress_shoppingItem);
            tvRMBShoppingItem = (TextView) view.findViewById(R.id.tvRMB_shoppingItem);
            tvIntegralShoppingItem = (TextView) view.findViewById(R.id.tvIntegral_shoppingItem);
            rlItem = (RelativeLayout) view.findViewById(R.id.rl_shoppingItem);
            tvLineTop = (TextView) view.findViewById(R.id.tvTopLine_shoppingItem);
            ratingBar = view.findViewById(R.id.ratingBar_shoppingItem);
            tvRating = view.findViewById(R.id.ratingText_shoppingItem);
            tvXiao = view.findViewById(R.id.shopping_xiao);
        }
    }

    public ShopAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        ivParamTwo = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 3, ScreenUtils.getScreenWidth(context) / 3);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public List<ShopClassBin.ObjBean> getList() {
        return list != null ? list : null;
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
        ViewHolder holder = null;
        // A null convertView means no row is free for reuse, so a new one is inflated and its
        // holder stored in the tag. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shopping_data_fsx, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopClassBin.ObjBean objBean = list.get(position);
        holder.ivShoppingItem.setLayoutParams(ivParamTwo);
        // Throws ClassCastException if the adapter was built with a context that is not an
        // Activity.
        final Activity activitys = (Activity) context;
        final ViewHolder h = holder;
        // The thread only posts the Glide request back to the UI thread, where into() runs. The
        // URL is the base address followed by the item's pic path, with a placeholder while
        // loading and a default icon on error.
        new Thread() {
            public void run() {
                activitys.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(activitys).load(new QiNiuImage("http://img.shop.example/rxshop" + objBean.getPic()))
                                .placeholder(R.drawable.run)
                                .error(R.mipmap.default_icon)
                                .into(h.ivShoppingItem);
                    }
                });
            }
        }.start();

        ivParamTwo.setMargins(10, 10, 0, 10);
        holder.tvLineTop.setVisibility(View.GONE);

        holder.ivShoppingItem.setLayoutParams(ivParamTwo);


        holder.tvNameShoppingItem.setText(objBean.getTitle() + "");//商品名
        holder.tvAddressShoppingItem.setText(objBean.getSubTitle());
        // A null or empty price falls back to "100" and a null or empty market price to "200", so
        // the Float parsing further down has a value. A non-numeric string still makes
        // Float.valueOf throw NumberFormatException.
        String mPrice = objBean.getPrice();
        if (mPrice == null || mPrice.equals("") || StringUtils.isEmpty(mPrice)) {
            mPrice = "100";
        }
        holder.tvRMBShoppingItem.setText("￥" + mPrice);//RMB
        String MarkPrice = objBean.getMarketPrice();
        if (MarkPrice == null || MarkPrice.equals("") || StringUtils.isEmpty(MarkPrice)) {
            MarkPrice = "200";
        }
        //评分
        if (objBean.getMark() != null && !objBean.getMark().equals("") && !StringUtils.isEmpty(objBean.getMark())) {
            // Worked example: a mark of "4.25" parses to 4.25, whose text is longer than three
            // characters and is cut to "4.2". A mark of "5" becomes "5.0", exactly three
            // characters, and is shown whole. The cut keeps the first three characters rather than
            // rounding, so 10 shows as "10.".
            Float star = Float.valueOf(objBean.getMark());

            holder.ratingBar.setStar(star);
            String s = "" + star;
            if (s.length() > 3) {
                String substring = s.substring(0, 3);
                holder.tvRating.setText("评分:" + substring);
            } else {
                holder.tvRating.setText("评分:" + s);
            }

        } else {
            // With no mark, the stars and the label are cleared, because a recycled holder may
            // still show the previous row's rating.
            holder.ratingBar.setStar(0f);
            holder.tvRating.setText("");
        }

        Float  chajia = Float.valueOf(MarkPrice)-Float.valueOf(mPrice);
        float f = new BigDecimal(chajia).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
        // The price text set earlier is replaced here by the item's deductible score.
        holder.tvRMBShoppingItem.setText("可抵扣: " +objBean.getScore());
        holder.tvIntegralShoppingItem.setText("市场价: " +MarkPrice);
        // The listener captures this row's objBean, so when a recycled row is bound again it is
        // replaced with the new item's id.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApplication.getContext(), MapShopDetail2Activity.class);
                intent.putExtra("shopId", objBean.getId());
                context.startActivity(intent);
            }
        });


        holder.tvXiao.setText("月售:"+objBean.getSaleNum()+"单");


        return convertView;
    }

    //刷新数据--删除原有的数据
    public void refresh(List<ShopClassBin.ObjBean> refresh) {
        //全部删除数据
        Iterator<ShopClassBin.ObjBean> objIterator = list.iterator();
        // Empties the list in place, so the same list object, which getList also returns, is kept
        // before the new items are appended.
        while (objIterator.hasNext()) {
            ShopClassBin.ObjBean next = objIterator.next();
            objIterator.remove();
        }
        setData(refresh);
    }

    /**
     * 加载更多
     */
    public void loadMore(List<ShopClassBin.ObjBean> loadMore) {
        // Appends without clearing, so pages accumulate in the order they arrive.
        setData(loadMore);

    }

    public void setData(List<ShopClassBin.ObjBean> mData) {
        // mData must not be null. Items are appended one by one, and a single notifyDataSetChanged
        // then redraws the list once.
        for (int i = 0; i < mData.size(); i++) {
            list.add(mData.get(i));
        }
        notifyDataSetChanged();
    }
}
