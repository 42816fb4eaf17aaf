/*
 * Hosts four bottom tabs as fragments in one frame and switches between them from a radio group.
 * On creation it also starts an app update check on a background thread and sends a red-packet
 * query. onCreate either builds the list of four fragments or recovers them after a restart.
 * showFragment and restoreFragment then hide and show list entries, and currentIndex and
 * currentFragment track the visible tab between calls and across saved state. The shopping-cart
 * tab opens only while the stored "isLogin" flag is true. The red-packet dialog's claim button
 * calls getRedPacket, which uses the progress dialog created in initView.
 */
package com.rx.rxhm;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.limited.wran.AlarmAlertUtlis;
import com.rx.rxhm.activity.LoginActivity;
import com.rx.rxhm.activity.VersionActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.fragment.HomePageFragment;
import com.rx.rxhm.fragment.MineFragment;
import com.rx.rxhm.fragment.NearbyFragment;
import com.rx.rxhm.fragment.ShoppingCarFragment;
import com.rx.rxhm.service.UpdateService;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.DisplayUtils;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.NetUtils;
import com.rx.rxhm.utils.NotificationsUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.RedPacketDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Radio group whose checked changes drive tab switching; it stays null until initView looks it
     * up.
     */
    private RadioGroup rbArray;
    private RadioButton rbHomePage;
    private RadioButton rbNearby;
    private RadioButton rbShoppingCard;
    private RadioButton rbMine;
    /**
     * Starts as a plain Fragment that is never added to the manager, so the first showFragment
     * call hides nothing that is on screen; after that it holds the tab last shown.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Positions 0 to 3 hold home, nearby, cart and mine, and each position doubles as the tag its
     * fragment is added under.
     */
    private List<Fragment> list = new ArrayList<>();
    /**
     * Reset to false on every tab change and set to true only when the cart tab is chosen while
     * logged in.
     */
    private boolean isChooseShopCart = false;
    /**
     * Index into list, kept between 0 and 3 by onCheckedChanged and written to the saved state.
     */
    private int currentIndex = 0;
    private FragmentManager fm;
    /**
     * Bundle key under which onSaveInstanceState stores currentIndex.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置透明状态栏
        DisplayUtils.setTransparencyStatusBar(this);
        // 清除闹钟
        AlarmAlertUtlis.removeAlert(this);

        // The manager must be set before updateApp and initView run, and before either fragment
        // branch below uses it.
        fm = getSupportFragmentManager();
        setContentView(R.layout.activity_main);
        this.updateApp();
        // initView must run before the listener is attached, because rbArray is null until it is
        // looked up there.
        this.initView();
        //点击监听
        this.rbArray.setOnCheckedChangeListener(this);

        if (savedInstanceState != null) {
            // The tab index comes from the saved state, and each tab is looked up by the tag it
            // was added under ("0" to "3") in showFragment, so list positions match those tags. A
            // tab never opened before the save was never added; a new one takes its place here.
            currentIndex  = savedInstanceState.getInt(CURRENT_FRAGMENT, 0);
            // Empties the list so the four rebuilt entries land at positions 0 to 3 and match the
            // tags.
            list.removeAll(list);
            list.add(fm.findFragmentByTag("0") != null ? fm.findFragmentByTag("0") : new HomePageFragment());
            list.add(fm.findFragmentByTag("1") != null ? fm.findFragmentByTag("1") : new NearbyFragment());
            list.add(fm.findFragmentByTag("2") != null ? fm.findFragmentByTag("2") : new ShoppingCarFragment());
            list.add(fm.findFragmentByTag("3") != null ? fm.findFragmentByTag("3") : new MineFragment());
            restoreFragment();
        } else {
            // Fresh start: currentIndex is 0, so showFragment adds the home fragment under tag
            // "0".
            list.add(new HomePageFragment());
            list.add(new NearbyFragment());
            list.add(new ShoppingCarFragment());
            list.add(new MineFragment());
            showFragment();
        }
    }

    private void updateApp() {
        // The directory check and the version check run off the main thread; the activity is
        // handed to the checker from that thread.
        new Thread(){
            @Override
            public void run() {
                /**
                 * /Android/data/packname/Download
                 */
                File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + getPackageName()+ "/" + Environment.DIRECTORY_DOWNLOADS);
                // If the directory neither exists nor can be created, no version check happens at
                // all.
                if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
                    VersionParams.Builder builder = new VersionParams.Builder()
                            .setRequestMethod(HttpRequestMethod.GET)
                            .setRequestUrl(Constant.URL + "appSet/getAppSetList.action")
                            .setDownloadAPKPath(mediaStorageDir + File.separator)
                            .setCustomDownloadActivityClass(VersionActivity.class)
                            .setService(UpdateService.class)
                            .setPauseRequestTime(-1L)
                            .setForceRedownload(false);

                    // With notifications allowed, download progress goes to a notification;
                    // otherwise a dialog shows it instead.
                    if (NotificationsUtils.isNotificationEnabled(getApplicationContext())) {
                        builder.setShowDownloadingDialog(false)
                                .setShowNotification(true);
                    } else {
                        builder.setShowDownloadingDialog(true)
                                .setShowNotification(false);
                    }
                    AllenChecker.init(false);
                    AllenChecker.startVersionCheck(MainActivity.this, builder.build());
                }
            }
        }.start();
    }

    /**
     * 显示当前选中的fragment
     */
    private void showFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        // A tab's first visit adds its fragment under tag "" + currentIndex, and later visits only
        // show it. For example, going from home to cart for the first time hides fragment 0 and
        // adds fragment 2 with tag "2".
        if (!list.get(currentIndex).isAdded()){
            transaction.hide(currentFragment).add(R.id.fl_layout, list.get(currentIndex),"" + currentIndex);
        }else{
            transaction.hide(currentFragment).show(list.get(currentIndex)); // 隐藏当前的fragment，显示下一个
        }
        // Recorded before commit so the next switch hides this fragment.
        currentFragment = list.get(currentIndex);
        transaction.commit();
    }

    /**
     * 恢复fragment
     */
    private void restoreFragment() {
        // Shows the saved tab and hides every other fragment the manager already holds;
        // replacement fragments that were never added are left alone until showFragment adds them.
        FragmentTransaction mBeginTreansaction = fm.beginTransaction();
        for (int i = 0; i < list.size(); i++) {
            if (i == currentIndex) {
                mBeginTreansaction.show(list.get(i));
            } else if (list.get(i).isAdded()) {
                mBeginTreansaction.hide(list.get(i));
            }
        }
        mBeginTreansaction.commit();
        //把当前显示的fragment记录下来
        currentFragment = list.get(currentIndex);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //记录当前的position
        outState.putInt(CURRENT_FRAGMENT, currentIndex);
        // The index is stored before the superclass saves fragment state, so both end up in the
        // same bundle.
        super.onSaveInstanceState(outState);
    }

    /**
     * Built on the first back key press and reused for every later one.
     */
    private AlertDialog exitDialog;

    private void initView() {
        // The red-packet request is sent before the views are looked up; its reply arrives later
        // on a callback.
        isRedPacket();
        // Progress dialog that getRedPacket shows while the claim request is pending.
        myProgressDialog1 = new MyProgressDialog1(this, "加载中");
        fl = (FrameLayout) findViewById(R.id.fl_layout);
        rbArray = (RadioGroup) this.findViewById(R.id.rb_array);
        rbHomePage = (RadioButton) this.findViewById(R.id.rb_home_page);
        rbNearby = (RadioButton) this.findViewById(R.id.rb_nearby);
        rbShoppingCard = (RadioButton) this.findViewById(R.id.rb_shopping_card);
        rbMine = (RadioButton) this.findViewById(R.id.rb_mine);

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // Cleared on every change, so it stays true only while the cart was the last tab chosen
        // with login present.
        isChooseShopCart = false;
        switch (checkedId) {
            case R.id.rb_home_page:
                currentIndex = 0;
                break;
            case R.id.rb_nearby:
                currentIndex = 1;
                break;
            case R.id.rb_shopping_card:
                boolean islong = (boolean) SPUtils.get(MyApplication.getContext(), "isLogin",false);
                // The login flag is read when the tab is clicked, so logging in elsewhere makes
                // the next click succeed.
                if (islong) {
                    isChooseShopCart = true;
                    currentIndex = 2;
                } else {
                    // Rechecks the button of the tab still shown, which fires this listener again
                    // for that button. Both that nested call and this outer call then reach
                    // showFragment with the unchanged index, so the view stays on the same tab.
                    switch (currentIndex) {
                        case 0:
                            rbHomePage.setChecked(true);
                            break;
                        case 1:
                            rbNearby.setChecked(true);
                            break;
                        case 3:
                            rbMine.setChecked(true);
                            break;
                    }
                    LoginJudge.isLogin(this, LoginActivity.class, null);
                }
                break;
            case R.id.rb_mine:
                currentIndex = 3;
                break;
        }
        showFragment();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns true for every key, so all key-up events end here; only back opens the exit
        // prompt.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (exitDialog == null) {
                    exitDialog = new AlertDialog.Builder(MainActivity.this).setTitle("提示:")
                            .setMessage("亲！您确定要退出利优吗？")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    exitDialog.dismiss();
                                    finish();
                                    System.exit(0);
                                }
                            }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    exitDialog.dismiss();
                                }
                            }).create();
                }
                exitDialog.show();
                break;
        }
        return true;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 判断网络链接情况
        if (NetUtils.isNetworkConnected(MyApplication.getContext())) {
            // The activity continues only while a network connection is present. Without one, a
            // toast is shown and the activity finishes.
            // 网络链接正常
        } else {
            ToastUtil.show_long(this, "用户取消");
            finish();
        }
    }

    private long firstTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the transparent status bar set at the start of onCreate.
        DisplayUtils.closeTransparencyStatusBar(this);
    }

    /**
     * 红包
     * 判断用户（登录用户）有无红包
     */
    private RedPacketDialog redPacketDialog;
    private void isRedPacket() {
        JSONObject param = new JSONObject();
        try {
            // The stored token string is parsed as a JSON object and nested under "userToken". If
            // it does not parse, the exception is printed and the request is sent without that
            // key.
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON object is sent as the single form field "param".
        OkGo.<String>post(Constant.URL + Constant.isShowRedPacket)//
                .params("param", param.toString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String resultStr = response.body().toString();
                            JSONObject jsonObject = new JSONObject(resultStr);
                            String result = jsonObject.getString("result");
                            // Any result other than "1" shows the server's message as a toast and
                            // opens no dialog.
                            if ("1".equals(result)) {
                                JSONObject obj = jsonObject.getJSONObject("obj");
                                // A packageState of 1 opens the dialog and fills its four text
                                // views from score, subTitle, summary and title; any other value
                                // leaves the screen unchanged.
                                if (obj.getInt("packageState") == 1) {// 有红包
                                    redPacketDialog = new RedPacketDialog();
                                    // Called before the dialog's text views and buttons are used
                                    // in the lines below.
                                    redPacketDialog.customVersionDialogTwo(MainActivity.this);
                                    redPacketDialog.tvNum.setText(obj.getString("score"));
                                    redPacketDialog.tvSubTitle.setText(obj.getString("subTitle"));
                                    redPacketDialog.tvSummary.setText(obj.getString("summary"));
                                    redPacketDialog.tvTitle.setText(obj.getString("title"));
                                    redPacketDialog.imgCannel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            redPacketDialog.dissmiss();
                                        }
                                    });
                                    redPacketDialog.btnGet.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Login is checked at click time: a logged-out user is
                                            // sent to the login screen, and the dialog stays open.
                                            boolean islong = (boolean) SPUtils.get(MyApplication.getContext(), "isLogin",false);
                                            if (islong) {
                                                getRedPacket();
                                            } else {
                                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                            }
                                        }
                                    });
                                }
                            } else {
                                ToastUtil.show_short(MainActivity.this, "" + jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // Failures show a generic network error toast and open no dialog.
                        super.onError(response);
                        ToastUtil.show_short(MainActivity.this, "网络请求错误！");
                    }
                });
    }

    /**
     * 领取红包
     */
    private MyProgressDialog1 myProgressDialog1;
    private void getRedPacket() {
        // Shown before the request is sent and dismissed in both onSuccess and onError, so it
        // never stays on screen after a reply.
        myProgressDialog1.show();
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constant.URL + Constant.getRedPacket)//
                .params("param", param.toString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        myProgressDialog1.dismiss();
                        try {
                            String resultStr = response.body().toString();
                            JSONObject jsonObject = new JSONObject(resultStr);
                            String result = jsonObject.getString("result");
                            // Only a result of "1" closes the red-packet dialog and shows the
                            // message; any other result leaves the dialog open without feedback.
                            if ("1".equals(result)) {
                                redPacketDialog.dissmiss();
                                ToastUtil.show_short(MainActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        myProgressDialog1.dismiss();
                        ToastUtil.show_short(MainActivity.this, "网络请求错误！");
                    }
                });
    }


    /**
     * Container that holds the tab fragments; it is assigned in initView.
     */
    private FrameLayout fl;
}
