/*
 * Searches charity projects by keyword and lists them page by page. A keyword entered with the
 * Enter key or the search button starts search, which asks for page 1 of 10 results and records
 * maxPage. Pull-to-refresh and load-more on the TwinklingRefreshLayout request pages through
 * refresh and loadMore. Each request builds a JSON param on a new thread and parses the reply with
 * Gson into a field. It then sends the main-thread handler a code that picks whether the adapter's
 * data is set, refreshed or extended. Tapping a row opens PublicDetailsActivity with that
 * project's id.
 */
package com.rx.welfare.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.welfare.adapter.SearchPublicProjectAdapter;
import com.rx.welfare.bean.SearchPublicProjectBin;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页面
 */

public class PublicSearchActivity extends BastActivity {
    /**
     * The bound fields are package-private because the binder assigns them directly during
     * ButterKnife.bind.
     */
    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.search_public)
    EditText search;
    @BindView(R.id.public_search_d)
    ImageView delect;
    @BindView(R.id.public_tv_search)
    TextView tv_search;
    @BindView(R.id.public_search_lv)
    ListView lv;
    @BindView(R.id.public_search_trl)
    TwinklingRefreshLayout trl;
    /**
     * Current page number, starting at 1. Pull-to-refresh and a new search's reply reset it, and
     * load-more raises it.
     */
    private int count = 1;
    private SearchPublicProjectAdapter adapter;
    /**
     * Last submitted keyword. refresh receives it as a parameter, while loadMore reads this field
     * when its thread runs.
     */
    private String message;
    /**
     * Page count from the latest search reply. refresh and loadMore never update it, and it is 0
     * before any search.
     */
    private int maxPage;
    private List<SearchPublicProjectBin.ObjBean> obj;
    /**
     * Field-created Handler on the main Looper, so the adapter and refresh layout are only touched
     * here. Each code reads the list field its request wrote just before sending: 0 for a new
     * search, 1 for a pull-to-refresh, 2 for a load-more.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    count = 1;
                    adapter.refresh(obj);
                    break;
                case 1:
                    adapter.refresh(refresh);
                    // The refresh animation is ended here, once a reply with result 1 has been
                    // delivered.
                    trl.finishRefreshing();
                    break;
                case 2:
                    adapter.loadMore(loadMore);
                    trl.finishLoadmore();
                    break;
            }
        }
    };
    /**
     * Pages delivered by refresh and loadMore. Each is kept until the handler passes it to the
     * adapter.
     */
    private List<SearchPublicProjectBin.ObjBean> refresh;
    private List<SearchPublicProjectBin.ObjBean> loadMore;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        setContentView(R.layout.activity_public_search);
        ButterKnife.bind(this);
        tabTv.setText("爱心捐赠");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit shows the clear icon. afterTextChanged hides it again when the trimmed
                // text is empty, so typing only spaces leaves it hidden.
                delect.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();
                boolean empty = TextUtils.isEmpty(s);
                int length = s.length();
                if (empty || length == 0) {
                    delect.setVisibility(View.INVISIBLE);
                }
            }
        });
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter is handled only on key-down, so the matching key-up does not search a
                // second time. The text is not trimmed here, unlike with the search button, so
                // spaces alone pass this check.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    message = search.getText().toString();
                    if (message.equals("")) {
                        ToastUtil.show_long(MyApplication.getContext(), "搜索不能为空");
                        // Returning true consumes an Enter with no keyword. After a real search
                        // the method returns false, so the event continues to other handlers.
                        return true;
                    } else {
                        gone();
                        search(message);
                    }
                }
                return false;
            }
        });
        // The adapter starts empty and is attached at once; handler case 0 fills it after the
        // first search.
        adapter = new SearchPublicProjectAdapter(this);
        lv.setAdapter(adapter);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1, 10 per page, with the current keyword.
                count =1;
                refresh(count, 10,message);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: if a search reported maxPage 3, load-more asks for pages 2 and then 3.
                // The next pull makes count 4, which is over the limit, so a toast appears and the
                // spinner stops without a request.
                count = count + 1;
                if (count <= maxPage) {
                    loadMore(count, 10);
                } else {
                    ToastUtil.show_long(MyApplication.getContext(), "没有更多数据");
                    trl.finishLoadmore();
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list has no header views, so the tap position indexes the adapter's list
                // directly. The id is sent as the string extra "id", the key PublicDetailsActivity
                // reads.
                SearchPublicProjectBin.ObjBean objBean = adapter.getList().get(i);
                String id = objBean.getId();
                Intent intent = new Intent(PublicSearchActivity.this,PublicDetailsActivity.class);
                intent.putExtra("id",""+id);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks for one page with the given keyword. When result is 1 it stores the reply's obj in
     * refresh and sends code 1. The reply is parsed twice: org.json reads the result flag, then
     * Gson fills SearchPublicProjectBin.
     */
    private void refresh(final int count, final int pageSize, final String message) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", pageSize);
                    js.put("pageNum", count);
                    js.put("key", message);
                    PostRequest<String> postRequest = OkGo.<String>post(Constant.SearchPublicProjectList)
                            .params("param", js.toString());
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String string = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(string);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    SearchPublicProjectBin bin = gson.fromJson(string, SearchPublicProjectBin.class);
                                    refresh = bin.getObj();
                                    handler.sendEmptyMessage(1);
                                    return;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            trl.finishRefreshing();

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
        }.start();
    }

    /**
     * Same request as refresh, but the keyword comes from the message field and a successful page
     * is stored in loadMore with code 2. maxPage is not read from this reply.
     */
    private void loadMore(final int count, final int pageSize) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", pageSize);
                    js.put("pageNum", count);
                    js.put("key", message);
                    PostRequest<String> postRequest = OkGo.<String>post(Constant.SearchPublicProjectList)
                            .params("param", js.toString());
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String string = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(string);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    SearchPublicProjectBin bin = gson.fromJson(string, SearchPublicProjectBin.class);
                                    loadMore = bin.getObj();
                                    handler.sendEmptyMessage(2);
                                    return;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            loadMoreFailed();

                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadMoreFailed();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void loadMoreFailed() {
        count = count - 1;
        trl.finishLoadmore();
    }

    /**
     * Hides the soft keyboard using the window token of the view that has focus. getCurrentFocus()
     * is dereferenced, so some view must have focus when this is called.
     */
    private void gone() {
        ((InputMethodManager) PublicSearchActivity.this.getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(PublicSearchActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * ButterKnife binds this to three views. Back closes the screen, and the clear icon empties
     * the box and hides itself. The search text trims the keyword, rejects an empty one with a
     * toast, and otherwise hides the keyboard and searches.
     */
    @OnClick({R.id.iv_get_back, R.id.public_search_d, R.id.public_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();
                break;
            case R.id.public_search_d:
                search.setText("");
                delect.setVisibility(View.INVISIBLE);
                break;
            case R.id.public_tv_search:
                message = search.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.show_long(MyApplication.getContext(), "搜索内容不能为空");
                } else {
                    gone();
                    search(message);
                }
                break;
        }
    }

    /**
     * Starts a new search with page 1 and 10 per page. On result 1 it records maxPage and puts the
     * first page in obj for handler code 0. Other results and parse errors send nothing, so the
     * list keeps its previous contents.
     */
    private void search(final String message) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", 10);
                    js.put("pageNum", 1);
                    js.put("key", message);
                    PostRequest<String> postRequest = OkGo.<String>post(Constant.SearchPublicProjectList)
                            .params("param", js.toString());
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String string = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(string);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    SearchPublicProjectBin bin = gson.fromJson(string, SearchPublicProjectBin.class);
                                    maxPage = bin.getMaxPage();
                                    obj = bin.getObj();
                                    handler.sendEmptyMessage(0);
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
