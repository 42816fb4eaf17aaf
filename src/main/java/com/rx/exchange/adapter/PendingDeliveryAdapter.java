/*
 * Renders pending-delivery exchange orders from an append-only in-memory list into recycled
 * item_order_pending rows. getView fills in the store, a state label, the title, the exchange
 * value and a quarter-screen-wide image loaded with Glide. Tapping the text posts the order id to
 * the RemindSendExchangeGoods endpoint, and tapping the image opens TransparentActivity with the
 * picture path. Callers supply rows through refresh, which empties the list first, or loadMore,
 * which appends. Both go through setData, which notifies the ListView.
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
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingDeliveryAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Created once and never reassigned. refresh clears it in place, so the list returned by
     * getList is always the same object the adapter renders.
     */
    private List<OrderShopBean.ObjBean> list = new ArrayList<>();
    private final LinearLayout.LayoutParams params;

    public PendingDeliveryAdapter(Activity activity) {
        this.activity = activity;
        // One square size is shared by every row's image; a screen width of 1080 gives 270 by 270.
        params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 4, ScreenUtils.getScreenWidth(activity) / 4);

    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever rows are removed or reordered by
        // refresh.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder vh;
        // Inflates and binds only when the ListView offers no recycled row; otherwise the holder
        // saved in the tag is reused, so every field below must be set on each call.
        if (view == null) {
            view = View.inflate(activity, R.layout.item_order_pending, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.pendingSrc.setLayoutParams(params);
        final OrderShopBean.ObjBean objBean = list.get(i);
        vh.tvStore.setText("" + objBean.getStoreName());
        // Only state "1" shows the label. The GONE branch matters because a recycled row may still
        // show the label left over from an earlier order.
        if (objBean.getState().equals("1")) {
            vh.tvOrderState.setVisibility(View.VISIBLE);
            vh.tvOrderState.setText("待发货");
        } else {
            vh.tvOrderState.setVisibility(View.GONE);
        }
        vh.pendingName.setText("" + objBean.getTitle());
        vh.pendingPirc.setText("" + objBean.getExchange());
        // The stored pic value is appended to a fixed image base path, whereas the image tap below
        // passes only the raw pic value.
        Glide.with(activity).load("http://img.shop.example/images" + objBean.getPic()).into(vh.pendingSrc);
        // Both listeners are replaced on every bind and capture this position's objBean, so a
        // recycled row never acts on an earlier order.
        vh.pendingTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = objBean.getId();
                remindSendExchangeGoods(id);
            }
        });
        vh.pendingSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, TransparentActivity.class);
                intent.putExtra("imageview", "" + objBean.getPic());

                activity.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Sends the user token, plus the order id under key, as one JSON string in the form field
     * param. A result of 1 shows a fixed success toast, any other result shows the server's
     * message, and an unparsable reply only prints its stack trace.
     */
    private void remindSendExchangeGoods(String id) {
        JSONObject js = new JSONObject();
        try {
            js.put("userToken", JsonUtils.getJsonBjectUser());
            js.put("key", id);
            OkGo.<String>post(Constant.RemindSendExchangeGoods).params("param", js.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String string = response.body().toString();
                    JSONObject js;
                    try {
                        js = new JSONObject(string);
                        if (js.getInt("result") == 1) {
                            ToastUtil.show_long(activity, "提醒发货成功");
                        } else {
                            ToastUtil.show_long(activity, js.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every row in place through the iterator before appending the new ones, so a single
     * notifyDataSetChanged in setData covers both steps.
     */
    public void refresh(List<OrderShopBean.ObjBean> refresh) {
        Iterator<OrderShopBean.ObjBean> it = list.iterator();
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
        setData(refresh);
    }

    public void loadMore(List<OrderShopBean.ObjBean> loadMore) {
        setData(loadMore);
    }

    /**
     * mData must not be null. Its rows are appended in order after the existing ones, and
     * duplicates are kept.
     */
    public void setData(List<OrderShopBean.ObjBean> mData) {
        for (int i = 0; i < mData.size(); i++) {
            list.add(mData.get(i));
        }
        notifyDataSetChanged();
    }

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

    public List<OrderShopBean.ObjBean> getList() {
        return list;
    }
}
