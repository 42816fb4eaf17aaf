/*
 * Feeds search results into an AdapterView, one item_shopping_data_fsx row per Search.ObjBean.
 * getView reuses a recycled row and its SearchViewHolder when one is given. It then fills in the
 * name, subtitle, first picture, a discount of market price minus price, the rating and the sales
 * count. setData appends items and notifies observers, loadMoer appends through it, and refresh
 * empties the list before appending. The Context passed in must be an Activity, because image
 * loading casts it to one.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.bin.Search;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.view.RatingBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
    Context mContext;
    List<Search.ObjBean> list;
    /**
     * One square LayoutParams shared by every row's image, a third of the screen width on each
     * side; on a 1080-pixel-wide screen that is 360 by 360.
     */
    RelativeLayout.LayoutParams ivParamTwo = null;

    public SearchAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        list = new ArrayList<>();
        ivParamTwo = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) / 3, ScreenUtils.getScreenWidth(mContext) / 3);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Hands out the backing list itself, so changes made through it show up only after
     * notifyDataSetChanged.
     */
    public List<Search.ObjBean> getList() {
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SearchViewHolder holder;
        // A fresh row is inflated and its holder stored as the tag, while a recycled row brings
        // its holder back from the tag. Every field below is therefore set again for the new
        // position.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_shopping_data_fsx, null);
            holder = new SearchViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }

        final Search.ObjBean shopListBean = list.get(position);
        // A null entry leaves the row's views as they were last set.
        if (shopListBean != null) {
            // 设置布局显示参数
            ivParamTwo.setMargins(10, 10, 0, 10);
            holder.tvTopLineShoppingItem.setVisibility(View.GONE);
            holder.ivShoppingItem.setLayoutParams(ivParamTwo);
            // 加载数据
            // 名字
            holder.tvNameShoppingItem.setText("" + shopListBean.getGtitle());
            // 副标题
            holder.tvAddressShoppingItem.setText("" + shopListBean.getGSubTitle());
            // 加载图片
            if ((!StringUtils.isEmpty(shopListBean.getGPic())) && !(shopListBean.getGPic().equals(""))) {
                // Only the first comma-separated entry of the picture field is loaded, appended to
                // the image base path and wrapped in QiNiuImage. The worker thread just posts that
                // load back onto the UI thread, where Glide shows the run drawable until the image
                // arrives.
                final Activity act = (Activity) mContext;
                final SearchViewHolder finalHolder = holder;
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String url = "http://img.shop.example/images" + shopListBean.getGPic().split(",")[0];
                                Glide.with(act).load(new QiNiuImage(url))
                                        .placeholder(R.drawable.run).into(finalHolder.ivShoppingItem);
                            }
                        });
                    }
                };
                thread.start();
            } else {
                // With no picture the image is cleared, so a recycled row does not keep the
                // previous item's picture.
                holder.ivShoppingItem.setImageDrawable(null);
            }
            // 设置金额
            String gprice = shopListBean.getGprice();
            // The null-safe StringUtils.isEmpty runs first, so a null price also falls back to
            // the default.
            if (StringUtils.isEmpty(gprice) || gprice.equals("")) {
                gprice = "100";
            }
            String gMarketPrice = shopListBean.getGMarketPrice();
            if (StringUtils.isEmpty(gMarketPrice) || gMarketPrice.equals("")) {
                gMarketPrice = "200";
            }
            // Market price minus price, rounded half-up to two places: market 12.5 and price 10
            // give 2.5, and two empty prices fall back to 200 and 100, giving 100.0. Any other
            // value must parse as a float, or this line throws.
            float pr = Float.parseFloat(gMarketPrice) - Float.parseFloat(gprice);
            BigDecimal b = new BigDecimal(pr);
            float rmb = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

            holder.tvRMBShoppingItem.setText("可抵扣:" + rmb);
            // 评分
            holder.ratingBarShoppingItem.setStar(Float.valueOf(shopListBean.getCountMark()));
            String starNums = shopListBean.getCountMark();
            // The label shows at most the first three characters of the raw mark, so "4.567"
            // appears as "评分:4.5".
            if (starNums.length() > 3) {
                holder.pf.setText("评分:" + starNums.substring(0, 3));
            } else {
                holder.pf.setText("评分:" + starNums);
            }

            // Shows the defaulted value when the market price field was empty.
            holder.tvIntegralShoppingItem.setText("市场价:" + gMarketPrice);
            holder.xiao.setText("总销量:" + shopListBean.getSaleNum());
        }

        return convertView;
    }

    /**
     * 加载更多数据
     *
     * @param infoLists
     */
    public void loadMoer(List<Search.ObjBean> infoLists) {
        this.setData(infoLists);
    }

    /**
     * Appends in order without removing anything, then notifies the view so it rebinds; mData must
     * not be null.
     */
    public void setData(List<Search.ObjBean> mData) {
        for (int i = 0; i < mData.size(); i++) {
            // 依次取出数据
            Search.ObjBean info = mData.get(i);
            list.add(info);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 刷新数据
     *
     * @param infoLists
     */
    public void refresh(List<Search.ObjBean> infoLists) {
        // Removes every current item through the iterator, so refresh replaces the contents while
        // keeping the same list object that getList handed out.
        Iterator<Search.ObjBean> iterator = this.list.iterator();
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
        this.setData(infoLists);
    }

    static class SearchViewHolder {
        @BindView(R.id.tvName_shoppingItem)
        TextView tvNameShoppingItem;

        @BindView(R.id.tvAddress_shoppingItem)
        TextView tvAddressShoppingItem;

        @BindView(R.id.tvTime_shoppingItem)
        TextView tvTimeShoppingItem;

        @BindView(R.id.tvRMB_shoppingItem)
        TextView tvRMBShoppingItem;

        @BindView(R.id.tvIntegral_shoppingItem)
        TextView tvIntegralShoppingItem;

        @BindView(R.id.iv_shoppingItem)
        ImageView ivShoppingItem;


        @BindView(R.id.ll_shoppingItem)
        LinearLayout llShoppingItem;
        @BindView(R.id.rl_shoppingItem)
        RelativeLayout rlShoppingItem;
        @BindView(R.id.tvTopLine_shoppingItem)
        TextView tvTopLineShoppingItem;
        @BindView(R.id.ratingBar_shoppingItem)
        RatingBar ratingBarShoppingItem;
        @BindView(R.id.shopping_xiao)
        TextView xiao;
        @BindView(R.id.ratingText_shoppingItem)
        TextView pf;

        SearchViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
