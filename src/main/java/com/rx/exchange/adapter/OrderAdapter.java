/*
 * Lists completed exchange orders and lets the user delete one. Orders are kept in an internal
 * list that refresh empties and refills and loadMore extends. getView fills each
 * item_order_pending row with store name, a completed label for state 3, title, exchange amount
 * and picture, and wires the picture and delete clicks. A delete click finds the row's order in
 * the list and posts its id with the user token to DelExchangeOrder. A result of 1 removes that
 * order object and redraws. Pictures are square, a quarter of the screen width on each side, using
 * params fixed in the constructor.
 */
package com.rx.exchange.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.exchange.bean.OrderShopBean;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.TransparentActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdapter extends BaseAdapter {

    private List<OrderShopBean.ObjBean> list = new ArrayList<>();

    /**
     * Holds the position of the last row bound in getView, as read by getSize. It is not the item
     * count.
     */
    private int size;

    private Activity activity;
    private final LinearLayout.LayoutParams params;

    public OrderAdapter(Activity activity) {
        this.activity = activity;
        // Square params shared by every row's picture. For example, a 720 px wide screen gives 180
        // by 180 after integer division.
        params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 4, ScreenUtils.getScreenWidth(activity) / 4);
    }

    public int getSize() {
        return size;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside the list. getItemId returns the
        // position itself.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder vh;

        if (view == null) {
            view = View.inflate(activity, R.layout.item_order_pending, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        size = i;
        // The shared params are reapplied on each bind, so every recycled row's picture keeps the
        // same square size.
        vh.pendingSrc.setLayoutParams(params);
        final OrderShopBean.ObjBean objBean = list.get(i);

        //店铺名称
        vh.tvStore.setText(objBean.getStoreName() + "");
        // Only state "3" shows the completed label; the state view is made visible again when a
        // row is reused.
        if (objBean.getState().equals("3")) {
            vh.tvOrderState.setVisibility(View.VISIBLE);
            vh.tvOrderState.setText("订单完成");
        } else {
            vh.tvOrderState.setVisibility(View.GONE);
        }


        vh.pendingName.setText(objBean.getTitle() + "");
        vh.pendingPirc.setText(objBean.getExchange() + "");
        Glide.with(activity).load("http://img.shop.example/store" + objBean.getPic()).into(vh.pendingSrc);


        // Text and listener are replaced on every bind, so a reused row's delete button acts on
        // the order it now shows.
        vh.pendingTx.setText("删除订单");
        vh.pendingTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up with indexOf at click time, because rows may have
                // shifted since this bind. If the order is no longer in the list, indexOf gives -1
                // and no request is sent.
                int pos = list.indexOf(objBean);
                if (pos >= 0) {
                    delExchangeOrder(pos);
                }
            }
        });
        vh.pendingSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, TransparentActivity.class);
                intent.putExtra("imageview", objBean.getPic() + "");
                activity.startActivity(intent);
            }
        });


        return view;
    }

    /**
     * Reads the order at click time and removes that same order after the reply.
     */
    private void delExchangeOrder(final int i) {
        // The request body is JSON with userToken and the order id read below, sent as the form
        // field param. A JSONException while building it means no request is made.
        JSONObject js = new JSONObject();
        try {
            js.put("userToken", JsonUtils.getJsonBjectUser());
            // The index is resolved from the bound order at click time.
            final OrderShopBean.ObjBean bean = list.get(i);
            js.put("key", bean.getId());
            OkGo.<String>post(Constant.DelExchangeOrder).params("param", js.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String string = response.body().toString();
                    try {
                        JSONObject js = new JSONObject(string);
                        if (js.getInt("result") == 1) {
                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                            // Removes the deleted order itself, wherever it now sits in the list.
                            if (!list.isEmpty()) {
                                list.remove(bean);
                            }
                            // Redraws even when remove found nothing, for example when a refresh
                            // replaced the list before the reply arrived.
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON, or lacks result or message, is only
                        // logged. The list is left unchanged.
                        e.printStackTrace();
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void refresh(List<OrderShopBean.ObjBean> refresh) {
        // Empties the list in place, keeping the same object, before setData appends the new
        // orders and notifies once.
        Iterator mIterator = list.iterator();
        while (mIterator.hasNext()) {
            mIterator.next();
            mIterator.remove();//使用迭代器的删除方法删除
        }
        setData(refresh);
    }

    public void loadMore(List<OrderShopBean.ObjBean> loadMore) {
        setData(loadMore);
    }

    /**
     * Appends every element of mData in order, then notifies the view once.
     */
    public void setData(List<OrderShopBean.ObjBean> mData) {
        for (int i = 0; i < mData.size(); i++) {
            list.add(mData.get(i));
        }
        notifyDataSetChanged();
    }

    public List<OrderShopBean.ObjBean> getList() {
        // Returns the live internal list, not a copy. Changes made through it show only after
        // notifyDataSetChanged.
        return list;
    }

    /**
     * Uses the same ids as GoodsToBeReceivedAdapter's holder except pendingCk, since both adapters
     * inflate item_order_pending.
     */
    static class ViewHolder {
        @BindView(R.id.tv_store)
        TextView tvStore;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.pending_src)
        ImageView pendingSrc;
        @BindView(R.id.pending_name)
        TextView pendingName;
        @BindView(R.id.pending_pirc)
        TextView pendingPirc;
        @BindView(R.id.pending_tx)
        TextView pendingTx;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
