/*
 * Shows the current flash-sale sessions as swipeable tabs under a header with back, search and
 * more buttons. initView binds the views and calls queryCurrentFlashSale, whose success path
 * passes the session list to initTab. initTab builds one FlashSaleFragment per session, attaches
 * them to the ViewPager through LimitedPageAdapter, gives each tab a custom view with title and
 * state, and opens the first session DateUtil reports as "1". Two popups are anchored under the
 * more button, and each closes the other before it shows. onDestroy drops pending handler messages
 * and closes the popups.
 */
package com.rx.limited.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.limited.adapter.LimitedPageAdapter;
import com.rx.limited.bean.FlashSaleTitleBean;
import com.rx.limited.bean.FlashSaleTitleDataBean;
import com.rx.limited.fragment.FlashSaleFragment;
import com.rx.limited.view.FlashSaleWarnPopupWindow;
import com.rx.limited.view.LimitedMorePopupWindow;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.SearchShopActivity;
import com.rx.rxhm.base.BaseActivity;
import com.rx.rxhm.request.HttpAsyncTask;
import com.rx.rxhm.request.HttpRequestListener;
import com.rx.rxhm.utils.ActivityManagerUtils;
import com.rx.rxhm.utils.DateUtil;
import com.rx.rxhm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FlashSaleActivity extends BaseActivity {
    @BindView(R.id.iv_limited_back)
    ImageView ivLimitedBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @BindView(R.id.iv_tab_more)
    ImageView ivTabMore;
    @BindView(R.id.iv_tab_search)
    ImageView ivSearch;
    @BindView(R.id.tab_limited_type)
    TabLayout mTabLayout;
    @BindView(R.id.vp_limited)
    ViewPager vpLimited;
    private FlashSaleWarnPopupWindow mSaleWarnPopupWindow;  // 已预约限时抢购提醒弹框
    private LimitedMorePopupWindow mLimitedMorePopupWindow;

    /**
     * Titles in session order; getTabView and LimitedPageAdapter both read this list.
     */
    private ArrayList<String> mTitleList = new ArrayList<>();  //页卡标题集合
    private List<FlashSaleFragment> mFragments = new ArrayList<>();  //页卡视图集合
    private LimitedPageAdapter pageAdapter;
    /**
     * Server clock from the session query. It is set before initTab runs, so each fragment's
     * bundle carries it.
     */
    private long serverTimes;    //服务器限时抢购系统时间


    /**
     * Set to null in onDestroy after its queue is cleared.
     */
    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected void handleMessages(Message msg) {
        super.handleMessages(msg);
        switch (msg.what) {
            case 1:
                showFlashSaleWarnPopupWindow();
                break;
            // Code 2 matches the delayed message queued in showFlashSaleWarnPopupWindow.
            case 2:
                if (mSaleWarnPopupWindow != null)
                    mSaleWarnPopupWindow.dismiss();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitleBar(true, "", "", 0, 0, null);
        ActivityManagerUtils.getInstance().addActivity(FlashSaleActivity.this);
        // The bound fields are null until bind runs, so setting the title text and starting the
        // query must come after it.
        ButterKnife.bind(this);
        tvTabTitle.setText("限时抢购");
        queryCurrentFlashSale();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 限时抢购提醒弹框
     */
    public void showFlashSaleWarnPopupWindow() {
        // Both popups share the same anchor, so any open one is closed before this one shows.
        if (mSaleWarnPopupWindow != null && mSaleWarnPopupWindow.isShowing()) {
            mSaleWarnPopupWindow.dismiss();
        }
        if (mLimitedMorePopupWindow != null && mLimitedMorePopupWindow.isShowing()) {
            mLimitedMorePopupWindow.dismiss();
        }
        // Created once and reused on later calls.
        if (mSaleWarnPopupWindow == null) {
            mSaleWarnPopupWindow = new FlashSaleWarnPopupWindow(this);
        }
        // Below API level N the popup drops straight under ivTabMore; from N on it is shifted 30
        // px left and 20 px down with centre gravity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mSaleWarnPopupWindow.showAsDropDown(ivTabMore);
        } else {
            //当弹出窗体加载到界面时，控制弹出窗体显示的位置
            mSaleWarnPopupWindow.showAsDropDown(ivTabMore, -30, 20, Gravity.CENTER);
        }
        // Auto-closes after 3000 ms. A repeated call removes the earlier close message before
        // queuing a new one.
        myHandler.removeMessages(2);
        myHandler.sendEmptyMessageDelayed(2, 3000);
    }

    /**
     * TabLayout获取自定义标题
     */
    public View getTabView(int position, ArrayList<FlashSaleTitleBean> mFlashSaleTitleBeen) {
        // Inflated with a null parent, so the root layout params from layout_flash_tab are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flash_tab, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        tv_title.setText(mTitleList.get(position));
        // State "1" shows the started label, "2" the starting-soon label and "0" the ended label;
        // any other value leaves tv_type as the layout sets it. A null state throws
        // NullPointerException, because a string switch calls hashCode.
        switch (mFlashSaleTitleBeen.get(position).getState()) {
            case "1":
                tv_type.setText("已开抢");
                break;
            case "2":
                tv_type.setText("即将开抢");
                break;
            case "0":
                tv_type.setText("已结束");
                break;
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_sale;
    }

    @OnClick({R.id.iv_limited_back})
    public void onClick() {
        finish();
    }

    @OnClick(R.id.iv_tab_search)
    public void onSearch() {
        startActivity(new Intent(mContext, SearchShopActivity.class));
    }

    @OnClick(R.id.iv_tab_more)
    public void onGetMore() {
        // The warning popup is closed first so that only the menu is visible.
        if (mSaleWarnPopupWindow != null && mSaleWarnPopupWindow.isShowing())
            mSaleWarnPopupWindow.dismiss();
        if (mLimitedMorePopupWindow == null)
            mLimitedMorePopupWindow = new LimitedMorePopupWindow(this, this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mLimitedMorePopupWindow.showAsDropDown(ivTabMore);
        } else {
            //当弹出窗体加载到界面时，控制弹出窗体显示的位置
            mLimitedMorePopupWindow.showAsDropDown(ivTabMore, -30, 20, Gravity.CENTER);
        }
    }

    /**
     * 获取限时抢购栏目
     */
    public void queryCurrentFlashSale() {
        showDialogs(this, "加载中...");
        HttpAsyncTask.getInstance().onPost(mContext, "加载中...", false, "http://api.shop.example/rxshop/web/flashSale/queryCurrentFlashSale.action", FlashSaleTitleDataBean.class, new HttpRequestListener() {
            @Override
            public void onSuccess(Object result) {
                // A null result skips all handling, but the dialog is still closed.
                if (result != null) {
                    FlashSaleTitleDataBean bean = (FlashSaleTitleDataBean) result;
                    if (bean.getResult() == 1) {
                        ArrayList<FlashSaleTitleBean> mFlashSaleTitleBeen = bean.getObj().getFlashSales();
                        // Stored before initTab so that the bundles built there pick it up.
                        serverTimes = bean.getObj().getServerTimes();
                        // An empty or missing list builds no tabs, and the pager is left without
                        // an adapter.
                        if (mFlashSaleTitleBeen != null && mFlashSaleTitleBeen.size() > 0) {
                            initTab(mFlashSaleTitleBeen);
                        } else {
                            ToastUtil.showWarning(mContext, "目前还没有任何限时抢购商品");
                        }
                    } else {
                        ToastUtil.showError(mContext, bean.getMessage());
                    }
                }
                dismissDialogs();
            }

            @Override
            public void onError(String message) {
                dismissDialogs();
                ToastUtil.showWarning(mContext, message);
            }
        });

    }

    private void initTab(ArrayList<FlashSaleTitleBean> mFlashSaleTitleBeen) {
        //配置栏目
        for (int i = 0; i < mFlashSaleTitleBeen.size(); i++) {
            //添加页卡标题
            mTitleList.add(mFlashSaleTitleBeen.get(i).getTitle());
            // Each fragment receives its session's id, start and end time, title and the server
            // time under these keys.
            Bundle bundle = new Bundle();
            bundle.putString("flash_sale_id", mFlashSaleTitleBeen.get(i).getId());
            bundle.putString("startTime", mFlashSaleTitleBeen.get(i).getStart_time());
            bundle.putString("endTime", mFlashSaleTitleBeen.get(i).getEnd_time());
            bundle.putString("title", mFlashSaleTitleBeen.get(i).getTitle());
            bundle.putLong("serverTimes", serverTimes);
            mFragments.add(FlashSaleFragment.newInstance(bundle));
        }
        pageAdapter = new LimitedPageAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        //绑定viewpager
        vpLimited.setAdapter(pageAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // after it.
        mTabLayout.setupWithViewPager(vpLimited);
        for (int j = 0; j < mFlashSaleTitleBeen.size(); j++) {
            // getTabAt returns null for an index past the tab count, which is why the check is
            // needed.
            TabLayout.Tab tab = mTabLayout.getTabAt(j);
            if (tab != null) {
                tab.setCustomView(getTabView(j, mFlashSaleTitleBeen));
            }
        }
        //显示跳至哪个栏目
        for (int i = 0; i < mFlashSaleTitleBeen.size(); i++) {
            // Compares the session's time window with the device time from DateUtil, not with
            // serverTimes.
            String flashType = DateUtil.compareDateTime(mFlashSaleTitleBeen.get(i).getStart_time(), mFlashSaleTitleBeen.get(i).getEnd_time(), DateUtil.getCurrentDateLong());
            if (flashType != null && flashType.equals("1")) {
                // The first session that returns "1" is opened without animation and the search
                // stops; for example, results "0","1","1" open index 1.
                vpLimited.setCurrentItem(i, false); // 不使用滑动动画
                break;
            } else {
                // If no session returns "1", the pager stays on index 0 and tab 0's custom view is
                // marked selected; getTabAt(0) exists because the list is non-empty.
                mTabLayout.getTabAt(0).getCustomView().setSelected(true);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each fragment's setFlashSaleWarn runs whenever the activity comes back after being
        // stopped, for example on returning from SearchShopActivity.
        if (mFragments != null && mFragments.size() > 0) {
            for (int i = 0; i < mFragments.size(); i++) {
                mFragments.get(i).setFlashSaleWarn();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler != null) {
            // Passing null removes every pending message and callback, including a queued popup
            // close.
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        if (mSaleWarnPopupWindow != null && mSaleWarnPopupWindow.isShowing()) {
            mSaleWarnPopupWindow.dismiss();
        }
        if (mLimitedMorePopupWindow != null) {
            if (mLimitedMorePopupWindow.isShowing()) {
                mLimitedMorePopupWindow.dismiss();
            }
            mLimitedMorePopupWindow = null;
        }
    }

}
