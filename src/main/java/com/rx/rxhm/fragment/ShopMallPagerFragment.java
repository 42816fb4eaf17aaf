/*
 * Shows a paged list of shop items fetched from the server, using a query key and mode taken from
 * the fragment arguments. onCreateView runs init, which shows a progress dialog, finds the views
 * and wires pull-to-refresh and load-more, and then initData, which attaches the adapter and asks
 * for page one. getData builds the JSON request, and its callbacks append the parsed items, update
 * maxPage and switch between the list and a hint image. pageNum, maxPage and shopListData are
 * shared between the refresh listener and the request callbacks, and each reply updates them as it
 * arrives.
 */
package com.rx.rxhm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.ShopMallPagerAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.ShopListBean;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.ShopMallParse;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.RecycleViewDivider;

import java.util.ArrayList;

public class ShopMallPagerFragment extends Fragment {
    private View parentView=null;
    private TwinklingRefreshLayout refreshLayout=null;
    private RecyclerView recyclerView=null;
    private LinearLayoutManager manager=null;
    private RelativeLayout rl=null;
    private ImageView ivHint=null;

    /**
     * Sent as the "key" request field when isAll is true, otherwise as the "id" field.
     */
    private String id="";
    private boolean isAll=false;
    private int pageSize=10;
    /**
     * Page last requested; maxPage is the page count from the last reply and starts at 1, so
     * load-more does nothing until a reply raises it.
     */
    private int pageNum=1;
    private int maxPage=1;

    /**
     * Replaced by a fresh list on start or refresh, so the adapter has to be handed the current
     * list again after each reply.
     */
    private ArrayList<ShopListBean> shopListData=new ArrayList<>();
    private ShopMallPagerAdapter adapter=null;

    private MyProgressDialog1 progressDialog1=null;

    /**
     * The bundle should carry the "id" string and the "isAll" boolean that initData reads.
     */
    public static ShopMallPagerFragment newInstance(Bundle b) {
        ShopMallPagerFragment fragment = new ShopMallPagerFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView=inflater.inflate(R.layout.fragment_shop_mall_pager,container,false);
        // init must come first: initData uses the views it finds, and both reply paths dismiss the
        // dialog it creates.
        init();
        initData();
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the progress dialog before any view lookup; the reply, or a failed request, dismisses
     * it.
     */
    private void init(){
        progressDialog1=new MyProgressDialog1(getContext(),getResources().getString(R.string.loadingText));
        progressDialog1.show();

        rl = (RelativeLayout) parentView.findViewById(R.id.rl_shopMallPager);
        refreshLayout = (TwinklingRefreshLayout) parentView.findViewById(R.id.refreshLayout_shopMallPager);
        recyclerView = (RecyclerView) parentView.findViewById(R.id.recycler_shopMallPager);
        ivHint = (ImageView) parentView.findViewById(R.id.ivHint_shopMallPager);


        //设置线性布局管理器
        manager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        //设置间隔线
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, R.color.line_color));

        //设置下拉刷新和上拉加载
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(){
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                getData("refresh");
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Example: with maxPage 3 and pageNum 2, one more load asks for page 3; at pageNum
                // 3 the loader is just closed and a no-more-data toast is shown.
                if(pageNum<maxPage){
                    getData("load");
                }else {
                    refreshLayout.finishLoadmore();
                    Toast.makeText(MyApplication.getContext(), "没有更多数据了~", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initData(){
        recyclerView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        ivHint.setVisibility(View.GONE);

        id=getArguments().getString("id");
        isAll=getArguments().getBoolean("isAll");

        adapter=new ShopMallPagerAdapter(getContext());
        adapter.setShopListData(shopListData);
        //设置适配器
        recyclerView.setAdapter(adapter);

        getData("start");
    }

    private void getData(String type){
        // Start and refresh go back to page one with an empty list; any other type asks for the
        // next page, raising pageNum before the request is built.
        if("start".equals(type)||"refresh".equals(type)){
            pageNum=1;
            shopListData=new ArrayList<>();
        }else {
            pageNum++;
        }
        String param="";
        // Example: with pageSize 10, pageNum 2 and isAll false the param is {"pageSize": "10",
        // "pageNum": "2", "id": "<id>"}, every value sent as a JSON string; isAll only swaps the
        // last field name to "key".
        if(isAll){
            param="{\n" +
                    "    \"pageSize\": \""+pageSize+"\",\n" +
                    "    \"pageNum\": \""+pageNum+"\",\n" +
                    "    \"key\": \""+id+"\"\n" +
                    "}";
        }else {
            param="{\n" +
                    "    \"pageSize\": \""+pageSize+"\",\n" +
                    "    \"pageNum\": \""+pageNum+"\",\n" +
                    "    \"id\": \""+id+"\"\n" +
                    "}";
        }
        ((PostRequest)OkGo.post(MyUrl.getGoodsByIdShoppingMallUri).params("param",param)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Items are appended, so a load-more keeps earlier pages while a refresh starts
                // from the empty list made above; maxPage is reread from the same body on every
                // reply.
                shopListData.addAll(ShopMallParse.getShopListById(response.body().toString()));
                maxPage=ShopMallParse.getMaxPage(response.body().toString());
                if(shopListData!=null&&shopListData.size()>0){
                    adapter.setShopListData(shopListData);
                    adapter.notifyDataSetChanged();

                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    ivHint.setVisibility(View.GONE);
                    rl.setBackgroundResource(R.color.white);
                }else {
                    recyclerView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    ivHint.setVisibility(View.VISIBLE);
                    rl.setBackgroundResource(R.color.background_color);
                }

                progressDialog1.dismiss();
                // Both finish calls run whichever gesture started the request, so the indicator of
                // either one stops.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onError(Response<String> response) {
                // A failed page is asked again by the next load-more.
                if ("load".equals(type)) {
                    pageNum--;
                }
                // The dialog and both indicators are also stopped on failure, or they would stay
                // on screen.
                progressDialog1.dismiss();
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
