/*
 * Drives a RecyclerView whose first resTitle.length positions are category title cells and whose
 * remaining positions are shop rows taken from dataData. View types are layout resource ids, so
 * onCreateViewHolder inflates the viewType directly, and each holder records its type to know
 * which views to look up and bind. A title click reports its position to shopMallListener, and a
 * shop click reports its dataData index to clickListener; both listeners come from setListener.
 * The setters store references without calling notifyDataSetChanged.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.bean.ShopListBean;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.listener.ShopMallListener;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.view.RatingBar;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ShoppingMallMainAdapter extends RecyclerView.Adapter<ShoppingMallMainAdapter.ShopMallViewHolder> {

    // adapter要显示的数据
    private int[] resTitle=null;
    private String[] strTitle=null;
    private ArrayList<ShopListBean> dataData= new ArrayList<>();
    private Context mContext;
    /**
     * The title cell width is screen width / 5 with wrapping height, e.g. 216 px on a 1080 px
     * screen; the two image params are screen width / 3 squares, shared by every row that uses
     * them.
     */
    private RelativeLayout.LayoutParams rlTitleParam,ivParamOne,ivParamTwo;
    /**
     * Using the layout ids as view type values lets a single int both name a row kind and pick the
     * layout to inflate.
     */
    private static final int VIEW_TYPE_TITLE = R.layout.item_shopping_title_fsx;
    private static final int VIEW_TYPE_DATA = R.layout.item_shopping_data_fsx;
    private MapListener.OnMapCallListener clickListener;
    // 自定义接口
    private ShopMallListener.OnShopMallChooseListener shopMallListener;



    public ShoppingMallMainAdapter(Context context) {
        this.mContext = context;
        rlTitleParam = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivParamOne = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 3, ScreenUtils.getScreenWidth(context) / 3);//以屏幕的宽度为准截取
        ivParamTwo = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 3, ScreenUtils.getScreenWidth(context) / 3);
    }

    public void setListener(ShopMallListener.OnShopMallChooseListener shopMallListener, MapListener.OnMapCallListener clickListener) {
        this.shopMallListener = shopMallListener;
        this.clickListener = clickListener;
    }

    // 传过来的adapter要显示的数据
    public void setTitleData(int [] resTitle,String[] strTitle) {
        this.resTitle=resTitle;
        this.strTitle=strTitle;
    }
    public void setDataData(ArrayList<ShopListBean> dataData) {
        this.dataData=dataData;
    }

    @Override
    // 创建每一个item
    public ShopMallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id, and it is also stored in the holder so the constructor and bind
        // know which views exist.
        return new ShopMallViewHolder(viewType,LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    @Override
    // 对item数据进行绑定
    public void onBindViewHolder(ShopMallViewHolder holder, final int position) {
        switch (holder.mViewType) {
            case VIEW_TYPE_TITLE:
                holder.rlTitle.setLayoutParams(rlTitleParam);
                holder.ivShowTitle.setImageResource(resTitle[position]);
                holder.tvNameTitle.setText(strTitle[position]);
                //设置监听,分标题商城
                holder.rlTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Titles come first, so position here is the title index itself.
                            shopMallListener.shopChooseListener(position);

                        }
                });
                break;
            case VIEW_TYPE_DATA:
                // Subtracting the title count turns the adapter position into a data index; with 5
                // titles, position 5 reads dataData[0].
                final ShopListBean shopListBean = dataData.get(position-strTitle.length);//获取集合里对应的数据

                if (shopListBean != null) { // 判断传过来的数据是否为空，若为空则不操作
                    //   将shopListBean的数据取出来赋值到对应的textview和imageview上：
                    if (position==strTitle.length){
                        ivParamOne.setMargins(10,30,0,10);//设置contentImage的外边距,靠上一点
                            holder.tvLineTop.setVisibility(View.VISIBLE);//第一条数据显示顶部的tv条目
                            holder.ivShoppingItem.setLayoutParams(ivParamOne);

                    }else {
                            ivParamTwo.setMargins(10,10,0,10);//设置contentImage的外边距,靠上一点
                            holder.tvLineTop.setVisibility(View.GONE);//去掉分布式导航界面的tv条目
                            holder.ivShoppingItem.setLayoutParams(ivParamTwo);
                    }

                    holder.tvNameShoppingItem.setText(""+shopListBean.getName());
                    holder.tvAddressShoppingItem.setText(""+shopListBean.getSubTitle());
                    // 设置图片：
                    if (!shopListBean.getPic().equals("")&&!StringUtils.isEmpty(shopListBean.getPic())) {

                        // The context must be an Activity; only the text before the first ";" in
                        // pic is loaded, and the Glide call runs on the UI thread through
                        // runOnUiThread.
                        final Activity activitys= (Activity) mContext;
                        new Thread(){
                            @Override
                            public void run() {
                                //此处是在子线程中加载图片的代码
                                activitys.runOnUiThread (new Runnable () {
                                    public void run () {
                                        //需要in的ui代码
                                        Glide.with(activitys)
                                                .load(new QiNiuImage( "http://img.cdn.example/shop" + shopListBean.getPic().split(";")[0]))
                                                .placeholder(R.drawable.run).error(R.mipmap.default_icon).into(holder.ivShoppingItem);
                                    }
                                });
                            }
                        }.start();
                    }
                    // An empty price falls back to "100" so the later parse has a value.
                    String priceS=shopListBean.getPrice();
                if (priceS.equals("")||StringUtils.isEmpty(priceS)){
                priceS="100";
            }
                    if (!shopListBean.getMark().equals("")&&!StringUtils.isEmpty(shopListBean.getMark())) {

                        // The text keeps the first three characters of the float, so 3.75 shows
                        // "3.7"; an empty mark shows "评分:0.0" and leaves the stars as they were.
                        Float aFloat = Float.valueOf(shopListBean.getMark());
                        holder.ratingBar.setStar(aFloat);
                        String s = aFloat + "";
                        if (s.length() > 3) {
                            String substring = s.substring(0, 3);
                            holder.tvRating.setText("评分:"+substring);
                        } else {

                            holder.tvRating.setText("评分:"+s);
                        }
                    }else {
                        holder.tvRating.setText("评分:"+0.0);
                    }
                String marketPrice=shopListBean.getMarketPrice();

                // An empty market price falls back to "200".
                if (marketPrice.equals("")||StringUtils.isEmpty(marketPrice)){
                marketPrice="200";
            }
                // The market price minus the price is rounded half-up to two decimals, e.g. 10 and
                // 3.333 give about 6.667, shown as "可抵扣: 6.67"; non-numeric strings throw
                // NumberFormatException.
                Float aFloat1 = Float.valueOf(marketPrice);
                Float aFloat2 = Float.valueOf(priceS);
                Float scaleFloat = aFloat1 - aFloat2;
                float scaleF = new BigDecimal(scaleFloat).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                holder.tvRMBShoppingItem.setText("可抵扣: "+scaleF);//设置抵扣部分的价格
                holder.tvIntegralShoppingItem.setText("市场价: "+marketPrice);//市场部分

                    /*return listener at main*/
                holder.rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reports the dataData index, not the adapter position.
                        clickListener.onMapCallListener(position-strTitle.length);
                    }
                });
                holder.tvXiao.setText("总销量:"+shopListBean.getSaleNum());
            }
                break;
        }


    }

    //标题数加上数据数
    public int getItemCount() {
        // Counts titles plus data rows, with a null array or list counted as zero.
        if (resTitle==null){
            return dataData==null?0:dataData.size();
        }else {
            if (dataData==null){
                return resTitle.length;
            }else {
                return resTitle.length + dataData.size();
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the title count are titles and all the rest are data rows.
        return position < resTitle.length ? VIEW_TYPE_TITLE : VIEW_TYPE_DATA;
    }

    // 自定义一个ViewHolder，方便对各个控件进行对象的获取和赋值
    public static class ShopMallViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only the fields for this type are filled, and the other group stays null, which is why
         * bind switches on this value.
         */
        int mViewType;
        View mItemView;

        RelativeLayout rlTitle;
        ImageView ivShowTitle;
        TextView tvNameTitle;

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



        public ShopMallViewHolder(int viewType, View itemView) {
            super(itemView);
            mViewType=viewType;
            mItemView=itemView;

            if (viewType == VIEW_TYPE_TITLE) {
                rlTitle = (RelativeLayout) itemView.findViewById(R.id.rl_shopTitle);
                ivShowTitle = (ImageView) itemView.findViewById(R.id.ivShow_shopTitle);
                tvNameTitle = (TextView) itemView.findViewById(R.id.tvName_shopTitle);
            }else if (viewType == VIEW_TYPE_DATA){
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
    }
