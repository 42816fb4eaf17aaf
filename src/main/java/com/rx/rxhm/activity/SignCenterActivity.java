/*
 * Shows the daily sign-in screen: the user's current credit, whether today is signed, the run of
 * consecutive days and a paged credit history. initView binds the views, sizes the header and
 * starts isSignIn and getCreditList. Their replies, and those of signIn, are stored in shared
 * fields and pushed to the UI through handler message 1 (status) or 2 (a list page). Paging state
 * in pageNum and maxPage is shared by getCreditList, getMoreCreditList and the adapter's load-more
 * listener, with xyfDetailBeanList as the per-request buffer and allXyfDetailBeanList as the
 * displayed rows. onDestroy drops the handler and cancels the tagged requests.
 */
package com.rx.rxhm.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.XYFDetailAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.XYFDetailBean;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MessageDialog;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.RecycleViewDivider;
import com.rx.rxhm.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignCenterActivity extends BastActivity{
    @BindView(R.id.title_integral_center)
    TitleBarView title;//标题栏控件
    @BindView(R.id.tv_current_integral)
    TextView currentIn;//当前信用分
    @BindView(R.id.rl_bg)
    RelativeLayout rl;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_sign_hint)
    TextView signHint;//提示，点击签到，已签到
    @BindView(R.id.tv_sign_state)
    TextView signState;//提示，点击签到，已签到
    @BindView(R.id.tv_sign_view)
    View line;//中间分割线
    @BindView(R.id.tv_sign_day)
    TextView continueDay;//连续多少天
    @BindView(R.id.recycle_integral_detail)
    RecyclerView inDetail;//信用分明细
    //声明一个装数据的集合
    private List<XYFDetailBean> xyfDetailBeanList = new ArrayList<>();
    //信用分明细适配器
    private XYFDetailAdapter xyfDetailAdapter;
    /**
     * Sign status string from the server: "1" is shown as signed, and a click starts signIn only
     * when it is "0". It stays null until a status reply arrives.
     */
    private String state;//是否签到
    private String days;//连续签到天数
    private String totalCredit;
    private MyProgressDialog1 progressDialog1;
    /**
     * Upper bound for signIn's random key, read from the launching intent's signNum extra; it must
     * parse as a positive integer.
     */
    private String maxNum;
    //这是分页所需要的变量
    private int pageSize = 10;//每页的条数
    /**
     * Next page to request; getCreditList resets it to 1, and it advances only when a page comes
     * back with rows.
     */
    private int pageNum = 1;//当前页，默认从第一页
    /**
     * Page count taken from the first-page reply; getMoreCreditList does not refresh it.
     */
    private int maxPage;//最大页数
    //声明一个末尾添加数据的集合
    private List<XYFDetailBean> allXyfDetailBeanList = new ArrayList<XYFDetailBean>();
    @OnClick({R.id.ll_sign})
    public void onClick() {
        // Clicks do nothing while the status is unknown or already signed; calling equals on the
        // literal also covers a null state.
        if("0".equals(state)){
            signIn();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_integral_center);
        ButterKnife.bind(this);
        progressDialog1 = new MyProgressDialog1(this, "正在加载");
        maxNum = getIntent().getStringExtra("signNum");
        // The status request shows the progress dialog; the list request starts again from page 1
        // with both lists emptied.
        isSignIn(true);
        getCreditList();
        title.setTitleText("每日签到");
        //设置高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(this)/3);
        rl.setLayoutParams(params);
        // The sign button is a square a quarter of the screen width plus 10 px; for example, 1080
        // px wide gives 280 x 280.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this)/4+10, ScreenUtils.getScreenWidth(this)/4+10);
        llSign.setLayoutParams(params1);

        //设置信用分明细适配器
        xyfDetailAdapter = new XYFDetailAdapter(allXyfDetailBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        inDetail.setLayoutManager(manager);
        inDetail.setAdapter(xyfDetailAdapter);
        inDetail.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, R.color.line_color));
        xyfDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum already points past the last loaded page, so with maxPage 3 the pages 1
                // to 3 load, and once pageNum reaches 4 loadMoreEnd stops further requests.
                if (pageNum <= maxPage) {
                    getMoreCreditList();
                } else {
                    //数据全部加载完毕
                    xyfDetailAdapter.loadMoreEnd(false);
                }
            }
        }, inDetail);
    }
    //当数据为空显示的view
    private void setEmptyView() {
        // 设置当网络请求的数据为空时界面的显示
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_empty_view, null);
        // Builds a new empty-state layout on each call, showing the credit image at full width,
        // and hands it to the adapter; handler calls this when a page comes back with no rows.
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        //设置当数据为空的时显示图片
        imageView.setImageResource(R.drawable.xyjf);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        xyfDetailAdapter.setEmptyView(emptyView);
    }
    //发消息 更新ui
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The handler is created as a field while the activity is built, so messages run on
            // that thread's looper whichever thread sends them; what 1 applies the status fields
            // and what 2 applies the last received page.
            switch (msg.what){
                case 1:
                    //更新当前信用分
                    currentIn.setText("当前信用分\n "+totalCredit);
                    // The sign area is left unchanged while state is null or empty, and any value
                    // other than "1" gets the unsigned look.
                    if(state!=null&&!TextUtils.isEmpty(state)){
                        if(state.equals("1")){
                            //已点击签到
                            signState.setText("已签到");
                            line.setVisibility(View.VISIBLE);
                            continueDay.setVisibility(View.VISIBLE);
                            // days is shown exactly as received; for example, "3" gives 连续3天.
                            continueDay.setText("连续"+days+"天");
                        }else {
                            //未点击签到
                            signState.setText("点击\n签到");
                            line.setVisibility(View.GONE);
                            continueDay.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    //更新刷新列表的数据
                    if(xyfDetailBeanList.size()>0){
                        allXyfDetailBeanList.addAll(xyfDetailBeanList);
                        xyfDetailAdapter.notifyDataSetChanged();
                        // pageNum advances only here, so it always names the next page not yet
                        // loaded; an empty page leaves it unchanged.
                        pageNum++;
                    }else {
                        setEmptyView();
                    }
                    // The adapter's loading state ends in both branches so that another load-more
                    // can be requested.
                    xyfDetailAdapter.loadMoreComplete();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取信用分明细列表
     */
    private void getCreditList() {
        // A full reload: the page goes back to 1 and both lists are emptied, so rows from earlier
        // pages are dropped before the reply is appended.
        pageNum = 1;
        xyfDetailBeanList.clear();
        allXyfDetailBeanList.clear();
        // The stored token is itself JSON text and is nested as an object; if it fails to parse,
        // the rest of the try block is skipped and the request goes out with an empty param
        // object.
        String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject(token));
            param.put("pageSize",pageSize);
            param.put("pageNum",pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(WDUrl.GET_USER_CREDIT)
                .tag(this)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int i = jsonObject.getInt("result");
                            if(i==1){
                                // maxPage is read only from this first-page reply.
                                maxPage = jsonObject.getInt("maxPage");
                                JSONArray array = jsonObject.getJSONArray("obj");
                                int len = array.length();
                                for(int k=0;k<len;k++){
                                    JSONObject obj = array.getJSONObject(k);
                                    XYFDetailBean bean = new XYFDetailBean();
                                    bean.setFrom(obj.getString("title"));
                                    bean.setNumber(obj.getString("credit"));
                                    bean.setTime(obj.getString("createTime"));
                                    // Rows go into the buffer first; handler message 2 moves them
                                    // into the displayed list on the handler's thread.
                                    xyfDetailBeanList.add(bean);
                                }
                                if(handler!=null){
                                    handler.sendEmptyMessage(2);
                                }
                            }else {
                                String message = jsonObject.getString("message");
                                // Any result other than 1 shows the server's message and sends no
                                // handler message, so the list and paging state stay as they were.
                                ToastUtil.show_short(SignCenterActivity.this, ""+message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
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
     * 获取更多信用分明细列表
     */
    private void getMoreCreditList() {
        // Requests the page named by pageNum without resetting anything; the buffer is cleared
        // just before sending so message 2 appends only this reply's rows.
        String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject(token));
            param.put("pageSize",pageSize);
            param.put("pageNum",pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        xyfDetailBeanList.clear();
        OkGo.<String>post(WDUrl.GET_USER_CREDIT)
                .tag(this)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int i = jsonObject.getInt("result");
                            if(i==1){
                                JSONArray array = jsonObject.getJSONArray("obj");
                                int len = array.length();
                                for(int k=0;k<len;k++){
                                    JSONObject obj = array.getJSONObject(k);
                                    XYFDetailBean bean = new XYFDetailBean();
                                    bean.setFrom(obj.getString("title"));
                                    bean.setNumber(obj.getString("credit"));
                                    bean.setTime(obj.getString("createTime"));
                                    xyfDetailBeanList.add(bean);
                                }
                                if(handler!=null){
                                    handler.sendEmptyMessage(2);
                                }
                            }else {
                                String message = jsonObject.getString("message");
                                ToastUtil.show_short(SignCenterActivity.this, ""+message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Ends the loading state after a failed page so that scrolling can trigger
                        // a retry at the same pageNum.
                        xyfDetailAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
    /**
     * 是否签到
     * @param isShow true:需显示加载框 false：不需显示
     */
    private void isSignIn(final boolean isShow){
        // isShow controls only the progress dialog; it is shown here and dismissed in onFinish,
        // which runs after either success or error.
        if (isShow){
            progressDialog1.show();
        }
        new Thread(){
            @Override
            public void run() {
                String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
                JSONObject param = new JSONObject();
                try {
                    param.put("userToken", new JSONObject(token));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Tagged with the activity so that cancelTag in onDestroy also cancels this
                // request.
                OkGo.<String>post(WDUrl.IS_SIGN_IN)
                        .tag(SignCenterActivity.this)
                        .params("param", param.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int i = jsonObject.getInt("result");
                                    if(i==1){
                                        JSONObject obj = jsonObject.getJSONObject("obj");
                                        // Credit, day count and sign status are all stored before
                                        // message 1, so the handler reads them as one set.
                                        totalCredit = obj.getString("credit");
                                        days = obj.getString("day");
                                        state = obj.getString("isSignIn");
                                        if(handler!=null){
                                            handler.sendEmptyMessage(1);
                                        }
                                    }else {
                                        String message = jsonObject.getString("message");
                                        ToastUtil.show_short(SignCenterActivity.this, ""+message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // A timeout is told apart from other failures only by the
                                // exception text containing "connect timed out".
                                if(response.getException().toString().contains("connect timed out")){
                                    ToastUtil.show_short(SignCenterActivity.this,"服务器连接超时！");
                                }else{
                                    ToastUtil.show_short(SignCenterActivity.this,"网络请求错误！");
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                if (isShow){
                                    progressDialog1.dismiss();
                                }
                            }
                        });
            }
        }.start();
    }
    /**
     * 点击签到
     */
    private void signIn() {
        int min=1;
        // With min 1, nextInt(max) gives 0 to max-1, taking it modulo max leaves it unchanged, and
        // adding 1 gives 1 to max; for example, signNum "5" yields a key from 1 to 5.
        int max=Integer.valueOf(maxNum);
        Random random = new Random();
        int num = random.nextInt(max) % (max - min + 1) + min;
        String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject(token));
            param.put("key",String.valueOf(num));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(WDUrl.SIGN_IN)
                .tag(this)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body().toString();
                        try {
                            JSONObject object = new JSONObject(res);
                            int i = object.getInt("result");
                            if(i==1){
                                // This dialog can be closed only with its positive button, and
                                // that click reloads the history from page 1 so the new entry
                                // appears.
                                MessageDialog dialog = new MessageDialog(SignCenterActivity.this);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                dialog.setMsg("签到成功！");
                                dialog.setOnPositiveClick(new MessageDialog.OnPositiveClickListener() {
                                    @Override
                                    public void positiveClick() {
                                        getCreditList();
                                    }
                                });
                                dialog.show();
                                JSONObject obj = object.getJSONObject("obj");
                                totalCredit = obj.getString("credit");
                                days = obj.getString("day");
                                // The status in this reply updates the screen at once;
                                // isSignIn(false) then asks the server again without showing the
                                // progress dialog.
                                state = obj.getString("isSignIn");
                                if(handler!=null){
                                    handler.sendEmptyMessage(1);
                                }
                                isSignIn(false);
                            }else {
                                ToastUtil.show_short(SignCenterActivity.this,object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(response.getException().toString().contains("connect timed out")){
                            ToastUtil.show_short(SignCenterActivity.this,"服务器连接超时！");
                        }else{
                            ToastUtil.show_short(SignCenterActivity.this,"网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
    //在activity销毁的方法
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once handler is null, every callback's handler!=null check skips posting to the
        // destroyed screen.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        // After the rows are cleared, every request tagged with this activity is cancelled,
        // including the one isSignIn started on its own thread.
        allXyfDetailBeanList.clear();
        //在Activity销毁的时候取消请求
        OkGo.getInstance().cancelTag(this);
    }
}
