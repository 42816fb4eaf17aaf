/*
 * Shows the user's umbrella borrow and return orders as a paged, pull-to-refresh list and lets the
 * user act on each order. Each order-list or state request runs on a new thread through OkGo.
 * Success callbacks store results in the list, loadMore or refresh fields, or in the order state,
 * and post a what code to the handler, which updates the adapter and switches the loading view,
 * empty image and bottom button. cont holds the last page requested and maxPage comes from the
 * first load, so refresh resets cont to 1 and load-more stops past maxPage. Tapping an order opens
 * a QR code dialog and then checks the order state; a long press offers to cancel it.
 */
package com.rx.umbrella.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.umbrella.adapter.BorrowAndStillAdapter;
import com.rx.umbrella.bean.UmbrellaBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BorrowAndStillActivity extends BastActivity {
    /**
     * Text shown under the QR code for return orders (state "3"); MESSAGE below is the borrow
     * counterpart (state "2").
     */
    private static String MESSAGEBACK="扫码上面的二维码,还共享雨伞";
    private static String MESSAGE="扫码上面的二维码,借共享雨伞";
    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.brrow_and_still_listview)
    ListView lv;
    @BindView(R.id.brrow_and_still_btn)
    Button brrowAndStillBtn;
    @BindView(R.id.borrow_trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.loadview)
    LoadingView loadingView;
    @BindView(R.id.imageViews)
    ImageView iv;

    private BorrowAndStillAdapter adapter;
    /**
     * Page one from initData, written in the network callback and read by handler case 0.
     */
    private List<UmbrellaBean.ObjBean.ListBean> list;
    /**
     * Latest page from loadMore(), appended to the adapter by handler case 1.
     */
    private List<UmbrellaBean.ObjBean.ListBean> loadMore;
    /**
     * Page one from refresh(), which handler case 2 uses to replace the adapter contents.
     */
    private List<UmbrellaBean.ObjBean.ListBean> refresh;
    /**
     * Total page count reported by the first load. Until that load succeeds it stays 1, so the
     * first load-more raises cont to 2, finds 2 > 1 and stops without a request.
     */
    private int maxPage = 1;
    /**
     * Page number of the last page requested; set back to 1 by every refresh.
     */
    private int cont=1;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_brrow_and_still);
        ButterKnife.bind(this);
        tabTv.setText("借还记录");
        // The loading view stays visible until handler case 0 or 3 hides it, and the button stays
        // hidden until a non-empty page arrives.
        loadingView.setVisibility(View.VISIBLE);
        brrowAndStillBtn.setVisibility(View.GONE);
        //创建借还适配器
        adapter = new BorrowAndStillAdapter(this);
        //绑定适配
        lv.setAdapter(adapter);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                /**
                 * 刷新
                 */
                cont=1;
                // A pull-to-refresh reloads page one with 10 rows per page.
                refresh(10,1);
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                /**
                 * 加载更多
                 */
                cont++;
                // Example: with maxPage 3, after a refresh two load-mores fetch pages 2 and 3. A
                // third raises cont to 4, which is greater than 3, so it only shows the toast.
                if (cont>maxPage){
                    ToastUtil.show_long(BorrowAndStillActivity.this,"没有更多数据");
                    // No request is made on this path, so the footer animation has to be ended
                    // here.
                    trl.finishLoadmore();
                }else {
                    loadMore(10,cont);
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's own list, so the row tapped and the order read
                // are the same.
                UmbrellaBean.ObjBean.ListBean listBean = adapter.getList().get(i);
                String state = listBean.getState();
                // Only states "2" and "3" react to a tap; an order in any other state does
                // nothing.
                switch (state){
                    case "2":
                        // State "2" is a borrow order. The QR content is the umbrella code with
                        // "(" before it, and confirming the dialog checks whether the order has
                        // reached state "3".
                        showDialogs("("+listBean.getUmbrellaqr(),MESSAGE,listBean.getId());
                        break;
                    case "3":
                        int count = listBean.getCanSplitCount();
                        // A positive split count sends the user to ReturnUmbrellaActivity with
                        // count, code and id as string extras. Request code 11020 matches the
                        // check in onActivityResult.
                        if(count>0){
                            Intent intent = new Intent(BorrowAndStillActivity.this, ReturnUmbrellaActivity.class);
                            intent.putExtra("count",count+"");
                            intent.putExtra("aqr",listBean.getUmbrellaqr());
                            intent.putExtra("id",listBean.getId()+"");
                            startActivityForResult(intent,11020);
                        }else {
                            // With no split count, a positive demurrage shows the fee notice
                            // before the return QR dialog, and zero or less goes straight to the
                            // dialog. In both cases the QR text wraps the code in ")" and appends
                            // ")1".
                            if (listBean.getDemurrage()>0){
                                show(listBean.getDemurrage(),")"+listBean.getUmbrellaqr()+")1",MESSAGEBACK,listBean.getId());
                            }else {
                                showDialog(")"+listBean.getUmbrellaqr()+")1",MESSAGEBACK,listBean.getId());
                            }
                        }
                        break;
                }
            }
        });

        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                UmbrellaBean.ObjBean.ListBean listBean = adapter.getList().get(i);
                String state = listBean.getState();
                // State "2" cancels a borrow through Constant.Cancel and state "3" cancels a
                // return through Constant.CancelReturn. Other states show nothing.
                switch (state){
                    case "2":
                        shows(listBean.getId(),"您确定要取消借雨伞订单吗",Constant.Cancel);
                        break;
                    case "3":
                        shows(listBean.getId(),"您确定要取消还雨伞订单吗?\n取消还伞订单,押金不退,伞归您所有",Constant.CancelReturn);
                        break;
                }
                // Returning true consumes the long press, so the tap listener does not also fire
                // for it.
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 11021 for request 11020 is acted on. The id extra comes back as a string
        // holding a number and is parsed before the state check.
        if(requestCode==11020&&resultCode==11021){
            String id = data.getStringExtra("id");
            stilla(Integer.valueOf(id));
        }
    }

    @Override
    protected void initData() {
        // Loads page one with 10 rows when the screen opens; the JSON is built off the main thread
        // before the request is started.
        new Thread(){
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    // The request sends a single "param" field holding JSON with the user token
                    // and an "obj" of paging values.
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    JSONObject jsob = new JSONObject();
                    jsob.put("pageSize",10);
                    jsob.put("pageNum",1);
                    js.put("obj",jsob);
                    PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.UmbrellaOrders).params("param", js.toString());
                    stringPostRequest.execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            // On a network failure the code only hides the loading view; the list,
                            // empty image and button are left unchanged.
                            handler.sendEmptyMessage(3);
                        }
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int re = jsonObject.getInt("result");
                                // A result of 1 means success. Anything else hides the loading
                                // view and toasts the server's message.
                                if (re ==1){
                                    Gson gson = new Gson();
                                    UmbrellaBean.ObjBean obj = gson.fromJson(body,UmbrellaBean.class).getObj();
                                    // maxPage is set only here; refresh and load-more responses do
                                    // not change it.
                                    maxPage = obj.getMaxPage();
                                    list = gson.fromJson(body, UmbrellaBean.class).getObj().getList();
                                    Message message = Message.obtain();
                                    message.what = 0;
                                    // The page travels in the list field, and handler case 0 hands
                                    // it to the adapter on the main thread.
                                    handler.sendMessage(message);
                                }else {
                                    handler.sendEmptyMessage(3);
                                    String messaage = jsonObject.getString("message");
                                    ToastUtil.show_long(MyApplication.getContext(),messaage);
                                }
                            } catch (JSONException e) {
                                // A body that is not valid JSON is only logged and no message is
                                // sent, so the loading view stays shown.
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * 加载更多
     * @param pageSize 每页条数
     * @param pageNum 第几页
     */
    private void loadMore(final int pageSize, final int pageNum) {
        // Same request as initData but with the caller's page values. Success appends through
        // handler case 1, and a non-1 result ends the footer animation and toasts the server's
        // message.
        new Thread(){
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    JSONObject jsob = new JSONObject();
                    jsob.put("pageSize",pageSize);
                    jsob.put("pageNum",pageNum);
                    js.put("obj",jsob);
                    PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.UmbrellaOrders).params("param", js.toString());
                    stringPostRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int re = jsonObject.getInt("result");
                                if (re ==1){
                                    Gson gson = new Gson();
                                    loadMore = gson.fromJson(body, UmbrellaBean.class).getObj().getList();
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                }else {
                                    // On this path the footer animation is ended here, not through
                                    // the handler.
                                    trl.finishLoadmore();
                                    String messaage = jsonObject.getString("message");
                                    ToastUtil.show_long(MyApplication.getContext(),messaage);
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
        }.start();
    }
    /**
     * 刷新数据
     * @param pageSize 每页条数
     * @param pageNum 第几页
     */
    private void refresh(final int pageSize, final int pageNum) {
        // Same request as loadMore, but success replaces the whole list through handler case 2. A
        // non-1 result only stops the refresh animation and toasts the message.
        new Thread(){
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    JSONObject jsob = new JSONObject();
                    jsob.put("pageSize",pageSize);
                    jsob.put("pageNum",pageNum);
                    js.put("obj",jsob);
                    PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.UmbrellaOrders).params("param", js.toString());
                    stringPostRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int re = jsonObject.getInt("result");
                                if (re ==1){
                                    Gson gson = new Gson();
                                    // The page is stored in the refresh field, separate from
                                    // loadMore, so a refresh result and a load-more result do not
                                    // overwrite each other.
                                    refresh = gson.fromJson(body, UmbrellaBean.class).getObj().getList();
                                    Message message = Message.obtain();
                                    message.what = 2;
                                    handler.sendMessage(message);
                                }else {
                                    trl.finishRefreshing();
                                    String messaage = jsonObject.getString("message");
                                    ToastUtil.show_long(MyApplication.getContext(),messaage);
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
        }.start();
    }

    /**
     * Built without a looper argument while the activity is being constructed, so messages are
     * handled on the main thread, where the views can be changed. The what codes are 0 for the
     * first load, 1 for load-more, 2 for refresh, 3 for a failed first load, 4 and 5 for a
     * confirmed borrow or return, and 6 for a reload after a cancel.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The intent is built for every message, but only cases 4 and 5 start it, with
            // "stater" carrying the result text.
            Intent intent = new Intent(BorrowAndStillActivity.this, DetermineActivity.class);
            switch (msg.what){
                case 0:
                    /**
                     * 第一次进入页面加载数据
                     */
                    adapter.setData(list);
                    loadingView.setVisibility(View.GONE);
                    // An empty list shows the empty-state image and hides the button; a non-empty
                    // list does the reverse.
                    if (adapter.getList().isEmpty()){
                        iv.setVisibility(View.VISIBLE);
                        brrowAndStillBtn.setVisibility(View.GONE);
                    }else {
                        iv.setVisibility(View.GONE);
                        brrowAndStillBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    /**
                     * 加载更多数据
                     */
                    adapter.loadMore(loadMore);
                    trl.finishLoadmore();
                    break;
                case 2:
                    /**
                     * 刷新数据
                     */
                    adapter.refresh(refresh);
                    trl.finishRefreshing();
                    if (adapter.getList().isEmpty()){
                        iv.setVisibility(View.VISIBLE);
                        brrowAndStillBtn.setVisibility(View.GONE);
                    }else {
                        iv.setVisibility(View.GONE);
                        brrowAndStillBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    loadingView.setVisibility(View.GONE);
                    break;
                // The borrow is confirmed (order state "3"). The result screen opens and this
                // activity finishes, so going back skips this list.
                case 4:
                    intent.putExtra("stater","借伞成功");
                    startActivity(intent);
                    finish();
                    break;
                // The return is confirmed (order state "6"), handled the same way as case 4.
                case 5:
                    intent.putExtra("stater","还伞成功");
                    startActivity(intent);
                    finish();
                    break;
                case 6:
                    // After a cancel, reload page one. cont is reset, so the next load-more
                    // continues from page two.
                    cont=1;
                    refresh(10,1);
                    break;
            }
        }
    };

    /**
     * The generated binder wires both ids to this method. The back icon closes the screen, and the
     * button opens StillActivity and closes this one.
     */
    @OnClick({R.id.iv_get_back, R.id.brrow_and_still_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();
                break;
            case R.id.brrow_and_still_btn:
                startActivity(new Intent(BorrowAndStillActivity.this,StillActivity.class));
                finish();
                break;
        }
    }
    /**
     * Return QR dialog. Its button reloads page one, closes the dialog and asks stilla whether the
     * order has reached state "6".
     */
    private void showDialog(final String qrText, String message, final int id){
        AlertDialog.Builder builder = new AlertDialog.Builder(BorrowAndStillActivity.this);
        View view = LayoutInflater.from(BorrowAndStillActivity.this).inflate(R.layout.dialo_code,null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        ImageView iv= (ImageView) view.findViewById(R.id.code);
        TextView text = (TextView) view.findViewById(R.id.code_text);
        text.setText(message);
        Button btn = (Button) view.findViewById(R.id.code_btn);
        // The QR bitmap is encoded in the background, so the image can appear after the dialog is
        // already on screen.
        createChineseQRCode(qrText,iv);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cont=1;
                refresh(10,1);
                alertDialog.dismiss();
                stilla(id);
            }
        });
        alertDialog.show();
    }
    /**
     * Borrow counterpart of showDialog with the same layout. Its button calls borrow, which waits
     * for state "3" instead of "6".
     */
    private void showDialogs(final String qrText,String message,final int id){
        AlertDialog.Builder builder = new AlertDialog.Builder(BorrowAndStillActivity.this);
        View view = LayoutInflater.from(BorrowAndStillActivity.this).inflate(R.layout.dialo_code,null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        ImageView iv= (ImageView) view.findViewById(R.id.code);
        TextView text = (TextView) view.findViewById(R.id.code_text);
        text.setText(message);
        Button btn = (Button) view.findViewById(R.id.code_btn);
        createChineseQRCode(qrText,iv);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cont=1;
                refresh(10,1);
                alertDialog.dismiss();
                borrow(id);
            }
        });
        alertDialog.show();
    }
    /**
     * A single check of the order state through Constant.QueryState, with no retry. State "3" goes
     * to the result screen through case 4, and any other state shows a toast. A non-1 result does
     * nothing.
     */
    private void borrow(final int id){
        new Thread(){
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    JSONObject jsob = new JSONObject();
                    jsob.put("orderId",id);
                    js.put("obj",jsob);
                    PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.QueryState).params("param", js.toString());
                    stringPostRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int re = jsonObject.getInt("result");
                                if (re ==1){
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("obj");
                                    String state = jsonObject1.getString("state");
                                    if(state.equals("3")){
                                        handler.sendEmptyMessage(4);
                                    }else {
                                        ToastUtil.show_long(MyApplication.getContext(),"商家未确认该订单");
                                    }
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
        }.start();
    }

    /**
     * Same check as borrow, but state "6" counts as done and sends case 5. It is reached from the
     * return dialog and from a successful ReturnUmbrellaActivity result.
     */
    private void stilla(final int id){
        new Thread(){
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    JSONObject jsob = new JSONObject();
                    jsob.put("orderId",id);
                    js.put("obj",jsob);
                    PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.QueryState).params("param", js.toString());
                    stringPostRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int re = jsonObject.getInt("result");
                                if (re ==1){
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("obj");
                                    String state = jsonObject1.getString("state");
                                    if(state.equals("6")){
                                        handler.sendEmptyMessage(5);
                                    }else {
                                        ToastUtil.show_long(MyApplication.getContext(),"商家未确认该订单");
                                    }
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
        }.start();
    }
    /**
     * 将字符串参数作为二维码图片的内容
     * @param qrText
     * @param qrCode
     */
    private void createChineseQRCode(final String qrText, final ImageView qrCode) {
        // Encoding runs in doInBackground and the ImageView is set in onPostExecute on the main
        // thread. The side length is 150dp converted to pixels for this device.
        new AsyncTask<Void,Void,Bitmap>(){
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return QRCodeEncoder.syncEncodeQRCode(qrText, BGAQRCodeUtil.dp2px(BorrowAndStillActivity.this, 150));
            }
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap means encoding failed, so a toast is shown instead of an image.
                if (bitmap != null) {
                    qrCode.setImageBitmap(bitmap);
                } else {
                    ToastUtil.show_short(BorrowAndStillActivity.this,"生成中文二维码失败");
                }
            }
        }.execute();
    }

    /**
     * Overdue fee notice. demurrage is the fee in yuan, and confirming opens the return QR dialog.
     * Each builder.create() call builds a new dialog, so the dismiss calls act on dialogs that were
     * never shown; the button press itself closes the shown one.
     */
    private void show(int demurrage, final String qrText,final String message, final int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示:").setMessage("您需要扣除逾期费用"+demurrage+"元\r\n逾期费用结算时间,以商家扫码确认时间为准");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming the fee leads straight into the return QR dialog with the same code,
                // message and order id.
                showDialog(qrText,message,id);
                builder.create().dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                builder.create().dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Confirmation before a cancel. The caller passes the endpoint, so one dialog serves both
     * borrow and return cancels; only the positive button sends the request.
     */
    private void shows(final int id, String message,final String cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示:").setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                builder.create().dismiss();
                cancelReturnUmbrellaOrder(id,cancel);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                builder.create().dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Posts the cancel to the given url with the order id. The server's message is shown either
     * way, and only a result of 1 triggers the page-one reload through handler case 6.
     */
    private void cancelReturnUmbrellaOrder(int id,String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", JsonUtils.getJsonBjectUser());
            JSONObject object = new JSONObject();
            object.put("orderId",id);
            jsonObject.put("obj",object);
            // The JSON is built on the calling thread here, unlike the other requests. OkGo's
            // execute returns before the response arrives.
            OkGo.<String>post(url).params("param", jsonObject.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(response.body().toString());
                        int result = jsonObject1.getInt("result");
                        if (result == 1) {
                            ToastUtil.show_long(MyApplication.getContext(), jsonObject1.getString("message"));
                            handler.sendEmptyMessage(6);
                        } else {
                            ToastUtil.show_long(MyApplication.getContext(), jsonObject1.getString("message"));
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
}
