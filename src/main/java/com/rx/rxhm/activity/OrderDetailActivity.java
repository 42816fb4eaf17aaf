/*
 * Shows the details of one order. initData takes the "orderId" extra and posts it with the saved
 * user token to the order-detail endpoint. When the response's result is 1, its "obj" fields are
 * split into a header, a center and a bottom bean, which are queued in the shared objects list.
 * The list reaches the adapter only through message 1 on the handler, so setData runs on the
 * handler's thread and not inside the network callback.
 */
package com.rx.rxhm.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.OrderDetailAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.OrderDetail.OrderDetailBottom;
import com.rx.rxhm.bean.OrderDetail.OrderDetailCenter;
import com.rx.rxhm.bean.OrderDetail.OrderDetailHeader;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BastActivity {
    @BindView(R.id.title_order_detail)
    TitleBarView title;
    @BindView(R.id.ry_order_detail)
    RecyclerView recyclerView;
    private OrderDetailAdapter adapter;
    /**
     * Holds the section beans in display order (header, center, bottom). It is cleared when each
     * request starts and read by the handler when message 1 arrives.
     */
    List<Object> objects = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        title.setTitleText("订单详情");
        adapter = new OrderDetailAdapter(this,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the caller put no "orderId" extra.
        String orderId = getIntent().getStringExtra("orderId");
        getOrderDetail(orderId);
    }

    private void getOrderDetail(String id) {
        // Clearing first keeps a repeated call from appending a second set of three beans after
        // the first.
        objects.clear();
        // The token is saved as JSON text. If none is saved, the empty default fails to parse, and
        // id is skipped because it is in the same try, so the request is still sent with "{}".
        String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject(userToken));
            param.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON object travels as a string in the single form field "param".
        OkGo.<String>post(WDUrl.GET_ORDER_DETAIL).params("param", param.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // A missing "result" key throws JSONException, which the catch below prints,
                    // so the screen stays empty.
                    int result = object.getInt("result");
                    // Any result other than 1 leaves objects empty and never notifies the handler.
                    if (1 == result) {
                        OrderDetailHeader orderDetailHeader = new OrderDetailHeader();
                        OrderDetailCenter orderDetailCenter = new OrderDetailCenter();
                        OrderDetailBottom orderDetailBottom = new OrderDetailBottom();
                        // Every getString below throws if its key is missing, and that happens
                        // before any add. Partial data therefore never reaches the list.
                        JSONObject obj = object.getJSONObject("obj");
                        //封装头
                        orderDetailHeader.setStoreName(obj.getString("storeName"));
                        orderDetailHeader.setUserAddressReceiveName(obj.getString("userAddressReceiveName"));
                        orderDetailHeader.setUserAddressTelephone(obj.getString("userAddressTelephone"));
                        orderDetailHeader.setUserAddressAddress(obj.getString("userAddressAddress"));
                        orderDetailHeader.setUserAddressDetailAddress(obj.getString("userAddressDetailAddress"));
                        //封装中
                        orderDetailCenter.setGoodsParamImagePath(obj.getString("goodsParamImagePath"));
                        orderDetailCenter.setGoodsTitle(obj.getString("goodsTitle"));
                        orderDetailCenter.setGoodsSubTitle(obj.getString("goodsSubTitle"));
                        // The center's money, score and count come from the same orderDetailPrice,
                        // orderDetailScore and orderDetailNumber keys that the bottom section also
                        // reads.
                        orderDetailCenter.setGoodPayMoney(obj.getString("orderDetailPrice"));
                        orderDetailCenter.setGoodPayScore(obj.getString("orderDetailScore"));
                        orderDetailCenter.setGoodPayCount(obj.getString("orderDetailNumber"));
                        //封装底
                        orderDetailBottom.setOrderDetailMoney(obj.getString("orderDetailMoney"));
                        orderDetailBottom.setOrderDetailScore(obj.getString("orderDetailScore"));
                        orderDetailBottom.setOrderDetailPrice(obj.getString("orderDetailPrice"));
                        orderDetailBottom.setOrderDetailPayType(obj.getString("orderDetailPayType"));
                        orderDetailBottom.setOrderDetailCreateTime(obj.getString("orderDetailCreateTime"));
                        orderDetailBottom.setPaymentCode(obj.getString("paymentCode"));
                        orderDetailBottom.setOrderDetailPayTime(obj.getString("orderDetailPayTime"));
                        orderDetailBottom.setOrderDetailOrderNumber(obj.getString("orderDetailOrderNumber"));
                        orderDetailBottom.setStorePhone(obj.getString("storePhone"));
                        // The adapter receives the beans in exactly this order.
                        objects.add(orderDetailHeader);
                        objects.add(orderDetailCenter);
                        objects.add(orderDetailBottom);
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors get only the default handling: objects stays empty and nothing is shown to
            // the user.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * A Handler built without a Looper attaches to the thread that creates the activity, so
     * setData runs there. Only what == 1 is handled, and any other message is ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    adapter.setData(objects);
                    break;
            }
        }
    };
}
