/*
 * Shows a list of collected stores in a RecyclerView, with one row per entry of the bean's obj
 * list. Each row shows name, comment, time, a split of two percentages derived from scoreParam,
 * and a distance in metres or kilometres. Taps on the call, star and distance views go to
 * listeners set by setListener and setmGoMapListener. A row tap opens OfflineStoreActivity for
 * that store. A logo needs the context to be an Activity, because bind casts it to one.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.OfflineStoreActivity;
import com.rx.rxhm.bean.CollectStoreBean;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.StringUtils;

public class CollectStoreAdapter extends RecyclerView.Adapter<CollectStoreAdapter.CollectStoreViewHolder> {

    private Context mContext;
    /**
     * One square params object shared by every row's image and re-applied on each bind.
     */
    private RelativeLayout.LayoutParams mIvParam;
    private MapListener.OnMapCallListener mCallListener;
    private MapListener.OnMapStarListener mStarListener;
    private MapListener.OnGoMapListener mGoMapListener;
    /**
     * Starts as an empty bean so getItemCount can run before setShopData; an obj list that is null
     * counts as zero rows.
     */
    private CollectStoreBean mStoreBean = new CollectStoreBean();
    /**
     * Overwritten on each row click; it only carries the intent until startActivity.
     */
    private android.content.Intent intent;

    public CollectStoreAdapter(Context context) {
        mContext = context;
        // Side is a quarter of the screen width, for example 1080 px wide gives a 270 by 270
        // image.
        mIvParam = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) / 4, ScreenUtils.getScreenWidth(mContext) / 4);
    }

    /**
     * The call and star icons forward clicks to these, so both must be set before such a click.
     */
    public void setListener(MapListener.OnMapCallListener callListener, MapListener.OnMapStarListener starListener) {
        mCallListener = callListener;
        mStarListener = starListener;
    }


    /**
     * Only swaps the bean; the caller has to notify the adapter for rows to refresh.
     */
    public void setShopData(CollectStoreBean shopData) {
        mStoreBean = shopData;
    }

    @Override
    public CollectStoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collect_store, null);
        return new CollectStoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CollectStoreViewHolder holder, final int position) {

        // Same 10 px margins on all sides, set on the shared params before they are attached.
        mIvParam.setMargins(10, 10, 10, 10);
        holder.ivShowCollectStore.setLayoutParams(mIvParam);

        // Position indexes obj directly, so the list must hold at least getItemCount entries.
        final CollectStoreBean.ObjBean curData = mStoreBean.getObj().get(position);

        // The empty-string prefix turns a null value into the text "null" instead of throwing.
        holder.tvGoodNameCollectStore.setText("" + curData.getName());// 名称
        holder.tvGoodIntroduceCollectStore.setText("" + curData.getStoreComment());// 简介
        holder.tvTimeCollectStore.setText("" + curData.getStoreTime());
        // Both percentages come from scoreParam: for 30 the first view shows 100 minus 30,
        // formatted as 70%, and the second shows 30%.
        holder.tvRMBCollectStore.setText(MyMathUtil.getMathData(100-Double.valueOf(curData.getScoreParam())) + "%");
        holder.tvIntegralCollectStore.setText(MyMathUtil.getMathData(Double.valueOf(curData.getScoreParam())) + "%");

        // The distance is read as metres; 2500 shows "2.5km", while exactly 1000 stays in the else
        // branch as "1000.0m".
        if (Double.valueOf(curData.getJuLi()) > 1000) {
            holder.tvDistanceCollectStore.setText(Double.valueOf(curData.getJuLi()) / 1000 + "km");// 距离
        } else {
            holder.tvDistanceCollectStore.setText(Double.valueOf(curData.getJuLi()) + "m");// 距离
        }

        // Position is captured at bind time, so listeners receive the index this row had when
        // bound.
        holder.ivCallCollectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallListener.onMapCallListener(position);
            }
        });

        holder.ivStarCollectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStarListener.onStarListener(position, "store");
            }
        });

        // The store id of the bound entry goes out as the "storeId" extra.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new android.content.Intent(mContext, OfflineStoreActivity.class);
                intent.putExtra("storeId", curData.getStoreId());
                mContext.startActivity(intent);
            }
        });

        // The distance text doubles as the map shortcut, through the listener set by
        // setmGoMapListener.
        holder.tvDistanceCollectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoMapListener.onGoMapListener(position);
            }
        });

        // Only the part before the first semicolon of the logo is used; "a.jpg;b.jpg" loads
        // "a.jpg" after the base URL. The new thread only posts back to the UI thread, so Glide is
        // always called there.
        if (!StringUtils.isEmpty(curData.getLogo()) && !curData.getLogo().equals("")){
            final Activity activity=(Activity)mContext;
            new Thread(){
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(activity).load(new QiNiuImage("http://img.shop.example/shop" + curData.getLogo().split(";")[0])).placeholder(R.drawable.run).into(holder.ivShowCollectStore);
                        }
                    });
                }
            }.start();
        } else {
            // Clearing the pending request and the drawable keeps a recycled row from showing the
            // previous store's logo.
            Glide.clear(holder.ivShowCollectStore);
            holder.ivShowCollectStore.setImageDrawable(null);
        }


    }

    @Override
    public int getItemCount() {
        return ((mStoreBean.getObj() == null) ? 0 : mStoreBean.getObj().size());
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching ViewBinder.
     */
    static class CollectStoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivShow_collectStore)
        ImageView ivShowCollectStore;
        @BindView(R.id.tvGoodName_collectStore)
        TextView tvGoodNameCollectStore;
        @BindView(R.id.tvDistance_collectStore)
        TextView tvDistanceCollectStore;
        @BindView(R.id.ivCall_collectStore)
        ImageView ivCallCollectStore;
        @BindView(R.id.tvGoodIntroduce_collectStore)
        TextView tvGoodIntroduceCollectStore;
        @BindView(R.id.tvTime_collectStore)
        TextView tvTimeCollectStore;
        @BindView(R.id.tvRMB_collectStore)
        TextView tvRMBCollectStore;
        @BindView(R.id.tvIntegral_collectStore)
        TextView tvIntegralCollectStore;
        @BindView(R.id.ivStar_collectStore)
        ImageView ivStarCollectStore;
        @BindView(R.id.rl_collectStore)
        RelativeLayout rl;

        CollectStoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Kept apart from setListener; it has to be set before the distance text is tapped.
     */
    public void setmGoMapListener(MapListener.OnGoMapListener mGoMapListener) {
        this.mGoMapListener = mGoMapListener;
    }
}
