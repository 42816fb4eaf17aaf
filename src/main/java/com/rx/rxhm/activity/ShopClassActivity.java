/*
 * Category screen that shows a loading view while it posts to the classify-goods endpoint through
 * OkGo. When the response has result 1, Gson parses the whole body into GetMoreClassifyStore and
 * keeps its obj list. Otherwise the server's message is shown as a toast. In both cases a message
 * to the handler, which is tied to the main thread, hides the loading view. The back icon closes
 * the screen.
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
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.GetMoreClassifyStore;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopClassActivity extends Activity {


    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.calss_lv)
    ListView calssLv;
    @BindView(R.id.loadview)
    LoadingView loadview;
    /**
     * Assigned in the success callback just before the handler is told to finish loading.
     */
    private List<GetMoreClassifyStore.ObjBean> obj;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_classification);
        ButterKnife.bind(this);

        tabTv.setText("全部分类");
        loadData();
    }

    private void loadData() {
        loadview.setVisibility(View.VISIBLE);
        new Thread(){
            @Override
            public void run() {
                OkGo.post(Constant.ClassifyGoods).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        try {
                            JSONObject js = new JSONObject(s);
                            // A body without "result" throws JSONException. It is only printed, no
                            // message reaches the handler, and the loading view stays visible.
                            int result = js.getInt("result");
                            if (result == 1) {
                                Gson gson = new Gson();
                                GetMoreClassifyStore bean = gson.fromJson(s, GetMoreClassifyStore.class);
                                obj = bean.getObj();
                                handler.sendEmptyMessage(0);
                            }else {
                                // The message is sent before "message" is read. If that key is
                                // missing and the read throws, the loading view is still hidden.
                                handler.sendEmptyMessage(1);
                                String message = js.getString("message");
                                ToastUtil.show_long(MyApplication.getContext(),message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handler.sendEmptyMessage(1);
                        ToastUtil.show_long(MyApplication.getContext(), "网络请求错误！");
                    }
                });
            }
        }.start();
    }

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there and may touch views. Codes 0 and 1 have the same effect for now.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadview.setVisibility(View.GONE);
                    break;
                case 1:
                    loadview.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @OnClick(R.id.iv_get_back)
    public void onViewClicked() {
        finish();
    }
}
