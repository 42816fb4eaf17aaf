/*
 * Shows the goods of one category, whose entry arrives serialized in the arguments under "info".
 * With the network up, onCreateView inflates the list layout and initData posts the category id. A
 * successful reply is stored in obj, and message 0 on handler hides the spinner and sets a new
 * adapter. Without network it shows an empty layout and a toast, then calls NetUtils.openSetting
 * after two seconds from a background thread.
 */
package com.rx.rxhm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.ShopClassificationAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.FirstClassBin;
import com.rx.rxhm.bin.TwoThreeClassifyGoodBin;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.NetUtils;
import com.rx.rxhm.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页分类点击fragment
 */

public class ShopClassFragment extends Fragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (NetUtils.isNetworkConnected(getActivity())) {
            // Inflated with the application context rather than the activity.
            inflate = View.inflate(MyApplication.getContext(), R.layout.fragment_class_shop, null);
            ViewGroup parent = (ViewGroup) inflate.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }

            findViewById(inflate);
            // Requires arguments holding a FirstClassBin.ObjBean under "info"; only its id is
            // sent.
            FirstClassBin.ObjBean info = (FirstClassBin.ObjBean) getArguments().getSerializable("info");
            String id = info.getId();
            initData(id);
        } else {
            ToastUtil.show_short(getActivity(), "请检查网络是否连接");
            inflate = View.inflate(MyApplication.getContext(), R.layout.activity_empty, null);
            new Thread() {
                @Override
                public void run() {
                    // Sleeps off the main thread, then calls openSetting with 100 from that
                    // background thread.
                    SystemClock.sleep(2000);
                    NetUtils.openSetting(getActivity(), 100);
                }
            }.start();
        }
        return inflate;
    }

    private void findViewById(View inflate) {
        lv = inflate.findViewById(R.id.shop_class_lv);
        loadingView = inflate.findViewById(R.id.loadview);
    }

    private void initData(String id) {
        loadingView.setVisibility(View.VISIBLE);
        JSONObject js = new JSONObject();
        try {
            js.put("id", id);
            // Unlike the search fragments, the request is started directly on the calling thread.
            // Only onSuccess is overridden, so a failed request leaves the spinner showing.
            OkGo.<String>post(Constant.TwoThreeClassifyGoods).params("param", js.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String s = response.body().toString();
                    try {
                        JSONObject js = new JSONObject(s);
                        int result = js.getInt("result");
                        if (result == 1) {
                            Gson gson = new Gson();
                            TwoThreeClassifyGoodBin twoThreeClassifyGoodsBin = gson.fromJson(s, TwoThreeClassifyGoodBin.class);
                            obj = twoThreeClassifyGoodsBin.getObj();
                            handler.sendEmptyMessage(0);
                        }else {
                            // A non-1 result only shows the server's message; the spinner stays
                            // visible.
                            ToastUtil.show_long(MyApplication.getContext(),js.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingView.setVisibility(View.GONE);
                        ToastUtil.show_short(MyApplication.getContext(), "数据加载失败");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private LoadingView loadingView;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadingView.setVisibility(View.GONE);
                    // Each message 0 builds a new adapter from obj rather than updating an
                    // existing one.
                    lv.setAdapter(new ShopClassificationAdapter(getActivity(), obj));
                    break;

            }
        }
    };
    private View inflate;
    private ListView lv;
    /**
     * Written by onSuccess and read by message 0 on handler.
     */
    private List<TwoThreeClassifyGoodBin.ObjBean> obj;
}
