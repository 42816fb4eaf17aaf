/*
 * Shows one flash-sale session as a countdown header above a paged list of its goods, each with a
 * reminder toggle. initView reads the session id and times from the arguments, picks a header from
 * DateUtil.compareDateTime and starts a one-second Handler countdown. initData connects
 * pull-to-refresh and load-more to queryFlashSaleGoodsByFlashSaleId, whose responses fill
 * mFlashSaleGoodsBeens. After each successful page, setFlashSaleWarn marks the items already
 * stored in the local reminder table, and settingWran rewrites that table when the user toggles an
 * item. The inherited paging fields pageNum, pageSize, maxPage and isRefresh are shared by the
 * refresh listener and the request callbacks.
 */
package com.rx.limited.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rx.limited.activity.FlashSaleActivity;
import com.rx.limited.adapter.FlashSaleAdapter;
import com.rx.limited.bean.FlashSaleGoodsBean;
import com.rx.limited.bean.FlashSaleGoodsDataBean;
import com.rx.limited.wran.AlarmAlertUtlis;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.MapShopDetail2Activity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BaseFragment;
import com.rx.rxhm.interfaces.OnItemClickListener;
import com.rx.rxhm.request.HttpAsyncTask;
import com.rx.rxhm.request.HttpRequestListener;
import com.rx.rxhm.utils.DateUtil;
import com.rx.rxhm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FlashSaleFragment extends BaseFragment {

    @BindView(R.id.tv_sale_time)
    TextView tvSaleTime;

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tw_refresh)
    TwinklingRefreshLayout twRefresh;
    @BindView(R.id.ll_be_about_to)
    LinearLayout llBeAboutTo;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.ll_be_about)
    LinearLayout llBeAbout;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_second)
    TextView tvSecond;

    Unbinder unbinder;
    /**
     * Copied from the arguments in initView and reused by the adapter, the countdown and the
     * stored reminder rows.
     */
    private String endTime, startTime, titleTime;
    /**
     * Starts as the argument value and is replaced by the serverTimes of each successful response.
     */
    private long serverTimes;
    private String flashId;
    private String flashType;
    private FlashSaleAdapter mFlashSaleAdapter;
    private ArrayList<FlashSaleGoodsBean> mFlashSaleGoodsBeens;
    private FlashSaleActivity flashSaleActivity;
    int mPosition;//记录当前提醒的数据

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FlashSaleActivity, or this cast throws ClassCastException. The
        // reference is later used to show the reminder popup.
        flashSaleActivity = (FlashSaleActivity) activity;
    }

    public FlashSaleFragment() {
    }

    /**
     * The bundle should carry the keys that initView reads: flash_sale_id, startTime, endTime,
     * title and serverTimes.
     */
    public static FlashSaleFragment newInstance(Bundle bundle) {
        FlashSaleFragment newFragment = new FlashSaleFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, layoutView);
        // getArguments returns null if no arguments were set, and the getString calls below would
        // then throw.
        Bundle bundle = getArguments();
        flashId = bundle.getString("flash_sale_id");
        startTime = bundle.getString("startTime");
        endTime = bundle.getString("endTime");
        titleTime = bundle.getString("title");
        serverTimes = bundle.getLong("serverTimes");
        mFlashSaleGoodsBeens = new ArrayList<>();
        // The adapter gets the session times here, before any goods are loaded; the list reaches
        // it later through setNewData.
        mFlashSaleAdapter = new FlashSaleAdapter(titleTime, startTime, endTime, serverTimes, R.layout.item_flash_sale);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvData.setLayoutManager(layoutManager);
        rvData.setAdapter(mFlashSaleAdapter);
        // The returned code picks the header: "0" shows llEnd, "1" shows llBeAbout and "2" shows
        // llBeAboutTo. Any other value shows none of them, and null also skips the countdown.
        flashType = DateUtil.compareDateTime(startTime, endTime, serverTimes);
        if (flashType != null) {
            switch (flashType) {
                case "0":
                    llEnd.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    llBeAbout.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    llBeAboutTo.setVisibility(View.VISIBLE);
                    break;
            }
            // The code is reused as the Handler message. 1 starts the tvDay/tvHour/tvSecond tick
            // and 2 starts the tvSaleTime tick, each re-posting itself; 0 runs once and is not
            // re-posted. A non-numeric code makes Integer.valueOf throw NumberFormatException.
            handler.sendEmptyMessage(Integer.valueOf(flashType));
        }
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_flash_sale;
    }

    @Override
    public void initData() {
        super.initData();
        twRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                isRefresh = true;
                // A refresh restarts at page 1 and sets maxPage to 1 until a response supplies the
                // real count, so load-more cannot move to a later page before then.
                pageNum = 1;
                maxPage = 1;
                queryFlashSaleGoodsByFlashSaleId();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefresh = false;
                // Example with pageSize 10 and maxPage 3: at pageNum 1 it moves to page 2 and
                // queries. At pageNum 3 it stops, showing the no-more text if at least 10 items
                // are loaded and otherwise just closing the footer.
                if (maxPage <= pageNum) {
                    if (mFlashSaleGoodsBeens != null && mFlashSaleGoodsBeens.size() >= pageSize)
                        twRefresh.loadAll("没有更多了~");
                    else
                        twRefresh.finishLoadmore();
                } else {
                    pageNum = pageNum + 1;
                    queryFlashSaleGoodsByFlashSaleId();
                }
            }
        });
        twRefresh.startRefresh();

        // position indexes mFlashSaleGoodsBeens, so the adapter must show that same list in the
        // same order.
        mFlashSaleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(String type, Object date, int position) {
                mPosition = position;
                switch (type) {
                    case "1"://点击立即抢券点
                        // The goods detail opens only while flashType is "1"; in any other state
                        // the click does nothing.
                        if ("1".equals(flashType)) {
                            Intent intent = new Intent(getActivity(), MapShopDetail2Activity.class);
                            intent.putExtra("shopId", mFlashSaleGoodsBeens.get(position).getGoods_id());
                            intent.putExtra("flashGoodId", mFlashSaleGoodsBeens.get(position).getGoods_id());
                            intent.putExtra("flashId", mFlashSaleGoodsBeens.get(position).getFlash_sale_id());
                            intent.putExtra("flashPrice", mFlashSaleGoodsBeens.get(position).getPrice());
                            intent.putExtra("flashIntegral", mFlashSaleGoodsBeens.get(position).getScore());
                            intent.putExtra("flash_number", mFlashSaleGoodsBeens.get(position).getFlash_number());
                            startActivity(intent);
                        }
                        break;
                    case "2"://点击设置提醒
                        // settingWran reads mPosition, so it must be set, as above, before the
                        // call.
                        settingWran();
                        break;
                }
            }
        });

        queryFlashSaleGoodsByFlashSaleId();
    }

    /**
     * 设置提醒
     */
    private void settingWran() {
        // The table holds reminders from every session, not only this one; it is read whole,
        // edited in memory and written back.
        ArrayList<FlashSaleGoodsBean> mSofweekFlashSaleGoodsBeen = (ArrayList<FlashSaleGoodsBean>) MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().loadAll();
        if (mSofweekFlashSaleGoodsBeen == null)
            mSofweekFlashSaleGoodsBeen = new ArrayList<>();
        // Toggles the item: an unset item is added to the stored reminders, and a set one is
        // removed from them.
        if (!mFlashSaleGoodsBeens.get(mPosition).getIsSetting()) {
            mFlashSaleGoodsBeens.get(mPosition).setSetting(true);
            FlashSaleGoodsBean flashSaleGoodsBean = mFlashSaleGoodsBeens.get(mPosition);
            // The session times are copied onto the stored row so setFlashSaleWarn can later match
            // it by startTime.
            flashSaleGoodsBean.setEndTime(endTime);
            flashSaleGoodsBean.setStartTime(startTime);
            flashSaleGoodsBean.setTitleTime(titleTime);
            flashSaleGoodsBean.setServerTimes(serverTimes);
            mSofweekFlashSaleGoodsBeen.add(flashSaleGoodsBean);
            flashSaleActivity.showFlashSaleWarnPopupWindow();
            // Deleting all rows and then inserting the edited list in one transaction leaves the
            // table holding exactly mSofweekFlashSaleGoodsBeen.
            MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().deleteAll();
            MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().insertInTx(mSofweekFlashSaleGoodsBeen);
            AlarmAlertUtlis.addAlert(getActivity());
        } else {
            // 查找当前点击商品在已保存提醒中的位置
            int removePosition = -1;
            if (mSofweekFlashSaleGoodsBeen.size() > 0) {
                // The loop has no break, so the last row with the same goods_id wins. If none
                // matches, -1 remains and nothing is removed.
                for (int i = 0; i < mSofweekFlashSaleGoodsBeen.size(); i++) {
                    if (mFlashSaleGoodsBeens.get(mPosition).getGoods_id().equals(mSofweekFlashSaleGoodsBeen.get(i).getGoods_id())) {
                        removePosition = i;
                    }
                }
            }
            ToastUtil.showWarning(getActivity(), "秒杀提醒已取消，您可能抢不到哦~");
            mFlashSaleGoodsBeens.get(mPosition).setSetting(false);
            if (removePosition >= 0)
                mSofweekFlashSaleGoodsBeen.remove(removePosition);
            MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().deleteAll();
            MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().insertInTx(mSofweekFlashSaleGoodsBeen);
        }
        // Runs after both branches, once the table has been rewritten.
        AlarmAlertUtlis.removeAlert(getActivity());
        // Redraws the list so the toggled item shows its new reminder state.
        mFlashSaleAdapter.setNewData(mFlashSaleGoodsBeens);
    }


    /**
     * 获取秒杀商品列表
     */
    private void queryFlashSaleGoodsByFlashSaleId() {
        // Page number and size are captured before the request so both failure paths can restore
        // these values.
        final int tempPageNum = pageNum;
        final int tempPageSize = pageSize;
        final Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("flash_sale_id", flashId);
        mapParameter.put("pageNum", pageNum);
        mapParameter.put("pageSize", pageSize);
        HttpAsyncTask.getInstance().onPost(getActivity(),
                "", false,
                "http://api.flashsale.example/rxshop/web/flashSale/queryFlashSaleGoodsByFlashSaleId.action",
                FlashSaleGoodsDataBean.class, mapParameter, new HttpRequestListener() {

                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            FlashSaleGoodsDataBean flashSaleGoodsDataBean = (FlashSaleGoodsDataBean) result;
                            if (flashSaleGoodsDataBean.getResult() == 1) {
                                if (isRefresh) {
                                    // Only a refresh clears the list and takes maxPage from the
                                    // response; load-more pages are appended and keep the earlier
                                    // maxPage.
                                    mFlashSaleGoodsBeens.clear();
                                    maxPage = flashSaleGoodsDataBean.getObj().getMaxPage();
                                }
                                serverTimes = flashSaleGoodsDataBean.getObj().getServerTimes();
                                mFlashSaleGoodsBeens.addAll(flashSaleGoodsDataBean.getObj().getFlashSaleGoods());
                                // Recomputes the reminder flag of every item, including those from
                                // earlier pages, and pushes the list to the adapter.
                                setFlashSaleWarn();
                            } else {
                                // When result is not 1 the list stays unchanged and the server's
                                // message is shown.
                                pageSize = tempPageSize;
                                pageNum = tempPageNum;
                                ToastUtil.showError(getActivity(), flashSaleGoodsDataBean.getMessage());
                            }
                        }
                        // twRefresh is null-checked because the response can arrive after
                        // onDestroyView has cleared the views. The indicator is closed even when
                        // result is null.
                        if (isRefresh && twRefresh != null) {
                            twRefresh.finishRefreshing();
                        } else if (twRefresh != null) {
                            twRefresh.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        pageSize = tempPageSize;
                        pageNum = tempPageNum;
                        ToastUtil.showWarning(getActivity(), msg);
                        if (isRefresh && twRefresh != null) {
                            twRefresh.finishRefreshing();
                        } else if (twRefresh != null) {
                            twRefresh.finishLoadmore();
                        }
                    }
                });
    }

    /**
     * Message 2 counts down to startTime and message 1 counts down to endTime. Each redraws once a
     * second until onDestroyView drops the pending messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int[] clock;
            if (msg.what == 2) {
                clock = DateUtil.getMinutesDifference(startTime, DateUtil.getCurrentDate());
            } else {
                clock = DateUtil.getMinutesDifference(endTime, DateUtil.getCurrentDate());
            }
            String day;
            // Each of the three values from getMinutesDifference is padded to two digits, and
            // negatives are shown as "00": 7 gives "07", 12 gives "12" and -3 gives "00".
            if (clock[0] < 10 && clock[0] >= 0) {
                day = "0" + clock[0];
            } else if (clock[0] >= 0) {
                day = clock[0] + "";
            } else {
                day = "00";
            }
            String hour;
            if (clock[1] < 10 && clock[1] >= 0) {
                hour = "0" + clock[1];
            } else if (clock[1] >= 0) {
                hour = clock[1] + "";
            } else {
                hour = "00";
            }
            String second;
            if (clock[2] < 10 && clock[2] >= 0) {
                second = "0" + clock[2];
            } else if (clock[2] >= 0) {
                second = clock[2] + "";
            } else {
                second = "00";
            }
            switch (msg.what) {
                case 1:
                    if (tvDay != null) {
                        tvDay.setText(day);
                        tvHour.setText(hour);
                        tvSecond.setText(second);
                    }
                    // The next tick is posted even when the views are gone; only
                    // removeCallbacksAndMessages in onDestroyView ends the loop.
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 2:
                    if (tvSaleTime != null) {
                        tvSaleTime.setText("距离开抢还有" + day + ":" + hour + ":" + second);
                    }
                    handler.sendEmptyMessageDelayed(2, 1000);
                    break;
            }

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending ticks are dropped before unbinding so that no later tick runs while the view
        // fields are null.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * 处理闹钟提醒数据
     */
    public void setFlashSaleWarn() {
        // An empty list returns early without calling setNewData, so the adapter keeps what it
        // showed before.
        if (mFlashSaleGoodsBeens != null && mFlashSaleGoodsBeens.size() > 0) {
            for (int i = 0; i < mFlashSaleGoodsBeens.size(); i++)
                mFlashSaleGoodsBeens.get(i).setSetting(false);
            // Saved reminders are applied only when flashType is "2"; in every other state all
            // items stay unset.
            if (flashType != null && "2".equals(flashType)) {
                // 读取数据库中已经保存的设置提醒的数据
                ArrayList<FlashSaleGoodsBean> mSofweekFlashSaleGoodsBeen = (ArrayList<FlashSaleGoodsBean>) MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().loadAll();
                if (mSofweekFlashSaleGoodsBeen != null && mSofweekFlashSaleGoodsBeen.size() > 0) {
                    for (int i = 0; i < mSofweekFlashSaleGoodsBeen.size(); i++) {
                        for (int j = 0; j < mFlashSaleGoodsBeens.size(); j++) {
                            // A match needs both the same goods_id and the same startTime, so a
                            // reminder for the same goods in another session does not mark this
                            // item.
                            if (mFlashSaleGoodsBeens.get(j).getGoods_id().equals(mSofweekFlashSaleGoodsBeen.get(i).getGoods_id()) && startTime.equals(mSofweekFlashSaleGoodsBeen.get(i).getStartTime())) {
                                mFlashSaleGoodsBeens.get(j).setSetting(true);
                            }
                        }
                    }
                }
            }
            mFlashSaleAdapter.setNewData(mFlashSaleGoodsBeens);
        }
    }
}
