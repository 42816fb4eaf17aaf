/*
 * Shows one purchased item in an order detail: a square thumbnail, title, subtitle, price, points
 * and count. The constructor binds the views through ButterKnife, and bindView sizes and loads the
 * image and fills the texts from an OrderDetailCenter.
 */
package com.rx.rxhm.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.OrderDetail.OrderDetailCenter;
import com.rx.rxhm.utils.ScreenUtils;

public class OrderDetailCenterVH extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_good_img)
    ImageView img;
    @BindView(R.id.tv_good_detail)
    TextView detailTv;
    @BindView(R.id.tv_good_specification)
    TextView speTv;
    @BindView(R.id.tv_good_pay)
    TextView payMoneyTv;
    @BindView(R.id.tv_good_integral)
    TextView interTv;
    @BindView(R.id.tv_good_num)
    TextView numTv;
    @BindView(R.id.tv_good_drawback)
    TextView drawback;
    private Context context;

    public OrderDetailCenterVH(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void bindView(OrderDetailCenter center) {
        // The thumbnail side is a fifth of the screen width, e.g. a 1080 px wide screen gives a
        // 216 by 216 image; LinearLayout params require the image's parent to be a LinearLayout.
        int width = ScreenUtils.getScreenWidth(MyApplication.getContext()) / 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        img.setLayoutParams(params);
        String urls = center.getGoodsParamImagePath();
        String url ;
        // only the first of several ';'-separated image paths is shown
        if (urls.contains(";")){
            url = urls.split(";")[0];
        } else {
            url = urls;
        }
        // Glide.with(context) ties the image request to that context's lifecycle, and the path is
        // appended directly to the fixed base, so it must start with '/'.
        Glide.with(context).load("http://img.store.example/images" + url).into(img);
        detailTv.setText(center.getGoodsTitle());
        speTv.setText(center.getGoodsSubTitle());
        payMoneyTv.setText("¥" + center.getGoodPayMoney());
        interTv.setText("积分" + center.getGoodPayScore());
        // Count shows with a leading plus sign, e.g. a count of 2 shows as "+2".
        numTv.setText("+" + center.getGoodPayCount());
    }
}
