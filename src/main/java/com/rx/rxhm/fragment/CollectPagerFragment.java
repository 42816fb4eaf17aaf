/*
 * Shows the current user's saved goods or saved stores in one list, chosen by the "key" string in
 * the fragment arguments ("shop" or "store"). onCreateView binds views, shows a loading dialog,
 * sets up the list, calls initView to pick and attach the adapter, then calls initData to fetch
 * data. Each fetch posts a JSON "param" built from the stored user token, fills the matching bean
 * and adapter, and switches between the list and a hint image. The adapters call back through the
 * listener interfaces to add a good to the cart, remove a saved entry, phone a store or open a map
 * chooser. These callbacks read rows by position from the last fetched bean.
 */
package com.rx.rxhm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.CollectShopAdapter;
import com.rx.rxhm.adapter.CollectStoreAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.CollectShopBean;
import com.rx.rxhm.bean.CollectStoreBean;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.AppInstalledUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.RecycleViewDivider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏页面（商品 / 门店）
 */

public class CollectPagerFragment extends Fragment implements MapListener.OnMapJoinShopListener,MapListener.OnMapCallListener,MapListener.OnMapStarListener,MapListener.OnGoMapListener {
    @BindView(R.id.recycle_in_ex)
    RecyclerView recycleInEx;
    @BindView(R.id.iv_in_ex)
    ImageView ivHint;
    @BindView(R.id.refresh_in_ex)
    TwinklingRefreshLayout refreshLayout;

    private View parentView;
    private CustomChooseCallPopupWindow mCallPopupWindow,mapPopupWindow;
    private LinearLayoutManager manager;
    /**
     * Either "shop" or "store"; set in initView and read by every switch that chooses between the
     * two lists.
     */
    private String mType;
    private CollectShopAdapter mShopAdapter;
    private CollectStoreAdapter mStoreAdapter;

    /**
     * Shown in onCreateView and dismissed by the fetch callbacks on success, parse failure or
     * network error.
     */
    private MyProgressDialog1 progressDialog1 = null;
    private String userId;

    //商品
    private CollectShopBean mCollectShopBean = new CollectShopBean();
    //门店
    private CollectStoreBean mStoreCollectBean = new CollectStoreBean();

    /**
     * The bundle needs a "key" string; initView reads it and nothing else is shown setting it.
     */
    public static CollectPagerFragment newInstance(Bundle bundle) {
        CollectPagerFragment fragment = new CollectPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_in_ex, container, false);
        ButterKnife.bind(this, parentView);

        progressDialog1 = new MyProgressDialog1(getContext(),getResources().getString(R.string.loadingText));
        progressDialog1.show();

        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycleInEx.setLayoutManager(manager);
        // Adds a 1-pixel divider in the line_color resource between rows.
        recycleInEx.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,1, R.color.line_color));
        // Both pull gestures end at once without loading anything, so the list changes only
        // through the fetch methods.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadmore();
            }
        });

        // initView must run first: it sets mType and creates the adapter that initData's callbacks
        // fill.
        initView();
        initData();
        return parentView;
    }

    /**
     * Runs after onCreateView and again on every later resume, so the list is requested again each
     * time the fragment comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        switch (mType){
            case "shop":
                getShopData();
                break;
            case "store":
                getStoreData();
                break;
        }
    }

    private void initData() {
        switch (mType){
            case "shop":
                getShopData();
                break;
            case "store":
                getStoreData();
                break;
        }
    }

    /**
     * Fetches saved stores (key "1"), posting to the same endpoint as getShopData; only the key
     * and the bean and adapter used differ.
     */
    private void getStoreData() {
        JSONObject jsonParam = new JSONObject();
        try {
            // The token is stored as JSON text; if it is missing, the fallback string fails to
            // parse, the exception is printed, and jsonParam is sent empty because the puts after
            // it never run.
            String uerToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就"));
            JSONObject uerJs = new JSONObject(uerToken);
            jsonParam.put("action", MyUrl.getAddressMessage());
            jsonParam.put("key", "1");
            jsonParam.put("userToken", uerJs);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(MyUrl.getMyCollectShopUri)
                .params("param", jsonParam.toString(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Runs on the main thread, so the views and the dialog can be changed
                        // directly.
                        String result = response.body().toString();
                        if (result != null) {
                            Gson gson = new Gson();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                // The list is shown only when result is 1 and the message is not
                                // the no-favourites text; any other reply shows the hint image
                                // instead.
                                if (jsonObject.getInt("result") == 1 && !"暂无收藏".equals(jsonObject.getString("message"))) {
                                    mStoreCollectBean = gson.fromJson(result, CollectStoreBean.class);
                                    // A successful reply with a null or empty obj list also shows
                                    // the hint, so an empty response never leaves a stale list
                                    // visible.
                                    if (mStoreCollectBean != null && mStoreCollectBean.getObj() != null && mStoreCollectBean.getObj().size() > 0) {
                                        mStoreAdapter.setShopData(mStoreCollectBean);
                                        mStoreAdapter.notifyDataSetChanged();
                                        recycleInEx.setVisibility(View.VISIBLE);
                                        ivHint.setVisibility(View.GONE);
                                    } else {
                                        recycleInEx.setVisibility(View.GONE);
                                        ivHint.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    recycleInEx.setVisibility(View.GONE);
                                    ivHint.setVisibility(View.VISIBLE);
                                }
                                // Reached after every branch of a parseable reply, so the dialog
                                // closes whether rows were found or not.
                                progressDialog1.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog1.dismiss();
                            }
                        }
                    }

                    // On a network or server failure the list and hint are left as they were and
                    // only a toast is shown.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        progressDialog1.dismiss();
                        Toast.makeText(MyApplication.getContext(), "执行出错", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same flow as getStoreData but with key "0", storing into mCollectShopBean and mShopAdapter.
     */
    private void getShopData() {
        JSONObject jsonParam = new JSONObject();
        try {
            String uerToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就"));
            JSONObject uerJs = new JSONObject(uerToken);
            jsonParam.put("action", MyUrl.getAddressMessage());
            jsonParam.put("key", "0");
            jsonParam.put("userToken", uerJs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.getMyCollectShopUri)
                .params("param", jsonParam.toString(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        if (result != null) {
                            Gson gson = new Gson();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("result") == 1 && !"暂无收藏".equals(jsonObject.getString("message"))) {
                                    mCollectShopBean = gson.fromJson(result, CollectShopBean.class);
                                    if (mCollectShopBean != null && mCollectShopBean.getObj() != null && mCollectShopBean.getObj().size() > 0) {
                                        mShopAdapter.setShopData(mCollectShopBean);
                                        mShopAdapter.notifyDataSetChanged();
                                        ivHint.setVisibility(View.GONE);
                                        recycleInEx.setVisibility(View.VISIBLE);
                                    } else {
                                        recycleInEx.setVisibility(View.GONE);
                                        ivHint.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    recycleInEx.setVisibility(View.GONE);
                                    ivHint.setVisibility(View.VISIBLE);
                                }
                                progressDialog1.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog1.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        progressDialog1.dismiss();
                        Toast.makeText(MyApplication.getContext(), "执行出错", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Only one of the two adapters is created, so mShopAdapter is null in "store" mode and
     * mStoreAdapter is null in "shop" mode.
     */
    private void initView() {
        mType = getArguments().getString("key");
        switch (mType) {
            case "shop":
                mShopAdapter = new CollectShopAdapter(getContext());
                mShopAdapter.setListener(this,this);
                recycleInEx.setAdapter(mShopAdapter);

                break;
            case "store":
                mStoreAdapter = new CollectStoreAdapter(getContext());
                mStoreAdapter.setListener(this,this);
                // Only the store list gets the map listener; the goods list has no map action.
                mStoreAdapter.setmGoMapListener(this);
                recycleInEx.setAdapter(mStoreAdapter);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * position indexes mCollectShopBean's obj list as it was on the last fetch; the item's cid is
     * sent as "id".
     */
    @Override
    public void onJoinShopListener(int position) {
        OkGo.<String>post(MyUrl.getCollectJoinShopCartUri)
                .params("param", "{\n" +
                        "    \"id\": \"" + mCollectShopBean.getObj().get(position).getCid() + "\",\n" +
                        "    \"userToken\": " + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + "\n" +
                        "}", new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getInt("result") == 1) {
                                Toast.makeText(getContext(), R.string.joinShopCartHintSuccess, Toast.LENGTH_SHORT).show();
                            } else {
                                // A parse failure of the reply only prints the exception and shows
                                // no toast.
                                Toast.makeText(getContext(), R.string.joinShopCartHintFail, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens a call chooser for the store's number, anchored to this fragment's root view.
     */
    @Override
    public void onMapCallListener(int position) {
        mCallPopupWindow = new CustomChooseCallPopupWindow(getContext(), getActivity(), parentView, "call");
        mCallPopupWindow.setCallPhone(mStoreCollectBean.getObj().get(position).getStoreNumber());
        mCallPopupWindow.initPopuwindow();
    }

    /**
     * type selects the bean: "shop" sends the good's goodsId, and any other value sends the
     * store's storeId.
     */
    @Override
    public void onStarListener(int position,String type) {
        if ("shop".equals(type)){
            cancelCollect(mCollectShopBean.getObj().get(position).getGoodsId(),"shop");
        }else{
            cancelCollect(mStoreCollectBean.getObj().get(position).getStoreId(),"store");
        }
    }

    /**
     * 取消收藏
     */
    private int cancelCollect(String cId,final String collectType) {
        // Maps the list type to the server key: "shop" gives "0" and "store" gives "1", and an
        // unknown type keeps the default "0".
        String key = "0";
        switch (collectType) {
            case "shop":
                key = "0";
                break;
            case "store":
                key = "1";
                break;
        }
        OkGo.<String>post(MyUrl.getCancelCollectByIdUri)
                .params("param", "{\n" +
                        "    \"key\": \"" + key + "\",\n" +
                        "    \"id\": \"" + cId + "\",\n" +
                        "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + "\n" +
                        "}", new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // After a successful removal, the list of the same type is fetched again
                        // so the removed row disappears.
                        if (successOrLoser(response.body().toString()) == 1) {
                            Toast.makeText(getContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                            if ("shop".equals(collectType)) {
                                getShopData();
                            } else {
                                getStoreData();
                            }
                        } else {
                            Toast.makeText(getContext(), "取消收藏失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // The request runs asynchronously, so the return value is always 0 and carries no outcome.
        return 0;
    }

    /**
     * Returns the reply's "result" field, or 0 if the body is not JSON or has no integer "result",
     * which callers treat as failure.
     */
    private int successOrLoser(String result) {
        int i = 0;
        try {
            JSONObject jsonObject = new JSONObject(result);
            i = jsonObject.getInt("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Returns without any message when the store's longitude or latitude is null or empty.
     */
    private void showMapPopup(int position){
        if (mStoreCollectBean.getObj().get(position).getLon() == null || mStoreCollectBean.getObj().get(position).getLon().equals("")) {
            return;
        }
        if (mStoreCollectBean.getObj().get(position).getLat() == null || mStoreCollectBean.getObj().get(position).getLat().equals("")) {
            return;
        }

        // num counts how many of the two map apps are installed, checked by package name; for
        // example, only the first installed gives num 1 with flags true and false.
        int num = 0;
        if (AppInstalledUtils.isAppInstalled(getContext(), "com.autonavi.minimap")) {
            num++;
        }
        if (AppInstalledUtils.isAppInstalled(getContext(), "com.baidu.BaiduMap")) {
            num++;
        }
        // With neither app installed the user only gets a hint toast and no popup is built.
        if (num == 0) {
            Toast.makeText(getContext(), R.string.map_hint, Toast.LENGTH_SHORT).show();
        } else {
            // The popup gets a freshly inflated, unattached layout as its anchor view rather than
            // this fragment's root.
            mapPopupWindow = new CustomChooseCallPopupWindow(getContext(), getActivity(), LayoutInflater.from(getContext()).inflate(R.layout.fragment_nearby, null), "map");
            mapPopupWindow.setMapType(num, AppInstalledUtils.isAppInstalled(getContext(), "com.autonavi.minimap"), AppInstalledUtils.isAppInstalled(getContext(), "com.baidu.BaiduMap"));
            // Lon and lat are parsed with Double.valueOf, so a non-numeric string throws
            // NumberFormatException here.
            mapPopupWindow.setLonAndLat(Double.valueOf(mStoreCollectBean.getObj().get(position).getLon()), Double.valueOf(mStoreCollectBean.getObj().get(position).getLat()), mStoreCollectBean.getObj().get(position).getName());
            mapPopupWindow.initPopuwindow();
        }
    }

    /**
     * Called by the store adapter; position indexes mStoreCollectBean's obj list.
     */
    @Override
    public void onGoMapListener(int position) {
        showMapPopup(position);
    }
}
