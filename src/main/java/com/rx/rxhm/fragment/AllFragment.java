/*
 * Shows a paged list of offline stores for one category or search key, loaded from one store-page
 * endpoint in three ways: initData fetches page 1, pull-to-refresh reloads page 1, and load-more
 * fetches the next page. Each request is started from a new thread. Its callback stores the parsed
 * list in a field and posts a numbered message to mHandler, which updates the adapter and the
 * loading, empty and list views. Adapter rows can open the store screen, a map chooser or a call
 * chooser.
 */
package com.rx.rxhm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.OfflineStoreActivity;
import com.rx.rxhm.adapter.OffShopClassAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BaseFragment;
import com.rx.rxhm.bin.ShoppClass;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.AppInstalledUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllFragment extends BaseFragment implements
        MapListener.OnGoMapListener, MapListener.OnMapCallListener {
    private ListView lv;
    private OffShopClassAdapter sca;
    /**
     * Category id or search key from the arguments. It is sent as "key" when isAll is true and as
     * "id" otherwise.
     */
    private String id;
    private boolean isAll;
    private CustomChooseCallPopupWindow callPopupWindow, mapPopupWindow;
    /**
     * Page last requested. onRefresh resets it to 1, onLoadMore raises it, and message 5 lowers it
     * again after a failed load.
     */
    private int currentPage = 1;
    /**
     * more, redresh and obj carry the parsed page from a network callback to mHandler, which reads
     * the field when its message arrives.
     */
    private List<ShoppClass.ObjBean> more;
    private List<ShoppClass.ObjBean> redresh;
    private TwinklingRefreshLayout trl;
    private List<ShoppClass.ObjBean> obj;
    private LinearLayout ll;
    /**
     * Set only from the first-page response in initData. If that request fails it stays 0, so
     * every load-more then stops at the page check.
     */
    private int maxPage;
    private ImageView iv;

    @Override
    protected int setContentView() {
        return R.layout.fragment_study;
    }

    /**
     * Factory that attaches the bundle from which initView reads "id" and "isAll".
     */
    public static AllFragment getFragment(Bundle bundle) {
        AllFragment all = new AllFragment();
        all.setArguments(bundle);
        return all;
    }

    @Override
    protected void initView() {
        // Without arguments, id stays null and isAll stays false, so requests take the "id"
        // branch.
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
            isAll = arguments.getBoolean("isAll");
        }
        // Registers this fragment for the adapter's map and call callbacks, which onGoMapListener
        // and onMapCallListener handle.
        sca = new OffShopClassAdapter(getActivity());
        sca.setmGoMapListener(this);
        sca.setmCallListener(this);
        lv = (ListView) layoutView.findViewById(R.id.fragmnet_lv);
        trl = (TwinklingRefreshLayout) findViewById(R.id.shop_class_trl);
        ll = (LinearLayout) findViewById(R.id.ll_pb);
        iv = (ImageView) findViewById(R.id.all_no);
        // Starts with only the progress layout visible. The list and the refresh layout appear on
        // message 0, and the empty image on message 3 or 4.
        iv.setVisibility(View.GONE);
        trl.setVisibility(View.GONE);
        lv.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        lv.setAdapter(sca);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), OfflineStoreActivity.class);
                // Position i indexes the adapter's current list directly, because no header views
                // are added to the ListView here.
                intent.putExtra("storeId",sca.getList().get(i).getId());
                startActivity(intent);
            }
        });
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Reset before the request so that a later load-more continues from page 2.
                currentPage = 1;
                loadRefresh(10, currentPage, id);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                currentPage++;
                // currentPage stays incremented even when no request is sent, so further pulls keep
                // exceeding maxPage.
                if (currentPage > maxPage) {
                    trl.finishLoadmore();
                    ToastUtil.show_long(MyApplication.getContext(), "没有更多数据");
                } else {
                    loadMore(10, currentPage, id);
                }

            }
        });
    }

    /**
     * Builds the same request body as initData with the given page and posts it. On success the
     * page is stored in more and message 1 is sent; parse and network errors also send message 5.
     */
    private void loadMore(final int pageSize, final int pageNum, final String id) {
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject js = new JSONObject();
                    js.put("action", MyUrl.getAddressMessage());
                    // Both branches send the same page fields; only the name of the id field
                    // differs, "key" in the all-stores mode and "id" for a category.
                    if (isAll) {
                        js.put("pageSize", pageSize);
                        js.put("pageNum", pageNum);
                        js.put("key", id);
                    } else {
                        js.put("pageSize", pageSize);
                        js.put("pageNum", pageNum);
                        js.put("id", id);
                    }
                    // The request body is the JSON string, passed as a single form parameter named
                    // param.
                    OkGo.<String>post(Constant.HOME + "homePageLineStoreWeb/getLineStorePage.action")
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();
                                    try {
                                        JSONObject jsb = new JSONObject(s);
                                        int result = jsb.getInt("result");
                                        // Any result other than 1 sends message 5, which
                                        // finishes the load-more spinner and steps the page back.
                                        if (result == 1) {
                                            Gson gson = new Gson();
                                            ShoppClass res = gson.fromJson(s, ShoppClass.class);
                                            // Stored in the field rather than passed in the
                                            // message; mHandler appends it in case 1.
                                            more = res.getObj();
                                            mHandler.sendEmptyMessage(1);
                                        } else {
                                            mHandler.sendEmptyMessage(5);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        mHandler.sendEmptyMessage(5);
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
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
     * Sends the same request as loadMore. On success the page is stored in redresh and message 2
     * is sent; parse and network errors send message 6.
     */
    private void loadRefresh(final int pageSize, final int pageNum, final String id) {
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject js = new JSONObject();
                    js.put("action", MyUrl.getAddressMessage());
                    if (isAll) {
                        js.put("pageSize", pageSize);
                        js.put("pageNum", pageNum);
                        js.put("key", id);
                    } else {
                        js.put("pageSize", pageSize);
                        js.put("pageNum", pageNum);
                        js.put("id", id);
                    }
                    OkGo.<String>post(Constant.HOME + "homePageLineStoreWeb/getLineStorePage.action")
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();
                                    try {
                                        JSONObject js = new JSONObject(s);
                                        int result = js.getInt("result");
                                        // As in loadMore, a non-1 result sends a message that
                                        // finishes the refresh indicator.
                                        if (result == 1) {
                                            Gson gson = new Gson();
                                            ShoppClass res = gson.fromJson(s, ShoppClass.class);
                                            redresh = res.getObj();
                                            mHandler.sendEmptyMessage(2);
                                        } else {
                                            mHandler.sendEmptyMessage(6);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        mHandler.sendEmptyMessage(6);
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    mHandler.sendEmptyMessage(6);
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    @Override
    public void initData() {
        ll.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject js = new JSONObject();
                    js.put("action", MyUrl.getAddressMessage());
                    if (isAll) {
                        js.put("pageSize", 10);
                        js.put("pageNum", 1);
                        js.put("key", id);
                    } else {
                        js.put("pageSize", 10);
                        js.put("pageNum", 1);
                        js.put("id", id);
                    }

                    OkGo.<String>post(Constant.HOME + "homePageLineStoreWeb/getLineStorePage.action")
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();
                                    System.out.println(s);
                                    try {
                                        JSONObject json = new JSONObject(s);
                                        int result = json.getInt("result");
                                        if (result == 1) {
                                            Gson g = new Gson();
                                            ShoppClass res = g.fromJson(s, ShoppClass.class);
                                            // maxPage is taken only from this first response;
                                            // refreshes do not update it.
                                            maxPage = res.getMaxPage();
                                            obj = res.getObj();
                                            if (obj.isEmpty()) {
                                                // An empty first page shows the no-data image
                                                // instead of the list.
                                                mHandler.sendEmptyMessage(4);
                                            }else {
                                                mHandler.sendEmptyMessage(0);
                                            }

                                        } else {
                                            mHandler.sendEmptyMessage(3);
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

    // 0: first page loaded, 1: more loaded, 2: refreshed, 3: request failed, 4: no data,
    // 5: load-more failed, 6: refresh failed
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ll.setVisibility(View.GONE);
                    trl.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.VISIBLE);
                    // setData replaces the adapter's list, and notifyDataSetChanged redraws it.
                    sca.setData(obj);
                    sca.notifyDataSetChanged();
                    break;
                case 1:
                    // Appends the new page. finishLoadmore stops the pull-up indicator whatever
                    // the page held.
                    sca.loadMoer(more);
                    trl.finishLoadmore();
                    break;
                case 2:
                    // Replaces the whole list with the reloaded page 1.
                    sca.refresh(redresh);
                    trl.finishRefreshing();
                    break;
                case 3:
                    // On failure the list and the refresh layout are hidden and the empty image is
                    // shown, so pull-to-refresh is no longer available.
                    ll.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    trl.setVisibility(View.GONE);
                    lv.setVisibility(View.GONE);
                    break;
                case 4:
                    // Only swaps the progress layout for the image; trl and lv are still hidden
                    // from initView.
                    ll.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    // Undoes the increment from onLoadMore, so the next pull retries the same
                    // page.
                    currentPage--;
                    trl.finishLoadmore();
                    break;
                case 6:
                    trl.finishRefreshing();
                    break;
            }
        }
    };

    @Override
    public void onGoMapListener(int postion) {
        // Counts how many of the two map apps checked below are installed; the chooser is shown
        // only if at least one is.
        int mapAppCount = 0;
        if (AppInstalledUtils.isAppInstalled(getContext(), "com.autonavi.minimap")) {
            mapAppCount++;
        }
        if (AppInstalledUtils.isAppInstalled(getContext(), "com.baidu.BaiduMap")) {
            mapAppCount++;
        }
        if (mapAppCount == 0) {
            Toast.makeText(getContext(), R.string.map_hint, Toast.LENGTH_SHORT).show();
        } else {
            // The popup is given a freshly inflated copy of the fragment layout, not the
            // fragment's own view.
            mapPopupWindow = new CustomChooseCallPopupWindow(getContext(), getActivity(), LayoutInflater.from(getContext()).inflate(R.layout.fragment_study, null), "map");
            // The count and both installed flags tell the chooser which map options to offer.
            mapPopupWindow.setMapType(mapAppCount, AppInstalledUtils.isAppInstalled(getContext(), "com.autonavi.minimap"), AppInstalledUtils.isAppInstalled(getContext(), "com.baidu.BaiduMap"));
            List<ShoppClass.ObjBean> list = sca.getList();
            // Checks the position against the adapter list before reading that store's coordinates
            // and address.
            if (list.size() > postion) {
                mapPopupWindow.setLonAndLat(Double.valueOf(list.get(postion).getLon()), Double.valueOf(list.get(postion).getLat()), list.get(postion).getStoreAddress());
                mapPopupWindow.initPopuwindow();
            }
        }
    }

    @Override
    public void onMapCallListener(int postion) {
        callPopupWindow = new CustomChooseCallPopupWindow(getContext(), getActivity(), LayoutInflater.from(getContext()).inflate(R.layout.fragment_study, null), "call");
        // Phone number of the store at this adapter position, which the popup offers to call.
        callPopupWindow.setCallPhone(sca.getList().get(postion).getStoreNumber());
        callPopupWindow.initPopuwindow();
    }
}
