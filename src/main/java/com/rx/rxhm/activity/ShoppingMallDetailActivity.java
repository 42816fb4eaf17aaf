/*
 * Shows the goods of one mall category as swipeable tabs. init reads "id" and "title" from the
 * launching intent and posts a request with that id. ShopMallParse turns the response into
 * ShopMallClassifyBean entries, which are appended to titles. Message 0 then moves to the handler,
 * which builds one ShopMallPagerFragment per entry and gives both lists to a pager adapter tied to
 * the TabLayout. The title text is set from the intent extra when it is not empty.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.ShopMallFragmentPagerAdapter;
import com.rx.rxhm.base.BaseFragmentActivity;
import com.rx.rxhm.bean.ShopMallClassifyBean;
import com.rx.rxhm.fragment.ShopMallPagerFragment;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.ShopMallParse;
import com.rx.rxhm.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */

public class ShoppingMallDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private android.support.v4.view.ViewPager viewPager;
    private ShopMallFragmentPagerAdapter mPagerAdapter;
    private List<Fragment> mListData;

    private ImageView tabFwShopMall;
    private TextView tabTvShopMall;
    private RelativeLayout tabShopMall;
    private String id;
    private String title;
    /**
     * Entries are only ever appended here. Each response adds its categories, and their order sets
     * the tab order.
     */
    private ArrayList<ShopMallClassifyBean> titles=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall_detail);
        // showView must run first. The click listener on the next lines and the later pager setup
        // both use the views it finds.
        showView();
        init();
        tabFwShopMall.setOnClickListener(this);
        // title is only set inside init, so this check has to come after init.
        if (!StringUtils.isEmpty(title)){
            tabTvShopMall.setText(""+title);
        }
        
    }

    private void init() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        getData();
    }

    private void showView() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_shopMall);
        viewPager = (android.support.v4.view.ViewPager) findViewById(R.id.viewPager_shopMall);
        tabFwShopMall = (ImageView) findViewById(R.id.tab_fw_shopMall);
        
        tabTvShopMall = (TextView) findViewById(R.id.tab_tv_shopMall);
        
        tabShopMall = (RelativeLayout) findViewById(R.id.tab_shopMall);
    }

    /**
     * Left empty. Views are looked up in showView instead, which onCreate calls itself.
     */
    @Override
    protected void initView() {

    }

    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    getFragmentData();
                    break;
            }
            // Returning false means the Handler's own handleMessage is also called. This class
            // does not override it.
            return false;
        }
    });

    private void getFragmentData() {
        mListData=new ArrayList<>();
        for(int i=0;i<titles.size();i++){
            Bundle bundle=new Bundle();
            bundle.putString("id",titles.get(i).getId());
            // Only a tab whose name is exactly "全部" gets isAll true. For example, titles [全部, A]
            // produce fragments with isAll true and false, each carrying its own entry's id.
            if( titles.get(i).getName().equals("全部")){
                bundle.putBoolean("isAll",true);
            }else{
                bundle.putBoolean("isAll",false);
            }
            // Fragments are added in the same order as titles, so tab i shows fragment i.
            mListData.add(ShopMallPagerFragment.newInstance(bundle));
        }
           setData();
    }

    
    private void setData() {
        mPagerAdapter = new ShopMallFragmentPagerAdapter(getSupportFragmentManager(), mListData, this);
        mPagerAdapter.setTitles(titles);
        viewPager.setAdapter(mPagerAdapter);
        //将TabLayout跟ViewPager联动起来
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Called after setAdapter, so the tabs are created from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }
    private void getData() {
        // The intent's id is placed between quotes as the value of "id" in a JSON text sent as the
        // "param" form field.
        OkGo.<String>post(MyUrl.shoppingGoodsForThreeShoppingMallUri).params("param", "{\n" +
                "    \"id\": \"" + id + "\"\n" +
                "}").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().toString();
                // Parsed entries are added before message 0 is sent, so getFragmentData sees them
                // when it runs on the main thread.
                titles.addAll(ShopMallParse.getShopMallClassifyList(s));
                if (titles != null&&titles.size()>0){
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back image is registered with this listener, so any other id falls through
            // to default.
            case R.id.tab_fw_shopMall:
                finish();
                break;
            default:
                break;
        }

    }
}
