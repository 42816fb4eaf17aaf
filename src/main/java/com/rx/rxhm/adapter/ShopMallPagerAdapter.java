/*
 * Shows a list of ShopListBean shops as RecyclerView rows, each built from the
 * item_shopping_data_fsx layout. The caller hands over the list through setShopListData. Each bind
 * fills in the name, the subtitle, the first image of a comma-separated picture string, the
 * rating, the deductible and market prices, and the monthly sales. A click on a row opens
 * MapShopDetail2Activity with the shop id. Every row's image shares one LayoutParams object, sized
 * to a third of the screen width.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.MapShopDetail2Activity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.ShopListBean;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.view.RatingBar;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ShopMallPagerAdapter extends RecyclerView.Adapter<ShopMallPagerAdapter.ShopMallPagerViewHolder> {

    // adapter要显示的数据
    private ArrayList<ShopListBean> shopList = new ArrayList<>();
    private Context context;
    /**
     * One instance is shared by every row's image, so the margins set during binding apply to all
     * rows at once; the side is screen width / 3, e.g. 1080 px gives a 360 × 360 square.
     */
    private RelativeLayout.LayoutParams ivParamTwo = null;

    public ShopMallPagerAdapter(Context context) {
        this.context = context;
        ivParamTwo = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 3, ScreenUtils.getScreenWidth(context) / 3);
    }

    // 传过来的adapter要显示的数据
    public void setShopListData(ArrayList<ShopListBean> shopList) {
        // Only swaps the reference and does not call notifyDataSetChanged, so rows already on
        // screen keep their old contents until the adapter is notified.
        this.shopList = shopList;
    }

    @Override
    // 创建每一个item
    public ShopMallPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's root params be resolved
        // against the RecyclerView while leaving attachment to the RecyclerView itself.
        return new ShopMallPagerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping_data_fsx, parent, false));
    }

    @Override
    // 对item数据进行绑定
    public void onBindViewHolder(ShopMallPagerViewHolder holder, final int position) {
            // Positions map one to one onto shopList, because this adapter has no header rows.
            final ShopListBean shopListBean = shopList.get(position);//获取集合里对应的数据

            // A null element skips every assignment below, so a recycled holder keeps whatever its
            // previous row put into it.
            if (shopListBean != null) { // 判断传过来的数据是否为空，若为空则不操作
                //   将shopListBean的数据取出来赋值到对应的textview和imageview上：
                ivParamTwo.setMargins(10,10,0,10);//设置contentImage的外边距,靠上一点

                holder.tvLineTop.setVisibility(View.GONE);//去掉分布式导航界面的tv条目
                holder.ivShoppingItem.setLayoutParams(ivParamTwo);
                holder.tvNameShoppingItem.setText(""+shopListBean.getName());
                holder.tvAddressShoppingItem.setText(shopListBean.getSubTitle());
                // 设置图片：
                if (shopListBean.getPic() != null && !shopListBean.getPic().equals("")&&!StringUtils.isEmpty(shopListBean.getPic())) {

                    // The context must be an Activity or this cast throws; the worker thread only
                    // posts back to the UI thread, so the Glide load itself runs on the main
                    // thread. Only the text before the first comma is loaded, e.g. "a.jpg,b.jpg"
                    // loads "a.jpg", with the placeholder shown while loading and default_icon on
                    // failure.
                    final Activity activitys= (Activity) context;
                    new Thread(){
                        @Override
                        public void run() {
                            //此处是在子线程中加载图片的代码
                            activitys.runOnUiThread (new Runnable () {
                                public void run () {
                                    //需要in的ui代码
                                    Glide.with(activitys)
                                            .load(new QiNiuImage( "http://img.cdn.example/shop" + shopListBean.getPic().split(",")[0]))
                                            .placeholder(R.drawable.run).error(R.mipmap.default_icon).into(holder.ivShoppingItem);
                                }
                            });
                        }
                    }.start();
                } else {
                    // Setting the default here also overwrites a picture left behind by a recycled
                    // row.
                    holder.ivShoppingItem.setImageResource(R.mipmap.default_icon);
                }
                // A null or empty price falls back to "100", so the parse further down always gets
                // a number string.
                String priceS=shopListBean.getPrice();
                if (priceS == null || priceS.equals("")||StringUtils.isEmpty(priceS)){
                    priceS="100";
                }
                holder.tvRMBShoppingItem.setText("\uffe5" + priceS);
                String marketPrice=shopListBean.getMarketPrice();

                // An empty market price falls back to "200" so it can be parsed as a float below.
                if (marketPrice.equals("")||StringUtils.isEmpty(marketPrice)){
                    marketPrice="200";
                }
                if (!shopListBean.getMark().equals("")&&!StringUtils.isEmpty(shopListBean.getMark())) {


                    // The rating text is cut to its first three characters, not rounded: 4.25
                    // becomes "4.25" and is shown as "4.2", while 4.0 stays "4.0". When the mark
                    // is empty, neither the stars nor the rating text are touched.
                    Float aFloat = Float.valueOf(shopListBean.getMark());
                    holder.ratingBar.setStar(aFloat);
                    String s = aFloat + "";
                    if (s.length() > 3) {
                        String substring = s.substring(0, 3);
                        holder.tvRating.setText("评分:"+substring);
                    } else {

                        holder.tvRating.setText("评分:"+s);
                    }
                }

                // Float.valueOf throws NumberFormatException if either string is not numeric; with
                // the defaults, 200 − 100 gives 100.0, rounded half-up to two decimals.
                Float aFloat1 = Float.valueOf(marketPrice);
                Float aFloat2 = Float.valueOf(priceS);
                Float scaleFloat = aFloat1 - aFloat2;
                float scaleF = new BigDecimal(scaleFloat).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                // This replaces the price text set just above with the bean's own scale value.
                holder.tvRMBShoppingItem.setText("可抵扣: "+shopListBean.getScale());//设置可抵扣部分
                holder.tvIntegralShoppingItem.setText("市场价: "+marketPrice);

                // 点击item跳转到店铺详情：
                holder.rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Intent is built with the application context but started from the
                        // adapter's context, and it carries the shop id under "shopId".
                        Intent intent = new Intent(MyApplication.getContext(), MapShopDetail2Activity.class);
                        intent.putExtra("shopId", shopListBean.getId());
                        context.startActivity(intent);
                    }
                });
                // Shows the sale count between "月售:" and "单".
                holder.tvXiao.setText("月售:"+shopListBean.getSaleNum()+"单");
            }
        }

    /**
     * A null list, which setShopListData can store, counts as zero rows.
     */
    public int getItemCount() {
        return shopList == null ? 0 : shopList.size();
    }

    // 自定义一个ViewHolder，方便对各个控件进行对象的获取和赋值
    public class ShopMallPagerViewHolder extends RecyclerView.ViewHolder {

        ImageView ivShoppingItem;
        TextView tvNameShoppingItem;
        TextView tvAddressShoppingItem;
        TextView tvRMBShoppingItem;
        TextView tvIntegralShoppingItem;
        RelativeLayout rlItem;
        TextView tvLineTop;
        RatingBar ratingBar;
        TextView tvRating;
        TextView tvXiao;

        /**
         * Each view is looked up once per holder; the ids must exist in item_shopping_data_fsx,
         * and each widget's type must match its cast.
         */
        public ShopMallPagerViewHolder(View itemView) {
            super(itemView);
            ivShoppingItem = (ImageView) itemView.findViewById(R.id.iv_shoppingItem);
            tvNameShoppingItem = (TextView) itemView.findViewById(R.id.tvName_shoppingItem);
            tvAddressShoppingItem = (TextView) itemView.findViewById(R.id.tvAddress_shoppingItem);
            tvRMBShoppingItem = (TextView) itemView.findViewById(R.id.tvRMB_shoppingItem);
            tvIntegralShoppingItem = (TextView) itemView.findViewById(R.id.tvIntegral_shoppingItem);
            rlItem=(RelativeLayout)itemView.findViewById(R.id.rl_shoppingItem);
            tvLineTop=(TextView)itemView.findViewById(R.id.tvTopLine_shoppingItem);
            ratingBar=(RatingBar)itemView.findViewById(R.id.ratingBar_shoppingItem);
            tvRating=(TextView)itemView.findViewById(R.id.ratingText_shoppingItem);
            tvXiao=(TextView)itemView.findViewById(R.id.shopping_xiao);
        }
    }
}
