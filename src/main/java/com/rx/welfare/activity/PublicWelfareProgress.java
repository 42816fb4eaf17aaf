/*
 * Shows a paged list of progress entries under a header built from the intent's "title" and "src"
 * extras. The first page, pull-to-refresh and load-more each POST {"key": id, "pageSize": 3,
 * "pageNum": n} to Constant.ProjectMatchList on a new thread. The reply is parsed into
 * ProgressBin. Each request stores its list in its own field (obj, refresh or loadMore) and posts
 * a code to handler, which hands that list to the adapter and updates the spinner, refresh layout
 * and no-data image. The count and maxPage fields carry the paging state between requests.
 */
package com.rx.welfare.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.welfare.adapter.PublicWelfareProgressAdapter;
import com.rx.welfare.bean.ProgressBin;
import com.rx.welfare.bean.PublicBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicWelfareProgress extends BastActivity {
    /**
     * Hand-off fields: a request callback writes one of these lists, then sends the message whose
     * handler case reads that same list.
     */
    private List<PublicBean> obj;
    private List<PublicBean> loadMore;
    private List<PublicBean> refresh;
    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.progress_lv)
    ListView lv;
    @BindView(R.id.progress_trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.loadview)
    LoadingView loadview;
    @BindView(R.id.no_data)
    ImageView noData;
    private PublicWelfareProgressAdapter pwpa;
    /**
     * Read from the launching intent in initView. id is sent as "key" in every request.
     */
    private String id,title,src;
    /**
     * Last page reported by the server. onLoadMore compares count against it before asking for
     * another page.
     */
    private int maxPage;

    /**
     * Built on the activity's thread with the default constructor, so handleMessage runs on that
     * thread's looper. That is why every view change goes through a message here rather than being
     * made from the request threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // First page from initData: hands obj to the adapter, hides the spinner and shows
                // the no-data image only when the list came back empty.
                case 1:
                    pwpa.setData(obj);
                    loadview.setVisibility(View.GONE);
                    boolean empty = pwpa.getList().isEmpty();
                    if (empty) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    pwpa.refresh(refresh);
                    trl.finishRefreshing();
                    noData.setVisibility(pwpa.getList().isEmpty() ? View.VISIBLE : View.GONE);
                    break;
                // Load-more result. The no-data image is left as it is, since the list already had
                // rows from earlier pages.
                case 3:
                    pwpa.loadMore(loadMore);
                    trl.finishLoadmore();
                    break;
                // Code 0 is sent by all three requests on a non-1 result or an unreadable reply. It
                // hides the spinner, finishes a pending refresh or load-more animation, and shows
                // the no-data image when the list is empty.
                case 0:
                    loadview.setVisibility(View.GONE);
                    trl.finishRefreshing();
                    trl.finishLoadmore();
                    if (pwpa.getList().isEmpty()) {
                        noData.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Page number of the last page requested. It starts at 1 because initData fetches page 1.
     */
    private int count=1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_public_welfare_progress);
        // Must run before any field below is used. initData also uses loadview, so initView has to
        // run before it.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        src=getIntent().getStringExtra("src");
        tabTv.setText("项目进展");
        pwpa = new PublicWelfareProgressAdapter(this);
        // The header goes in before setAdapter, which older ListView versions require. It also
        // becomes list position 0.
        lv.addHeaderView(addHeadView());
        lv.setAdapter(pwpa);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always goes back to page 1, so later load-more calls continue from
                // page 2.
                count=1;
                refresh(count);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // count is advanced before the check. With maxPage 2 after page 1, the first
                // load-more asks for page 2 and the next one makes count 3, which is above 2, so a
                // toast is shown and no request is sent.
                count=count+1;
                if(count>maxPage){
                    ToastUtil.show_long(MyApplication.getContext(), "没有更多进展");
                    trl.finishLoadmore();
                }else {
                    loadMore(count);
                }
            }
        });
    }

    /**
     * Inflated with a null parent, then filled with the intent title and the image loaded by Glide
     * from the src URL.
     */
    private View addHeadView() {
        View view = View.inflate(this, R.layout.public_welfare_progress_header, null);
        ImageView iv = (ImageView) view.findViewById(R.id.image_public);
        TextView tvName = (TextView) view.findViewById(R.id.text_name);
        tvName.setText(title);
        Glide.with(PublicWelfareProgress.this).load(src).into(iv);
        return view;
    }

    /**
     * Same request as initData but for the given page, normally 1. On success it replaces maxPage
     * and hands the list to the adapter through message 2.
     */
    private void refresh(final int count) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("key",id);
                    // Every request asks for three entries per page, so maxPage counts pages of
                    // three.
                    js.put("pageSize",3);
                    js.put("pageNum",count);
                    //发送post请求
                    String url = Constant. ProjectMatchList;
                    OkGo.<String>post(url).params("param",js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String string = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(string);
                                // A result of 1 means success. Any other value shows the server's
                                // "message" text and falls back to the no-data state. A body
                                // without "result" throws here and also falls back to the no-data
                                // state.
                                int result = js.getInt("result");
                                if (result == 1) {
                                    //解析json数据
                                    Gson gson= new Gson();
                                    ProgressBin progressBin = gson.fromJson(string, ProgressBin.class);
                                    maxPage=progressBin.getMaxPage();
                                    refresh=progressBin.getObj();
                                    handler.sendEmptyMessage(2);
                                } else {
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                    handler.sendEmptyMessage(0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(0);
                            }
                        }
                    });
                } catch (JSONException e) {
                    // Covers only building the request object. No message is sent from here, so
                    // the spinner and refresh animation are not reset on this path.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Fetches page count for onLoadMore. On success the list goes to the adapter through message
     * 3. maxPage is left unchanged.
     */
    private void loadMore(final int count) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("key",id);
                    js.put("pageSize",3);
                    js.put("pageNum",count);
                    //发送post请求
                    String url = Constant. ProjectMatchList;
                    OkGo.<String>post(url).params("param",js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String string = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(string);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    //解析json数据
                                    Gson gson= new Gson();
                                    ProgressBin progressBin = gson.fromJson(string, ProgressBin.class);
                                    loadMore=progressBin.getObj();
                                    handler.sendEmptyMessage(3);
                                } else {
                                    // Undoes the increment made in onLoadMore, so the next
                                    // load-more retries the same page. For example, if page 3
                                    // fails, count returns to 2 and the next swipe asks for page 3
                                    // again.
                                    PublicWelfareProgress.this.count=count-1;
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                    handler.sendEmptyMessage(0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The same rollback applies to a reply that can't be parsed as
                                // JSON or has no "result".
                                PublicWelfareProgress.this.count=count-1;
                                handler.sendEmptyMessage(0);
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
     * Also bound by the view binder through a debouncing listener, so the back image closes the
     * screen once per tap.
     */
    @OnClick(R.id.iv_get_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initData() {
        // The spinner stays visible until the handler gets message 1 or 0 for this first-page
        // request.
        loadview.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("key",id);
                    js.put("pageSize",3);
                    js.put("pageNum",1);
                    //发送post请求
                    String url = Constant. ProjectMatchList;
                    // The callback only reacts to onSuccess. The result is passed back through the
                    // obj field and message 1, which handleMessage applies on the activity's
                    // thread.
                    OkGo.<String>post(url).params("param",js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String string = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(string);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    //解析json数据
                                    Gson gson= new Gson();
                                    ProgressBin progressBin = gson.fromJson(string, ProgressBin.class);
                                    // maxPage is taken from this first-page reply and from each
                                    // refresh. Load-more does not update it.
                                    maxPage=progressBin.getMaxPage();
                                    obj=progressBin.getObj();
                                    handler.sendEmptyMessage(1);
                                } else {
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                    handler.sendEmptyMessage(0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(0);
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
