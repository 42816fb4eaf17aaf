/*
 * Shows how many credit points a user earns by shopping, inviting friends and signing in, and
 * opens the matching screen when one of those three rows is tapped. onCreate binds the views and
 * starts one POST request. When the reply's result is 1, the callback stores the three rates in
 * fields and sends message 0 to a Handler, which writes them into the three TextViews. A tapped
 * row opens its screen, and the sign-in screen receives the current sign-in rate.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.UserTokenUtils;
import com.rx.rxhm.view.TitleBarView;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditScoreActivity extends Activity {
    @BindView(R.id.title_credit_score)
    TitleBarView title;
    @BindView(R.id.rl_score_shopping)
    RelativeLayout rl1;
    @BindView(R.id.rl_score_invite)
    RelativeLayout rl2;
    @BindView(R.id.rl_score_sign)
    RelativeLayout rl3;
    @BindView(R.id.tv_credit_set_shop)
    TextView ta;
    @BindView(R.id.tv_credit_set_invite)
    TextView tb;
    @BindView(R.id.tv_credit_set_sign)
    TextView tc;

    /**
     * Both stay null until a successful reply fills them, and only the Handler reads them.
     */
    private String shopScore;
    private String friendScore;
    /**
     * Defaults to "5", which is what the sign-in screen receives if its row is tapped before a
     * successful reply overwrites it.
     */
    private String signScore = "5";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_score);
        ButterKnife.bind(this);
        title.setTitleText("赚信用分");
        // The request is asynchronous, so the three TextViews keep their layout text until a
        // successful reply arrives.
        getUserCreditSet();
    }

    @OnClick({R.id.rl_score_shopping, R.id.rl_score_invite, R.id.rl_score_sign})
    public void onClick(RelativeLayout rl) {
        Intent intent = new Intent();
        // Only the three layouts named in @OnClick reach here, so each click matches one case and
        // the intent always has a target class.
        switch (rl.getId()) {
            case R.id.rl_score_shopping:
                intent.setClass(this, ShoppingMallActivity.class);
                break;
            case R.id.rl_score_invite:
                intent.setClass(this, InviteFriendsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("EWM", "PERSON");
                bundle.putString("PHONE", UserTokenUtils.getUserPhone());//传递用户的电话号码
                intent.putExtras(bundle);
                break;
            case R.id.rl_score_sign:
                intent.setClass(this, SignCenterActivity.class);
                intent.putExtra("signNum", signScore);
                break;
        }
        startActivity(intent);
    }

    private void getUserCreditSet() {

        PostRequest postRequest = OkGo.post(WDUrl.GET_CREDIT_SET).params("param", "", new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    // A missing field or a body that isn't JSON throws JSONException, which is
                    // only printed, so nothing on screen changes.
                    int result = json.getInt("result");
                    if (result == 1) {
                        JSONObject obj = json.getJSONObject("obj");
                        shopScore = obj.getString("shop");
                        friendScore = obj.getString("friend");
                        signScore = obj.getString("signIn");
                        handler.sendEmptyMessage(0);
                    } else {
                        ToastUtil.show_short(CreditScoreActivity.this, json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Timeouts are told apart from other failures only by the exception's text
                // containing "connect timed out".
                if (response.getException().toString().contains("connect timed out")) {
                    ToastUtil.show_short(CreditScoreActivity.this, "服务器连接超时！");
                } else {
                    ToastUtil.show_short(CreditScoreActivity.this, "网络请求错误！");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Created without a Looper argument, so it delivers on the thread that constructs the
     * activity; message 0 is the only one handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // For example, a reply with shop "100", friend "10" and signIn "3" gives lines
                    // saying that each 100 points spent earns 1 credit point, that each invited
                    // friend earns 10, and that a daily sign-in earns a random 1 to 3.
                    ta.setText("消费购物\n每消费" + shopScore + "积分获取1信用分");
                    tb.setText("邀请好友\n每邀请一个好友获取" + friendScore + "信用分");
                    tc.setText("每日签到\n随机获取1-" + signScore + "信用分");
                    break;
            }
        }
    };
}
