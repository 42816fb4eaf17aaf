/*
 * Shows one product line of an order. The constructor binds the item's views by id through
 * ButterKnife, and bindView fills them from an OrderCenterInfo each time the holder is reused. The
 * context passed in is kept for sizing the image from the screen width and for loading it with
 * Glide.
 */
package com.rx.rxhm.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rx.rxhm.R;
import com.rx.rxhm.bean.order.OrderCenterInfo;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.ScreenUtils;

/**
 * 中间Item
 */
public class OrderViewHolderCenter extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_item_center)LinearLayout linearLayout;
    @BindView(R.id.iv_brand_small)ImageView brand;
    @BindView(R.id.tv_product_name)TextView name;
    @BindView(R.id.tv_product_spec)TextView spec;
    @BindView(R.id.tv_real_price)TextView realPrice;
    @BindView(R.id.tv_before_price)TextView beforePrice;
    @BindView(R.id.tv_product_count)TextView count;
    Context context;
    View view;

    public OrderViewHolderCenter(Context context, View itemView) {
        super(itemView);
        this.context=context;
        ButterKnife.bind(this,itemView);
        view=itemView;
    }

    public void bindView(OrderCenterInfo centerInfo){
        name.setText(centerInfo.getPdtName());
        spec.setText(centerInfo.getPdtSpec());
        realPrice.setText("¥"+centerInfo.getRealPrice());
        // Sets the paint flags on every bind so the earlier price is struck through; setFlags
        // replaces all flags, so anti-aliasing is set again alongside it.
        beforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        beforePrice.setText("¥"+centerInfo.getBeforePrice());
        count.setText("x"+ centerInfo.getCount());

        // The image is square with a side of a fifth of the screen width; for example, a 1080 px
        // wide screen gives 216 by 216 px.
        LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context)/5,
                ScreenUtils.getScreenWidth(context)/5);
        brand.setLayoutParams(param);
        // The URL is the MyUrl.urlImg prefix followed by the product's pic path. The default icon
        // shows while loading and on error, and all cache variants are kept on disk.
        Glide.with(context)
                .load(MyUrl.urlImg + centerInfo.getPdtPic())
                .error(R.mipmap.default_icon)
                .dontAnimate()
                .placeholder(R.mipmap.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(brand);
    }
}
