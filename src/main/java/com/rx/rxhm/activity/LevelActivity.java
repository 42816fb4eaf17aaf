/*
 * Shows the member level screen: a pager of rank cards, a pie chart that splits earned points by
 * source, and a paged list of point records that can be filtered by month. onCreate starts three
 * POST requests at once. Each request sends the stored user token inside one JSON "param" field.
 * Each callback fills fields and then posts a numbered message to the handler, which does the UI
 * work: 1 builds the rank pages, 2 fills the pie, 3 shows a first list page, and 4 appends a
 * further page. pageNum, maxPage and chooseMonth are shared between the request methods and the
 * handler, and they drive load-more paging.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.TabPageIndicatorAdapter;
import com.rx.rxhm.adapter.XYFDetailAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.RankBean;
import com.rx.rxhm.bean.XYFDetailBean;
import com.rx.rxhm.fragment.LevelFragment;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.DateUtil;
import com.rx.rxhm.utils.L;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.TitleBarView;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelActivity extends FragmentActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.title_member_level)
    TitleBarView title;
    @BindView(R.id.indication_line)
    LinePageIndicator indicator;
    @BindView(R.id.vp_member_level)
    ViewPager viewPager;
    @BindView(R.id.pieChart_level)
    PieChart pieChart;
    @BindView(R.id.recycler_level)
    RecyclerView recyLevel;
    @BindView(R.id.tv_month_level)
    TextView mMonth;
    @BindView(R.id.ll_tj)
    LinearLayout tj;
    @BindView(R.id.level_refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.scroll_level)
    NestedScrollView scrollView;

    /**
     * Pages for the rank pager. initFragment adds one or two entries per successful rank response.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabPageIndicatorAdapter pageAdapter;
    /**
     * Filled from the rank response, then handed to every LevelFragment through its Bundle under
     * "rank".
     */
    private RankBean rankBean = new RankBean();//等级实体类
    private XYFDetailAdapter adapter;
    /**
     * Sent unchanged as "pageSize" with every list request.
     */
    private int pageSize = 15;
    /**
     * Next page to request. getUserCreditList resets it to 1, and the handler advances it only
     * when a page actually returned rows.
     */
    private int pageNum = 1;
    /**
     * Advanced by getUserCreditList; list responses started under an older value are dropped.
     */
    private int listRequestId;
    /**
     * Sent as "key". "0" selects all months; otherwise it holds a two-digit month such as "03" or
     * "12", set in chooseMonth.
     */
    private String chooseMonth = "0";
    /**
     * Overwritten by every list response; compared with pageNum both in onLoadMore and in the
     * handler.
     */
    private int maxPage;
    private PopupWindow popupWindow;
    /**
     * Holds a single response page. It is cleared before each request, and the handler copies it
     * into allXyfList.
     */
    private List<XYFDetailBean> xyfList = new ArrayList<>();
    /**
     * The list instance the adapter displays. It collects every page loaded for the current month
     * key.
     */
    private List<XYFDetailBean> allXyfList = new ArrayList<>();
    private MyProgressDialog1 progressDialog1;//弹框
    /**
     * These five counts stay as text from the statistics response until initPieData parses them as
     * floats.
     */
    private String shopCredit;//购物返的积分
    private String friendCredit;//邀请好友获得积分
    private String signInCredit;//签到获得积分
    private String otherCredit;//其他获得的积分
    private String countCredit;//累积获得的积分

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_level);
        ButterKnife.bind(this);
        // Only statNumber's onFinish or onDestroy dismisses this dialog, so it stays up until the
        // statistics request ends.
        progressDialog1 = new MyProgressDialog1(this, "正在加载");

        progressDialog1.show();

        // All three requests run concurrently and may finish in any order. Their results reach the
        // UI through handler messages. Those messages run only after onCreate returns, so the pie
        // styling and adapter set up below are ready before any data arrives.
        getUserRankDb();//获取会员等级信息
        statNumber();//统计积分
        getUserCreditList(chooseMonth);//获取积分明细列表
        initPieView();//初始化饼图
        title.setTitleText("升等级");
        title.setSureText("等级规则");
        title.setRightListener(() -> startActivity(new Intent(this, LevelRuleActivity.class)));
        // The adapter wraps allXyfList itself, so appending to that list and calling
        // notifyDataSetChanged is enough for later pages.
        adapter = new XYFDetailAdapter(allXyfList);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyLevel.setLayoutManager(manager);
        // Turns off the RecyclerView's own nested scrolling so the list moves with the enclosing
        // NestedScrollView.
        recyLevel.setNestedScrollingEnabled(false);
        recyLevel.setAdapter(adapter);
        // Pull-to-refresh is off, so only the load-more gesture reaches the listener below.
        refreshLayout.setEnableRefresh(false);//禁止刷新
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageNum already points past the last loaded page. For example, with maxPage 3
                // and pages 1 and 2 loaded, pageNum is 3 and page 3 is fetched. After that,
                // pageNum becomes 4 and the else branch runs.
                if (pageNum <= maxPage) {
                    getMoreCreditList(chooseMonth);
                } else {
                    // No request is made on this path, so the loading footer has to be closed
                    // here.
                    refreshLayout.finishLoadmore();
                    ToastUtil.show_short(LevelActivity.this, "没有更多了！");
                }
            }
        });
    }

    /**
     * Created on the main thread, so every network result is applied to views here. The what codes
     * 1–4 are posted by the four request methods.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /*配置引导fragment*/
                case 1:
                    initFragment();
                    break;
                /*配置统计饼图数据*/
                case 2:
                    initPieData();
                    break;
                /*配置星与分数据数据*/
                case 3:
                    // Case 3 handles the first page for a month key. If that first page is empty,
                    // the empty view is shown instead of rows.
                    if (xyfList.size() > 0) {
                        allXyfList.addAll(xyfList);
                        adapter.setNewData(allXyfList);
                        // pageNum advances only when rows arrived, so a page that returned nothing
                        // is requested again on the next load-more.
                        pageNum = pageNum + 1;
                    } else if (xyfList.size() == 0) {
                        setEmptyView();
                    }
                    // For example, with maxPage 1, after the first page pageNum is 2 and 2 ≥ 1, so
                    // loading is ended for good. Otherwise the adapter is told it may load again.
                    if (pageNum >= maxPage) {
                        adapter.loadMoreEnd(false);
                    } else {
                        adapter.loadMoreComplete();
                    }
                    break;
                // Case 4 appends a later page. The adapter already shows allXyfList, so
                // notifyDataSetChanged redraws it.
                case 4:
                    if (xyfList.size() > 0) {
                        allXyfList.addAll(xyfList);
                        adapter.notifyDataSetChanged();
                        pageNum = pageNum + 1;
                    }
                    if (pageNum >= maxPage) {
                        adapter.loadMoreEnd(false);
                    } else {
                        adapter.loadMoreComplete();
                    }
                    break;
            }
        }
    };

    // fragmnet添加adapter
    private void initFragment() {
        // The rank name literal 普通会员 gets a single page with state 0. Any other rank gets two
        // pages, with states 0 and 1. The indicator shows one mark per page.
        if (rankBean.getRankName().equals("普通会员")) {
            for (int i = 0; i < 1; i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("state", i);
                bundle.putSerializable("rank", rankBean);
                fragments.add(LevelFragment.newInstance(bundle));
            }
        } else {
            for (int i = 0; i < 2; i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("state", i);
                bundle.putSerializable("rank", rankBean);
                fragments.add(LevelFragment.newInstance(bundle));
            }
        }
        // The pager adapter is rebuilt from the whole fragments list and attached to the indicator
        // after the ViewPager has it.
        pageAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        indicator.setViewPager(viewPager);
    }

    private void setEmptyView() {
        // Inflated without a parent, so the image size is set in code: half the screen width, with
        // height wrapping the content.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_empty_view, null);
        ImageView iv = emptyView.findViewById(R.id.iv_empty);
        iv.setImageResource(R.drawable.xyjf);
        iv.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getApplicationContext()) / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The adapter shows this view whenever its data is empty.
        adapter.setEmptyView(emptyView);
    }

    private void initPieView() {
        // The slice values are already fractions of the total, computed in initPieData, so
        // percentage mode stays off.
        pieChart.setUsePercentValues(false);//默认不显示百分比
        Description description = pieChart.getDescription();//设置描述
        description.setEnabled(false);//取消描述
        pieChart.setDragDecelerationFrictionCoef(0.95f);//设置摩擦系数
        pieChart.setRotationAngle(0);//设置原始绘制角度
        pieChart.setRotationEnabled(false);//设置转动
        pieChart.setHoleRadius(60f);//设置中心透明区域范围
        pieChart.setTransparentCircleRadius(25f);//设置半透明圆环范围
        pieChart.setDrawSliceText(false);//设置不绘制文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHighlightPerTapEnabled(false);//设置百分比应该点击时不应该突出一段区域选择
        pieChart.animateY(2800, Easing.EasingOption.EaseInOutQuad);//设置饼图加载动画

        //图例
        Legend mLegend = pieChart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER); //设置显示的位置
        mLegend.setFormSize(12); // 设置Form的大小
        mLegend.setTextSize(16f);
        mLegend.setFormToTextSpace(5f); // 设置Form和文本之间的空间
        mLegend.setXEntrySpace(2f);
        mLegend.setYEntrySpace(2f);
        mLegend.setWordWrapEnabled(true);          // 用来定义在空间不够时是否应用标签到新行中
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setTextColor(getResources().getColor(R.color.colorTextGrayDark));
        mLegend.setForm(Legend.LegendForm.CIRCLE);  //设置图例形状
    }

    private void initPieData() {
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // The four colours line up in order with the four entries added below: shopping, invite,
        // sign-in, other.
        colors.add(Integer.valueOf(getResources().getColor(R.color.colorTextBackground)));
        colors.add(Integer.valueOf(getResources().getColor(R.color.light_blue)));
        colors.add(Integer.valueOf(getResources().getColor(R.color.colorVVIP)));
        colors.add(Integer.valueOf(getResources().getColor(R.color.colorGrassGreen)));

        // All five fields must hold numeric text from statNumber; Float.valueOf throws on anything
        // else.
        float countCreditFloat = Float.valueOf(countCredit);
        float shopCreditFloat = Float.valueOf(shopCredit);
        float friendCreditFloat = Float.valueOf(friendCredit);
        float signInCreditFloat = Float.valueOf(signInCredit);
        float otherCreditFloat = Float.valueOf(otherCredit);
        float shopShare = 0f;
        float friendShare = 0F;
        float signInShare = 0F;
        float otherShare = 0F;

        // A zero total hides the ll_tj block and leaves every share at 0, which avoids dividing by
        // zero. For example, a total of 200 with 50 from shopping gives a share of 0.25.
        if (countCreditFloat == 0) {
            tj.setVisibility(View.GONE);
        } else {
            tj.setVisibility(View.VISIBLE);
            shopShare = shopCreditFloat / countCreditFloat;
            friendShare = friendCreditFloat / countCreditFloat;
            signInShare = signInCreditFloat / countCreditFloat;
            otherShare = otherCreditFloat / countCreditFloat;
        }
        // Each label joins fixed text with the unparsed count string, such as "消费购物 50".
        PieEntry shoppingPie = new PieEntry(shopShare, "消费购物 " + shopCredit);
        PieEntry invitePie = new PieEntry(friendShare, "邀请好友 " + friendCredit);
        PieEntry signPie = new PieEntry(signInShare, "每日签到 " + signInCredit);
        PieEntry otherPie = new PieEntry(otherShare, "其他     " + otherCredit);
        pieEntries.add(shoppingPie);
        pieEntries.add(invitePie);
        pieEntries.add(signPie);
        pieEntries.add(otherPie);
        PieDataSet dataSet = new PieDataSet(pieEntries, " ");
        dataSet.setSliceSpace(0f);
        dataSet.setColors(colors);  //饼图颜色
        PieData pieData = new PieData(dataSet);
        pieData.setDrawValues(true);
        // Value text is transparent at size 1, so the formatted values are drawn but cannot be
        // seen.
        pieData.setValueTextColor(getResources().getColor(R.color.colorTransparency));
        pieData.setValueTextSize(1f);
        pieData.setValueFormatter(new PercentFormatter());
        pieChart.setData(pieData);
        // Clears any highlight left from earlier data; invalidate then redraws the chart with the
        // new PieData.
        pieChart.highlightValue(null);
        pieChart.invalidate();
    }

    /*统计各项积分*/
    private void statNumber() {
        // The token is stored as JSON text and is nested as an object. If it does not parse, the
        // exception is printed and the request goes out without userToken.
        String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject(token));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole payload is sent as one form field, "param", whose value is the JSON text.
        OkGo.<String>post(WDUrl.GET_COUNT_CREDIT)
                .tag(this)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body();
                        try {
                            JSONObject object = new JSONObject(res);
                            // A result of 1 means success; any other value shows the server's
                            // "message" as a toast.
                            if (object.getInt("result") == 1) {
                                JSONObject obj = object.getJSONObject("obj");
                                shopCredit = obj.getString("shopCredit");
                                friendCredit = obj.getString("friendCredite");
                                signInCredit = obj.getString("signInCredit");
                                otherCredit = obj.getString("otherCredit");
                                countCredit = obj.getString("countCredit");
                                // onDestroy sets handler to null, so a response that arrives late
                                // leaves the UI untouched.
                                if (handler != null) {
                                    handler.sendEmptyMessage(2);
                                }
                            } else {
                                ToastUtil.show_short(LevelActivity.this, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.d("erroroo",response.getException().toString());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (progressDialog1 != null) {
                            progressDialog1.dismiss();
                        }
                    }
                });

    }

    /*获取会员等级信息*/
    private void getUserRankDb() {
        String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject(token));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(WDUrl.GET_MEMBER_LEVER)
                .tag(this)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body();
                        try {
                            JSONObject object = new JSONObject(res);
                            // The response's down* fields go into the next* properties and its up*
                            // fields into the previous* ones, as mapped below.
                            int result = object.getInt("result");
                            if (result == 1) {
                                JSONObject oj = object.getJSONObject("obj");
                                rankBean.setRankName(oj.getString("rankName"));
                                rankBean.setCredit(oj.getString("credit"));
                                rankBean.setNextCredit(oj.getString("downCredit"));
                                rankBean.setNextRankName(oj.getString("downRankName"));
                                rankBean.setDifferCredit(oj.getString("down"));
                                rankBean.setPreviousRankName(oj.getString("upRankName"));
                                rankBean.setPreviousCredit(oj.getString("upCredit"));
                                rankBean.setDownCredit(oj.getString("up"));
                                rankBean.setValidityDate(oj.getString("date"));
                                rankBean.setMinLevelCredit(oj.getString("nowcredit"));
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                ToastUtil.show_short(LevelActivity.this, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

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


    //积分明细列表
    private void getUserCreditList(String key) {
        // Starting over clears both lists and resets pageNum to 1, so a month change replaces the
        // list instead of appending to it. The adapter is told at once, and message 3 refills it.
        xyfList.clear();
        allXyfList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageNum = 1;
        final int requestId = ++listRequestId;
        String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");

        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject(token));
            param.put("key", key);
            param.put("pageSize", pageSize);
            param.put("pageNum", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(WDUrl.GET_CREDIT_List)
                .tag(this)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            if (jsonObject.getInt("result") == 1) {
                                if (requestId != listRequestId) {
                                    return;
                                }
                                JSONArray jsonArray = jsonObject.getJSONArray("obj");
                                // maxPage comes from the most recent response and gates further
                                // load-more requests.
                                maxPage = jsonObject.getInt("maxPage");
                                int length = jsonArray.length();
                                for (int j = 0; j < length; j++) {
                                    JSONObject obj = jsonArray.getJSONObject(j);
                                    XYFDetailBean xyf = new XYFDetailBean();
                                    xyf.setFrom(obj.getString("title"));
                                    xyf.setNumber(obj.getString("credit"));
                                    xyf.setTime(obj.getString("createTime"));
                                    xyfList.add(xyf);
                                }
                                if (handler != null) {
                                    handler.sendEmptyMessage(3);
                                }
                            } else {
                                ToastUtil.show_short(LevelActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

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


    /**
     * Fetches page pageNum for the same key. Only the page buffer is cleared; rows already loaded
     * stay in allXyfList.
     */
    private void getMoreCreditList(String key) {
        xyfList.clear();
        final int requestId = listRequestId;
        String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject(token));
            param.put("key", key);
            param.put("pageSize", pageSize);
            param.put("pageNum", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(WDUrl.GET_CREDIT_List)
                .tag(this)
                .params("param", param.toString())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            if (jsonObject.getInt("result") == 1) {
                                if (requestId != listRequestId) {
                                    return;
                                }
                                JSONArray jsonArray = jsonObject.getJSONArray("obj");
                                maxPage = jsonObject.getInt("maxPage");
                                int length = jsonArray.length();
                                for (int j = 0; j < length; j++) {
                                    JSONObject obj = jsonArray.getJSONObject(j);
                                    XYFDetailBean xyf = new XYFDetailBean();
                                    xyf.setFrom(obj.getString("title"));
                                    xyf.setNumber(obj.getString("credit"));
                                    xyf.setTime(obj.getString("createTime"));
                                    xyfList.add(xyf);
                                }
                                if (handler != null) {
                                    handler.sendEmptyMessage(4);
                                }
                            } else {
                                ToastUtil.show_short(LevelActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs on success or failure and closes the refresh layout's load-more
                        // footer. The null check covers a view that has already been unbound.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    @OnClick(R.id.tv_month_level)

    public void chooseMonth() {
        // The options are all months, the current month and the previous month. For example, month
        // 3 gives 全部, 3月, 2月, and month 1 wraps to 12月 for the previous one.
        int current = DateUtil.getMonth(new Date());//获取当前的月份数
        final String currentMon = current + "月";
        String lastMonth;
        if (current == 1) {
            lastMonth = "12月";
        } else {
            lastMonth = (current - 1) + "月";
        }

        final String[] str = {"全部", currentMon, lastMonth};
        View view = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        popupWindow = new PopupWindow(view);
        // The popup size is a fixed 260 by 450 pixels.
        popupWindow.setWidth(260);
        popupWindow.setHeight(450);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        ListView listView = view.findViewById(R.id.lv_popup);
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, str);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                popupWindow.dismiss();
                String month = str[position];
                mMonth.setText(month);
                /*获取要查询的月份*/
                switch (month) {
                    case "全部":
                        chooseMonth = "0";
                        break;
                    default:
                        // Strips the trailing 月 and pads to two digits: "3月" becomes "3" and then
                        // "03", while "12月" stays "12".
                        String monthNumber = str[position].substring(0, str[position].length() - 1);
                        if (monthNumber.length() == 1) {
                            chooseMonth = "0" + monthNumber;
                        } else {
                            chooseMonth = monthNumber;
                        }
                        break;
                }
                // Reloads the list from page 1 with the new key.
                getUserCreditList(chooseMonth);
            }
        });
        // Below API 24 the popup drops straight under the label. From API 24 it is shifted 70
        // pixels left with centre gravity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(mMonth);
        } else {
            popupWindow.showAsDropDown(mMonth, -70, 0, Gravity.CENTER);
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field means each tap on the month label builds a fresh popup.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
    }

    /*设置小圆点*/
    private void setLittleDot(int color, TextView tv) {
        // Builds a 15 by 15 oval in the given colour resource with a 1-pixel transparent stroke.
        // setCompoundDrawables uses the bounds exactly as set, so setBounds is required for the
        // dot to appear left of the text with 10 pixels of padding.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(color));
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setStroke(1, getResources().getColor(R.color.colorTransparency));
        gradientDrawable.setCornerRadius(15f);
        gradientDrawable.setBounds(0, 0, 15, 15);
        tv.setCompoundDrawables(gradientDrawable, null, null, null);
        tv.setCompoundDrawablePadding(10);
    }

    @Override
    protected void onDestroy() {
        // Removes queued messages and nulls the handler, so callbacks still in flight skip their
        // UI updates. It also dismisses the dialog and cancels OkGo requests under this activity's
        // tag.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (progressDialog1 != null) {
            progressDialog1.dismiss();
            progressDialog1 = null;
        }
        OkGo.getInstance().cancelTag(this);
    }
}
