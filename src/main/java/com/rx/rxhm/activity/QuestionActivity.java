/*
 * Shows a list of question-and-answer items that it loads from one of two server endpoints, chosen
 * by the "QTYPE" intent extra. initView binds the views, picks the mode, starts the request and
 * builds the list. The OkGo callbacks refill the shared beanList and post to the handler, which
 * closes the progress dialog and passes the list to the adapter. In "joinCenter" mode a second
 * request sets the text and enabled state of the join button; a click on it opens JoinUsActivity,
 * or LoginActivity when the stored flag is unset. onDestroy clears the dialog and any pending
 * handler messages.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.QuestionAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.QuestionBean;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionActivity extends BastActivity implements View.OnClickListener {

    @BindView(R.id.title_question)
    TitleBarView title;
    @BindView(R.id.recycle_question)
    RecyclerView recyclerView;
    @BindView(R.id.tvJoin_question)
    TextView tvJoin;
    /**
     * Shared by the network callbacks, which clear and refill it, and by the adapter, which gets
     * it here in initView and again through updataData.
     */
    private List<QuestionBean> beanList = new ArrayList<>();
    private QuestionAdapter adapter;
    private MyProgressDialog1 mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // setContentView has to run before ButterKnife.bind, or the ids bound to title,
        // recyclerView and tvJoin would not exist in the hierarchy yet.
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        // Created before either request starts, because getQuestion and getJoinQuestion show it at
        // once.
        mDialog = new MyProgressDialog1(this, "正在加载");
         // Any value other than the two handled below keeps the layout's default title and starts
         // no request.
         String type = getIntent().getStringExtra("QTYPE");
        if (type.equals("question")){
            title.setTitleText("常见问题解答");
            tvJoin.setVisibility(View.GONE);
            // The replies come back later on the main thread, after the adapter below is created,
            // so the handler can use it.
            getQuestion();
        }else if (type.equals("joinCenter")){
            title.setTitleText("加盟中心");
            getJoinQuestion();
            // Only the join mode keeps tvJoin visible and asks the server whether the join data
            // was already submitted.
            isLeague();
        }
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(true);
        itemAnimator.setChangeDuration(500);
        itemAnimator.setMoveDuration(500);
        tvJoin.setOnClickListener(this);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionAdapter(this, beanList);
        recyclerView.setAdapter(adapter);
        // The adapter reports a position and the list scrolls there.
        adapter.setOnSrcollListener(new QuestionAdapter.OnScrollListener() {
            @Override
            public void scroll(int pos) {
                recyclerView.scrollToPosition(pos);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvJoin_question:
                // When nothing is stored under "AAAAA", isLoad falls back to false, so the user is
                // sent to the login screen.
                if(isLoad()){
                    Intent intent = new Intent(this, JoinUsActivity.class);
                    startActivity(intent);
                    // This screen is finished, so going back from JoinUsActivity does not return
                    // here.
                    finish();
                }else {
                    intentLogin();
                }

                break;
        }
    }

    private boolean isLoad() {
        boolean islong = (boolean) SPUtils.get(this, "AAAAA", false);
        return islong;
    }
    private void intentLogin() {
        ToastUtil.show_short(this,"请先登入");
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * what 0 means a successful load: a non-empty list refreshes the adapter and an empty one
     * shows a "no data" toast. Any other what, such as the -1 sent after a parse failure, shows an
     * unknown-error toast. Every message closes the dialog first.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mDialog.dismiss();
            switch (msg.what) {
                case 0:
                    if (beanList.size() != 0) {
                        adapter.updataData(beanList);
                    }else {
                            ToastUtil.show_short(QuestionActivity.this,"暂没有数据");
                    }
                    break;
                default:
                    ToastUtil.show_short(QuestionActivity.this,"发生未知错误！");
                    break;
            }
        }
    };

    private void getQuestion() {
        mDialog.show();
        OkGo.<String>post(MyUrl.getQuestion)
                .params("param", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body().toString());
                            // Only a result of 1 updates the list. Any other value leaves beanList
                            // as it was and sends -1.
                            if (js.getInt("result") == 1) {
                                // Clearing before the refill keeps a repeated load from adding the
                                // same items twice.
                                beanList.clear();
                                JSONArray jarray = js.getJSONArray("obj");
                                for (int i = 0; i < jarray.length(); i++) {
                                    JSONObject object = jarray.getJSONObject(i);
                                    QuestionBean bean = new QuestionBean();
                                    // Each server entry becomes one item: its "cpId" is the id and
                                    // its "question" and "answer" are the text. Type is set to 0
                                    // and the item is its own child bean.
                                    bean.setId(object.getString("cpId"));
                                    bean.setType(0);
                                    bean.setQuestion(object.getString("question"));
                                    bean.setAnswer(object.getString("answer"));
                                    bean.setChildBean(bean);
                                    beanList.add(bean);
                                }
                                // onDestroy sets handler to null, so a reply that arrives
                                // after the screen is gone posts nothing.
                                if (handler != null)
                                    handler.sendEmptyMessage(0);
                            } else if (handler != null) {
                                handler.sendEmptyMessage(-1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed reply sends -1, which the handler shows as an unknown
                            // error.
                            if (handler != null)
                                handler.sendEmptyMessage(-1);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (mDialog != null)
                            mDialog.dismiss();
                        // A timeout is recognised only by the text "connect timed out" in the
                        // exception's string. Every other failure gets the generic network-error
                        // toast. The dialog is closed here because this path does not post to the
                        // handler.
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(QuestionActivity.this,"服务器连接超时！");
                        } else {
                            ToastUtil.show_short(QuestionActivity.this,"网络请求错误！");
                        }
                    }
                });
    }

    /**
     * 加盟中心
     */
    private void getJoinQuestion() {
        mDialog.show();
        // Same flow as getQuestion, except that the id comes from "fcId" and the question text
        // from "title".
        OkGo.<String>post(MyUrl.getJoinQuestion)
                .params("param", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body().toString());
                            if (js.getInt("result") == 1) {
                                beanList.clear();
                                JSONArray jarray = js.getJSONArray("obj");
                                for (int i = 0; i < jarray.length(); i++) {
                                    JSONObject object = jarray.getJSONObject(i);
                                    QuestionBean bean = new QuestionBean();
                                    bean.setId(object.getString("fcId"));
                                    bean.setType(0);
                                    bean.setQuestion(object.getString("title"));
                                    bean.setAnswer(object.getString("answer"));
                                    bean.setChildBean(bean);
                                    beanList.add(bean);
                                }
                                if (handler != null)
                                    handler.sendEmptyMessage(0);
                            } else if (handler != null) {
                                handler.sendEmptyMessage(-1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (handler != null)
                                handler.sendEmptyMessage(-1);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (mDialog != null)
                            mDialog.dismiss();
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(QuestionActivity.this,"服务器连接超时！");
                        } else {
                            ToastUtil.show_short(QuestionActivity.this,"网络请求错误！");
                        }
                    }
                });
    }

    /**
     * 我是否提交加盟资料
     */
    private void isLeague() {
        JSONObject param = new JSONObject();
        try {
            // The stored token string is parsed into a JSON object and nested under "userToken".
            // If parsing fails, the put never runs and the request is sent with an empty param
            // object.
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This request shows no dialog, so it can run alongside getJoinQuestion without affecting
        // the handler.
        OkGo.<String>post(WDUrl.IS_LEAGUE)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            int i = jsonObject.getInt("result");
                            if (i == 1) {
                                JSONObject object = jsonObject.getJSONObject("obj");
                                // A value of "1" means the data is already submitted: the button
                                // shows that message and is disabled. Any other value turns it
                                // into an enabled apply button.
                                if (object.getString("isLeague").equals("1")) {
                                    tvJoin.setText("您已提交加盟资料！");
                                    tvJoin.setEnabled(false);
                                } else {
                                    tvJoin.setText("申请加盟");
                                    tvJoin.setEnabled(true);
                                }
                            } else {
                                // For a result other than 1, the server's own message is shown to
                                // the user.
                                ToastUtil.show_short(QuestionActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network errors are ignored here, so tvJoin keeps whatever text and state it
                    // had before.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is closed together with the screen, and the field is released.
        if (mDialog != null){
            mDialog.dismiss();
            mDialog = null;
        }
        if (handler != null){
            // Passing null removes every pending message and callback. Setting the field to null
            // makes the callbacks' null checks skip any late post.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
