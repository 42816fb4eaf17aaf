/*
 * Runs a goods search screen. On creation it fetches two keyword lists from the server and shows
 * them, together with the locally stored search history, as tappable chips. A query then loads
 * result pages into a pull-to-refresh list. Every network call builds a JSON "param" on a
 * background thread, posts it with OkGo, parses the reply with Gson into a field, and sends a
 * what-code to mHandler, which alone changes the views. Five sibling views (progress pb, chip
 * panel sv, refresh layout trl, list lv, empty view empt) are toggled so that one state shows at a
 * time, and history is saved through HistoryDao before each search and redrawn by initView.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.SearchAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.History;
import com.rx.rxhm.bin.RecSearch;
import com.rx.rxhm.bin.Search;
import com.rx.rxhm.bin.SearchGjc;
import com.rx.rxhm.dao.HistoryDao;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.DensityUtils;
import com.rx.rxhm.utils.NetUtils;
import com.rx.rxhm.utils.ToastUtil;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索
 */
public class SearchActivity extends Activity implements View.OnClickListener {
    private ImageView tabFw;
    private EditText search_et;
    private ImageView imageView;
    private TextView ss;
    private FlexboxLayout fbl;
    /**
     * Hot keyword chips from the key "1" request; filled by init and read by message 0.
     */
    private List<SearchGjc.ObjBean> obj;
    /**
     * Result of the key "0" request; only its first entry is used, to prefill the search box.
     */
    private List<RecSearch.ObjBean> obj1;
    private ImageView delect;
    private LinearLayout ll;
    private FlexboxLayout fbl_histoyr;
    private ScrollView sv;
    private HistoryDao dao;
    /**
     * History rows from dao; initView empties and reloads this list every time it runs.
     */
    private List<History> all;
    private LinearLayout pb;
    private ListView lv;
    private LinearLayout empt;
    /**
     * First result page from londData, shown by message 4.
     */
    private List<Search.ObjBean> dataList;
    private SearchAdapter sa;
    private TwinklingRefreshLayout trl;
    /**
     * Page count from the first-page reply; it bounds how far onLoadMore may go.
     */
    private int maxPage;
    /**
     * Next page from loadMore, appended by message 1, while refeshList replaces the adapter
     * contents through message 6.
     */
    private List<Search.ObjBean> moreList;
    private List<Search.ObjBean> refeshList;

    /**
     * Both flags must be true before message 3 reveals the chip panel, so whichever keyword reply
     * arrives last shows it. If either request fails or returns a result other than 1, its flag
     * stays false and the progress view stays up.
     */
    private boolean keywordsLoaded = false;
    private boolean recommendLoaded = false;
    /**
     * Set once londData starts a search; message 3 then leaves the current view state alone.
     */
    private boolean searchStarted = false;
    /**
     * A Handler built without a Looper argument binds to the thread creating the activity, the
     * main thread, so handleMessage may touch views. Background code always writes the matching
     * field first and then sends the what-code.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each keyword becomes a wrap-content chip with 7dp margin and padding. Chips
                    // are appended in order to fbl, so child index i matches obj index i, which
                    // the click listener below relies on.
                    for (int i = 0; i < obj.size(); i++) {
                        TextView tv = new TextView(MyApplication.getContext());
                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        int spacing = DensityUtils.dp2px(MyApplication.getContext(), 7);
                        layoutParams.setMargins(spacing, spacing, spacing, spacing);
                        tv.setLayoutParams(layoutParams);
                        tv.setPadding(spacing, spacing, spacing, spacing);
                        tv.setTextSize(12);
                        tv.setGravity(Gravity.CENTER);
                        tv.setText(obj.get(i).getKeyname());
                        tv.setBackgroundResource(R.drawable.fbl_shape);
                        tv.setTextColor(getResources().getColor(R.color.hei));
                        String fontcolor = obj.get(i).getFontcolor();
                        fbl.addView(tv);

                        // Captures the loop index so the anonymous listener can fetch its own
                        // chip.
                        final int finalI = i;
                        fbl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the keyboard only when the input method reports itself
                                // active.
                                InputMethodManager imm = (InputMethodManager) getSystemService(getApplication().INPUT_METHOD_SERVICE);
                                if (imm.isActive()) {
                                    gone();
                                }
                                TextView childAt = (TextView) fbl.getChildAt(finalI);
                                String text = childAt.getText().toString();
                                // Puts the keyword into the box with the cursor at its end. It
                                // then searches it as page 1, which also records it in history.
                                search_et.setText("");
                                search_et.setText(text);
                                search_et.setSelection(text.length());
                                londData(text);
                            }
                        });
                    }
                    keywordsLoaded = true;
                    mHandler.sendEmptyMessage(3);
                    break;
                case 1:
                    // Appends the page loaded by loadMore; finishLoadmore stops the load-more
                    // spinner.
                    sa.loadMoer(moreList);
                    sa.notifyDataSetChanged();
                    trl.finishLoadmore();
                    break;
                case 2:
                    // An empty recommendation list leaves the box untouched but still counts as
                    // loaded.
                    if (obj1.size() != 0) {
                        search_et.setText(obj1.get(0).getKeyname());
                        search_et.setSelection(obj1.get(0).getKeyname().length());
                    }
                    recommendLoaded = true;
                    mHandler.sendEmptyMessage(3);
                    break;
                case 3:
                    // Reached twice, once from message 0 and once from message 2, so the order in
                    // which the two keyword replies arrive does not matter.
                    if(keywordsLoaded && recommendLoaded && !searchStarted){
                        empt.setVisibility(View.GONE);
                        pb.setVisibility(View.GONE);
                        trl.setVisibility(View.GONE);
                        sv.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    // A successful reply with zero items shows the empty view instead of the list.
                    if(dataList.size()==0)
                    {
                        sv.setVisibility(View.GONE);
                        pb.setVisibility(View.GONE);
                        trl.setVisibility(View.GONE);
                        empt.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }else {

                        lv.setVisibility(View.VISIBLE);
                        sv.setVisibility(View.GONE);
                        pb.setVisibility(View.GONE);
                        empt.setVisibility(View.GONE);
                        trl.setVisibility(View.VISIBLE);
                        // Replaces the adapter contents with page 1 of the new search.
                        sa.refresh(dataList);
                        sa.notifyDataSetChanged();

                    }
                    break;
                // Sent when the first-page reply's result is anything but 1.
                case 5:
                    pb.setVisibility(View.GONE);
                    trl.setVisibility(View.GONE);
                    sv.setVisibility(View.GONE);
                    lv.setVisibility(View.GONE);
                    empt.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    // A pull-to-refresh reply replaces the list with page 1 again.
                    sa.refresh(refeshList);
                    sa.notifyDataSetChanged();
                    trl.finishRefreshing();
                    break;
                case 7:
                    // Sent 2000 ms after a load-more past maxPage, so the spinner runs two seconds
                    // before stopping with this toast.
                    ToastUtil.show_long(MyApplication.getContext(),"没有更多数据");
                    trl.finishLoadmore();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findView();

                // The adapter exists before any request starts, so messages 1, 4 and 6 always find
                // sa set.
                sa = new SearchAdapter(this);
                lv.setAdapter(sa);
                trl.setOnRefreshListener(new RefreshListenerAdapter() {
                    @Override
                    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                        String trim = search_et.getText().toString().trim();
                        // Refresh resets the page counter to 1 and reloads page 1 for the current
                        // box text.
                        count = 1;
                        loadRefresh(trim,10,count);
                    }

                    @Override
                    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                        String trim = search_et.getText().toString().trim();
                        // Example: after a search with maxPage 3 and count 1, two pulls load pages
                        // 2 and 3. A third pull makes count 4, which is above 3, so no request is
                        // sent and message 7 follows two seconds later. Later pulls keep
                        // increasing count and keep hitting message 7 until a refresh or a new
                        // search sets it back to 1.
                        count++;
                        if(count>maxPage){
                            mHandler.sendEmptyMessageDelayed(7,2000);
                        }else {
                            loadMore(trim,10,count);
                        }
                    }
                });

        // Progress stays visible until both keyword replies arrive and message 3 swaps in the chip
        // panel.
        pb.setVisibility(View.VISIBLE);
        sv.setVisibility(View.GONE);
        dao = new HistoryDao(this);
        boolean networkConnected = NetUtils.isNetworkConnected(this);
        // When offline, no requests are sent and network settings are opened with request code
        // 200.
        if (networkConnected) {
            init();
            // The two keyword requests run concurrently; their replies may arrive in either order.
            londSearch();
            // initView, run from onStart right after this, clears and reloads this list anyway.
            all = dao.getAll();

        } else {
            ToastUtil.show_short(this, "请检查网络是否连接");
            NetUtils.openSetting(this, 200);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate and after every onRestart, and refresh also calls it
        // directly. History chips and the input listeners are therefore set up again each time.
        initView();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen without a connection, for example from the settings screen
        // opened above, closes it.
        boolean networkConnected = NetUtils.isNetworkConnected(this);
        if (networkConnected) {
            initView();
        } else {
            ToastUtil.show_short(this, "用户取消");
            finish();
        }
    }

    /**
     * 1-based page number used by pull-to-refresh and load-more; onRefresh and londData reset it.
     */
    private int count = 1;
    /**
     * 控件关联
     */
    private void findView() {
        tabFw = (ImageView) findViewById(R.id.tab_fws);
        search_et = (EditText) findViewById(R.id.search_et);
        imageView = (ImageView) findViewById(R.id.search_clear_iv);
        ss = (TextView) findViewById(R.id.search_ss);
        fbl = (FlexboxLayout) findViewById(R.id.search_fbl);
        delect = (ImageView) findViewById(R.id.search_delect);
        ll = (LinearLayout) findViewById(R.id.search_ll);
        fbl_histoyr = (FlexboxLayout) findViewById(R.id.fbl_histoyr);
        sv = (ScrollView) findViewById(R.id.search_sv);
        pb = (LinearLayout) findViewById(R.id.search_pb);
        lv = (ListView) findViewById(R.id.search_lv);
        empt = (LinearLayout) findViewById(R.id.search_empt);
        trl = (TwinklingRefreshLayout) findViewById(R.id.trl);
        // The back icon, search button, delete-history icon and clear icon all route to onClick.
        tabFw.setOnClickListener(this);
        ss.setOnClickListener(this);


        delect.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    /**
     * Uses the same endpoint and parameters as londData, but delivers to refeshList through
     * message 6 and leaves maxPage untouched. When the result is other than 1, the server's
     * message is shown as a toast.
     */
    private void loadRefresh(final String name, final int pageSize, final int pageNum) {
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject js = new JSONObject();
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pageNum);
                    js.put("key", name);
                    // The request body is a single form field "param" holding the JSON text with
                    // pageSize, pageNum and key.
                    OkGo.<String>post(Constant.HOME + "homePageSearchWeb/getSearchGoodsPage.action").params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String s1 = response.body().toString();
                                // The reply is read twice: as a JSONObject to check result, then
                                // by Gson into Search for the list.
                                JSONObject js = new JSONObject(s1);
                                int result = js.getInt("result");
                                if (result == 1)
                                {
                                    Gson gson = new Gson();
                                    Search search = gson.fromJson(s1, Search.class);
                                    refeshList = search.getObj();
                                    mHandler.sendEmptyMessage(6);
                                }else {
                                    trl.finishRefreshing();
                                    String message = js.getString("message");
                                    ToastUtil.show_long(MyApplication.getContext(),message);
                                }
                            } catch (JSONException e) {
                                trl.finishRefreshing();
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

    /**
     * Fetches page pageNum and hands it to message 1, which appends it below the pages already
     * shown.
     */
    private void loadMore(final String name, final int pageSize, final int pageNum) {
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject js = new JSONObject();
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pageNum);
                    js.put("key", name);
                    OkGo.<String>post(Constant.HOME + "homePageSearchWeb/getSearchGoodsPage.action").params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String s1 = response.body().toString();
                                JSONObject js = new JSONObject(s1);
                                int result = js.getInt("result");
                                if (result == 1)
                                {
                                    Gson gson = new Gson();
                                    Search search = gson.fromJson(s1, Search.class);
                                    moreList = search.getObj();
                                    mHandler.sendEmptyMessage(1);
                                }else {
                                    trl.finishLoadmore();
                                    String message = js.getString("message");
                                    ToastUtil.show_long(MyApplication.getContext(),message);
                                }
                            } catch (JSONException e) {
                                trl.finishLoadmore();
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

    /**
     * 初始化方法
     */
    protected void initView() {
        // Empties the old list and removes the old history chips before reloading, so repeated
        // calls do not stack duplicate chips.
        if (all != null && all.size() != 0) {
            Iterator<History> it = all.iterator();
            while (it.hasNext()) {
                History x = it.next();
                it.remove();
            }
            fbl_histoyr.removeAllViews();
        }
        // Called unconditionally, so this works whether or not onCreate already loaded the list.
        all = dao.getAll();
        // With no history, both the header row ll and the chip box are hidden.
        if (all.size() != 0) {
            fbl_histoyr.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
            for (int i = 0; i < all.size(); i++) {
                TextView tv1 = new TextView(MyApplication.getContext());
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                int spacing = DensityUtils.dp2px(MyApplication.getContext(), 7);
                layoutParams.setMargins(spacing, spacing, spacing, spacing);
                tv1.setLayoutParams(layoutParams);
                tv1.setPadding(spacing, spacing, spacing, spacing);
                tv1.setGravity(Gravity.CENTER);
                tv1.setTextSize(12);
                tv1.setBackgroundResource(R.drawable.fbl_shape);
                tv1.setTextColor(getResources().getColor(R.color.hei));
                tv1.setText(all.get(i).getHistory_record());
                fbl_histoyr.addView(tv1);
                // As with the keyword chips, child index equals list index because the box was
                // emptied above.
                final int finalI = i;
                fbl_histoyr.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(getApplication().INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            gone();
                        }
                        TextView childAt = (TextView) fbl_histoyr.getChildAt(finalI);
                        String text = childAt.getText().toString();
                        search_et.setText(text);
                        search_et.setSelection(text.length());
                        // Searching from a history chip goes through londData, which saves the
                        // term through dao.save again.
                        londData(text);
                    }
                });

            }
        } else {
            ll.setVisibility(View.GONE);
            fbl_histoyr.setVisibility(View.GONE);
        }
        // Shows the clear icon while the box has text; emptying the box also hides the results
        // layout.
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (TextUtils.isEmpty(s)) {
                    imageView.setVisibility(View.GONE);
                    trl.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });
        search_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only an ENTER key-down starts a search; returning false lets the EditText still
                // handle the key itself.
                if ((i == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    gone();
                    search();
                }
                return false;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's current list, which after load-more includes
                // the appended pages. The extras carry sid under "stopId" and goodsId under
                // "shopId".
                Intent intent = new Intent(getApplicationContext(), MapShopDetail2Activity.class);
                List<Search.ObjBean> list = sa.getList();
                String sid = list.get(i).getSid();
                String goodsId = list.get(i).getGoodsId();
                intent.putExtra("stopId", sid);
                intent.putExtra("shopId", goodsId);
                startActivity(intent);
            }
        });
    }

    /**
     * Hides the soft keyboard using the window token of the view that currently has focus.
     */
    private void gone() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Posts key "1" to getSearchKey and stores the SearchGjc list in obj for message 0; replies
     * with any other result are ignored.
     */
    private void init() {
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("key", "1");
                    OkGo.<String>post(Constant.HOME + "homePageSearchWeb/getSearchKey.action").params("param", jsonObject.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String s = response.body().toString();
                                JSONObject jsonObject1 = new JSONObject(s);
                                int result = jsonObject1.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    SearchGjc searchGjc = gson.fromJson(s, SearchGjc.class);
                                    obj = searchGjc.getObj();
                                    mHandler.sendEmptyMessage(0);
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

    /**
     * Posts key "0" to the same endpoint and stores the RecSearch list in obj1 for message 2.
     */
    private void londSearch() {
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("key", "0");
                    OkGo.<String>post(Constant.HOME + "homePageSearchWeb/getSearchKey.action").params("param", jsonObject.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String s = response.body().toString();
                                JSONObject jsonObject1 = new JSONObject(s);
                                int result = jsonObject1.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    RecSearch recSearch = gson.fromJson(s, RecSearch.class);
                                    obj1 = recSearch.getObj();
                                    mHandler.sendEmptyMessage(2);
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

    private void search() {
        final String trim = search_et.getText().toString().trim();
        // A blank query restores the chip panel, hides every other state and sends no request.
        if (TextUtils.isEmpty(trim) && trim.equals("")) {
            ToastUtil.show_short(this, "搜索内容不能为空");
            sv.setVisibility(View.VISIBLE);
            trl.setVisibility(View.GONE);
            lv.setVisibility(View.GONE);
            empt.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
            return;
        }
        // refresh runs after londData so the term just saved shows up as a history chip.
        londData(trim);
        refresh();
    }

    private void londData(final String trim) {
        // The term is saved before the network check, so a search attempted offline still enters
        // history.
        dao.save(trim);
        count = 1;
        searchStarted = true;
        pb.setVisibility(View.VISIBLE);
        sv.setVisibility(View.GONE);
        boolean networkConnected = NetUtils.isNetworkConnected(this);
        if (networkConnected) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        JSONObject js = new JSONObject();
                        // Always requests page 1 with size 10, the same page size the pull
                        // handlers use.
                        js.put("pageSize", 10);
                        js.put("pageNum", 1);
                        js.put("key", trim);
                        OkGo.<String>post(Constant.HOME + "homePageSearchWeb/getSearchGoodsPage.action").params("param", js.toString()).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    String s1 = response.body().toString();
                                    JSONObject js = new JSONObject(s1);
                                    int result = js.getInt("result");
                                    if (result == 1)
                                    {
                                        Gson gson = new Gson();
                                        Search search = gson.fromJson(s1, Search.class);
                                        // maxPage is set only here, so the load-more bound always
                                        // reflects the most recent new search.
                                        maxPage = search.getMaxPage();
                                        dataList = search.getObj();
                                        mHandler.sendEmptyMessage(4);
                                    }else {
                                        mHandler.sendEmptyMessage(5);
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
        } else {
            ToastUtil.show_long(this, "请检查网络是否连接");
            NetUtils.openSetting(this, 200);
        }
    }

    public void refresh() {
        // Reruns onStart, which rebuilds the history chips through initView.
        onStart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_fws:
                finish();
                break;
            case R.id.search_clear_iv:
                // Empties the box and returns to the chip panel, with history redrawn.
                search_et.setText("");
                sv.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                trl.setVisibility(View.GONE);
                empt.setVisibility(View.GONE);
                refresh();
                break;
            case R.id.search_ss:
                // Progress is shown before search(); if the box is blank, search() switches back
                // to the chip panel.
                sv.setVisibility(View.GONE);
                pb.setVisibility(View.VISIBLE);
                trl.setVisibility(View.GONE);
                empt.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(getApplication().INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    gone();
                }
                search();
                break;
            case R.id.search_delect:
                ToastUtil.show_long(this, "删除");
                // Deletes all stored history; refresh then finds the list empty and hides the
                // history section.
                dao.remoAll();
                refresh();
                break;
        }
    }

}
