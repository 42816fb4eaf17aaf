/*
 * Lets the user edit one profile field, chosen by the "MARK" extra, and prefills the EditText from
 * the "INFORMATION" extra while adapting hint, keyboard and length cap to that field. Pressing the
 * confirm button trims and validates the text for that field, then posts a JSON "param" carrying
 * the stored userToken to the matching endpoint. Each response callback reads the integer "result"
 * and sends a what code to the shared handler. The handler either returns the edited text to the
 * caller through setResult and finishes, or shows a failure or permission toast. The birthday
 * field is filled only by a date picker, never by typing.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.EditUtil;
import com.rx.rxhm.utils.L;
import com.rx.rxhm.utils.RegexpUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.TitleBarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心模块的个人信息编辑
 */
public class PersonManagerActivity extends BastActivity {

    /**
     * These fields are filled by ButterKnife.bind in initView, so they are null before that call
     * and again after the unbinder clears them.
     */
    @BindView(R.id.title_person)
    TitleBarView title;

    @BindView(R.id.tv_person_item)
    TextView item;

    @BindView(R.id.et_person_info)
    EditText info;

    @BindView(R.id.bt_person_sure)
    Button sure;

    private int flag;

    /**
     * Matched by exact equals against the Chinese labels in both initView and onSure. A value that
     * matches none leaves default input settings, and the confirm button then does nothing.
     */
    private String mark;//怎么标记这个编辑项或者说是哪个编辑项

    /**
     * Shown as prefilled text unless it is null, empty or the placeholder checked in setStyle.
     */
    private String infoStr;//请求接口信息需要得到的信息

    /**
     * Created on the main thread, so handleMessage runs there even though the OkGo callbacks post
     * to it. What codes 0 to 4 mean success for nickname, email, name, birthday and ID card. The
     * result codes sent back differ from the what codes: nick 5, mail 4, name 1, birth 3, card 2.
     * For example, a name success posts what 2, which returns resultCode 1 with the extra "name".
     * The caller must therefore match on resultCode and the extra key, not on the what value.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The returned value is re-read from the EditText when the message is handled,
                    // not taken from the request, so it equals the trimmed text the user
                    // confirmed.
                    Intent intent5 = new Intent();
                    intent5.putExtra("nick", info.getText().toString().trim());
                    setResult(5, intent5);
                    PersonManagerActivity.this.finish();
                    break;
                case 1:
                    Intent intent4 = new Intent();
                    intent4.putExtra("mail", info.getText().toString().trim());
                    setResult(4, intent4);
                    PersonManagerActivity.this.finish();
                    break;
                case 2:
                    Intent intent1 = new Intent();
                    intent1.putExtra("name", info.getText().toString().trim());
                    setResult(1, intent1);
                    PersonManagerActivity.this.finish();
                    break;
                case 3:
                    Intent intent3 = new Intent();
                    intent3.putExtra("birth", info.getText().toString().trim());
                    setResult(3, intent3);
                    PersonManagerActivity.this.finish();
                    break;
                case 4:
                    Intent intent2 = new Intent();
                    intent2.putExtra("card", info.getText().toString().trim());
                    setResult(2, intent2);
                    PersonManagerActivity.this.finish();
                    break;
                // Failure and no-permission messages only toast and leave the activity open, so
                // the user can correct the value and confirm again.
                case 8:
                    ToastUtil.show_short(PersonManagerActivity.this,"修改失败!");
                    break;
                case 9:
                    ToastUtil.show_short(PersonManagerActivity.this,"没有权限");
                    break;
            }
        }
    };
    /**
     * Rebuilt on each showPickView call. The custom layout's confirm and cancel listeners read
     * this field, which has already been assigned by the time show makes those buttons clickable.
     */
    private TimePickerView timePickerView;

    /**
     * Adds nothing to the base behaviour; layout, binding and field setup live in initView.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run before onSure or the handler can be used, because it binds the views and reads
     * mark. The launching Intent must carry extras with "MARK" set, since mark.equals is called on
     * the value directly.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_person_edit);
        ButterKnife.bind(this);

        mark = getIntent().getExtras().getString("MARK");
        infoStr = getIntent().getExtras().getString("INFORMATION");

        // No input type or length cap is set for the nickname; its length and character rules are
        // checked only in onSure.
        if (mark.equals("昵称")) {
            setStyle("编辑昵称", "由字母和汉字组成，限制2-10字符", mark, infoStr);
        } else if (mark.equals("姓名")) {
            setStyle("编辑姓名", "请输入您的真实姓名", mark, infoStr);
            // Sets the person-name keyboard variation, and EditUtil caps input at 10 characters.
            info.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PERSON_NAME);
            EditUtil.setMaxLength(info, 10);
        } else if (mark.equals("生日")) {
            setStyle("编辑生日", "请选择你的生日", mark, infoStr);
            //不可输入
            info.setFocusable(false);
            info.setKeyListener(null);
            // A tap on the non-focusable EditText still fires the click listener, and that opens
            // the date picker.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPickView();
                }
            });
        } else if (mark.equals("邮箱")) {
            setStyle("编辑邮箱", "请输入您的常用邮箱", mark, infoStr);
            info.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
        } else if (mark.equals("手机号码")) {
            setStyle("编辑手机号码", "请输入您的手机号码", mark, infoStr);
            info.setInputType(EditorInfo.TYPE_CLASS_PHONE);
        } else if (mark.equals("身份证")) {
            setStyle("编辑身份证", "请输入您的18位身份证号码", mark, infoStr);
            // The 18-character cap equals the longest ID form onSure accepts; the 15-digit form
            // also fits under it.
            EditUtil.setMaxLength(info, 18);
        }
        //程序化，把光标置于文本末尾
        info.setSelection(info.getText().length());
    }

    /**
     * 设置标题，item，editText内容
     */
    private void setStyle(String titleText, String hint, String itemText, String inro) {
        //设置标题
        title.setTitleText(titleText);
        //item
        item.setText(itemText);
        //editText设置""Hint
        EditUtil.setHint(info, hint);
        //设置infomation
        if (!(inro == null || inro.isEmpty() || inro.equals("未设置"))) {
            // The placeholder counts as no value, so the hint is shown instead of the placeholder
            // text.
            info.setText(inro);
        }
    }

    /**
     * 弹出时间选择器
     */
    public void showPickView() {
        //初始化时间选择器，起始时间
        Calendar starDate = Calendar.getInstance();
        //终止时间为今天
        Calendar endDate = Calendar.getInstance();
        //默认选中此时
        Calendar selectDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January and the selectable range starts on
        // 1 January 1897.
        starDate.set(1897, 0, 1);
        // The end date is set to today's year, month and day, which keeps future dates out of the
        // wheels.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

        timePickerView = new TimePickerView.Builder(PersonManagerActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The local variable shadows the EditText field, so the field has to be reached
                // through PersonManagerActivity.this.
                String info = getTime(date);
                PersonManagerActivity.this.info.setText(info);
            }
        })
        //设置默认选中时间
        .setDate(selectDate)
        //设置时间的起始和终止值
        .setRangDate(starDate, endDate)
        //自定义布局
        .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {//自定义布局
                // The custom layout must contain tv_finish and iv_cancel. Confirm calls
                // returnData, which fires onTimeSelect and so writes the date, before dismissing.
                // Cancel dismisses and leaves the text unchanged.
                final TextView sure = (TextView) v.findViewById(R.id.tv_finish);
                final TextView cancel = (TextView) v.findViewById(R.id.iv_cancel);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerView.dismiss();
                    }
                });
            }
        })
        //分别代表[年，月，日，时，分，秒]是否显示
        .setType(new boolean[]{true, true, true, false, false, false})
        .setLabel("年","月","日","","","")//设置年月日标签文字
        .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都有label
        .setLineSpacingMultiplier(3.5f)//设置两横线之间的间隔倍数
        .setContentSize(20)
        .build();

        timePickerView.show();
    }

    /**
     * 将date转为String
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // For example, 5 March 1990 becomes "1990-03-05". That string is written into the EditText
        // and later posted as "birthday".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 确认按钮，并向网络发送请求
     */
    @OnClick(R.id.bt_person_sure)
    public void onSure(Button v) {
        // The same trimmed text is validated and submitted. The handler later re-trims the field
        // for the result extra, so both values agree.
        String str = info.getText().toString().trim();
        if (mark.equals("昵称")) {
            L.d("length", str.length() + "--");
            //判断输入是否为空，为空则提示
            if (TextUtils.isEmpty(str)) {
                info.setError("昵称不能为空");
                //判断输入是否长度为2-8
            } else if (str.length() < 2 || str.length() > 8){
                info.setError("请输入2-8个字符");
            } else {//判断输入是否符合昵称格式
                // A request is sent only when RegexpUtils.isHZ returns true for the whole trimmed
                // string.
                if (RegexpUtils.isHZ(str)) {
                    //关键提交请求
                    editNikeName(str);
                } else {
                    info.setError("由字母和汉字组成！");
                }
            }
        } else if (mark.equals("姓名")) {
            //判断输入是否为空，为空则提示
            if (TextUtils.isEmpty(str)) {
                info.setError("姓名不能为空");
                //判断输入是否全面英文或汉字表述
            } else if (RegexpUtils.isChinese(str) || RegexpUtils.isEnglish(str)){
                editUserName(str);
            } else {
                info.setError("由英文或汉字组成！");
            }
        } else if (mark.equals("身份证")) {
            //判断输入是否为空，为空则提示
            if (TextUtils.isEmpty(str)) {
                info.setError("身份证不能为空");
                //判断输入是否是15位或18位的身份证号
            } else if (!str.toUpperCase().matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)")){
                info.setError("身份证格式不正确");
            } else {
                editIdCard(str);
            }
        } else if (mark.equals("邮箱")) {
            //判断输入是否为空，为空则提示
            if (TextUtils.isEmpty(str)) {
                info.setError("邮箱不能为空");
                //判断输入是否是邮箱格式
            } else if (!RegexpUtils.isEmail(str)){
                info.setError("邮箱格式不正确！");
            } else {
                editEmail(str);
            }
        } else if (mark.equals("生日")) {
            //判断输入是否为空，为空则提示
            if (TextUtils.isEmpty(str)) {
                info.setError("生日不能为空");
            } else {
                // The birthday is only checked for being non-empty. Its format comes from the
                // picker or the prefill.
                editBirth(str);
            }
        } else if (mark.equals("手机号码")) {
            //判断输入是否为空，为空则提示
            if (TextUtils.isEmpty(str)) {
                info.setError("手机号码不能为空");
                //判断输入是否符合手机号码格式
            } else if (!str.matches("^1[3|4|5|6|7|8|9][0-9]\\d{8}$")){
                info.setError("格式错误");
            }
        }
    }

    /**
     * 修改昵称
     */
    private void editNikeName(String nickName) {

        // The nickname goes through JSONObject.quote, so quotes and backslashes in the input are
        // escaped inside the hand-built JSON text. The token is concatenated as SPUtils returns
        // it.
        OkGo.<String> post(MyUrl.editNick)
                .params("param","{\n" +
                        "\"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就"))
                        + ",\n" + "\"obj\": {   \n" +
                        "            \"nikename\": " + JSONObject.quote(nickName) + " \n" +
                        "     }\n}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A "result" of 1 means success, 0 means failure and 2 means no
                        // permission. Any other number sends no message. A missing key or non-JSON
                        // body throws JSONException, which is only printed, so the user sees no
                        // feedback.
                        String s = response.body().toString();
                        try {
                            JSONObject object = new JSONObject(s);
                            int number = object.getInt("result");
                            if (number == 1) {//修改完成
                                // onDestroy sets handler to null, so a response that arrives after
                                // the activity is gone is dropped instead of throwing.
                                if (handler != null) {
                                    handler.sendEmptyMessage(0);
                                }
                            } else if (number == 0) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(8);
                                }
                            } else if (number == 2) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(9);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport-level failure only toasts and keeps the screen open for
                        // another attempt.
                        ToastUtil.show_short(PersonManagerActivity.this, "网络请求错误！");
                    }
                });
    }

    /**
     * 修改邮箱
     */
    private void editEmail(String email) {
        // Same request and response shape as the nickname call, but posted under "email"; success
        // sends what 1.
        OkGo.<String> post(MyUrl.editMail)
                .params("param", "{\n" +
                        "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就"))
                        + ",\n" + "    \"obj\":{\n" +
                        "        \"email\":" + JSONObject.quote(email) + "\n" +
                        "    }\n" +
                        "}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        try {
                            JSONObject object = new JSONObject(s);
                            int number = object.getInt("result");
                            if (number == 1 ) {//修改完成
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }
                            } else if (number == 0) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(8);
                                }
                            } else if (number == 2) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(9);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.show_short(PersonManagerActivity.this, "网络请求错误！");
                    }
                });
    }

    /**
     * 修改姓名
     */
    private void editUserName(String name) {
        // Posted under "name"; success sends what 2, which the handler returns as resultCode 1.
        OkGo.<String> post(MyUrl.editName)
                .params("param", "{\n" +
                        "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就"))
                        + ",\n" + "    \"obj\":{\n" +
                        "        \"name\":" + JSONObject.quote(name) + "\n" +
                        "    }\n" +
                        "}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        try {
                            JSONObject object = new JSONObject(s);
                            int number = object.getInt("result");
                            if (number == 1) {//更改成功
                                if (handler != null) {
                                    handler.sendEmptyMessage(2);
                                }
                            } else if (number == 0) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(8);
                                }
                            } else if (number == 2) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(9);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.show_short(PersonManagerActivity.this, "网络请求错误！");
                    }
                });
    }

    /**
     * 修改生日
     */
    private void editBirth(String birth) {
        // Posted under "birthday" in yyyy-MM-dd form; success sends what 3.
        OkGo.<String> post(MyUrl.editBirth)
                .params("param", "{\n" +
                        "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就"))
                        + ",\n" + "    \"obj\":{\n" +
                        "        \"birthday\":" + JSONObject.quote(birth) + "\n" +
                        "    }\n" +
                        "}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        try {
                            JSONObject object = new JSONObject(s);
                            int number = object.getInt("result");
                            if (number == 1 ) {//修改完成
                                if (handler != null) {
                                    handler.sendEmptyMessage(3);
                                }
                            } else if (number == 0) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(8);
                                }
                            } else if (number == 2) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(9);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.show_short(PersonManagerActivity.this, "网络请求错误！");
                    }
                });
    }

    /**
     * 修改身份证
     */
    private void editIdCard(String idCard) {
        // Posted under "idCard"; success sends what 4, which the handler returns as resultCode 2.
        OkGo.<String> post(MyUrl.editIDCard)
                .params("param", "{\n" +
                        "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就"))
                        + ",\n" + "    \"obj\":{\n" +
                        "        \"idCard\":" + JSONObject.quote(idCard) + "\n" +
                        "    }\n" +
                        "}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        try {
                            JSONObject object = new JSONObject(s);
                            int number = object.getInt("result");
                            if (number == 1) {//更改成功
                                if (handler != null) {
                                    handler.sendEmptyMessage(4);
                                }
                            } else if (number == 0) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(8);
                                }
                            } else if (number == 2) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(9);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.show_short(PersonManagerActivity.this, "网络请求错误！");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clears any queued messages so that setResult and finish never run for a destroyed
            // activity. Setting the handler to null pairs with the null checks in the response
            // callbacks.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
