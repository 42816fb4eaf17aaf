/*
 * Backs a list of shop products. Each row shows the image, name, subtitle and market price, the
 * market price minus the selling price, and a cart button. Rows are recycled through a
 * StoreDetailViewHolder kept in the row view's tag. The owner supplies the data through
 * setShopData and the cart callback through setAllListener. A tap on a row's cart button is
 * reported to that callback as the row position, which the owner maps back to its own list.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.bean.ShopListBean;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.utils.ScreenUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MapStoreDetailAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount is zero before any data arrives; setShopData may later store null,
     * which getCount also treats as zero.
     */
    private ArrayList<ShopListBean> mShopList = new ArrayList<>();
    private Context mContext;// 上下文
    private RelativeLayout.LayoutParams mIvShowParams;// 展示图片大小
    private MapListener.OnMapJoinShopListener mapJoinShopListener;// 加入购物车

    public MapStoreDetailAdapter(Context context) {
        this.mContext = context;
        // One shared square size for every row image, a quarter of the screen width per side. On a
        // 1080 px wide screen that is 270 by 270, with 10 px margins on each side.
        mIvShowParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) / 4, ScreenUtils.getScreenWidth(mContext) / 4);
        mIvShowParams.setMargins(10, 10, 10, 10);
    }

    public void setShopData(ArrayList<ShopListBean> shopData) {
        // Keeps the caller's list reference itself, so rows show whatever that list holds at the
        // time getView runs.
        this.mShopList = shopData;
    }

    /**
     * 加入购物车
     */
    public void setAllListener(MapListener.OnMapJoinShopListener joinShopListener) {
        mapJoinShopListener = joinShopListener;
    }

    @Override
    public int getCount() {
        return mShopList == null ? 0 : mShopList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StoreDetailViewHolder viewHolder;
        if (convertView == null) {// ConvertView为空时
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_map_storedetail, null, false);
            viewHolder = new StoreDetailViewHolder(convertView);
            convertView.setTag(viewHolder);// 通过Tag把将布局中的子控件传给ViewHolder
        } else {// ConvertView不为空时，我们需要通过getTag（）方法获取到ViewHolder所传入的子控件
            viewHolder = (StoreDetailViewHolder) convertView.getTag();// 重用ViewHolder
        }

        // 获取当前商品数据
        final ShopListBean shopListBean = mShopList.get(position);
        // Every row reuses this single LayoutParams instance, so all product images get the same
        // size.
        viewHolder.ivShowStoreDetail.setLayoutParams(mIvShowParams);
        // Concatenating with an empty string turns a null name into the text null.
        viewHolder.tvNameStoreDetail.setText("" + shopListBean.getName());
        viewHolder.tvIntroduceStoreDetail.setText("" + shopListBean.getSubTitle());
        // 原价
        viewHolder.tvShamStoreDetail.setText(shopListBean.getMarketPrice());
        // 可抵扣金额
        final float shamPrice = Float.parseFloat(shopListBean.getMarketPrice()) - Float.parseFloat(shopListBean.getPrice());
        // Both price strings must parse as floats. The difference is rounded half-up to two
        // decimals. For example, market 99.9 minus price 88.88 gives a float close to 11.02, which
        // shows as 11.02 after the label.
        final float price = new BigDecimal(shamPrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        viewHolder.tvRealStoreDetail.setText("可抵扣:" + price);

        // mContext must be an Activity, because it is cast here to post work to its UI thread and
        // to scope the Glide request.
        final Activity activity = (Activity) mContext;
        // A final copy of the holder lets the anonymous runnable below capture it.
        final StoreDetailViewHolder holder = viewHolder;
        // 在主线程加载商品图片
        new Thread() {
            @Override
            public void run() {
                // The spawned thread only posts back to the main thread, so the Glide request is
                // built and attached there. The placeholder shows while the image loads, and the
                // error icon replaces it if loading fails.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Glide.with(activity)
                                .load(new QiNiuImage("http://img.mall.example/shop" + shopListBean.getPic()))
                                .placeholder(R.drawable.run)
                                .error(R.mipmap.default_icon)
                                .into(holder.ivShowStoreDetail);
                    }
                });
            }
        }.start();

        // 加入购物车监听
        viewHolder.ivJoinShopCartStoreDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind so a recycled row reports its current
                // position. setAllListener must have been called before the first click.
                mapJoinShopListener.onJoinShopListener(position);
            }
        });

        return convertView;
    }

    static class StoreDetailViewHolder {                //ViewHolder，以减少不必要的layout加载（实现getView方法时不每次都加载view，而是会重用的viewHolder的一些子控件）
        @BindView(R.id.ivShow_storeDetail)              //获取商品图片控件
                ImageView ivShowStoreDetail;
        @BindView(R.id.tvName_storeDetail)              //获取商品名控件
                TextView tvNameStoreDetail;
        @BindView(R.id.tvIntroduce_storeDetail)         //获取商品介绍控件
                TextView tvIntroduceStoreDetail;
        @BindView(R.id.tvReal_storeDetail)              //获取可抵扣金额控件
                TextView tvRealStoreDetail;
        @BindView(R.id.tvSham_storeDetail)              //获取原价控件
                TextView tvShamStoreDetail;
        @BindView(R.id.ivJoinShopCart_storeDetail)      //获取加入购物车控件
                ImageView ivJoinShopCartStoreDetail;

        /**
         * ButterKnife.bind fills the annotated fields through the matching view binder class, so
         * they are all set once the constructor returns.
         */
        StoreDetailViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
