/*
 * Shows the shopping mall home screen: a five-column grid with ten fixed category tiles, followed
 * by a paged list of goods loaded from the server. onCreate finds the views, configures the
 * adapter and grid, installs pull-to-refresh and load-more, then requests page 1. getData either
 * resets or advances pageNum and posts pageSize and pageNum as a JSON string. On success it
 * appends the parsed goods to shopListData, hands the list to the adapter and stops the refresh
 * and load-more animations. The maxPage value from each response decides whether load-more fetches
 * another page. Category taps open the category detail using parallel id and title arrays, and
 * goods taps open a shop detail by index into shopListData.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.ShoppingMallMainAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.ShopListBean;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.listener.ShopMallListener;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.ShopMallParse;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyProgressDialog1;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城主页面
 */

public class ShoppingMallMainActivity extends BastActivity implements View.OnClickListener, ShopMallListener.OnShopMallChooseListener, MapListener.OnMapCallListener {
    private ImageView tabFwFsx, tabIvSearchFsx;
    private TextView tabTvFsx;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerShopMallAct;
    private GridLayoutManager layoutManager;
    /**
     * pageNum is the last requested page and starts at 1; maxPage is overwritten by each
     * successful response and compared with pageNum before loading more.
     */
    private int pageSize = 10, pageNum = 1, maxPage = 1, positionAll = 0;
    /**
     * resTitles, strTitle and idTitles are parallel ten-entry arrays: index i gives the icon,
     * label and category id of tile i, so all three must change together.
     */
    private int[] resTitles = {R.mipmap.gwsc_geren,
            R.mipmap.gwsc_ms,
            R.mipmap.gwsc_jscy,
            R.mipmap.gwsc_nfcp,
            R.mipmap.gwsc_nf,
            R.mipmap.gwsc_yryp,
            R.mipmap.gwsc_baojeng,
            R.mipmap.gwsc_mrcz,
            R.mipmap.gwsc_rybh,
            R.mipmap.sjsm};
    private String[] strTitle = new String[]{"个人洗护", "环球美食", "酒水茶饮", "农副产品", "家用电器", "婴儿用品", "营养保健", "美容彩妆", "日用百货", "手机数码"};
    /**
     * Category ids sent to the detail screen, so tile 0 sends 11 and tile 9 sends 20.
     */
    private int[] idTitles = new int[]{11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    private ShoppingMallMainAdapter shopMallAdapter = null;
    /**
     * Accumulates every goods item loaded across pages; onMapCallListener indexes into it
     * directly.
     */
    private ArrayList<ShopListBean> shopListData = new ArrayList<>();
    private MyProgressDialog1 progressDialog1 = null;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall_main);
        // The order matters: showView finds the views that setAdapter and setRefresh use, and
        // getData needs both the adapter and the refresh layout ready.
        showView();
        setAdapter();
        setRefresh();
        getData("start");
    }

    private void showView() {
        recyclerShopMallAct = findViewById(R.id.recycler_shopMallAct);
        refreshLayout = findViewById(R.id.refreshLayout_shopMallAct);
        tabFwFsx = (ImageView) this.findViewById(R.id.tab_fw_fsx);
        tabIvSearchFsx = (ImageView) this.findViewById(R.id.tab_ivSearch_fsx);
        tabTvFsx = (TextView) this.findViewById(R.id.tab_tv_fsx);
        progressDialog1 = new MyProgressDialog1(this, getResources().getString(R.string.loadingText));
        // The dialog is dismissed in getData once a response has been handled.
        progressDialog1.show();
    }

    @Override
    protected void initView() {

    }

    private void setRefresh() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                getData("refresh");
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // A page is requested only while maxPage exceeds pageNum; with maxPage 3, after
                // page 3 has loaded this branch ends the gesture and shows a no-more-data toast.
                if (maxPage > pageNum) {
                    getData("load");
                } else {
                    refreshLayout.finishLoadmore();
                    Toast.makeText(ShoppingMallMainActivity.this, "没有更多数据了~", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void setAdapter() {
        // The list stays hidden until the first response arrives, and onSuccess makes it visible.
        recyclerShopMallAct.setVisibility(View.GONE);
        tabTvFsx.setText(R.string.shopMall);
        tabFwFsx.setOnClickListener(this);
        tabIvSearchFsx.setOnClickListener(this);

        layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0–9 are the category tiles, one span each, forming two rows of five;
                // every later position spans all five columns.
                return position <= 9 ? 1 : 5;
            }
        });
        recyclerShopMallAct.setLayoutManager(layoutManager);
        shopMallAdapter = new ShoppingMallMainAdapter(this);
        shopMallAdapter.setTitleData(resTitles, strTitle);
        shopMallAdapter.setDataData(shopListData);
        // The activity receives both tile clicks (shopChooseListener) and goods clicks
        // (onMapCallListener).
        shopMallAdapter.setListener(this, this);
        recyclerShopMallAct.setAdapter(shopMallAdapter);
    }

    private void getData(final String type) {
        // "start" and "refresh" restart from page 1 with a new empty list; any other type, such as
        // "load", advances to the next page and appends to the current list.
        if ("start".equals(type) || "refresh".equals(type)) {
            pageNum = 1;
            shopListData = new ArrayList<>();
        } else {
            pageNum++;
        }

        // The page request goes in a single "param" field as a JSON text, with both numbers quoted
        // as strings.
        OkGo.<String>post(Constant.HOME + "homePageShoppingWeb/getShoppingGoodsPage.action")
                .params("param", "{\n" +
                        "    \"pageSize\": \"" + pageSize + "\",\n" +
                        "    \"pageNum\": \"" + pageNum + "\"\n" +
                        "}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        try {
                            recyclerShopMallAct.setVisibility(View.VISIBLE);
                            JSONObject js = new JSONObject(s);
                            // A result of 1 means success; any other value shows the server's
                            // "message" text instead.
                            int result = js.getInt("result");
                            if (result == 1) {
                                maxPage = js.getInt("maxPage");
                                // Items are appended, so after a "load" of page 2 the list holds
                                // pages 1 and 2.
                                shopListData.addAll(ShopMallParse.getShopListById(s));
                                if (shopListData != null && shopListData.size() > 0) {
                                    shopMallAdapter.setDataData(shopListData);
                                    shopMallAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if ("load".equals(type)) {
                                    pageNum--;
                                }
                                ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                            }

                            // Both animations are stopped whatever the result code, so either
                            // gesture ends; a JSONException makes the catch do the same.
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                            progressDialog1.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if ("load".equals(type)) {
                                pageNum--;
                            }
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                            progressDialog1.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if ("load".equals(type)) {
                            pageNum--;
                        }
                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_fw_fsx:
                this.finish();
                break;
            case R.id.tab_ivSearch_fsx:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void shopChooseListener(int position) {
        Intent intent = new Intent(this, ShoppingMallDetailActivity.class);
        // Only tile clicks call this, so position is in 0–9 and picks the id and label from the
        // parallel arrays.
        intent.putExtra("id", "" + idTitles[position]);
        intent.putExtra("title", "" + strTitle[position]);
        startActivity(intent);
    }

    @Override
    public void onMapCallListener(int position) {

        Intent intent = new Intent(MyApplication.getContext(), MapShopDetail2Activity.class);
        // position is used as the index into shopListData.
        intent.putExtra("shopId", shopListData.get(position).getId());
        startActivity(intent);
        positionAll = layoutManager.findFirstVisibleItemPosition();
    }
}
