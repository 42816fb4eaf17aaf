/*
 * Shows a list of store categories fetched from the server. onCreate inflates and binds the
 * layout, shows the loading view, then initData posts the request. When the response's result
 * field is 1, Gson parses the body into obj and an empty message 0 tells the handler to hide the
 * loading view and attach a ClassificationAdapter over obj. Any other result shows the server's
 * message as a long toast, and a body that is not JSON is only logged. In both of those cases the
 * loading view stays visible.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.rx.rxhm.adapter.ClassificationAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.GetMoreClassifyStore;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopClassificationActivity extends Activity {

    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.calss_lv)
    ListView calssLv;
    @BindView(R.id.loadview)
    LoadingView loadview;
    /**
     * Written by the network callback and read by the handler. The handler only reads it after
     * message 0, and that message is sent after the assignment.
     */
    private List<GetMoreClassifyStore.ObjBean> obj;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }
    protected void initView() {
        setContentView(R.layout.activity_shop_classification);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. tabTv and loadview are null until this call, so the next two lines depend on
        // this order.
        ButterKnife.bind(this);
        tabTv.setText("店铺分类");
        loadview.setVisibility(View.VISIBLE);
    }

    protected void initData() {

        // The new thread only calls execute and then ends. The response comes back through the
        // callback, not on this thread's stack.
        new Thread(){
            @Override
            public void run() {
                OkGo.post(Constant.GetMore)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The body is read twice. A plain JSONObject first checks result,
                                // and only when result is 1 is the full text parsed again by Gson
                                // into the bean.
                                String s = response.body().toString();
                                try {
                                    JSONObject js=new JSONObject(s);
                                    int result = js.getInt("result");
                                    if(result==1){
                                        Gson gson=new Gson();
                                        GetMoreClassifyStore bean = gson.fromJson(s, GetMoreClassifyStore.class);
                                        obj = bean.getObj();
                                        handler.sendEmptyMessage(0);
                                    }else{
                                        // Uses the application context, so showing the toast does
                                        // not depend on this activity instance.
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
     * Built while the activity is being constructed on the main thread, so it uses the main
     * looper. That is why handleMessage may touch views directly.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    loadview.setVisibility(View.GONE);
                    // Each message 0 builds a new adapter over obj rather than refreshing an
                    // existing one.
                    calssLv.setAdapter(new ClassificationAdapter(ShopClassificationActivity.this,obj));
                    break;
            }
        }
    };

    @OnClick(R.id.iv_get_back)
    public void onViewClicked() {
        finish();
    }
}
