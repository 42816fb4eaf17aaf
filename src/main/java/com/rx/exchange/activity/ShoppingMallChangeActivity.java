/*
 * Shows an exchange mall screen with a tabbed pager of goods categories, a keyword search list and
 * the user's gold balance. initView binds the views and shows only the progress panel. initData
 * then fetches the category titles on a background thread, and searches and balance refreshes do
 * the same. Each network callback stores its parsed result in a field and then sends a code to
 * mHandler, which switches the visible panel and fills the pager, list or balance, so the field
 * must be written before the message is sent. Clicks go through onClick to search, clear, open
 * orders or login, or recharge, and restarting the screen reloads the balance.
 */
package com.rx.exchange.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.exchange.adapter.ExchangeShopAdapter;
import com.rx.exchange.adapter.ShoppAdapter;
import com.rx.exchange.bean.ExChangeShop;
import com.rx.exchange.bean.MobileShopBin;
import com.rx.exchange.fragment.ShoppFragment;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.ApplyActivity;
import com.rx.rxhm.activity.LoginActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BaseFragmentActivity;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingMallChangeActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.ivReturn_shopChange)
    ImageView ivReturnShopChange;
    @BindView(R.id.tvSearch_shopChange)
    TextView tvSearchShopChange;
    @BindView(R.id.ivSearch_shopChange)
    ImageView ivSearchShopChange;
    @BindView(R.id.tvSearchText_shopChange)
    EditText tvSearchTextShopChange;
    @BindView(R.id.ivDelete_shopChange)
    ImageView ivDeleteShopChange;
    @BindView(R.id.rlSearch_shopChange)
    RelativeLayout rlSearchShopChange;
    @BindView(R.id.rlTop_shopChange)
    RelativeLayout rlTopShopChange;
    @BindView(R.id.ivGold_shopChange)
    ImageView ivGoldShopChange;
    @BindView(R.id.canUseText_shopChange)
    TextView canUseTextShopChange;
    @BindView(R.id.canUseNum_shopChange)
    TextView canUseNumShopChange;
    @BindView(R.id.goRecharge_shopChange)
    TextView goRechargeShopChange;
    @BindView(R.id.tabLayout_shopChange)
    TabLayout tabLayoutShopChange;
    @BindView(R.id.viewPager_shopChange)
    ViewPager viewPagerShopChange;
    @BindView(R.id.shop_change_ll)
    LinearLayout shopChangeLl;
    @BindView(R.id.shop_change_lv)
    ListView shopChangeLv;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.shop_change_pd)
    LinearLayout shopChangePd;
    @BindView(R.id.canUseChange_shopChange)
    FrameLayout canUseChangeShopChange;
    @BindView(R.id.rlMain_shopChange)
    LinearLayout rlMainShopChange;
    @BindView(R.id.shop_change_order)
    TextView order;
    private String score;
    private ExchangeShopAdapter exchangeShopAdapter;
    /**
     * Set by initData's success callback; handler case 0 reads its gold text, so that case only
     * works after a successful category load.
     */
    private MobileShopBin.ObjBean obj1;
    private List<MobileShopBin.ObjBean.ClassifyTitleListBean> classifyTitleList;
    private ShoppAdapter shoppAdapter;
    /**
     * Tab titles in pager order; it is a field, and case 0 appends to it without clearing it
     * first.
     */
    List<String> tabList = new ArrayList<String>();
    /**
     * Written by loadExchange's callback and shown by handler case 3.
     */
    private String usersGold;
    /**
     * Latest search results, assigned before message 1 is sent and handed to the adapter by that
     * case.
     */
    private List<ExChangeShop.ObjBean> exChangeShopObj;

    /**
     * This handler is created during field initialisation on the main thread, so handleMessage
     * runs on the main looper. Message codes: 0 means the categories loaded, 1 means the search
     * results arrived, 2 means a request failed (hides the progress panel and shows the pager), 3 means the gold
     * balance was refreshed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    shopChangePd.setVisibility(View.GONE);
                    shopChangeLl.setVisibility(View.VISIBLE);
                    canUseNumShopChange.setText(obj1.getUsersGold());
                    List<Fragment> list = new ArrayList<Fragment>();
                    // Builds one ShoppFragment per category in the server's order, each given its
                    // category id as a string under "key" (id 7 becomes "7"); title i and fragment
                    // i share the index, so tab i labels page i.
                    for (int i = 0; i < classifyTitleList.size(); i++) {
                        tabList.add(classifyTitleList.get(i).getTitle());
                        Bundle bundle = new Bundle();
                        bundle.putString("key", classifyTitleList.get(i).getId() + "");
                        ShoppFragment fragment = ShoppFragment.getFragment(bundle);
                        list.add(fragment);
                    }
                    shoppAdapter = new ShoppAdapter(getSupportFragmentManager(), list);
                    shoppAdapter.setTab(tabList);
                    viewPagerShopChange.setAdapter(shoppAdapter);
                    // setupWithViewPager creates the tabs from the adapter, so the adapter and its
                    // titles must be set first; scrollable mode then lets many categories scroll
                    // instead of being squeezed.
                    tabLayoutShopChange.setupWithViewPager(viewPagerShopChange);


                    tabLayoutShopChange.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tabLayoutShopChange.setTabGravity(TabLayout.GRAVITY_CENTER);
                    break;
                case 1:
                    shopChangePd.setVisibility(View.GONE);
                    shopChangeLv.setVisibility(View.VISIBLE);
                    // The adapter is reattached on every search result and then given the new
                    // list, so a repeat search replaces the previous rows.
                    shopChangeLv.setAdapter(exchangeShopAdapter);
                    exchangeShopAdapter.refresh(exChangeShopObj);
                    exchangeShopAdapter.notifyDataSetChanged();

                    break;
                case 2:
                    // This failure path shows the category panel again and does not make the
                    // search list visible.
                    shopChangePd.setVisibility(View.GONE);
                    shopChangeLl.setVisibility(View.VISIBLE);

                    break;
                case 3:
                    canUseNumShopChange.setText(usersGold);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shop_mall_change);
        // Binding must come first, because every field access below would otherwise hit null.
        ButterKnife.bind(this);
        // Only the progress panel is visible until a handler message selects the category panel or
        // the search panel.
        shopChangePd.setVisibility(View.VISIBLE);
        shopChangeLl.setVisibility(View.GONE);
        shopChangeLv.setVisibility(View.GONE);
        exchangeShopAdapter = new ExchangeShopAdapter(this);
        ivReturnShopChange.setOnClickListener(this);
        tvSearchShopChange.setOnClickListener(this);
        rlSearchShopChange.setOnClickListener(this);
        ivDeleteShopChange.setOnClickListener(this);
        goRechargeShopChange.setOnClickListener(this);
        order.setOnClickListener(this);
        tvSearchTextShopChange.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a search, so the matching key-up does not
                // start a second one; returning false also leaves the event to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    gone();
                    search();
                }
                return false;
            }
        });
        final List<ExChangeShop.ObjBean> list = exchangeShopAdapter.getList();
        shopChangeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list object obtained from the adapter when the listener
                // was set; the tapped row's goodsId is passed to ExchangeActivity under the extra
                // "goodsId".
                ExChangeShop.ObjBean objBean = list.get(position);
                String goodsId = objBean.getGoodId();
                Intent intent1 = new Intent(ShoppingMallChangeActivity.this, ExchangeActivity.class);
                intent1.putExtra("goodsId", goodsId);
                startActivity(intent1);
            }
        });

    }

    private void search() {
        final String string = tvSearchTextShopChange.getText().toString();
        // Empty input shows a toast and returns before any panel change or request is made.
        if (string.equals("") || TextUtils.isEmpty(string)) {
            ToastUtil.show_long(MyApplication.getContext(), "搜索内容不能为空");
            return;
        }
        // Switches from the category panel to the progress panel with a searching label; message 1
        // or 2 later hides the progress panel again.
        shopChangeLl.setVisibility(View.GONE);
        shopChangePd.setVisibility(View.VISIBLE);
        loadView.setLoadingText("正在搜索");
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("key", string);
                    // Only page 1 with at most 100 items is requested, so further matches are not
                    // fetched.
                    js.put("pageNum", "1");
                    js.put("pageSize", "100");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The query goes as one form field, param, that holds the JSON text, for example
                // {"key":"tea","pageNum":"1","pageSize":"100"}.
                OkGo.<String>post(Constant.URL+Constant.getGoodsByName)
                        .params("param", js.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String s = response.body().toString();
                                try {
                                    JSONObject json = new JSONObject(s);
                                    int rel = json.getInt("result");
                                    // A "result" of 1 means success. Any other value sends message
                                    // 2, which hides the progress panel and shows the pager. If the JSON cannot
                                    // be parsed, no message is sent and the progress panel stays
                                    // visible.
                                    if (rel == 1) {
                                        Gson gson = new Gson();
                                        ExChangeShop exChangeShop = gson.fromJson(s, ExChangeShop.class);
                                        exChangeShopObj = exChangeShop.getObj();
                                        mHandler.sendEmptyMessage(1);
                                    } else {
                                        mHandler.sendEmptyMessage(2);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                mHandler.sendEmptyMessage(2);
                            }
                        });

            }
        }.start();
    }

    private void gone() {
        // Hides the soft keyboard using the window token of whichever view has focus, normally the
        // search box.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void initData() {


        new Thread() {
            @Override
            public void run() {
                // The login flag is read from shared preferences under the key as stored; when it
                // is false, the request carries an empty JSON object, {}.
                boolean isLogin = (boolean) SPUtils.get(MyApplication.getContext(), "AAAAA", false);
                JSONObject js = new JSONObject();
                if (isLogin) {
                    String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
                    try {
                        // The stored token is itself JSON text and is nested as an object rather
                        // than a string; if it cannot be parsed, the request goes out without
                        // userToken.
                        JSONObject jsonObject = new JSONObject(userToken);
                        js.put("userToken", jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                OkGo.<String>post(Constant.URL+Constant.getCurrencyTitles)
                        .params("param", js.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String s = response.body().toString();
                                try {
                                    JSONObject jsonObject1 = new JSONObject(s);
                                    int result = jsonObject1.getInt("result");

                                    // obj1 and classifyTitleList are assigned before message 0 is
                                    // sent because the handler reads both of them.
                                    if (result == 1) {
                                        Gson gson = new Gson();
                                        MobileShopBin mobileShopBin = gson.fromJson(s, MobileShopBin.class);
                                        obj1 = mobileShopBin.getObj();
                                        classifyTitleList = obj1.getClassifyTitleList();
                                        mHandler.sendEmptyMessage(0);
                                    } else {
                                        mHandler.sendEmptyMessage(2);
                                        ToastUtil.show_long(MyApplication.getContext(), jsonObject1.getString("message"));

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                mHandler.sendEmptyMessage(2);
                            }
                        });
            }
        }.start();

    }

    private void loadExchange() {
        // Skips the balance request entirely when the user is not logged in, leaving the shown
        // number unchanged.
        if (JsonUtils.isLogin()) {
            new Thread() {
                @Override
                public void run() {
                    JSONObject js = new JSONObject();
                    try {
                        js.put("userToken", JsonUtils.getJsonBjectUser());
                        OkGo.<String>post(Constant .CountExchange)
                                .params("param", js.toString())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String s = response.body().toString();
                                        try {
                                            JSONObject jsonObject1 = new JSONObject(s);
                                            int result = jsonObject1.getInt("result");
                                            // Only result 1 updates usersGold; other results,
                                            // parse errors and network failures, for which this
                                            // callback has no onError, leave the old balance
                                            // displayed.
                                            if (result == 1) {
                                                JSONObject obj = jsonObject1.getJSONObject("obj");
                                                usersGold = obj.getString("usersGold");
                                                mHandler.sendEmptyMessage(3);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example after viewing orders, refreshes the gold balance;
        // the categories are not reloaded.
        loadExchange();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivReturn_shopChange:
                this.finish();
                break;
            case R.id.tvSearch_shopChange:
//                此处有搜索的功能和按钮和EditText
                InputMethodManager imm = (InputMethodManager) getSystemService(getApplication().INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    gone();
                }
                search();
                break;
            case R.id.ivDelete_shopChange:
                // Clearing hides the result rows and shows the category panel; the progress panel
                // is left as it is.
                tvSearchTextShopChange.setText("");
                shopChangeLv.setVisibility(View.GONE);
                shopChangeLl.setVisibility(View.VISIBLE);

                break;
            case R.id.shop_change_order:
                // Viewing orders needs a login; otherwise a toast asks the user to log in and the
                // login screen opens instead.
                if (JsonUtils.isLogin()) {
                    startActivity(new Intent(this, OrderExchangActivity.class));
                } else {
                    ToastUtil.show_long(this, "请登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.goRecharge_shopChange:
//                此处有充值的功能和跳转的充值页面
                startActivityForResult(new Intent(MyApplication.getContext(), ApplyActivity.class), 200);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The test is on resultCode, so the balance refresh runs whenever the returned result code
        // is 200, whatever the request code.
        if (resultCode == 200) {
            loadExchange();
        }
    }
}
