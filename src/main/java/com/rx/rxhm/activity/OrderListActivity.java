/*
 * Shows a paged list of the user's orders, filtered by the STATE extra the activity is started
 * with, and starts WeChat payment for unpaid ones. onCreate maps the state to a title and to one
 * of three loaders. getOrders, getAllOrder and getSHOrder each POST the page number, page size and
 * saved user token, turn every returned order into a header, center and footer object in the
 * shared objectss list, and signal the handler. The handler pushes the list to OrderRlAdapter and
 * advances pageNum. Pull-to-refresh clears the list and restarts at page 1, while load-more asks
 * for the next page until maxPage is passed; rows are dropped on payment or on results from child
 * screens.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.OrderRlAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.order.OrderCenterInfo;
import com.rx.rxhm.bean.order.OrderFooterInfo;
import com.rx.rxhm.bean.order.OrderHeaderInfo;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.TitleBarView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends Activity {
    @BindView(R.id.recycle_order)
    RecyclerView orderRl;
    @BindView(R.id.title_view)
    TitleBarView titleBarView;
    @BindView(R.id.refresh_order)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.iv_order_no)
    ImageView noData;
    private OrderRlAdapter adapter;
    /**
     * Backing list shared with OrderRlAdapter. Each order takes three consecutive entries
     * (OrderHeaderInfo, OrderCenterInfo, OrderFooterInfo), so a full page of 8 orders adds 24
     * entries.
     */
    private List<Object> objectss = new ArrayList<>();
    /**
     * Number of orders asked for per request; it is sent unchanged on every call.
     */
    private int pageSize = 8;
    /**
     * Next page to request, counted from 1. It is reset to 1 on start and refresh and advanced
     * only by the handler after a load leaves the list non-empty.
     */
    private int pageNum;
    /**
     * Last page number from the most recent successful response; load-more stops once pageNum has
     * passed it.
     */
    private int maxPage;
    private MyProgressDialog1 dialog;
    /**
     * Order category of this screen, read from the STATE extra. Values 0 to 5 select the title and
     * loader, and the value is also passed to the adapter.
     */
    int flag;
    private IWXAPI api;  //微信支付
    /**
     * Which action started the current request: "start", "refresh" or "loadMore". Only "start" is
     * checked, to decide whether the progress dialog is shown.
     */
    String type;
    /**
     * Receives message 1 from the network callbacks after objectss has been filled. It is bound to
     * the thread that creates the activity, so the views and adapter are touched there and not on
     * the network thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // An empty list after a load means no page has delivered any order, so the
                    // placeholder image replaces the list.
                    if (objectss.size() != 0) {
                        noData.setVisibility(View.GONE);
                        orderRl.setVisibility(View.VISIBLE);
                        adapter.updateObjects(objectss);
                        // Example: with maxPage 3, loading pages 1, 2 and 3 moves pageNum to 2, 3
                        // and 4. At 4 this guard stops it, and onLoadMore sees 4 >= maxPage + 1
                        // and reports there is nothing more. The counter also advances for an
                        // empty page as long as earlier pages left rows in the list.
                        if (pageNum < maxPage + 1) {
                            pageNum++;
                        }
                    } else {
                        noDataSize();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_state);
        ButterKnife.bind(this);
        // The WeChat API object is created and registered with the app id here, before any wxPay
        // call uses it.
        api = WXAPIFactory.createWXAPI(MyApplication.getContext(), Constant.WXID);
        api.registerApp(Constant.WXID);
        // The launching intent must carry an extras bundle, since getExtras() is used directly; a
        // missing STATE key reads as 0.
        flag = this.getIntent().getExtras().getInt("STATE");
        orderRl.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same objectss instance, the state flag and this activity.
        adapter = new OrderRlAdapter(this, objectss, flag, this);
        orderRl.setAdapter(adapter);
        // Payment buttons in the adapter report the points, the amount, the order id and the row
        // position; the position travels through wxzf to wxPay, which removes that row.
        adapter.setOnOrderWxPay(new OrderRlAdapter.OnOrderWxPay() {
            @Override
            public void wxPay(String jf, String money, String orderId, int position) {
                wxzf(jf, money, orderId, position);
            }
        });
        // Marks this as the first load so the loader shows the progress dialog.
        type = "start";
        objectss.clear();
        adapter.updateObjects(objectss);
        pageNum = 1;
        // States 0 to 3 all use getOrders, with server keys "1", "2", "3" and "5". State 4 loads
        // every order and state 5 loads after-sale orders, each from its own endpoint. Any other
        // value loads nothing and leaves the title unset.
        switch (flag) {
            case 0:
                titleBarView.setTitleText("待付款");
                getOrders("1");
                break;
            case 1:
                titleBarView.setTitleText("待发货");
                getOrders("2");
                break;
            case 2:
                titleBarView.setTitleText("待收货");
                getOrders("3");
                break;
            case 3:
                titleBarView.setTitleText("待评价");
                getOrders("5");
                break;
            case 4:
                titleBarView.setTitleText("所有订单");
                getAllOrder();
                break;
            case 5:
                titleBarView.setTitleText("退/换货");
                getSHOrder();
                break;
        }
        // Both listeners repeat the same state switch as the first load; they change only type
        // and, for refresh, the starting page.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                noData.setVisibility(View.GONE);
                type = "refresh";
                pageNum = 1;
                // Restarting at page 1 with an emptied list makes the response replace, not
                // extend, what was shown.
                objectss.clear();
                adapter.updateObjects(objectss);
                switch (flag) {
                    case 0:
                        titleBarView.setTitleText("待付款");
                        getOrders("1");
                        break;
                    case 1:
                        titleBarView.setTitleText("待发货");
                        getOrders("2");
                        break;
                    case 2:

                        titleBarView.setTitleText("待收货");
                        getOrders("3");
                        break;
                    case 3:
                        titleBarView.setTitleText("待评价");
                        getOrders("5");
                        break;
                    case 4:
                        titleBarView.setTitleText("所有订单");
                        getAllOrder();
                        break;
                    case 5:
                        titleBarView.setTitleText("退/换货");
                        getSHOrder();
                        break;
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                type = "loadMore";
                // Load-more is refused here once pageNum is past maxPage. finishLoadmore must be
                // called directly because no request runs, so no onFinish will stop the indicator.
                if(pageNum >= maxPage+1){
                    ToastUtil.show_short(OrderListActivity.this, "没有更多了");
                    refreshLayout.finishLoadmore();
                }else {
                    switch (flag) {
                        case 0:
                            titleBarView.setTitleText("待付款");
                            getOrders("1");
                            break;
                        case 1:
                            titleBarView.setTitleText("待发货");
                            getOrders("2");
                            break;
                        case 2:

                            titleBarView.setTitleText("待收货");
                            getOrders("3");
                            break;
                        case 3:
                            titleBarView.setTitleText("待评价");
                            getOrders("5");
                            break;
                        case 4:
                            titleBarView.setTitleText("所有订单");
                            getAllOrder();
                            break;
                        case 5:
                            titleBarView.setTitleText("退/换货");
                            getSHOrder();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Swaps the list for the placeholder image; the handler calls it when a load leaves objectss
     * empty.
     */
    public void noDataSize() {
        noData.setVisibility(View.VISIBLE);
        orderRl.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 订单待付款微信支付
     */
    private void wxzf(String jf, String money, String orderId, final int position) {
        // Asks the server to prepare a WeChat payment for orderId. The saved token string is
        // parsed into a nested JSON object, and the order id goes under "key". If parsing fails,
        // the rest of the try block is skipped and the request goes out without either value.
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
            param.put("key", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(WDUrl.ORDER_WX_PAY)
                .params("param",param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // Only result 1 continues to payment; any other result, or a body that
                            // cannot be parsed, ends here without a toast.
                            if (jsonObject.getInt("result") == 1) {
                                JSONObject obj = jsonObject.getJSONObject("obj");
                                wxPay(obj,position);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 微信支付
     */
    private void wxPay(JSONObject obj,final int position) {
        // Set on the shared Constant before the request is sent, so it holds "0" whenever a
        // payment starts from this screen.
        Constant.WX_PAY_TYPE = "0";
        PayReq req = new PayReq();
        // Server field names differ from PayReq's: "wxpackage" fills packageValue, "nonce_str"
        // fills nonceStr and "prepay_id" fills prepayId. A missing key stops the filling at that
        // point, but the request is still sent.
        try {
            req.sign = obj.getString("sign");
            req.appId = obj.getString("appid");
            req.packageValue = obj.getString("wxpackage");
            req.partnerId = obj.getString("partnerid");
            req.timeStamp = obj.getString("timeStamp");
            req.nonceStr = obj.getString("nonce_str");
            req.prepayId = obj.getString("prepay_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.sendReq(req);
        // The row is removed as soon as the request is handed to WeChat, without waiting for the
        // payment outcome.
        adapter.removeData(position);
    }

    /**
     * 获取订单
     */
    private void getOrders(String key) {
        // Only the first load shows the dialog. It is created once, reused for later first loads,
        // and dismissed in onFinish.
        if (type.equals("start")) {
            if (dialog == null) {
                dialog = new MyProgressDialog1(this, "正在加载");
            }
            dialog.show();
        }
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
            param.put("pageSize", pageSize);
            param.put("pageNum", pageNum);
            param.put("id", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All three loaders send one form field named "param" whose value is this JSON as text:
        // the token object, the page size, the current pageNum and, here, the status key.
        OkGo.<String>post(MyUrl.orderPendingPay)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            // On result 1, maxPage is taken from each response, so the load-more
                            // limit follows the server if the total changes.
                            if (object.getInt("result") == 1) {
                                JSONArray jsonArray = object.getJSONArray("obj");
                                maxPage = object.getInt("maxPage");
                                // A missing key throws JSONException, which ends the loop and
                                // skips the handler message. Orders parsed before that stay in
                                // objectss and appear on the next successful load.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject j = jsonArray.getJSONObject(i);
                                    OrderHeaderInfo headerInfo = new OrderHeaderInfo();
                                    OrderCenterInfo centerInfo = new OrderCenterInfo();
                                    OrderFooterInfo footInfo = new OrderFooterInfo();
                                    headerInfo.setStoreId(j.getString("storeId"));
                                    headerInfo.setShopName(j.getString("storeName"));
                                    headerInfo.setStatus(j.getString("orderStatic"));
                                    headerInfo.setStoreResource(j.getString("storeResource"));

                                    centerInfo.setBeforePrice(j.getString("marketPrice"));
                                    centerInfo.setRealPrice(j.getString("price"));
                                    centerInfo.setGoodId(j.getString("goodsId"));
                                    centerInfo.setPdtName(j.getString("goodsName"));

                                    // The spec text is color and format joined by a slash, for
                                    // example "red" and "XL" give "red/XL".
                                    centerInfo.setPdtSpec(j.getString("color") + "/" + j.getString("format"));
                                    centerInfo.setCount(j.getString("number"));
                                    centerInfo.setPdtPic(j.getString("pic"));
                                    centerInfo.setGoodsResource(j.getString("goodsResource"));
                                    centerInfo.setOrderId(j.getString("orderNumber"));

                                    footInfo.setScore(j.getString("score"));
                                    footInfo.setTotalPrice(j.getString("money"));
                                    // "number" fills both the item count above and this total
                                    // count, and storeId, orderNumber, goodsId, orderStatic and
                                    // goodsResource are also copied into more than one of the
                                    // three entries.
                                    footInfo.setTotalCount(j.getString("number"));
                                    footInfo.setOrderId(j.getString("orderNumber"));
                                    footInfo.setGoodId(j.getString("goodsId"));
                                    footInfo.setStoreId(j.getString("storeId"));
                                    footInfo.setOrderStatic(j.getString("orderStatic"));
                                    footInfo.setGoodsResource(j.getString("goodsResource"));
                                    footInfo.setOrderTime(j.getString("createTime"));
                                    objectss.add(headerInfo);
                                    objectss.add(centerInfo);
                                    objectss.add(footInfo);
                                }
                                // handler is set to null in onDestroy, so a response that arrives
                                // after the screen is gone still adds to the list but posts no
                                // update.
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                // Any other result shows the server's "message" text as a toast
                                // and leaves pageNum unchanged.
                                ToastUtil.show_short(OrderListActivity.this, "" + object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Timeouts are told apart by searching the exception's text for "connect
                        // timed out"; every other failure gets the generic error toast.
                        if(response.getException().toString().contains("connect timed out")){
                            ToastUtil.show_short(OrderListActivity.this,"服务器连接超时！");
                        }else{
                            ToastUtil.show_short(OrderListActivity.this,"网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefreshing();
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 所有订单
     */
    private void getAllOrder() {
        // Same flow as getOrders, but against the all-orders endpoint and with no status key.
        if (type.equals("start")) {
            if (dialog == null) {
                dialog = new MyProgressDialog1(this, "正在加载");
            }
            dialog.show();
        }
        JSONObject param = new JSONObject();
        try {
            param.put("pageSize", pageSize);
            param.put("pageNum", pageNum);
            // The token is put last here, so a token parse failure still leaves pageSize and
            // pageNum in the request.
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.getAllOrder)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getInt("result") == 1) {
                                maxPage = jsonObject.getInt("maxPage");
                                JSONArray array = jsonObject.getJSONArray("obj");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject j = array.getJSONObject(i);
                                    OrderHeaderInfo headerInfo = new OrderHeaderInfo();
                                    OrderCenterInfo centerInfo = new OrderCenterInfo();
                                    OrderFooterInfo footInfo = new OrderFooterInfo();
                                    headerInfo.setStoreId(j.getString("storeId"));
                                    headerInfo.setShopName(j.getString("storeName"));
                                    headerInfo.setStatus(j.getString("orderStatic"));
                                    headerInfo.setStoreResource(j.getString("storeResource"));


                                    centerInfo.setBeforePrice(j.getString("marketPrice"));
                                    centerInfo.setRealPrice(j.getString("price"));
                                    centerInfo.setGoodId(j.getString("goodsId"));
                                    centerInfo.setPdtName(j.getString("goodsName"));

                                    centerInfo.setPdtSpec(j.getString("color") + "/" + j.getString("format"));
                                    centerInfo.setCount(j.getString("number"));
                                    centerInfo.setPdtPic(j.getString("pic"));
                                    centerInfo.setGoodsResource(j.getString("goodsResource"));
                                    centerInfo.setOrderId(j.getString("orderNumber"));

                                    footInfo.setScore(j.getString("score"));
                                    footInfo.setTotalPrice(j.getString("money"));
                                    footInfo.setTotalCount(j.getString("number"));
                                    footInfo.setOrderId(j.getString("orderNumber"));
                                    footInfo.setGoodId(j.getString("goodsId"));
                                    footInfo.setOrderStatic(j.getString("orderStatic"));
                                    footInfo.setStoreId(j.getString("storeId"));
                                    footInfo.setGoodsResource(j.getString("goodsResource"));
                                    footInfo.setOrderTime(j.getString("createTime"));
                                    objectss.add(headerInfo);
                                    objectss.add(centerInfo);
                                    objectss.add(footInfo);
                                }
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                ToastUtil.show_short(OrderListActivity.this, "" + jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(response.getException().toString().contains("connect timed out")){
                            ToastUtil.show_short(OrderListActivity.this,"服务器连接超时！");
                        }else{
                            ToastUtil.show_short(OrderListActivity.this,"网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefreshing();
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
    }


    /**
     * 退款/换货  数据填充
     */
    private void getSHOrder() {
        // After-sale loader, with the same paging, dialog rule and list layout as getAllOrder.
        if (type.equals("start")) {
            if (dialog == null) {
                dialog = new MyProgressDialog1(this, "正在加载");
            }
            dialog.show();
        }
        JSONObject param = new JSONObject();
        try {
            param.put("pageSize", pageSize);
            param.put("pageNum", pageNum);
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.getAfterSaleOrder)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject ooj = new JSONObject(response.body().toString());
                            if (ooj.getInt("result") == 1) {
                                // maxPage comes from this endpoint as well, so load-more stops by
                                // the same rule as in the other loaders.
                                maxPage = ooj.getInt("maxPage");
                                JSONArray jarray = ooj.getJSONArray("obj");
                                for (int i = 0; i < jarray.length(); i++) {
                                    JSONObject j = jarray.getJSONObject(i);
                                    OrderHeaderInfo headerInfo = new OrderHeaderInfo();
                                    OrderCenterInfo centerInfo = new OrderCenterInfo();
                                    OrderFooterInfo footInfo = new OrderFooterInfo();

                                    headerInfo.setStoreId(j.getString("storeId"));
                                    headerInfo.setShopName(j.getString("storeName"));
                                    headerInfo.setStatus(j.getString("orderStatic"));
                                    // Only this loader fills the header's state and, below, the
                                    // footer's message (from "reason") and statics fields.
                                    headerInfo.setState(j.getString("state"));
                                    headerInfo.setStoreResource(j.getString("storeResource"));


                                    centerInfo.setBeforePrice(j.getString("marketPrice"));
                                    centerInfo.setRealPrice(j.getString("price"));
                                    centerInfo.setGoodId(j.getString("goodsId"));
                                    centerInfo.setPdtName(j.getString("goodsName"));

                                    centerInfo.setPdtSpec(j.getString("color") + "/" + j.getString("format"));
                                    centerInfo.setCount(j.getString("number"));
                                    centerInfo.setPdtPic(j.getString("pic"));
                                    centerInfo.setGoodsResource(j.getString("goodsResource"));
                                    centerInfo.setOrderId(j.getString("orderNumber"));

                                    footInfo.setScore(j.getString("score"));
                                    footInfo.setTotalPrice(j.getString("money"));
                                    footInfo.setTotalCount(j.getString("number"));
                                    footInfo.setOrderId(j.getString("orderNumber"));
                                    footInfo.setGoodId(j.getString("goodsId"));
                                    footInfo.setOrderStatic(j.getString("orderStatic"));
                                    footInfo.setStoreId(j.getString("storeId"));
                                    footInfo.setMessage(j.getString("reason"));
                                    footInfo.setStatics(j.getString("statics"));
                                    footInfo.setGoodsResource(j.getString("goodsResource"));
                                    footInfo.setOrderTime(j.getString("createTime"));
                                    objectss.add(headerInfo);
                                    objectss.add(centerInfo);
                                    objectss.add(footInfo);
                                }
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                ToastUtil.show_short(OrderListActivity.this, "" + ooj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(response.getException().toString().contains("connect timed out")){
                            ToastUtil.show_short(OrderListActivity.this,"服务器连接超时！");
                        }else{
                            ToastUtil.show_short(OrderListActivity.this,"网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefreshing();
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens started with request code 111 or 112 report a row to drop by returning
        // result 11101 or 11201 with its index in POSITION. A value of -1, which is also the
        // default for a missing extra, leaves the list as it is.
        if (requestCode == 111) {
            switch (resultCode) {
                case 11101:
                    int pos = data.getIntExtra("POSITION", -1);
                    if (pos != -1) {
                        adapter.removeData(pos);
                    }
                    break;
            }
        }else  if(requestCode==112){
            switch (resultCode) {
                case 11201:
                    int pos1 = data.getIntExtra("POSITION", -1);
                    if (pos1 != -1) {
                       adapter.removeData(pos1);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All queued messages are removed before handler is set to null, so a message already
        // posted cannot reach the destroyed views.
        pageNum = 1;
        objectss.clear();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
