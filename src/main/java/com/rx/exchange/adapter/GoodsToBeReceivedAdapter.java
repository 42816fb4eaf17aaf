/*
 * Shows orders awaiting receipt and lets the user confirm receipt of one. Orders sit in an
 * internal list that refresh empties and refills and loadMore extends. getView fills each
 * item_order_pending row with store name, state label, title, exchange amount and picture, and
 * wires the picture, logistics and confirm clicks. A confirm click posts the order id with the
 * user token to UpdateExchangeOrderState. On a result of 1, the order with that id is removed and
 * the list is redrawn. Row pictures are square, a quarter of the screen width on each side, using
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
import com.lzy.okgo.request.PostRequest;
import com.rx.exchange.bean.OrderShopBean;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.LogisticsActivity;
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

public class GoodsToBeReceivedAdapter extends BaseAdapter {


    /**
     * Holds the position of the last row bound in getView and is returned by getSize. It is not
     * the item count, which getCount gives.
     */
    public int size;
    private List<OrderShopBean.ObjBean> list = new ArrayList<>();

    private Activity activity;
    /**
     * Built once and shared by every row's picture: a square a quarter of the screen width on each
     * side. For example, a 1080 px wide screen gives 270 by 270, using integer division.
     */
    private final LinearLayout.LayoutParams params;

    public GoodsToBeReceivedAdapter(Activity activity) {
        this.activity = activity;
        params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 4, ScreenUtils.getScreenWidth(activity) / 4);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem throws IndexOutOfBoundsException for a position outside the list. getItemId just
        // echoes the position.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public int getSize() {
        return size;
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
        // The shared params are applied on every bind, so a recycled row's picture keeps the
        // quarter-width square.
        vh.pendingSrc.setLayoutParams(params);
        final OrderShopBean.ObjBean objBean = list.get(i);
        //添加店铺名称
        vh.tvStore.setText(objBean.getStoreName() + "");
        // Rows are recycled, so the state view is shown or hidden on every bind.
        if (objBean.getState().equals("2")) {
            vh.tvOrderState.setVisibility(View.VISIBLE);
            vh.tvOrderState.setText("待收货");
        } else {
            vh.tvOrderState.setVisibility(View.GONE);
        }

        vh.pendingName.setText(objBean.getTitle() + "");
        vh.pendingPirc.setText(objBean.getExchange() + "");
        Glide.with(activity).load("http://img.shop.example/store" + objBean.getPic()).into(vh.pendingSrc);
        vh.pendingSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, TransparentActivity.class);
                intent.putExtra("imageview", objBean.getPic() + "");
                activity.startActivity(intent);
            }
        });

        // pendingCk is made visible first because an earlier bind of this recycled row may have
        // hidden it. Statics "0" keeps it visible as the logistics button, and any other value
        // hides it again.
        vh.pendingCk.setVisibility(View.VISIBLE);
        //物流查看
        if (objBean.getStatics().equals("0")) {
            vh.pendingCk.setText("查看物流");
            vh.pendingCk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LogisticsActivity.class);
                    // LogisticsActivity receives the order id under the extra key "id", the same
                    // id the confirm request sends as key.
                    intent.putExtra("id", objBean.getId());
                    activity.startActivity(intent);
                }
            });
        } else {
            vh.pendingCk.setVisibility(View.GONE);
        }
        // The confirm text and listener are reset on every bind, so a reused row never keeps a
        // handler capturing an earlier order.
        vh.pendingTx.setText("确认收货");
        vh.pendingTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the order id; the row holding that id is removed after the server
                // replies.
                deldt(objBean.getId(), i);
            }
        });

        return view;
    }

    //订单确认收货
    private void deldt(final String key, final int i) {
        // The request body is a JSON object with userToken and key, sent as the form field param.
        // A JSONException while building it skips the request entirely, with no message to the
        // user.
        JSONObject js = new JSONObject();
        try {
            js.put("userToken", JsonUtils.getJsonBjectUser());
            js.put("key", key);
            PostRequest<String> postRequest = OkGo.<String>post(Constant.UpdateExchangeOrderState).params("param", js.toString());
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The reply body is parsed as JSON. A result of 1 means success, and any other
                    // value only shows the server's message.
                    String string = response.body().toString();
                    try {
                        JSONObject js = new JSONObject(string);
                        if (js.getInt("result") == 1) {
                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                            // Removes the row by order id, so changes to the list before the reply
                            // arrives do not matter.
                            Iterator<OrderShopBean.ObjBean> it = list.iterator();
                            while (it.hasNext()) {
                                if (key.equals(it.next().getId())) {
                                    it.remove();
                                    break;
                                }
                            }
                            // Redraws even when no order matched the key, for example after a
                            // refresh replaced the list while the request was running.
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON, or lacks result or message, is only
                        // logged and the list stays unchanged.
                        e.printStackTrace();
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void refresh(List<OrderShopBean.ObjBean> refresh) {
        // Empties the list in place so the same object stays in use, then setData appends the new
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

    /**
     * Returns the live internal list, not a copy. Changes the caller makes reach the rows only
     * after notifyDataSetChanged runs.
     */
    public List<OrderShopBean.ObjBean> getList() {
        return list;
    }

    /**
     * Holds the seven views of one item_order_pending row, bound by ButterKnife when the row is
     * first inflated.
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
        @BindView(R.id.pending_ck)
        TextView pendingCk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
