/*
 * Shows a car insurance selection screen: twelve checkbox options, five of them carrying an amount
 * picked from a list, plus a submit button. Taps on any bound view go to onViewClicked. Depending
 * on the view, it flips the matching checkbox, opens the amount picker for a text view, or closes
 * the screen. On submit, it checks a stored login flag before building the selection string with
 * getParam and handing it to saveCar. initView sets the layout, binds the views and reads stored
 * car details through SPUtils, and initData posts one request to the URL built from Constant.HOME
 * and Constant.getCarSafe.
 */
package com.rx.rxhm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;

/**
 * Views are injected by InsuranceActivity$$ViewBinder through ButterKnife.bind, which needs these
 * fields to be non-private. All of them are nulled again if that binder's unbind runs.
 */
public class InsuranceActivity extends BastActivity {
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.insurance_btn)
    Button insuranceBtn;
    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.insurance_cb1)
    CheckBox insuranceCb1;
    @BindView(R.id.insurance_cb2)
    CheckBox insuranceCb2;
    @BindView(R.id.insurance_tv1)
    TextView insuranceTv1;
    @BindView(R.id.insurance_cb3)
    CheckBox insuranceCb3;
    @BindView(R.id.insurance_cb4)
    CheckBox insuranceCb4;
    @BindView(R.id.insurance_tv2)
    TextView insuranceTv2;
    @BindView(R.id.insurance_cb5)
    CheckBox insuranceCb5;
    @BindView(R.id.insurance_cb6)
    CheckBox insuranceCb6;
    @BindView(R.id.insurance_cb7)
    CheckBox insuranceCb7;
    @BindView(R.id.insurance_cb8)
    CheckBox insuranceCb8;
    @BindView(R.id.insurance_cb9)
    CheckBox insuranceCb9;
    @BindView(R.id.insurance_cb10)
    CheckBox insuranceCb10;
    @BindView(R.id.insurance_tv3)
    TextView insuranceTv3;
    @BindView(R.id.insurance_cb11)
    CheckBox insuranceCb11;
    @BindView(R.id.insurance_tv4)
    TextView insuranceTv4;
    @BindView(R.id.insurance_cb12)
    CheckBox insuranceCb12;
    @BindView(R.id.insurance_tv5)
    TextView insuranceTv5;
    @BindView(R.id.insurance_ll1)
    LinearLayout insuranceLl1;
    @BindView(R.id.insurance_ll2)
    LinearLayout insuranceLl2;
    @BindView(R.id.insurance_ll3)
    LinearLayout insuranceLl3;
    @BindView(R.id.insurance_ll4)
    LinearLayout insuranceLl4;
    @BindView(R.id.insurance_ll5)
    LinearLayout insuranceLl5;
    @BindView(R.id.insurance_ll6)
    LinearLayout insuranceLl6;
    @BindView(R.id.insurance_ll7)
    LinearLayout insuranceLl7;
    @BindView(R.id.insurance_ll8)
    LinearLayout insuranceLl8;
    @BindView(R.id.insurance_ll9)
    LinearLayout insuranceLl9;
    @BindView(R.id.insurance_ll10)
    LinearLayout insuranceLl10;
    @BindView(R.id.insurance_ll11)
    LinearLayout insuranceLl11;
    @BindView(R.id.insurance_ll12)
    LinearLayout insuranceLl12;
    private String param;
    /**
     * These car details are read from SPUtils in initView.
     */
    private String idCar;
    private String idCars;
    private String carId;
    private String carIds;
    private String carName;
    private String carPhone;
    private String carLocation;
    @BindView(R.id.et_bz)
    EditText et;

    // Shows the "submitted" confirmation dialog when a message arrives
    private Handler mhandler = new Handler() {
        // Created with the no-argument constructor, so it runs on the looper of the thread that
        // constructs the activity. Any message, whatever its what or data, shows the dialog.
        @Override
        public void handleMessage(Message msg) {
            showDailogs();
        }
    };

    /**
     * The positive button ends the activity via finish. builder.show() both creates and displays
     * the dialog in one call.
     */
    private void showDailogs() {
        AlertDialog.Builder builder = new AlertDialog.Builder(InsuranceActivity.this);
        builder.setTitle("提示");
        builder.setMessage("资料已提交,您的保险顾问将会尽快与您联系!请保持手机畅通");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                builder.create().dismiss();
            }
        });
        builder.show();
    }

    /**
     * setContentView must come before ButterKnife.bind, because the binder looks up each required
     * view in the inflated layout and throws when one is missing.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_indurance);
        ButterKnife.bind(this);
        // The title comes from the launching Intent's string extra "aaaa".
        tabTv.setText(getIntent().getStringExtra("aaaa"));
        // Each value is read with "" as default and cast to String, so each key must hold a String
        // for the cast to succeed.
        idCar = (String) SPUtils.get(MyApplication.getContext(), "IdCar", "");
        idCars = (String) SPUtils.get(MyApplication.getContext(), "IdCars", "");
        carId = (String) SPUtils.get(MyApplication.getContext(), "CarId", "");
        carIds = (String) SPUtils.get(MyApplication.getContext(), "CarIds", "");
        carName = (String) SPUtils.get(MyApplication.getContext(), "carName", "");
        carPhone = (String) SPUtils.get(MyApplication.getContext(), "carPhone", "");
        carLocation = (String) SPUtils.get(MyApplication.getContext(), "carLocation", "");

    }

    @Override
    protected void initData() {
        // Posts to Constant.HOME + Constant.getCarSafe with no parameters; OkGo delivers the
        // result to the StringCallback.
        OkGo.post(Constant.HOME + Constant.getCarSafe)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    /**
     * Receives every tap from the 31 ids listed, as wired by the binder. Each row layout and its
     * checkbox share one case body, so both paths run the same cbN.
     */
    @OnClick({R.id.iv_get_back, R.id.insurance_cb1, R.id.insurance_cb2, R.id.insurance_tv1, R.id.insurance_cb3, R.id.insurance_cb4, R.id.insurance_tv2, R.id.insurance_cb5, R.id.insurance_cb6, R.id.insurance_cb7, R.id.insurance_cb8, R.id.insurance_cb9, R.id.insurance_cb10, R.id.insurance_tv3, R.id.insurance_cb11, R.id.insurance_tv4, R.id.insurance_cb12, R.id.insurance_tv5, R.id.insurance_btn, R.id.insurance_ll1, R.id.insurance_ll2, R.id.insurance_ll3, R.id.insurance_ll4, R.id.insurance_ll5, R.id.insurance_ll6, R.id.insurance_ll7, R.id.insurance_ll8, R.id.insurance_ll9, R.id.insurance_ll10, R.id.insurance_ll11, R.id.insurance_ll12})
    public void onViewClicked(View view) {
        // Example: box 3 is unchecked and gets tapped. The click has already set it checked,
        // toggle makes it unchecked again, and cb3 then checks it, for one flip in all. A tap on
        // insurance_ll3 skips this toggle and cb3 alone flips the box.
        if (view instanceof CheckBox) {
            // A tapped box has already flipped itself: put it back, so that its cbN below flips it
            // once, as a tap on the row does.
            ((CheckBox) view).toggle();
        }
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();
                break;
            case R.id.insurance_ll1:
                cb1();
                break;
            case R.id.insurance_cb1:
                cb1();
                break;
            case R.id.insurance_ll2:
                cb2();
                break;
            case R.id.insurance_cb2:
                cb2();
                break;
            case R.id.insurance_tv1:
                // Amount text views open the picker, which writes the chosen label straight into
                // the tapped view.
                showDailog(insuranceTv1);
                break;
            case R.id.insurance_ll3:
                cb3();
                break;
            case R.id.insurance_cb3:
                cb3();
                break;
            case R.id.insurance_ll4:
                cb4();
                break;
            case R.id.insurance_cb4:
                cb4();
                break;
            case R.id.insurance_tv2:
                showDailog(insuranceTv2);
                break;
            case R.id.insurance_ll5:
                cb5();
                break;
            case R.id.insurance_cb5:
                cb5();
                break;
            case R.id.insurance_ll6:
                cb6();
                break;
            case R.id.insurance_cb6:
                cb6();
                break;
            case R.id.insurance_ll7:
                cb7();
                break;
            case R.id.insurance_cb7:
                cb7();
                break;
            case R.id.insurance_ll8:
                cb8();
                break;
            case R.id.insurance_cb8:
                cb8();
                break;
            case R.id.insurance_ll9:
                cb9();
                break;
            case R.id.insurance_cb9:
                cb9();
                break;
            case R.id.insurance_ll10:
                cb10();
                break;
            case R.id.insurance_cb10:
                cb10();
                break;
            case R.id.insurance_tv3:
                showDailog(insuranceTv3);
                break;
            case R.id.insurance_ll11:
                cb11();
                break;
            case R.id.insurance_cb11:
                cb11();
                break;
            case R.id.insurance_tv4:
                showDailog(insuranceTv4);
                break;
            case R.id.insurance_ll12:
                cb12();
                break;
            case R.id.insurance_cb12:
                cb12();
                break;
            case R.id.insurance_tv5:
                showDailog(insuranceTv5);
                break;
            case R.id.insurance_btn:
                // The flag is read with false as default and unboxed, so a missing key counts as
                // logged out. The key must hold a Boolean for the cast to pass.
                boolean isLogin = (boolean) SPUtils.get(MyApplication.getContext(), "AAAAA", false);
                if (isLogin) {
                    // getParam is evaluated only here, at submit time, from the boxes' current
                    // states.
                    saveCar(getParam());
                } else {
                    ToastUtil.show_long(MyApplication.getContext(), "请先登陆");
                }
                break;
        }
    }

    private void saveCar(String params) {

    }

    /**
     * Each cbN flips one box through setChecked, and both the row tap and the box tap end up here.
     */
    private void cb12() {
        boolean checked = insuranceCb12.isChecked();
        insuranceCb12.setChecked(!checked);

    }

    private void cb11() {
        boolean checked = insuranceCb11.isChecked();
        insuranceCb11.setChecked(!checked);
    }

    private void cb10() {
        boolean checked = insuranceCb10.isChecked();
        insuranceCb10.setChecked(!checked);
    }

    private void cb9() {
        boolean checked = insuranceCb9.isChecked();
        insuranceCb9.setChecked(!checked);
    }

    private void cb8() {
        boolean checked = insuranceCb8.isChecked();
        insuranceCb8.setChecked(!checked);
    }

    private void cb7() {
        boolean checked = insuranceCb7.isChecked();
        insuranceCb7.setChecked(!checked);
    }

    private void cb6() {
        boolean checked = insuranceCb6.isChecked();
        insuranceCb6.setChecked(!checked);
    }

    private void cb5() {
        boolean checked = insuranceCb5.isChecked();
        insuranceCb5.setChecked(!checked);
    }

    private void cb4() {
        boolean checked = insuranceCb4.isChecked();
        insuranceCb4.setChecked(!checked);
    }

    private void cb3() {
        boolean checked = insuranceCb3.isChecked();
        insuranceCb3.setChecked(!checked);
    }

    private void cb2() {
        boolean checked = insuranceCb2.isChecked();
        insuranceCb2.setChecked(!checked);
    }

    /**
     * Box 1 is the only box whose getParam entry carries no amount and names two items together.
     */
    private void cb1() {
        boolean checked = insuranceCb1.isChecked();
        insuranceCb1.setChecked(!checked);
    }

    /**
     * Index of the item last picked in showDailog. It is reset to -1 each time the picker opens
     * and set only by a tap on an item.
     */
    int yourChoice;

    /**
     * Example: tapping the third entry sets yourChoice to 2 and the passed TextView's text to
     * items[2], then closes the dialog.
     */
    public void showDailog(TextView tv) {
        yourChoice = -1;
        final String[] items = {"5万", "10万", "20万", "30万", "100万", "150万", "200万"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The list opens with index 0 marked, but tv keeps its text until an item is tapped.
        // Closing the dialog without a tap leaves tv unchanged and yourChoice at -1.
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                yourChoice = i;
                tv.setText(items[yourChoice]);
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // Builds the list of selected coverages, one ';'-terminated entry per checked item
    public String getParam() {
        // Entries follow box order 1 to 12, not the order of tapping, and with no box checked the
        // result is the empty string. Example: boxes 1 and 2 checked, with insuranceTv1 showing
        // 20万, gives 车船税,交强险;第三责任险,20万;
        StringBuffer sb = new StringBuffer();
        if (insuranceCb1.isChecked()) {
            sb.append("车船税,交强险;");
        }
        if (insuranceCb2.isChecked()) {
            // The amount is the trimmed text of the paired view, so whatever that view currently
            // shows, picked or not, goes into the entry.
            sb.append("第三责任险," + insuranceTv1.getText().toString().trim() + ";");
        }
        if (insuranceCb3.isChecked()) {
            sb.append("车辆损失险;");
        }
        if (insuranceCb4.isChecked()) {
            sb.append("全车盗抢险," + insuranceTv2.getText().toString().trim() + ";");
        }
        if (insuranceCb5.isChecked()) {
            sb.append("玻璃单独碎险;");
        }
        if (insuranceCb6.isChecked()) {
            sb.append("自然损失险;");
        }
        if (insuranceCb7.isChecked()) {
            sb.append("涉水险;");
        }
        if (insuranceCb8.isChecked()) {
            sb.append("不计免陪损失险;");
        }
        if (insuranceCb9.isChecked()) {
            sb.append("无过责任险;");
        }
        if (insuranceCb10.isChecked()) {
            sb.append("司机座位责任险," + insuranceTv3.getText().toString().trim() + ";");
        }
        if (insuranceCb11.isChecked()) {
            sb.append("乘客座位责任险," + insuranceTv4.getText().toString().trim() + ";");
        }
        if (insuranceCb12.isChecked()) {
            sb.append("车身划痕险," + insuranceTv5.getText().toString().trim() + ";");
        }
        return sb.toString();
    }
}
