/*
 * Shows a shop's reviews as a paged list. onCreate wires the views and adapter, reads shopId from
 * the Intent and loads page 1; after that, each pull-up on the refresh layout fetches the next
 * page. getEvaluateData keeps pageNum and the shared evaluateData list in step, and each
 * successful reply is appended to that list before the adapter redraws. Pull-down refresh is
 * turned off, so only load-more sends further requests.
 */
package com.rx.rxhm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.MapShopEvaluateAdapter;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.EvaluateBean;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.StoreModeParse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家店铺评价
 */
public class MapShopEvaluateActivity extends BastActivity {

    /**
     * Replaced in onCreate by the "shopId" Intent extra before the first request is made.
     */
    private String shopId="1";

    private int pageSize=10;//每页数量
    private int pageNum=1;//当前页数

    private ArrayList<EvaluateBean> evaluateData = new ArrayList<>();
    private MapShopEvaluateAdapter mAdapter;
    private ImageView tabFw;
    private TextView tabTv;
    private ListView lvShopEvaluate;
    private TwinklingRefreshLayout refreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_shop_evaluate);
        showView();
        // The adapter gets the same evaluateData list that getEvaluateData fills later, so both
        // read one list.
        mAdapter = new MapShopEvaluateAdapter(this);
        tabTv.setText(R.string.shopEvaluate);
        mAdapter.setEvaluateData(evaluateData);
        lvShopEvaluate.setAdapter(mAdapter);

        shopId = getIntent().getStringExtra("shopId");


        getEvaluateData("start");

        // Only the load-more gesture stays active, and its callback asks for the next page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getEvaluateData("load");
            }
        });
    }

    private void showView() {
        tabFw = ((ImageView) findViewById(R.id.iv_get_back));
        tabTv = ((TextView) findViewById(R.id.tv_title));
        lvShopEvaluate = ((ListView) findViewById(R.id.lv_shopEvaluate));
        refreshLayout = ((TwinklingRefreshLayout) findViewById(R.id.refresh_shopEvaluate));
        tabFw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {

    }


    /**
     * 获取评价列表
     */
    private void getEvaluateData(final String action) {
        // "start" and "refresh" restart from page 1 with an empty list. Any other action, such as
        // "load", moves one page on: after start pageNum is 1, the first load sends 2 and the next
        // sends 3.
        if (action.equals("refresh")||action.equals("start")) {
            evaluateData.clear();
            pageNum = 1;
        } else {
            pageNum++;
        }
        // The JSON body is built by hand with every value quoted as text, e.g. "pageSize": "10",
        // "pageNum": "2", and is sent as the form field "param".
        String paramString = "{\n" +
                "    \"id\": \""+shopId+"\",\n" +
                "    \"pageSize\": \""+pageSize+"\",\n" +
                "    \"pageNum\": \""+pageNum+"\"\n" +
                "}";
        OkGo.<String>post(MyUrl.getGoodsCommentListByIdUri).params("param", paramString).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getInt("result") == 1) {

                        // Parsed rows are appended rather than swapped in, so each page lands
                        // after the earlier ones; the start branch already cleared the list.
                        ArrayList<EvaluateBean> page = StoreModeParse.getEvaluateByIdData(response.body().toString());
                        if (page != null) evaluateData.addAll(page);

                        if (evaluateData != null) {
                            mAdapter.setEvaluateData(evaluateData);
                            mAdapter.notifyDataSetChanged();
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                    } else {
                        onEvaluateFailed(action);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onEvaluateFailed(action);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                onEvaluateFailed(action);
            }
        });
    }

    private void onEvaluateFailed(String action) {
        if (!action.equals("refresh") && !action.equals("start")) {
            pageNum--;
        }
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }
}
