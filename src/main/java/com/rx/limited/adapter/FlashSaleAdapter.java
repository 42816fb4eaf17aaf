/*
 * Binds flash-sale items to row views and decides, per row, which label, colour and visibility
 * each part gets. The sale state comes from DateUtil.compareDateTime over a start time, end time
 * and server time held in adapter fields. A sold-out item, whose sold count is at or above its
 * limit, overrides every state. The reminder button reports the state and adapter position to the
 * OnItemClickListener set by the owner, while the row body opens MapShopDetail2Activity itself in
 * state "1". Messages for sold-out or ended items go through one shared AlertDialog.
 */
package com.rx.limited.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rx.limited.bean.FlashSaleGoodsBean;
import com.rx.limited.view.TextProgressBar;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.MapShopDetail2Activity;
import com.rx.rxhm.utils.DateUtil;
import com.rx.rxhm.utils.ImageLoaderUtlis;

import java.text.NumberFormat;

public class FlashSaleAdapter extends BaseQuickAdapter<FlashSaleGoodsBean, BaseViewHolder> {

    /**
     * Overwritten on every convert call, so it holds the state of the last row bound; the click
     * listeners read this field when they run.
     */
    private String flashType = "1";                                //限时秒杀的状态  0 结束 1正在进行 2未开始
    /**
     * Created on the first showDialog call and reused afterwards, keeping the context of that
     * first call.
     */
    AlertDialog alertDialog;

    private com.rx.rxhm.interfaces.OnItemClickListener onItemClickListener;

    /**
     * Takes effect for rows bound after this call, since convert reads the field on each bind.
     */
    public void setServerTimes(long serverTimes) {
        this.serverTimes = serverTimes;
    }

    private long serverTimes;

    /**
     * Null time strings make convert fill them in from the first item it binds.
     */
    public FlashSaleAdapter(String titleTime, String startTime, String endTime,
                            long serverTimes, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.serverTimes = serverTimes;
        this.startTime = startTime;
        this.endTime = endTime;
        this.titleTime = titleTime;
    }

    private String titleTime;

    private String startTime;

    private String endTime;


    @Override
    protected void convert(final BaseViewHolder helper, final FlashSaleGoodsBean item) {
        // Runs only while startTime is null; once it is filled, every later row is compared
        // against the first item's start, end and title times.
        if (startTime == null) {
            startTime = item.getStartTime();
            endTime = item.getEndTime();
            titleTime = item.getTitleTime();
        }
        flashType = DateUtil.compareDateTime(startTime, endTime, serverTimes);

        ImageView iv_good_image = (ImageView) helper.getView(R.id.iv_good_image);
        ImageView iv_flash_over = (ImageView) helper.getView(R.id.iv_flash_over);

        TextView tv_good_name = (TextView) helper.getView(R.id.tv_good_name);
        TextView tv_good_type = (TextView) helper.getView(R.id.tv_good_type);
        TextView tv_good_number = (TextView) helper.getView(R.id.tv_good_number);
        LinearLayout ll_price = (LinearLayout) helper.getView(R.id.ll_price);    //价格模块
        TextView tv_good_price = (TextView) helper.getView(R.id.tv_good_price);
        TextView tv_integral = (TextView) helper.getView(R.id.tv_integral);

        TextProgressBar pb_flash_sale = (TextProgressBar) helper.getView(R.id.pb_flash_sale);
        TextView tv_have_bought = (TextView) helper.getView(R.id.tv_have_bought);

        TextView tv_flash_sale_warn = (TextView) helper.getView(R.id.tv_flash_sale_warn);
        TextView tv_flash_time = (TextView) helper.getView(R.id.tv_flash_time);     //秒杀时间
        // The pic value is appended to the fixed prefix with no separator added.
        ImageLoaderUtlis.displayImage(mContext, "http://img.mall.example/images" + item.getPic(), R.drawable.run, iv_good_image);
        // The "" + prefix turns a null value into the text "null" rather than throwing.
        tv_good_name.setText("" + item.getTitle());
        tv_good_type.setText("" + item.getSub_title());
        tv_good_number.setText("限量" + item.getNumber() + "件");
        tv_good_price.setText("" + item.getPrice());
        tv_integral.setText("积分: " + item.getScore());
        //已抢购
        tv_have_bought.setText("已抢购" + item.getSale_number());
        tv_have_bought.setVisibility(View.VISIBLE);
        // For example, 50 sold of a limit of 50 shows the sold-out badge and label and hides the
        // price, bought count and progress bar, whatever the sale state.
        if (item.getSale_number() >= item.getNumber()) {
            iv_flash_over.setVisibility(View.VISIBLE);
            ll_price.setVisibility(View.INVISIBLE);            //价格隐藏
            tv_have_bought.setVisibility(View.GONE);           //已抢购隐藏
            tv_flash_sale_warn.setBackgroundResource(R.drawable.tv_flash_over);
            tv_flash_sale_warn.setTextColor(Color.parseColor("#06c1ae"));
            tv_flash_sale_warn.setText("已销售完");
            pb_flash_sale.setProgress(100);
            pb_flash_sale.setVisibility(View.GONE);

        } else {
            // Each visibility is set again here because recycled row views may still carry
            // settings from a sold-out row or another state.
            iv_flash_over.setVisibility(View.GONE);
            ll_price.setVisibility(View.VISIBLE);                   //价格显示
            tv_have_bought.setVisibility(View.VISIBLE);             //已抢购显示
            tv_flash_sale_warn.setBackgroundResource(R.drawable.tv_flash_sale);
            tv_flash_sale_warn.setTextColor(Color.parseColor("#ffffff"));        //字体颜色白色
            pb_flash_sale.setVisibility(View.GONE);              //进度条隐藏
            tv_flash_time.setVisibility(View.GONE);                 //秒杀时间隐藏
            int percentage;
            // Requiring both counts to be positive means a zero limit is never divided by. For
            // example, 3 sold of 8 gives 37.5, which NumberFormat with no fraction digits rounds
            // half-even to "38", then parsed as 38. Since this branch needs sold below the limit,
            // the result is at most 100.
            if (item.getNumber() > 0 && item.getSale_number() > 0) {
                NumberFormat numberFormat = NumberFormat.getInstance();
                // 不保留小数
                numberFormat.setMaximumFractionDigits(0);
                percentage = Integer.valueOf(numberFormat.format((float) item.getSale_number() / (float) item.getNumber() * 100F));
            } else {
                percentage = 0;
            }
            pb_flash_sale.setProgress(percentage);

            // Any state other than "0", "1" or "2" matches no case and keeps the settings made
            // above.
            switch (flashType) {

                case "0":
                    //已经结束
                    pb_flash_sale.setVisibility(View.VISIBLE);
                    tv_flash_sale_warn.setBackgroundResource(R.drawable.tv_flash_over);
                    tv_flash_sale_warn.setTextColor(Color.parseColor("#06c1ae"));
                    tv_flash_sale_warn.setText("抢购结束");
                    tv_have_bought.setVisibility(View.GONE);
                    break;
                case "1":
                    //进行中
                    tv_flash_sale_warn.setText("立即抢购");
                    pb_flash_sale.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    //未开始
                    tv_flash_time.setVisibility(View.VISIBLE);
                    tv_flash_time.setText(titleTime + "准时开抢");
                    // The stored isSetting flag picks the label, so an item with a reminder
                    // already set offers to cancel it.
                    if (item.isSetting()) {
                        tv_flash_sale_warn.setText("取消提醒");
                    } else {
                        tv_flash_sale_warn.setText("开售提醒");
                    }
                    tv_have_bought.setVisibility(View.GONE);
                    break;
            }
        }

        // Sold-out and ended items show a dialog and never reach the listener. Otherwise the
        // listener gets flashType and the holder's current adapter position, which can differ from
        // the position at bind time once the list changes.
        tv_flash_sale_warn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getSale_number() >= item.getNumber()) {
                    showDialog(mContext, "此商品已抢购完！");
                    return;
                }
                if ("0".equals(flashType)) {
                    showDialog(mContext, "此商品抢购活动已结束！");
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(flashType, null, helper.getAdapterPosition());
                }
            }
        });

        // A row tap opens the detail page only in state "1". It passes the goods id twice, as
        // shopId and flashGoodId, plus the flash sale id, price, score and flash_number; state "2"
        // does nothing here.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getSale_number() >= item.getNumber()) {
                    showDialog(mContext, "此商品已抢购完！");
                } else if ("1".equals(flashType)) {
                    Intent intent = new Intent(mContext, MapShopDetail2Activity.class);
                    intent.putExtra("shopId", item.getGoods_id());
                    intent.putExtra("flashGoodId", item.getGoods_id());
                    intent.putExtra("flashId", item.getFlash_sale_id());
                    intent.putExtra("flashPrice", item.getPrice());
                    intent.putExtra("flashIntegral", item.getScore());
                    intent.putExtra("flash_number", item.getFlash_number());
                    mContext.startActivity(intent);

                } else if ("0".equals(flashType)) {
                    //商品抢购已结束
                    showDialog(mContext, "此商品抢购活动已结束！");
                }
            }
        });
    }

    /**
     * The first call builds the dialog with a title and an acknowledge button that dismisses it;
     * every call then replaces only the message and shows it.
     */
    private void showDialog(Context context, String message) {
        if (null == alertDialog) {
            alertDialog = new AlertDialog.Builder(context).setTitle("提示").setPositiveButton("我知道啦~", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    alertDialog.dismiss();
                }
            }).create();
        }

        alertDialog.setMessage(message);
        alertDialog.show();
    }

    public void setOnItemClickListener(com.rx.rxhm.interfaces.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
