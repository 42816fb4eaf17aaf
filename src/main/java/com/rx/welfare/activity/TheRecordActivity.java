/*
 * Shows a paged list of records for a chosen month, with pull-to-refresh and load-more. initView
 * binds the views, fills the month spinner and sets up the listeners. initData fetches the first
 * page with key "0" on a background thread. Each request posts pageSize, pageNum and key as JSON
 * and parses the reply with Gson when result is 1. It stores the list, and for first loads and
 * refreshes also maxPage, in fields, then posts a code to the handler, which updates the adapter
 * and the no-data image. currentPage, monthKey and maxPage are shared by the spinner, the refresh
 * layout listeners and the reply callbacks.
 */
package com.rx.welfare.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.welfare.adapter.MySpinnerTimeAdapter;
import com.rx.welfare.adapter.RecordAdapter;
import com.rx.welfare.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 爱心记录
 */

public class TheRecordActivity extends BastActivity {

    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.the_record_lv)
    ListView lv;
    @BindView(R.id.the_record_record)
    TextView record;
    @BindView(R.id.the_record_time)
    Spinner time;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.loadview)
    LoadingView loadingView;
    //当前页面的数据
    private List<RecordBean.ObjBean> obj;
    //最大页数
    private int maxPage;
    //每页数量
    private int pageSize = 10;
    //每页页数/当前页面
    private int pageNum = 1;
    //页面适配器
    private RecordAdapter adapter;
    //刷新的数据
    private List<RecordBean.ObjBean> refresh;
    //加载更多的数据
    private List<RecordBean.ObjBean> loadMore;

    /**
     * Spinner labels: position i pairs with key id[i], so both arrays must keep the same 13
     * entries in the same order. For example, choosing position 3 sends key "03", and position 0
     * sends "0", which is the same key initData uses.
     */
    private String[] month = new String[]{"全部", "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
    private String[] id = new String[]{"0", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    /**
     * Key of the current spinner selection; refresh and load-more requests send it, and refresh
     * replies carrying any other key are ignored.
     */
    private String monthKey;
    @BindView(R.id.no_data)
    ImageView iv;
    /**
     * Runs on the main thread because it is created there; the network callbacks only store
     * results in fields and post a code. 0 shows the first load, 1 replaces the list, 2 appends a
     * page, 3 hides the spinner and ends refresh or load-more after a failed request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadingView.setVisibility(View.GONE);
                    adapter.setData(obj);
                    // The check reads the adapter's own list after setData, so the no-data image
                    // matches what the list actually shows.
                    if (adapter.getList().isEmpty()) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    loadingView.setVisibility(View.GONE);
                    trl.finishRefreshing();
                    // refresh replaces the adapter's contents, where case 2 adds to them; the
                    // empty check is repeated because a month can have no records.
                    adapter.refresh(refresh);
                    if (adapter.getList().isEmpty()) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    // Only the load-more footer needs closing, because loadMore never shows
                    // loadingView.
                    trl.finishLoadmore();
                    adapter.loadMore(loadMore);
                    break;
                case 3:
                    // Both finish calls are made because code 3 does not say which kind of request
                    // failed.
                    loadingView.setVisibility(View.GONE);
                    trl.finishRefreshing();
                    trl.finishLoadmore();
                    break;
            }
        }
    };
    /**
     * Page last requested by refresh or load-more. It is reset to 1 on a month change and on
     * pull-to-refresh, raised by onLoadMore and lowered by loadMoreFailed.
     */
    private int currentPage = 1;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_the_record);
        // ButterKnife.bind must come after setContentView, since it finds the views by id in the
        // layout set just above.
        ButterKnife.bind(this);
        tabTv.setText("爱心记录");
        // Shows the count passed by the starting Intent under "countLove"; if the extra is absent
        // the value is null, which TextView shows as empty text.
        record.setText(getIntent().getStringExtra("countLove"));
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < month.length; i++) {
            list.add(month[i]);
        }
        // The spinner shows the month labels copied into list, so each position lines up with the
        // same index in id.
        time.setAdapter(new MySpinnerTimeAdapter(list, this));
        time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting an item also fires once when the adapter is first set, so this sets
                // monthKey before any refresh or load-more can read it.
                monthKey = TheRecordActivity.this.id[position];
                currentPage = 1;
                refresh(TheRecordActivity.this.id[position], 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The handler calls adapter for codes 0 to 2, so it has to exist before any reply arrives;
        // it is created here in initView.
        adapter = new RecordAdapter(this);
        lv.setAdapter(adapter);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 for the month that is selected now.
                currentPage = 1;
                refresh(monthKey, currentPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the bound check, so currentPage stays past maxPage once
                // the end is reached, until a refresh resets it.
                currentPage++;
                // maxPage is set by initData and by each refresh, so it follows the selected month.
                if (currentPage > maxPage) {
                    trl.finishLoadmore();
                    ToastUtil.show_long(MyApplication.getContext(), "没有更多数据");
                } else {
                    // currentPage is within 1..maxPage here, so the request asks for the next page
                    // of the selected month. For example, with maxPage 3 and currentPage raised
                    // from 2 to 3, page 3 is requested.
                    loadMore(monthKey, currentPage);
                }
            }
        });
    }

    @OnClick(R.id.iv_get_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initData() {
        // Spinner stays visible until the handler gets message 0 or 3; a parse or network
        // failure also sends 3.
        loadingView.setVisibility(View.VISIBLE);
        //请求爱心记录
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", pageSize);
                    // pageNum is read only here and never changes from 1, so the first load always
                    // asks for page 1; later pages use currentPage.
                    js.put("pageNum", pageNum);
                    // "0" is id[0], the key for the spinner's first entry.
                    js.put("key", "0");
                    // The whole request goes as one form parameter named param that holds the JSON
                    // text.
                    OkGo.<String>post(Constant.PublicRechargePage).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String string = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(string);
                                // A result of 1 means success; any other value shows the server's
                                // message and sends code 3 to hide the loading state.
                                if (js.getInt("result") == 1) {
                                    Gson gson = new Gson();
                                    obj = gson.fromJson(string, RecordBean.class).getObj();
                                    maxPage = gson.fromJson(string, RecordBean.class).getMaxPage();
                                    handler.sendEmptyMessage(0);
                                } else {
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                    handler.sendEmptyMessage(3);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(3);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            handler.sendEmptyMessage(3);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.

                start();
    }

    /**
     * 刷新数据
     *
     * @param key
     * @param pagenum
     */
    private void refresh(final String key, final int pagenum) {
        // The loading view is shown for every refresh, including pull-to-refresh, until code 1 or
        // 3 hides it.
        loadingView.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", pageSize);
                    // Both callers pass 1, so a refresh always fetches the first page of the
                    // chosen month.
                    js.put("pageNum", pagenum);
                    js.put("key", key);
                    OkGo.<String>post(Constant.PublicRechargePage).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A reply for a month that is no longer selected is dropped.
                            if (!TextUtils.equals(key, monthKey)) {
                                return;
                            }
                            String re = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(re);
                                if (js.getInt("result") == 1) {
                                    Gson gson = new Gson();
                                    RecordBean bean = gson.fromJson(re, RecordBean.class);
                                    refresh = bean.getObj();
                                    // Both fields are set before code 1 is posted, so the handler
                                    // and the next onLoadMore see the new month's data and page
                                    // count.
                                    maxPage = bean.getMaxPage();
                                    handler.sendEmptyMessage(1);
                                } else {
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                    handler.sendEmptyMessage(3);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(3);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            handler.sendEmptyMessage(3);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.

                start();
    }

    /**
     * 加载更多
     *
     * @param key
     * @param pagenum
     */
    private void loadMore(final String key, final int pagenum) {
        // No loading view here; the refresh layout's footer shows progress until finishLoadmore is
        // called for code 2 or 3.
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pagenum);
                    js.put("key", key);
                    OkGo.<String>post(Constant.PublicRechargePage).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String re = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(re);
                                if (js.getInt("result") == 1) {
                                    Gson gson = new Gson();
                                    // Only the page's list is stored; maxPage keeps the value from
                                    // the last refresh or initData, and code 2 appends the list to
                                    // what the adapter already holds.
                                    loadMore = gson.fromJson(re, RecordBean.class).getObj();
                                    handler.sendEmptyMessage(2);
                                } else {
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                    // Every failure path, whether a server refusal, a parse error
                                    // or a network error, goes through loadMoreFailed so that the
                                    // page counter is rolled back.
                                    loadMoreFailed(pagenum);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loadMoreFailed(pagenum);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadMoreFailed(pagenum);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.

                start();
    }

    /**
     * Ends a failed load-more and steps the page back so the same page is asked for next time.
     */
    private void loadMoreFailed(int pagenum) {
        // The counter moves back only if no other request has changed it since. For example, if
        // currentPage is 3 and page 3 fails, currentPage becomes 2 and the next pull asks for page
        // 3 again. If a refresh has already reset currentPage to 1, then 1 does not equal 3 and
        // the counter is left alone.
        if (currentPage == pagenum) {
            currentPage--;
        }
        handler.sendEmptyMessage(3);
    }
}
