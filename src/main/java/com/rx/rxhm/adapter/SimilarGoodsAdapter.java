/*
 * Lists similar goods in a BaseAdapter. Each row shows the name, subtitle, market price, the gap
 * between market price and price, an image and an add button. getView reuses rows through the
 * ViewHolder kept in the view's tag. setData and loadMore append to mList, refresh empties it
 * first, and each ends with notifyDataSetChanged. Clicking add passes the row index to the
 * listener given to setAllListener.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.bin.GoodsDetait;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SimilarGoodsAdapter extends BaseAdapter {
    Context mContext;
    List<GoodsDetait.ObjBean> mList;

    /**
     * setAllListener must run before the first add button is clicked, because onClick calls this
     * listener directly.
     */
    private MapListener.OnMapJoinShopListener mapJoinShopListener;

    public void setAllListener(MapListener.OnMapJoinShopListener mapJoinShopListener) {
        this.mapJoinShopListener = mapJoinShopListener;
    }

    /**
     * getView later casts mContext to Activity, so the adapter must be built with an Activity.
     */
    public SimilarGoodsAdapter(Context ctx) {
        this.mContext = ctx;
        mList = new ArrayList<>();

    }

    @Override
    public int getCount() {
        return mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // New rows store their ViewHolder as the tag, so a recycled row reads its holder back
        // instead of being inflated again.
        if (view == null) {
            view = View.inflate(mContext, R.layout.similar_item, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        final GoodsDetait.ObjBean objBean = mList.get(i);
        vh.similarGoodsItemGs.setText(objBean.getMarketPrice());
        // Both prices are parsed from strings, so a null or non-numeric value throws. Rounding
        // half up to two places then fixes the shown digits. For example, market price "12.50" and
        // price "10.00" give 2.5, which prints as "2.5". A difference stored as 0.29999995 rounds
        // to 0.30 and prints as "0.3".
        float num = Float.parseFloat(objBean.getMarketPrice()) - Float.parseFloat(objBean.getPrice());
        float num2 = new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        vh.similarGoodsItemMoney.setText(num2 + "");
        vh.similarGoodsItemName.setText(objBean.getName());

        final Activity activitys = (Activity) mContext;
        final ViewHolder finalVh = vh;
        // The worker thread only posts a Runnable through runOnUiThread, so the Glide load itself
        // runs on the UI thread against this row's ImageView.
        new Thread() {
            @Override
            public void run() {
                //在主线程中运行
                activitys.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The item's picture path is appended to a fixed base address and wrapped
                        // in QiNiuImage. The run drawable shows until the image arrives.
                        Glide.with(activitys).load(
                                new QiNiuImage("http://img.example/shop" + objBean.getPic()))
                                .placeholder(R.drawable.run)
                                .into(finalVh.similarGoodsItemIv);
                    }
                });
            }
        }.start();
        vh.similarGoodsItemDesc.setText(objBean.getSubTitle());
        vh.similarGoodsItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // i is the position captured for this bind. Each getView sets a new click
                // listener, so a recycled row reports its current item.
                mapJoinShopListener.onJoinShopListener(i);
                ToastUtil.show_short(mContext, "加入购物车");

            }
        });
        return view;
    }
    //第一次加载数据
    public void setData(List<GoodsDetait.ObjBean> mData) {
        // Items are appended, not replaced, so calling setData on a filled list extends it. A null
        // argument throws.
        for (int i = 0; i < mData.size(); i++) {
            mList.add(mData.get(i));
        }
        notifyDataSetChanged();
    }
    //上拉加载
    public void loadMore(List<GoodsDetait.ObjBean> mMore) {
        setData(mMore);
    }
    //下拉刷新
    public void refresh(List<GoodsDetait.ObjBean> mRefesh) {
        // Emptying the list through its iterator keeps the same list object. setData then refills
        // it and notifies once.
        Iterator iterator = mList.iterator();
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
        setData(mRefesh);
    }


    static class ViewHolder {
        @BindView(R.id.similar_goods_item_iv)
        ImageView similarGoodsItemIv;
        @BindView(R.id.similar_goods_item_name)
        TextView similarGoodsItemName;
        @BindView(R.id.similar_goods_item_desc)
        TextView similarGoodsItemDesc;
        @BindView(R.id.similar_goods_item_money)
        TextView similarGoodsItemMoney;
        @BindView(R.id.similar_goods_item_gs)
        TextView similarGoodsItemGs;
        @BindView(R.id.similar_goods_item_add)
        ImageView similarGoodsItemAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
