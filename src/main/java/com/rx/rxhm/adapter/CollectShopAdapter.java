/*
 * Shows a user's collected shops as RecyclerView rows and routes taps on them. The bean given to
 * setShopData supplies rows through its getObj list. onBindViewHolder picks which price labels to
 * show from each entry's type and score scale, loads the first picture and wires three click
 * handlers. The add and star icons report the row position to the listeners from setListener,
 * while a row tap opens a screen chosen by the same type and score-scale fields. setShopData does
 * not refresh the list, so the caller must notify the adapter after swapping data.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.MapShopDetail2Activity;
import com.rx.rxhm.activity.OffLineShop2Activity;
import com.rx.rxhm.activity.OffLineShopMoney2Activity;
import com.rx.rxhm.bean.CollectShopBean;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.StringUtils;

public class CollectShopAdapter extends RecyclerView.Adapter<CollectShopAdapter.CollectShopViewHolder> {

    private Context mContext;
    /**
     * One LayoutParams object is shared by every row's image and sized in the constructor as a
     * square a quarter of the screen width; on a 1080-pixel screen that is 270 by 270.
     */
    private RelativeLayout.LayoutParams mIvParam;
    /**
     * Starts as an empty bean so getItemCount can run before setShopData.
     */
    private CollectShopBean mCollectShopBean = new CollectShopBean();
    /**
     * Both listeners are called without a null check, so setListener has to run before the user
     * can tap a row's icons.
     */
    private MapListener.OnMapJoinShopListener mJoinShopListener;
    private MapListener.OnMapStarListener mStarListener;

    public CollectShopAdapter(Context mContext) {
        this.mContext = mContext;
        mIvParam = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) / 4, ScreenUtils.getScreenWidth(mContext) / 4);
    }


    public void setShopData(CollectShopBean data) {
        this.mCollectShopBean = data;
    }

    public void setListener(MapListener.OnMapJoinShopListener mJoinShopListener, MapListener.OnMapStarListener mStarListener) {
        this.mJoinShopListener = mJoinShopListener;
        this.mStarListener = mStarListener;
    }


    @Override
    public CollectShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_collect_shop, parent, false);
        return new CollectShopViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CollectShopViewHolder holder, final int position) {
        // Margins are in pixels, 10 on each side, and are reapplied to the shared params on each
        // bind before they are assigned to this row's image.
        mIvParam.setMargins(10, 10, 10, 10);
        holder.ivShowCollectShop.setLayoutParams(mIvParam);
        final CollectShopBean.ObjBean curShop = mCollectShopBean.getObj().get(position);
        holder.tvNameCollectShop.setText(curShop.getTitle() + "");
        holder.tvIntroduceCollectShop.setText(curShop.getSubTitle() + "");
        // getType is called with equals on the value itself, so every entry needs a non-null type.
        // Type "1" shows the OnLine price trio and hides both the plain trio and the RMB/integral
        // pair.
        if (curShop.getType().equals("1")) {
            holder.tvRealCollectShopOnLine.setVisibility(View.VISIBLE);
            holder.tvShamTextCollectShopOnLine.setVisibility(View.VISIBLE);
            holder.tvShamCollectShopOnLine.setVisibility(View.VISIBLE);
            holder.tvRealCollectShop.setVisibility(View.GONE);
            holder.tvShamTextCollectShop.setVisibility(View.GONE);
            holder.tvShamCollectShop.setVisibility(View.GONE);

            holder.tvRMB.setVisibility(View.GONE);
            holder.tvIntegral.setVisibility(View.GONE);
            // Each price is parsed as a float and turned back into its shortest decimal text
            // before BigDecimal subtraction, so the difference carries no binary rounding noise.
            // For market price "99.9" and price "59.9", the label ends in 40.0. A price that does
            // not parse as a number throws.
            BigDecimal dk = new BigDecimal(Float.toString(Float.parseFloat(curShop.getMarketPrice())))
                    .subtract(new BigDecimal(Float.toString(Float.parseFloat(curShop.getPrice()))));
            holder.tvRealCollectShopOnLine.setText("可抵扣:" + dk.toPlainString());
            holder.tvShamCollectShopOnLine.setText(curShop.getMarketPrice());
        } else {
            // For any other type, a non-empty score scale switches the row to the RMB/integral
            // split; the scale must then be non-null and numeric.
            if (!curShop.getScoreScale().equals("")) {
                holder.tvRealCollectShopOnLine.setVisibility(View.GONE);
                holder.tvShamTextCollectShopOnLine.setVisibility(View.GONE);
                holder.tvShamCollectShopOnLine.setVisibility(View.GONE);
                holder.tvRealCollectShop.setVisibility(View.GONE);
                holder.tvShamCollectShop.setVisibility(View.GONE);
                holder.tvShamTextCollectShop.setVisibility(View.GONE);
                holder.tvRMB.setVisibility(View.VISIBLE);
                holder.tvIntegral.setVisibility(View.VISIBLE);
                // The two labels split 100 percent. A scale of "30" shows 30% as integral, and as
                // RMB the text MyMathUtil.getMathData makes from 70.0, followed by %.
                holder.tvRMB.setText(MyMathUtil.getMathData(100 - Double.valueOf(curShop.getScoreScale())) + "%");
                holder.tvIntegral.setText(curShop.getScoreScale() + "%");
            } else {
                // An empty score scale falls back to the OnLine trio, showing the member price and
                // market price as raw strings after the currency sign.
                holder.tvRealCollectShopOnLine.setVisibility(View.VISIBLE);
                holder.tvShamTextCollectShopOnLine.setVisibility(View.VISIBLE);
                holder.tvShamCollectShopOnLine.setVisibility(View.VISIBLE);
                holder.tvRealCollectShop.setVisibility(View.GONE);
                holder.tvShamTextCollectShop.setVisibility(View.GONE);
                holder.tvShamCollectShop.setVisibility(View.GONE);

                holder.tvRMB.setVisibility(View.GONE);
                holder.tvIntegral.setVisibility(View.GONE);

                holder.tvRealCollectShopOnLine.setText("会员价:￥" + curShop.getPrice());
                holder.tvShamCollectShopOnLine.setText("￥" + curShop.getMarketPrice());
            }
        }
        // Only the text before the first semicolon of getPic names the image, so "a.jpg;b.jpg"
        // loads a.jpg appended to the fixed base address.
        if (!StringUtils.isEmpty(curShop.getPic())) {
            // mContext must be an Activity whenever a row has a picture, or this cast fails.
            final Activity activity = (Activity) mContext;
            new Thread() {
                @Override
                public void run() {
                    // The Glide call is posted back to the main thread, so the load starts and the
                    // view updates there; R.drawable.run shows until the image arrives.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(activity)
                                    .load(new QiNiuImage("http://img.shop.example/shop" + curShop.getPic().split(";")[0]))
                                    .placeholder(R.drawable.run)
                                    .into(holder.ivShowCollectShop);
                        }
                    });
                }
            }.start();
        } else {
            // Clearing the drawable stops a recycled holder from keeping the previous shop's
            // picture.
            holder.ivShowCollectShop.setImageDrawable(null);
        }
        // setFlags replaces the paint's flags rather than adding to them, so strike-through and
        // anti-aliasing are the only flags left set.
        holder.tvShamCollectShop.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        holder.ivAddCollectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mJoinShopListener.onJoinShopListener(position);
            }
        });
        holder.ivCollectCollectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStarListener.onStarListener(position, "shop");
            }
        });
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" opens MapShopDetail2Activity. Type "2" opens OffLineShopMoney2Activity
                // when the score scale is empty and OffLineShop2Activity otherwise. Any other type
                // ignores the tap. Each screen gets getGoodsId under the key shopId.
                if (curShop.getType().equals("1")) {
                    intent = new Intent(mContext, MapShopDetail2Activity.class);
                    intent.putExtra(
                            "shopId", curShop.getGoodsId());
                } else if (curShop.getType().equals("2")) {
                    if (curShop.getScoreScale().equals("")) {
                        intent = new Intent(mContext, OffLineShopMoney2Activity.class);
                    } else {
                        intent = new Intent(mContext, OffLineShop2Activity.class);
                    }
                    intent.putExtra(
                            "shopId", curShop.getGoodsId());
                } else {
                    return;
                }
                // intent is a field shared by all rows, but each path that reaches here has just
                // assigned it, so a previous tap's intent is never reused.
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Type "1" shows the OnLine trio and hides the plain one; every other type does the reverse.
     */
    private void setVisibility(CollectShopViewHolder holder, CollectShopBean.ObjBean curShop) {
        if ("1".equals(curShop.getType())) {
            holder.tvRealCollectShopOnLine.setVisibility(View.VISIBLE);
            holder.tvShamTextCollectShopOnLine.setVisibility(View.VISIBLE);
            holder.tvShamCollectShopOnLine.setVisibility(View.VISIBLE);
            holder.tvRealCollectShop.setVisibility(View.GONE);
            holder.tvShamTextCollectShop.setVisibility(View.GONE);
            holder.tvShamCollectShop.setVisibility(View.GONE);
        } else if ("1".equals(curShop.getType())) {
            holder.tvRealCollectShopOnLine.setVisibility(View.GONE);
            holder.tvShamTextCollectShopOnLine.setVisibility(View.GONE);
            holder.tvShamCollectShopOnLine.setVisibility(View.GONE);
            holder.tvRealCollectShop.setVisibility(View.VISIBLE);
            holder.tvShamTextCollectShop.setVisibility(View.VISIBLE);
            holder.tvShamCollectShop.setVisibility(View.VISIBLE);
        } else {
            holder.tvRealCollectShopOnLine.setVisibility(View.GONE);
            holder.tvShamTextCollectShopOnLine.setVisibility(View.GONE);
            holder.tvShamCollectShopOnLine.setVisibility(View.GONE);
            holder.tvRealCollectShop.setVisibility(View.VISIBLE);
            holder.tvShamTextCollectShop.setVisibility(View.VISIBLE);
            holder.tvShamCollectShop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView can lay out before any data
        // arrives.
        return mCollectShopBean.getObj() == null ? 0 : mCollectShopBean.getObj().size();
    }

    private Intent intent;

    static class CollectShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivShow_collectShop)
        ImageView ivShowCollectShop;
        @BindView(R.id.tvName_collectShop)
        TextView tvNameCollectShop;
        @BindView(R.id.tvIntroduce_collectShop)
        TextView tvIntroduceCollectShop;
        @BindView(R.id.tvReal_collectShop)
        TextView tvRealCollectShop;
        @BindView(R.id.tvShamText_collectShop)
        TextView tvShamTextCollectShop;
        @BindView(R.id.tvSham_collectShop)
        TextView tvShamCollectShop;
        @BindView(R.id.ivAdd_collectShop)
        ImageView ivAddCollectShop;
        @BindView(R.id.ivCollect_collectShop)
        ImageView ivCollectCollectShop;
        @BindView(R.id.rl_collectShop)
        RelativeLayout rl;
        @BindView(R.id.tvRMB_collectShop)
        TextView tvRMB;
        @BindView(R.id.tvIntegral_collectShop)
        TextView tvIntegral;
        @BindView(R.id.tvReal_collectShopOnLine)
        TextView tvRealCollectShopOnLine;
        @BindView(R.id.tvShamText_collectShopOnLine)
        TextView tvShamTextCollectShopOnLine;
        @BindView(R.id.tvSham_collectShopOnLine)
        TextView tvShamCollectShopOnLine;

        CollectShopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
