/*
 * Shows a screen of category tabs. onCreate sets the title from the "layout_title_bar" extra and
 * posts the "data" extra as an id to the getLineStoreLevelName endpoint. When the result is 1, the
 * response is parsed with Gson into obj, and a message with what 0 makes mHandler run loadTab.
 * loadTab builds one AllFragment per entry, and setAdapter hands both lists to OnLineAdapter. obj
 * and list are shared between these steps, so setAdapter must only run after loadTab has filled
 * list.
 */
package com.rx.rxhm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.OnLineAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.ThreeClass;
import com.rx.rxhm.fragment.AllFragment;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeautyActivity extends FragmentActivity {


    @BindView(R.id.store_tab)
    TabLayout storeTab;
    @BindView(R.id.store_vp)
    ViewPager storeVp;
    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    /**
     * One fragment per entry in obj, index for index; it is rebuilt on every loadTab.
     */
    private List<Fragment> list;
    private List<ThreeClass.ObjBean> obj;
    private String data;

    /**
     * Created as a field while the activity is constructed, so it is bound to the main thread's
     * looper and loadTab runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadTab();
                    break;
                default:
                    break;
            }
        }
    };

    private void setAdapter() {
        OnLineAdapter onLine = new OnLineAdapter(getSupportFragmentManager(), list);
        // setTab gets the same obj that produced list, so tab i and page i both come from entry i.
        onLine.setTab(obj);
        storeVp.setAdapter(onLine);
        storeTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        storeTab.setTabGravity(TabLayout.GRAVITY_CENTER);
        storeTab.setupWithViewPager(storeVp);
    }

    /**
     * 请求到title
     */
    private void loadTab() {
        // list is replaced before the empty check, so with a null or empty obj it stays empty and
        // no adapter is set.
        list = new ArrayList<>();
        boolean getList = obj != null ? true : false;
        if (!getList || obj.size() == 0)
            return;
        for (int i = 0; i < obj.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("id", obj.get(i).getId());
            // Only an entry named exactly "全部" gets isAll true; for example, entries ["全部", "X"]
            // give true, then false.
            if (obj.get(i).getName().equals("全部"))
                bundle.putBoolean("isAll", true);
            else
                bundle.putBoolean("isAll", false);
            list.add(AllFragment.getFragment(bundle));
        }
        setAdapter();

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty);
        ButterKnife.bind(this);
        tabTv.setText(getIntent().getStringExtra("layout_title_bar"));
        initData();
    }

    protected void initData() {
        data = getIntent().getStringExtra("data");
        try {
            JSONObject js0 = new JSONObject();
            // The request carries one form parameter "param" holding JSON like {"id": data}; if
            // the extra is absent, data is null.
            js0.put("id", data);
            PostRequest<String> params = OkGo.<String>post(Constant.HOME + "homePageLineStoreWeb/getLineStoreLevelName.action")
                    .params("param", js0.toString());
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String s = response.body().toString();
                    try {
                        JSONObject js = new JSONObject(s);
                        // Any other result code shows the server's "message" and leaves the tabs
                        // unbuilt.
                        if (js.getInt("result") == 1) {
                            Gson gson = new Gson();
                            ThreeClass threeClass = gson.fromJson(s, ThreeClass.class);
                            obj = threeClass.getObj();
                            // Goes through mHandler rather than calling loadTab directly, so the
                            // views are changed from the main thread.
                            mHandler.sendEmptyMessage(0);
                        } else {
                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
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
    @OnClick(R.id.iv_get_back)
    public void onViewClicked() {
        finish();
    }
}
