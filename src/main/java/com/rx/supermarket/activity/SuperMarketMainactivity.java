/*
 * Runs the supermarket screen: a title bar whose scan button checks camera and storage permissions
 * before opening ScanCodeActivity, a wallet summary loaded over HTTP, and a three-page ViewPager
 * of fragments linked to a TabLayout. The activity registers on EventBus in initView and
 * unregisters in onDestroy, and while registered a message event reloads the wallet and the
 * fragments picked by the message text. A scan result comes back through onNewIntent and is posted
 * to the server. On success the pager switches to the first page and that page's fragment receives
 * the goods data. The selected tab is saved in onStop and selected again in onStart.
 */
package com.rx.supermarket.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BaseActivity;
import com.rx.rxhm.bean.MessageEvent;
import com.rx.rxhm.bean.WalletBean;
import com.rx.rxhm.bean.WalletDataBean;
import com.rx.rxhm.request.HttpAsyncTask;
import com.rx.rxhm.request.HttpRequestListener;
import com.rx.rxhm.request.InterfaceUrl;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.supermarket.adapter.SwitchMarketStatusAdapter;
import com.rx.supermarket.bean.QRCodeDataBean;
import com.rx.supermarket.fragment.LogisticsOrderFragment;
import com.rx.supermarket.fragment.PurchaseGoodFragment;
import com.rx.supermarket.fragment.TakeTheirOrderFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 智能超市界面
 */

public class SuperMarketMainactivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * These six views stay null until ButterKnife.bind runs in initView.
     */
    @BindView(R.id.tv_title)
    public TextView pageTitle;
    @BindView(R.id.tablayout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_liyou_money)
    TextView tvLiyouMoney;
    @BindView(R.id.tv_conversion_money)
    TextView tvConversionMoney;
    /**
     * The order matters: index 0 is PurchaseGoodFragment, 1 is TakeTheirOrderFragment and 2 is
     * LogisticsOrderFragment, and refresh and getQRCodeGood cast by these indexes.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Tab index saved in onStop and reselected in onStart; it starts at 0, so the first start
     * selects the first tab.
     */
    public int selectedCurrPosition;
    /**
     * All three must be granted before the scanner opens; the same array is checked in the click
     * handler and in onPermissionsGranted.
     */
    String[] perms = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA};

    @Override
    public void initView() {
        super.initView();
        // Binding must come before the title text, pager setup and wallet load below, since they
        // all use bound views.
        ButterKnife.bind(this);
        setTitleBar(false, "智能超市", "扫码", 0, R.drawable.sys, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If any permission is missing, request code 0 is sent and the scanner opens later
                // from onPermissionsGranted; otherwise it opens at once.
                if (!EasyPermissions.hasPermissions(SuperMarketMainactivity.this, perms)) {
                    EasyPermissions.requestPermissions(SuperMarketMainactivity.this, "应用需要获取二维码扫码权限！", 0, perms);
                } else {
                    Intent intent = new Intent(SuperMarketMainactivity.this, ScanCodeActivity.class);
                    intent.putExtra(LoginJudge.TYPE, "yh");
                    startActivity(intent);
                }

            }
        });
        pageTitle.setText(getString(R.string.supermarket));
        initViewPager();
        getWallet(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supermarket_main;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Depends on the tabs built in initViewPager, so it restores the tab recorded by the last
        // onStop.
        TabLayout.Tab tab = mTabLayout.getTabAt(selectedCurrPosition);
        tab.select();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取钱包数据
     */
    private void getWallet(boolean isShow) {
        HttpAsyncTask.getInstance().onPost(mContext, "加载中...", false, InterfaceUrl.GET_WALLET_DATA, WalletDataBean.class, new HttpRequestListener() {
            @Override
            public void onSuccess(Object result) {
                // A null result is ignored; result 1 means success, and any other value shows the
                // server message.
                if (result != null) {
                    WalletDataBean bean = (WalletDataBean) result;
                    if (bean.getResult() == 1) {
                        WalletBean walletBean = bean.getObj();
                        // Each amount is written only when non-empty, so a blank field keeps its
                        // previous text; a gold value of "12.5" is shown as "¥12.5".
                        if (!TextUtils.isEmpty(walletBean.getGold())) {
                            tvLiyouMoney.setText("¥" + walletBean.getGold());
                        }
                        if (!TextUtils.isEmpty(walletBean.getScore())) {
                            tvIntegral.setText("¥" + walletBean.getScore());
                        }
                        if (!TextUtils.isEmpty(walletBean.getExchange())) {
                            tvConversionMoney.setText("¥" + walletBean.getExchange());
                        }
                    } else {
                        ToastUtil.showError(mContext, bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        selectedCurrPosition = mTabLayout.getSelectedTabPosition();
    }

    public void initViewPager() {

        mFragments = new ArrayList<>();
        mFragments.add(new PurchaseGoodFragment());
        mFragments.add(new TakeTheirOrderFragment());
        mFragments.add(new LogisticsOrderFragment());

        SwitchMarketStatusAdapter myPagerAdapter = new SwitchMarketStatusAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(mFragments);
        mViewPager.setAdapter(myPagerAdapter);
        // A limit of 4 is more than the three pages, so each page stays attached once created.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.muchDeep_color), getResources().getColor(R.color.title_bar_color));
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.title_bar_color));
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set after it;
        // getTabAt(0) to getTabAt(2) depend on the adapter reporting three pages.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("购物商品");
        mTabLayout.getTabAt(1).setText("直提订单");
        mTabLayout.getTabAt(2).setText("物流订单");
        // Gives each tab view 20dp of margin on its left and on its right.
        setIndicator(mTabLayout, 20, 20);
    }


    /**
     * 通过反射取得 TabLayout 的 mTabStrip，给每个 Tab 设置左右边距
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // The strip's field is private to the design-library TabLayout ("slidingTabIndicator"
            // in support 28); if the field is absent, the exception is only logged and tabStrip
            // stays null, so the next line throws.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics and truncates, so 20dp is 40px at
        // density 2.0 and 30px at density 1.5.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Clearing the padding and setting width 0 with weight 1 splits the strip width
            // equally among the tabs, less the margins on both sides of each.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent messageEvent) {
        // The message text picks what reloads: "all" reloads the wallet, the cached purchase data
        // and both order lists, "takeTheir" and "logistics" reload one list each, and any other
        // text does nothing.
        switch (messageEvent.getMessage()) {
            case "all":
                getWallet(false);
                ((PurchaseGoodFragment) mFragments.get(0)).setCacheData();
                // An order fragment's twRefresh is skipped while it is null.
                if (((TakeTheirOrderFragment) mFragments.get(1)).twRefresh != null) {
                    ((TakeTheirOrderFragment) mFragments.get(1)).twRefresh.startRefresh();
                }
                if (((LogisticsOrderFragment) mFragments.get(2)).twRefresh != null) {
                    ((LogisticsOrderFragment) mFragments.get(2)).twRefresh.startRefresh();
                }
                break;
            case "takeTheir":
                if (((TakeTheirOrderFragment) mFragments.get(1)).twRefresh != null) {
                    ((TakeTheirOrderFragment) mFragments.get(1)).twRefresh.startRefresh();
                }
                break;
            case "logistics":
                if (((LogisticsOrderFragment) mFragments.get(2)).twRefresh != null) {
                    ((LogisticsOrderFragment) mFragments.get(2)).twRefresh.startRefresh();
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The scanner's result is read from the new intent delivered to this activity.
        if (intent != null) {
            // Assumes the scanner sends "result_string"; if it is missing, the intent is ignored.
            String QRCode = intent.getStringExtra("result_string");
            if (QRCode != null) {
                getQRCodeGood(QRCode);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant callback can report only some of the requested permissions, so all three are
        // checked again before the scanner opens.
        if (!EasyPermissions.hasPermissions(this, this.perms)) {
            return;
        }
        Intent intent = new Intent(this, ScanCodeActivity.class);
        intent.putExtra(LoginJudge.TYPE, "yh");
        startActivity(intent);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.show_short(this, "获取权限失败,请重试");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void getQRCodeGood(String code) {
        // This loading dialog is dismissed on both the success path and the error path below.
        showDialogs(this, "正在加载商品...");
        Map<String, Object> mapParameter = new HashMap<>();
        // Leading and trailing whitespace is trimmed from the scanned code before it is posted
        // under the "code" key.
        mapParameter.put("code", code.trim());
        HttpAsyncTask.getInstance().onPostJson(this, "正在加载商品...", false, InterfaceUrl.SANE_CODE_ORDER, QRCodeDataBean.class, mapParameter, new HttpRequestListener() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    QRCodeDataBean bean = (QRCodeDataBean) result;
                    // Only state 1 switches pages and passes the data; any other state shows the
                    // server message, and a null result only closes the dialog.
                    if (bean.getState() == 1) {

                        // The jump to the first page is made without animation, before its
                        // fragment receives the goods data.
                        mViewPager.setCurrentItem(0, false);
                        ((PurchaseGoodFragment) mFragments.get(0)).setData(bean);

                    } else {
                        ToastUtil.showError(mContext, bean.getMessage());
                    }
                }
                dismissDialogs();
            }

            @Override
            public void onError(String message) {
                dismissDialogs();
                ToastUtil.showError(mContext, message);
            }
        });
    }
}
