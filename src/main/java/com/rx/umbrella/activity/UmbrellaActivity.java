/*
 * Shows the umbrella home screen. initView binds the views and shows the loading indicator, and
 * initData posts the user token to the umbrella account endpoint. On a success reply with an obj,
 * it stores the user and signals handler, which fills in the nickname, avatar and deposit and
 * hides the loading indicator. A success reply without obj sends the user to the login screen and
 * closes this one. The back arrow and four menu views all route through onViewClicked.
 */
package com.rx.umbrella.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.LoginActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.umbrella.bean.Person;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面
 */

public class UmbrellaActivity extends BastActivity {

    /**
     * Set from the loaded user each time handler runs. Because it is public and static, other
     * screens can read it, and it keeps the last value after this activity closes.
     */
    public static String is_salesmans;
    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.umbrella_borrow)
    ImageView umbrellaBorrow;
    @BindView(R.id.umbrella_still)
    ImageView umbrellaStill;
    @BindView(R.id.umbrella_Borrow_and_record)
    Button umbrellaBorrowAndRecord;
    @BindView(R.id.umbrella_src)
    ImageView src;
    @BindView(R.id.umbrella_name)
    TextView name;
    @BindView(R.id.umbrella_yan)
    TextView yan;
    @BindView(R.id.umbrella_ti)
    TextView ti;
    @BindView(R.id.loadview)
    LoadingView loadingView;
    /**
     * Written by the network callback and read by handler. It stays null until a success reply
     * with a non-null obj arrives, and handler is signalled only after it is set.
     */
    private Person.ObjBean.UserBean user;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_umbrella);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        tabTv.setText("共享雨伞");
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        new Thread(){
            @Override
            public void run() {
                JSONObject js=new JSONObject();
                try {
                    // put can throw JSONException, which the outer catch only logs, so in that
                    // case no request is sent.
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    OkGo.<String>post(Constant.QueryUmbrellaAccount)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();
                                    JSONObject js = null;
                                    try {
                                        js = new JSONObject(s);
                                        // A result of 1 marks success; any other value shows the
                                        // reply's message field as a toast. A body that is not
                                        // JSON, or lacks result, lands in the catch below.
                                        int result = js.getInt("result");
                                        if (result==1){
                                            Gson gson=new Gson();
                                            Person person = gson.fromJson(s, Person.class);
                                            Person.ObjBean obj = person.getObj();
                                            if (obj!=null){
                                                // The user is stored before message 0 is sent, so
                                                // handler reads the new value.
                                                user=obj.getUser();
                                                handler.sendEmptyMessage(0);
                                            }else{
                                                ToastUtil.show_long(MyApplication.getContext(),"请重新登录");
                                                startActivity(new Intent(UmbrellaActivity.this,LoginActivity.class));
                                                finish();
                                            }
                                        }else {
                                             ToastUtil.show_long(MyApplication.getContext(),js.getString("message"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ToastUtil.show_long(MyApplication.getContext(),"网络请求错误！");
                                        loadingView.setVisibility(View.GONE);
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
     * Created on the thread constructing the activity, so handleMessage runs on that thread's
     * looper and may touch views. It ignores msg.what and does the same update for any message.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Concatenating with an empty string turns a null nickname into the text "null" rather
            // than throwing.
            name.setText(""+user.getNikename());
            new Thread(){
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The avatar URL is a fixed image host prefix plus the user's pic
                            // path; the head drawable shows until the image loads into src.
                            Glide.with(MyApplication.getContext()).load("http://img.shop-images.example/rxshop"+user.getPic()).placeholder(R.drawable.head).into(src);
                        }
                    });
                }
            }.start();
            yan.setText("" +user.getDeposit());
            is_salesmans=user.getIs_salesmans();
            loadingView.setVisibility(View.GONE);
        }
    };



    @OnClick({R.id.iv_get_back,R.id.umbrella_ti,R.id.umbrella_borrow,R.id.umbrella_still,R.id.umbrella_Borrow_and_record})
    public void onViewClicked(View view) {
        // The back arrow finishes this screen; each of the other four ids starts its own activity
        // and leaves this one on the back stack.
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();
                break;

            case R.id.umbrella_ti:
                startActivity(new Intent(this,DepositBackActivity.class));
                break;
            case R.id.umbrella_borrow:
                startActivity(new Intent(this,BorrowActivity.class));
                break;
            case R.id.umbrella_still:
                startActivity(new Intent(this,RainUmbrellaActivity.class));

                break;
            case R.id.umbrella_Borrow_and_record:
                startActivity(new Intent(this,BorrowAndStillActivity.class));
                break;

        }
    }
}
