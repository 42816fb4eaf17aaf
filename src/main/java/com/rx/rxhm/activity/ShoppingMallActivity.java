/*
 * Two-pane product category screen: a list of first-level categories beside a ShopClassFragment in
 * class_fl that shows the chosen category. initData posts a request from a new thread. On result
 * 1, Gson fills obj and message 0 reaches the handler, which either shows the no-data image for an
 * empty list or marks the first entry checked and loads a fragment for it. Tapping a row moves the
 * checked flag to that row, refreshes the list and swaps in a fragment for it. Every fragment
 * receives its category bean as a Serializable under "info".
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.ShopClassNameAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.FirstClassBin;
import com.rx.rxhm.fragment.ShopClassFragment;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类
 *
 */
public class ShoppingMallActivity extends FragmentActivity {

    @BindView(R.id.tab_fw_fsx)
    ImageView tabFwFsx;
    @BindView(R.id.tab_ivSearch_fsx)
    ImageView tabIvSearchFsx;
    @BindView(R.id.tab_tv_fsx)
    TextView tabTvFsx;
    @BindView(R.id.tab_shopMallAct)
    RelativeLayout tabShopMallAct;
    @BindView(R.id.shop_class_list)
    ListView lv;
    @BindView(R.id.class_fl)
    FrameLayout fl;
    @BindView(R.id.loadview)
    LoadingView loadview;
    @BindView(R.id.shop_no_data)
    ImageView ivs;
    private List<Fragment> list=new ArrayList<>();
    /**
     * Filled by the network callback. It is also the list the adapter displays, so setChick
     * changes appear once notifyDataSetChanged is called.
     */
    private List<FirstClassBin.ObjBean> obj;
    /**
     * Created in the handler only when obj is non-empty. The row click listener calls
     * notifyDataSetChanged on it.
     */
    private ShopClassNameAdapter scna;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall);
        ButterKnife.bind(this);
        initData();
        lv.setVerticalScrollBarEnabled(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FirstClassBin.ObjBean objBeen = obj.get(position);
                // Every entry whose name and id both match the tapped one is checked, and all
                // others are cleared. For example, tapping position 2 of four distinct entries
                // leaves only entry 2 checked. Two entries sharing a name and id would both be
                // marked.
                for (int i = 0; i < obj.size(); i++) {
                    if(objBeen.getName().equals(obj.get(i).getName()) && objBeen.getId().equals(obj.get(i).getId())){
                        obj.get(i).setChick(true);
                    }else{
                        obj.get(i).setChick(false);
                    }
                }
                scna.notifyDataSetChanged();
                    // A fresh fragment is made on each tap. replace removes whatever fragment
                    // currently occupies class_fl.
                    ShopClassFragment scf = new ShopClassFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.class_fl, scf);
                Bundle mBundle = new Bundle();
                // The cast requires ObjBean to implement Serializable; otherwise a
                // ClassCastException is thrown here at run time.
                mBundle.putSerializable("info", (Serializable) obj.get(position));
                    scf.setArguments(mBundle);
                fragmentTransaction.commit();
            }
        });
    }
    private void initData() {
        new Thread() {
            @Override
            public void run() {
                OkGo.post(Constant.MoreClassifyGoods)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String string = response.body().toString();
                                try {
                                    JSONObject js=new JSONObject(string);
                                    int result = js.getInt("result");
                                    if(result==1){
                                        Gson  g=new Gson();
                                        FirstClassBin b = g.fromJson(string, FirstClassBin.class);
                                        obj = b.getObj();
                                        handler.sendEmptyMessage(0);
                                    }else{
                                        ToastUtil.show_long(MyApplication.getContext(),js.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }.start();
    }
    /**
     * Created during activity construction on the main thread, so the list and fragment work below
     * runs on that thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // With an empty list, only the no-data image is shown. No adapter is set and
                    // no fragment is loaded.
                    if(obj.isEmpty()){
                        ivs.setVisibility(View.VISIBLE);
                    }else{
                        // The first entry is marked before the adapter is built, so the
                        // highlighted row matches the fragment loaded for entry 0 just below.
                        obj.get(0).setChick(true);
                         scna = new ShopClassNameAdapter(ShoppingMallActivity.this, obj);
                        lv.setAdapter(scna);
                        ShopClassFragment scf = new ShopClassFragment();
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.class_fl, scf);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("info", (Serializable) obj.get(0));
                        scf.setArguments(mBundle);
                        // The reply may come after the user has left the screen.
                        ft.commitAllowingStateLoss();
                    }
                    break;
            }
        }
    };

    /**
     * One method serves both icons and switches on the clicked view's id.
     */
    @OnClick({R.id.tab_fw_fsx, R.id.tab_ivSearch_fsx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_fw_fsx:
                finish();
                break;
            case R.id.tab_ivSearch_fsx:
                startActivity(new Intent(ShoppingMallActivity.this, SearchActivity.class));
                break;
        }
    }

}
