/*
 * Shows a paged list of search results for a key passed in the fragment arguments, with
 * pull-to-refresh and load-more. initData, refresh and loadMore each build the same ten-item
 * request on a new thread and post it. Each parses the reply into a shared field (obj, refresh or
 * loadMore) and sends a numbered message to mHandler. The handler moves that list into the adapter
 * and settles the spinner, the empty image and the refresh layout. The count and maxPage fields
 * are shared: onLoadMore advances count, a failed load-more steps it back, and onRefresh resets it
 * to 1.
 */
package com.rx.rxhm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.SearchShopAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.SearchShopBin;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchShopFragment extends Fragment{
    private TwinklingRefreshLayout trl;
    private ListView lv;
    private SearchShopAdapter adapter;
    private List<SearchShopBin.ObjBean> loadMore;
    private List<SearchShopBin.ObjBean> refresh;
    private String key;
    private String addrStr;
    private List<SearchShopBin.ObjBean> obj;
    private LoadingView loading;
    private ImageView iv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the XML root are not applied; the view is
        // returned at the end and attached by the fragment manager.
        View inflate = inflater.inflate(R.layout.search_fragment_shop, null);
        trl = inflate.findViewById(R.id.shop_trl);
        lv = inflate.findViewById(R.id.shop_lv);
        loading = inflate.findViewById(R.id.search_load);
        iv = inflate.findViewById(R.id.search_iv);
        // Empty when no address was saved; sent as the action value in every request this fragment
        // makes.
        addrStr = (String) SPUtils.get(MyApplication.getContext(), "addrStr", "");
        // The spinner is shown before any request, and only messages 0, 3 and 4 hide it.
        loading.setVisibility(View.VISIBLE);
        adapter = new SearchShopAdapter(getActivity());
        lv.setAdapter(adapter);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Both branches request page 1 and leave count at 1, so the next load-more asks
                // for page 2.
                if (count != 1) {
                    count = 1;
                    refresh(count);
                }else {
                    refresh(count);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // count is advanced before the check and is not stepped back on the no-more
                // branch: with maxPage 3 and count 3, one pull makes count 4, and later pulls keep
                // it above maxPage until a refresh resets it.
                count++;
                // maxPage stays 0 until a non-empty first page or a refresh is parsed, so load-more
                // before that only shows the no-more toast.
                if (count > maxPage) {
                    trl.finishLoadmore();
                    ToastUtil.show_long(MyApplication.getContext(),"没有更多数据");
                }else {
                    // loadMore receives the new page number; its failure paths may lower the field
                    // again.
                    loadMore(count);
                }
            }
        });
        Bundle arguments = getArguments();
        // key comes only from the arguments, so without them no request is sent and the spinner
        // stays visible.
        if (arguments != null){
            key = arguments.getString("key");
            initData();
        }
        return inflate;
    }

    /**
     * Appends page count; a non-1 result, bad JSON or a failed request steps count back and
     * finishes the load-more indicator (message 5).
     */
    private void loadMore(final int count) {
        new Thread(){
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    // The same body is used in all three request methods: ten items per page, the
                    // page number, the search key, the stored address as action, and id "1".
                    // SearchStoreFragment sends the same request to the same endpoint with id "2".
                    js.put("pageSize", 10);
                    js.put("pageNum", count);
                    js.put("key", key);
                    js.put("action", addrStr);
                    js.put("id", "1");
                    OkGo.<String>post(Constant.HOME + Constant.getSearchGoodsPage).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                // getInt throws JSONException when result is missing or not a
                                // number, which takes the catch path below.
                                int result = js.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    SearchShopBin searchShopBin = gson.fromJson(s, SearchShopBin.class);
                                    // The list reaches mHandler through this field, not through
                                    // the message; message 1 appends it.
                                    loadMore = searchShopBin.getObj();
                                    mHandler.sendEmptyMessage(1);
                                } else {
                                    // The parameter count shadows the field, hence the qualified
                                    // assignment. If page 3 was requested, the field goes back to
                                    // 2, so the next load-more asks for page 3 again.
                                    SearchShopFragment.this.count = count - 1;
                                    mHandler.sendEmptyMessage(5);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                SearchShopFragment.this.count = count - 1;
                                mHandler.sendEmptyMessage(5);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            SearchShopFragment.this.count = count - 1;
                            mHandler.sendEmptyMessage(5);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Replaces the list with page pageNum (always 1 from onRefresh). A non-1 result, bad JSON or a
     * failed request hides the spinner and finishes the refresh indicator (message 4).
     */
    private void refresh(final int pageNum) {
        new Thread(){
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", 10);
                    js.put("pageNum", pageNum);
                    js.put("key", key);
                    js.put("action", addrStr);
                    js.put("id", "1");
                    OkGo.<String>post(Constant.HOME + Constant.getSearchGoodsPage).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    SearchShopBin searchShopBin = gson.fromJson(s, SearchShopBin.class);
                                    // maxPage is refreshed from every successful refresh, so a
                                    // first page that was empty or rejected gets its page count
                                    // here.
                                    refresh = searchShopBin.getObj();
                                    maxPage = searchShopBin.getMaxPage();
                                    mHandler.sendEmptyMessage(2);
                                }else {
                                    mHandler.sendEmptyMessage(4);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mHandler.sendEmptyMessage(4);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            mHandler.sendEmptyMessage(4);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * Runs on the thread that created the fragment, the main thread, so adapter and views are
     * touched only here. 0: first page, 1: append, 2: replace, 3: empty or failed first page,
     * 4: refresh rejected, unreadable or failed, 5: load-more failed.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loading.setVisibility(View.GONE);
                    // setData replaces the adapter's list with obj, then notifyDataSetChanged
                    // redraws the rows.
                    adapter.setData(obj);
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    adapter.loadMore(loadMore);
                    trl.finishLoadmore();
                    break;
                case 2:
                    adapter.refresh(refresh);
                    // The empty image follows the refreshed list. This also clears it after an
                    // empty first page once a refresh returns rows.
                    iv.setVisibility(refresh.isEmpty() ? View.VISIBLE : View.GONE);
                    trl.finishRefreshing();
                    break;
                case 3:
                    // The adapter is not touched, so the list keeps whatever it held.
                    loading.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    // Unlike message 2, this also hides the spinner.
                    loading.setVisibility(View.GONE);
                    trl.finishRefreshing();
                    break;
                case 5:
                    trl.finishLoadmore();
                    break;
            }
        }
    };

    /**
     * Loads page 1. An empty list, a non-1 result, an unreadable reply or a failed request shows the
     * empty image (message 3); an empty or rejected first page leaves maxPage unset.
     */
    private void initData() {
        new Thread(){
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", 10);
                    js.put("pageNum", 1);
                    js.put("key", key);
                    js.put("action", addrStr);
                    js.put("id", "1");
                    OkGo.<String>post(Constant.HOME + Constant.getSearchGoodsPage).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    SearchShopBin searchShopBin = gson.fromJson(s, SearchShopBin.class);
                                    // Kept in the field for message 0 to hand to the adapter.
                                    obj = searchShopBin.getObj();
                                    if (obj.isEmpty()) {
                                        mHandler.sendEmptyMessage(3);
                                    }else {
                                        maxPage = searchShopBin.getMaxPage();
                                        mHandler.sendEmptyMessage(0);
                                    }
                                }else {
                                    // Message 3 is sent before message is read, so a reply without
                                    // a message field still ends with the empty image, through the
                                    // catch below.
                                    mHandler.sendEmptyMessage(3);
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mHandler.sendEmptyMessage(3);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            mHandler.sendEmptyMessage(3);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * Page number of the last page asked for. Starts at 1 to match initData's page 1, and is
     * written by the refresh listener and the load-more failure paths.
     */
    private int count = 1;
    /**
     * Total pages reported by the server, compared with count in onLoadMore. It stays 0 until a
     * non-empty first page or a successful refresh sets it.
     */
    private int maxPage;
}
