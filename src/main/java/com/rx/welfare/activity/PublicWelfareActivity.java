/*
 * Builds a welfare screen from four server requests: a horizontal project strip, a vertical text
 * ticker, a count shown in a text view, and a paged list of weekly projects that supports
 * pull-to-refresh and load-more. Each network callback parses the JSON reply, stores the result in
 * a field, and sends a numbered empty message to the shared handler, which copies that field into
 * the matching view. The fields therefore hand data from the callbacks to the handler. `initView`
 * must run before `initData`, because the handler and callbacks use views and the adapter that
 * `initView` assigns. Paging is driven by `count` and `maxPage`.
 */
package com.rx.welfare.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyListView;
import com.rx.rxhm.view.VerticalScrollTextView;
import com.rx.welfare.adapter.PublicRecyclerAdapter;
import com.rx.welfare.adapter.WeekPublicProjectHomeAdapter;
import com.rx.welfare.bean.PublicRechargeBin;
import com.rx.welfare.bean.PublicWelfareBin;
import com.rx.welfare.bean.WeekPublicProjectHomeBin;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicWelfareActivity extends Activity implements View.OnClickListener {

    private ImageView fw;
    private TextView record;
    private MyListView lv;
    private TextView number;
    private TextView search;
    private LinearLayout ll;
    private RecyclerView recyler;
    private VerticalScrollTextView vstv;
    private TwinklingRefreshLayout trl;
    private LoadingView loadingView;
    /**
     * Project list from the PublicProjectHome reply, handed to the horizontal recycler by message
     * 0.
     */
    private List<PublicWelfareBin.ObjBean> obj;
    /**
     * Ticker entries from the PublicRecharge reply; message 1 skips the ticker while this is null.
     */
    private List<PublicRechargeBin.ObjBean> objBeen;
    /**
     * Read as a string from the nested "obj" object of the CountLove reply. It stays null until
     * that reply succeeds, and it is also forwarded to the record screen.
     */
    private String countLove;
    private WeekPublicProjectHomeAdapter adapter;
    /**
     * First page of weekly projects from the initial load, applied with `setData` by message 3.
     */
    private List<WeekPublicProjectHomeBin.ObjBean> obj1;
    /**
     * Last page number reported by the server, assigned only by the initial first-page reply.
     * Until then it is 0, so any load-more before that reply counts as past the end.
     */
    private int maxPage;
    /**
     * Page 1 returned by a pull-to-refresh, passed to `adapter.refresh` by message 4.
     */
    private List<WeekPublicProjectHomeBin.ObjBean> refresh;
    /**
     * Next page returned by load-more, appended by message 5 through `adapter.loadMore`.
     */
    private List<WeekPublicProjectHomeBin.ObjBean> loadMore;

    // Applies the data fetched by the network callbacks to the views
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 0 is the project strip, 1 the ticker, 2 the count, 3 the initial list
            // page, 4 a refreshed page, and 5 an appended page. Each case reads the field its
            // callback just wrote.
            switch (msg.what) {
                case 0:
                    recyler.setAdapter(new PublicRecyclerAdapter(PublicWelfareActivity.this, obj));
                    break;
                case 1:
                    if (objBeen != null) {
                        vstv.setList(objBeen);
                        vstv.updateUI();
                    }
                    break;
                case 2:
                    number.setText(countLove);
                    break;
                case 3:
                    // The loading view is hidden here after a successful first-page reply, and in
                    // that request's callback when it fails.
                    loadingView.setVisibility(View.GONE);
                    adapter.setData(obj1);
                    break;
                case 4:
                    adapter.refresh(refresh);
                    // After a successful reply the refresh and load-more animations end here,
                    // through messages 4 and 5; a failed reply ends them in its callback.
                    trl.finishRefreshing();
                    break;
                case 5:
                    adapter.loadMore(loadMore);
                    trl.finishLoadmore();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before data is requested, so that handler messages never meet unassigned
        // views.
        initView();
        initData();
    }

    protected void initView() {
        setContentView(R.layout.activity_public_welfare);
        findView();
        // The strip scrolls horizontally and is not reversed.
        recyler.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is created here, before `initData` starts, so message 3 always has a target.
        adapter = new WeekPublicProjectHomeAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(PublicWelfareActivity.this, PublicDetailsActivity.class));
            }
        });
        search.setOnClickListener(this);
        // Pull-to-refresh resets `count` to page 1 and requests 10 items. Load-more first
        // increments `count` and requests that page only if it does not exceed `maxPage`. For
        // example, with `maxPage` 3 and `count` 3, the next load-more makes `count` 4; since 4 >
        // 3, a toast appears, the animation ends, and no request is sent. `count` then goes back
        // to 3. A failed load-more also restores `count`.
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                count = 1;
                refresh(10, count);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                count++;
                if (count > maxPage) {
                    count--;
                    ToastUtil.show_long(MyApplication.getContext(), "没有更多数据");
                    trl.finishLoadmore();
                } else {
                    loadMore(10, count);
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes the adapter's current list, which includes pages
                // appended by load-more. The id is passed as a string extra.
                WeekPublicProjectHomeBin.ObjBean objBean = adapter.getList().get(position);
                Intent intent = new Intent(PublicWelfareActivity.this, PublicDetailsActivity.class);
                intent.putExtra("id", "" + objBean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Current 1-based page number, shared by the refresh and load-more listeners. It starts at 1,
     * which matches the page the initial load requests.
     */
    private int count = 1;

    /**
     * Requests a single page by posting a JSON object with pageSize and pageNum as the form field
     * "param". When the reply's result is 1, the parsed list is stored in `refresh` and message 4
     * replaces the list contents. Any other result shows the server's "message" text as a toast. A
     * JSONException in the reply is printed, and any failure ends the refresh animation.
     */
    private void refresh(int pageSize, int pageNum) {
        JSONObject js = new JSONObject();
        try {
            js.put("pageSize", pageSize);
            js.put("pageNum", pageNum);
            OkGo.<String>post(Constant.WeekPublicProjectHome)
                    .params("param", js.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The reply is parsed twice: once as a plain JSONObject to check
                            // `result`, and again by Gson into the bean for the data.
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    WeekPublicProjectHomeBin weekPublicProjectHomeBin = gson.fromJson(s, WeekPublicProjectHomeBin.class);
                                    refresh = weekPublicProjectHomeBin.getObj();
                                    handler.sendEmptyMessage(4);
                                } else {
                                    trl.finishRefreshing();
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                }
                            } catch (JSONException e) {
                                trl.finishRefreshing();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            trl.finishRefreshing();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same request as `refresh`, but the page is stored in `loadMore` and message 5
     * appends it to the existing list rather than replacing it.
     */
    private void loadMore(int pageSize, int pageNum) {
        JSONObject js = new JSONObject();
        try {
            js.put("pageSize", pageSize);
            js.put("pageNum", pageNum);
            OkGo.<String>post(Constant.WeekPublicProjectHome)
                    .params("param", js.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    WeekPublicProjectHomeBin weekPublicProjectHomeBin = gson.fromJson(s, WeekPublicProjectHomeBin.class);
                                    loadMore = weekPublicProjectHomeBin.getObj();
                                    handler.sendEmptyMessage(5);
                                } else {
                                    count--;
                                    trl.finishLoadmore();
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                }
                            } catch (JSONException e) {
                                count--;
                                trl.finishLoadmore();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            count--;
                            trl.finishLoadmore();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading view, then starts a thread that issues the four POST requests. OkGo's
     * `execute` with a callback runs the request asynchronously, so the thread only dispatches the
     * calls and the replies may arrive in any order. Because each reply writes its own field and
     * sends its own message code, the order does not matter.
     */
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                // The project strip request sends no parameters. A result of 1 fills `obj` and
                // triggers message 0.
                OkGo.<String>post(Constant.PublicProjectHome)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String s = response.body().toString();
                                try {
                                    JSONObject js = new JSONObject(s);
                                    int result = js.getInt("result");
                                    if (result == 1) {
                                        Gson gson = new Gson();
                                        PublicWelfareBin publicWelfareBin = gson.fromJson(s, PublicWelfareBin.class);
                                        obj = publicWelfareBin.getObj();
                                        handler.sendEmptyMessage(0);
                                    } else {
                                        ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                // The ticker request also sends no parameters. A result of 1 fills `objBeen` and
                // triggers message 1.
                OkGo.<String>post(Constant.PublicRecharge)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String s = response.body().toString();
                                try {
                                    JSONObject js = new JSONObject(s);
                                    int result = js.getInt("result");
                                    if (result == 1) {
                                        Gson gson = new Gson();
                                        PublicRechargeBin publicRechargeBin = gson.fromJson(s, PublicRechargeBin.class);
                                        objBeen = publicRechargeBin.getObj();
                                        handler.sendEmptyMessage(1);
                                    } else {
                                        ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                // The count request reads "countLove" from the nested "obj" object instead of
                // using Gson.
                OkGo.<String>post(Constant.CountLove)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String s = response.body().toString();
                                try {
                                    JSONObject js = new JSONObject(s);
                                    int result = js.getInt("result");
                                    if (result == 1) {
                                        // This local `obj` is the nested JSON object and shadows
                                        // the list field of the same name.
                                        JSONObject obj = js.getJSONObject("obj");
                                        countLove = obj.getString("countLove");
                                        handler.sendEmptyMessage(2);
                                    } else {
                                        ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                // The first page is requested with size 10 and number 1, the same values the
                // refresh listener uses.
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", 10);
                    js.put("pageNum", 1);
                    OkGo.<String>post(Constant.WeekPublicProjectHome)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();
                                    try {
                                        JSONObject js = new JSONObject(s);
                                        int result = js.getInt("result");
                                        if (result == 1) {
                                            Gson gson = new Gson();
                                            WeekPublicProjectHomeBin weekPublicProjectHomeBin = gson.fromJson(s, WeekPublicProjectHomeBin.class);
                                            // `maxPage` is taken only from this reply, so later
                                            // refreshes and load-mores keep the bound that was
                                            // reported at startup.
                                            maxPage = weekPublicProjectHomeBin.getMaxPage();
                                            obj1 = weekPublicProjectHomeBin.getObj();
                                            handler.sendEmptyMessage(3);
                                        } else {
                                            loadingView.setVisibility(View.GONE);
                                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                        }
                                    } catch (JSONException e) {
                                        loadingView.setVisibility(View.GONE);
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    loadingView.setVisibility(View.GONE);
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Looks up every view from the layout. The back icon and record text register this activity as
     * their click listener here, while the search text is registered in `initView`.
     */
    private void findView() {
        fw = (ImageView) findViewById(R.id.public_fw);
        fw.setOnClickListener(this);
        record = (TextView) findViewById(R.id.public_record);
        record.setOnClickListener(this);
        lv = (MyListView) findViewById(R.id.puvlic_welfare_lv);
        number = (TextView) findViewById(R.id.public_number);
        search = (TextView) findViewById(R.id.public_search);
        ll = (LinearLayout) findViewById(R.id.public_ll);
        recyler = (RecyclerView) findViewById(R.id.public_recyler);
        vstv = (VerticalScrollTextView) findViewById(R.id.public_vstv);
        trl = (TwinklingRefreshLayout) findViewById(R.id.public_trl);
        loadingView = (LoadingView) findViewById(R.id.loadview);
    }

    @Override
    public void onClick(View v) {
        // The back icon closes the screen. The record text opens `TheRecordActivity` and passes
        // `countLove`, which is still null if the count reply has not yet succeeded. The search
        // text opens `PublicSearchActivity` with no extras.
        switch (v.getId()) {
            case R.id.public_fw:
                finish();
                break;
            case R.id.public_record:
                Intent intent = new Intent(this, TheRecordActivity.class);
                intent.putExtra("countLove", countLove);
                startActivity(intent);
                break;
            case R.id.public_search:
                Intent intent1 = new Intent(this, PublicSearchActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
