/*
 * Backs a list of exchange goods and fills each recycled exchange_item row from one
 * ExChangBin.ObjBean. Items live in an internal list that refresh empties and refills and loadMore
 * appends to. getView reuses the holder kept in the row's tag and sets the title, subtitle and
 * price texts. It also queues the first picture of the item's semicolon-separated pic string for
 * Glide on the UI thread, and makes the row open ExchangeActivity with the item's goodsId. The
 * context passed in must be an Activity, because getView casts it to call runOnUiThread.
 */
package com.rx.exchange.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.exchange.activity.ExchangeActivity;
import com.rx.exchange.bean.ExChangBin;
import com.rx.rxhm.R;
import com.rx.rxhm.glide.QiNiuImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExchangeAdapter extends BaseAdapter {


    List<ExChangBin.ObjBean> list;
    private Context mContext;
    /**
     * Overwritten with the row being bound on each getView call. Click handlers and image loads
     * use the final itemBean copy instead, because this field already holds another item after the
     * next bind.
     */
    private ExChangBin.ObjBean objBean;

    public ExchangeAdapter(Context mContext) {
        this.mContext = mContext;
        list = new ArrayList<>();

    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
    @Override
    public Object getItem(int i) {
        // getItem always returns null and getItemId always returns 0 here. Rows are driven only
        // from list inside getView.
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder vh;
        if (view == null) {
            view = View.inflate(mContext, R.layout.exchange_item, null);

            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        objBean = list.get(i);
        final ExChangBin.ObjBean itemBean = objBean;
        vh.name.setText(objBean.getTitle());
        vh.desc.setText(objBean.getSubTitle());
        vh.dhb.setText(objBean.getMaketPrice()+"兑换币");

        // The strike-through flag is ORed into the existing paint flags, so other flags stay set.
        // Repeating this on every bind of a recycled row changes nothing further.
        vh.msj.getPaint().setFlags(vh.msj.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        vh.msj.setText(objBean.getMaketPrice());

        // pic holds semicolon-separated paths and only split[0] is shown. For example,
        // "a.jpg;b.jpg" loads only a.jpg.
        String[] split = objBean.getPic().split(";");
        final Activity activity=(Activity)mContext;
        final ViewHolder finalVh = vh;
        // Records which item this holder now shows, so a load queued by an earlier bind of the
        // same recycled row can tell it is stale.
        vh.boundBean = itemBean;
        new Thread() {
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            // If the row was rebound to another item before this runnable ran, the
                            // load is dropped. This keeps the old picture from landing in the
                            // reused ImageView.
                            if (finalVh.boundBean != itemBean) {
                                return;
                            }
                            Glide.with(activity)
                                    .load(new QiNiuImage("http://img.shop.example/store" + split[0]))
                                    .placeholder(R.drawable.run)   //设置图片加载中显示的图片
                                    .error(R.drawable.discount)   //加载失败图片
                                    .into(finalVh.src);
                        }
                });
            }}.start();

        // The listener is replaced on every bind and captures itemBean, so a click opens the item
        // the row currently shows, not one from an earlier bind.
        vh.lls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodsId = itemBean.getGoodsId();
                Intent intent = new Intent(mContext, ExchangeActivity.class);
                intent.putExtra("goodsId", goodsId);
                mContext.startActivity(intent);
            }
        });

        return view;

    }


    public void refresh(List<ExChangBin.ObjBean> refresh) {
        // Empties the list in place instead of replacing it, so the same list object stays in use.
        // setData then appends the new items and notifies once.
        Iterator mIterator = list.iterator();
        while (mIterator.hasNext()) {
            mIterator.next();
            mIterator.remove();//使用迭代器的删除方法删除
        }
        setData(refresh);
    }

    public void loadMore(List<ExChangBin.ObjBean> loadMore) {
        setData(loadMore);
    }

    /**
     * Appends every element of mData in order, then notifies the view once. An empty mData only
     * triggers a redraw.
     */
    public void setData(List<ExChangBin.ObjBean> mData) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).getGoodsId();
            list.add(mData.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, which ButterKnife binds from the inflated row, plus boundBean, the
     * item last bound to that row.
     */
    static class ViewHolder {
        @BindView(R.id.exchange_src)
        ImageView src;
        @BindView(R.id.exchange_name)
        TextView name;
        @BindView(R.id.exchange_desc)
        TextView desc;
        @BindView(R.id.exchange_dhb)
        TextView dhb;
        @BindView(R.id.exchange_msj)
        TextView msj;
        @BindView(R.id.shop_lls)
        LinearLayout lls;
        ExChangBin.ObjBean boundBean;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
