/*
 * Lets the user give points to a friend. initView reads the TRANSFER extra and, for jf, shows the
 * friend's avatar, name and masked phone number from the serialized friend bean. The confirm
 * button runs transfer(), which checks the amount. If a pay password exists, a pop-up collects it
 * and giveScore sends the amount, the friend id and the password's MD5 hash to the server;
 * otherwise the user is offered the pay-password setup screen. A text watcher on the amount field
 * keeps the input to a decimal with at most two fractional digits and no leading zero.
 */
package com.rx.rxhm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.AllFriendsBean;
import com.rx.rxhm.interfaces.OnPasswordInputFinish;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.UserTokenUtils;
import com.rx.rxhm.view.PassWordPopWin;
import com.rx.rxhm.view.TitleBarView;
import com.rx.rxhm.view.YNDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralTransferActivity extends BastActivity {


    @BindView(R.id.title_integral_transfer)
    TitleBarView title;
    @BindView(R.id.tv_integral_transfer_head)
    ImageView img;
    @BindView(R.id.tv_integral_transfer_info)
    TextView info;
    @BindView(R.id.tv_integral_transfer_tele)
    TextView tele;
    @BindView(R.id.et_integral_transfer_number)
    EditText numberView;
    @BindView(R.id.et_integral_transfer_note)
    EditText noteView;
    @BindView(R.id.bt_integral_transfer_sure)
    Button transfer;

    /**
     * The friend receiving the points. It is set only when TRANSFER is jf, and transfer() reads
     * its id.
     */
    private AllFriendsBean.ObjBean objBean;
    private String type;
    private PassWordPopWin popWin;
    private String jf;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_integral_transfer);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Attaching the watcher before any typing means every edit of the amount passes the
        // two-decimal and leading-zero rules.
        numberView.addTextChangedListener(new MyTextChangeListener());
        type = bundle.getString("TRANSFER");
        if (type.equals("jf")) {
            title.setTitleText("积分赠送");
            objBean = (AllFriendsBean.ObjBean) bundle.getSerializable("friend");
            Glide.with(this)
                    .load(MyUrl.urlImg + objBean.getUserPic())
                    .placeholder(R.drawable.head)
                    .error(R.drawable.head)
                    .dontAnimate()
                    .into(img);
            info.setText(objBean.getNike() + "(" + objBean.getName() + ")");
            // The mask keeps characters 0 to 2, inserts four stars and keeps everything from index
            // 7 on, so 13800001111 becomes 138****1111. The user name must therefore have at least
            // seven characters.
            tele.setText(objBean.getUserName().substring(0, 3) + "****" + objBean.getUserName()
                    .substring(7, objBean.getUserName().length()));
        }
    }

    @OnClick(R.id.bt_integral_transfer_sure)
    public void transfer() {
        // Declared final because the password callback below reads it after transfer() has
        // returned.
        final String demTv = numberView.getText().toString().trim();
        if (TextUtils.isEmpty(demTv)) {
            ToastUtil.
                    show_short(MyApplication.getContext(), "请填入赠送积分");
            return;
        }
        // Zero and negative amounts stop here. The text watcher has already cut the input to at
        // most two decimal places.
        if (Float.valueOf(demTv) <= 0.0f) {
            ToastUtil.show_short(MyApplication.getContext(), "赠送积分需不低于0");
            return;
        }

        if (UserTokenUtils.isPayPassword()) {
            // The callback reads popWin, which has been assigned and shown by the time the user
            // finishes typing.
            popWin = new PassWordPopWin(this, new OnPasswordInputFinish() {
                @Override
                public void inputFinish() {
                    popWin.dismiss();
                    // The amount text, the friend's id and only the MD5 hash of the typed password
                    // are passed on.
                    giveScore(demTv, objBean.getId(), StringUtils.MD5(popWin.getStrPassword()));// MD5加密
                }
            });
            popWin.showAtLocation((View) findViewById(R.id.ll_integral), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            // Without a pay password, no transfer is attempted. Confirming the dialog opens
            // PaySafePwdActivity with SetPwd set to pay, and the user has to tap confirm again
            // afterwards.
            YNDialog dialog = new YNDialog(this);
            dialog.setTitle("是否设置支付密码？");
            dialog.setDialogListener(new YNDialog.OnDialogListener() {
                @Override
                public void onCancelClick(View v) {

                }

                @Override
                public void onSureClick(View v) {
                    Intent intent = new Intent(IntegralTransferActivity.this, PaySafePwdActivity.class);
                    intent.putExtra("SetPwd", "pay");
                    startActivity(intent);

                }
            });
            dialog.show();
        }
    }

    /**
     * Sends the transfer as one JSON string in the form field param. userToken is the stored token
     * parsed as an object, userId is the receiving friend, action is the amount text and key is
     * the hashed password.
     */
    private void giveScore(String jf, String userId, String password) {

        JSONObject param = new JSONObject();
        try {
            // The token is stored as JSON text. Because this parse comes first, a token that does
            // not parse prints a stack trace and param goes out empty.
            JSONObject userObj = new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", ""));
            param.put("userToken", userObj);
            param.put("userId", userId);
            param.put("action", jf);
            param.put("key", password);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.giveScore).params("param", param.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().toString();
                try {
                    JSONObject object = new JSONObject(s);
                    // A result of 1 means success and shows the server message in a dialog. Any
                    // other value only shows the message as a toast and leaves the screen open for
                    // another try.
                    int result = object.getInt("result");

                    if (result == 1) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(IntegralTransferActivity.this);//创建对话框对象
                        builder.setTitle("提示:"); //设置对话框标题
                        View inflate = View.inflate(MyApplication.getContext(), R.layout.cz, null);
                        builder.setView(inflate);
                        TextView tv = (TextView) inflate.findViewById(R.id.zfzt);
                        tv.setText(object.getString("message"));
                        //给对话框添加确定按钮
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            //确定按钮的点击事件
                            public void onClick(DialogInterface dialog, int which) {
                                builder.create().dismiss();//取消提示框
                                // Finishing returns the user to the previous screen once the
                                // success message is acknowledged.
                                IntegralTransferActivity.this.finish();
                            }
                        });
                        builder.create().show();//显示提示框


                    } else if (result == 0) {
                        ToastUtil.show_short(IntegralTransferActivity.this, object.getString("message"));
                    } else {

                        ToastUtil.show_short(IntegralTransferActivity.this, object.getString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks result or message, is reported as a
                    // network error.
                    e.printStackTrace();
                    ToastUtil.show_short(IntegralTransferActivity.this, "网络请求错误！");
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures show the same toast as unreadable replies, and the entered
                // amount stays in place.
                ToastUtil.show_short(IntegralTransferActivity.this, "网络请求错误！");

            }
        });
    }


    private void transferJf(String jf, String presentId, String key) {
        OkGo.<String>post(MyUrl.giveUserPresent).params("param",
                "{\n" +
                        "    \"id\":\"" + jf + "\",\n" +
                        "    \"key\":\"" + key + "\",\n" +
                        "    \"parentId\":\"" + presentId + "\",\n" +
                        "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就"))
                        + "\n}").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().toString();
                try {
                    JSONObject object = new JSONObject(s);
                    int result = object.getInt("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Enforces the amount format on each change by rewriting the field. Every setText calls
     * onTextChanged again, so each branch must leave text that no longer triggers it.
     */
    class MyTextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 最多保留两位小数
            if (s.toString().contains(".")) {
                // Counts the characters after the point. For 12.345 this gives 6 - 1 - 2 = 3, so
                // the text is cut to 12.34 and the cursor moves to its end.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    numberView.setText(s);
                    numberView.setSelection(s.length());
                }
            }
            //如果.在起始位置,则起始位置自动补0
            if (s.toString().trim().substring(0).equals(".")) {
                // substring(0) is the whole trimmed text, so this runs only when the field holds
                // just a point. The point becomes 0. with the cursor after it.
                s = "0" + s;
                numberView.setText(s);
                numberView.setSelection(2);
            }

            // A leading zero followed by anything but a point is cut back to the zero alone, so 05
            // becomes 0 while 0.5 is kept.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    numberView.setText(s.subSequence(0, 1));
                    numberView.setSelection(1);
                    return;
                }
            }
        }


        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
