/*
 * Loads one category of the user's coupons and shows them in a list, or an empty-state image when
 * there are none. The "DISTYPE" argument picks the category, and the category is turned into a
 * request key of 0, 1 or 2. The network callback replaces the coupon list and posts message 0 to
 * the handler, which switches visibility and passes the list to the adapter. A result of 0 posts
 * message 2, which shows an error toast.
 */
package com.rx.rxhm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.DiscountAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BaseLazyFragment;
import com.rx.rxhm.bean.MyDisCount;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDisFragment extends BaseLazyFragment {
    private TextView hint;
    private RecyclerView recyclerView;
    private ImageView iv;
    private DiscountAdapter dAdapter;
    private NestedScrollView ll;
    private String type;

    /**
     * The adapter gets this list at creation, but the success callback replaces the reference with
     * a new list, so later updates go through updateDisCountsList.
     */
    private List<MyDisCount.ObjBean> disCounts = new ArrayList<>();

    public static MyDisFragment newInstance(Bundle bundle) {
        MyDisFragment fragment = new MyDisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // The category string is later compared with the same three literals in initData and the
        // handler, so it must match one of them exactly.
        type = getArguments().getString("DISTYPE");
        recyclerView = (RecyclerView) findView(R.id.recycle_my_discount);
        iv = (ImageView) findView(R.id.iv_no_discount);
        ll = (NestedScrollView) findView(R.id.ll_discount);
        hint = (TextView) findView(R.id.tv_discount_hint);
        dAdapter = new DiscountAdapter(getActivity(), 2, type, disCounts);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(dAdapter);

    }

    @Override
    protected void initData() {
        // Any category string other than the three known ones sends no request, and the view keeps
        // its initial state.
        if (type.equals("未使用")) {
            // Clearing first drops coupons from an earlier load before the new request.
            disCounts.clear();
            initMyDisCountList(0);
        } else if (type.equals("已使用")) {
            disCounts.clear();
            initMyDisCountList(1);
        } else if (type.equals("已过期")) {
            disCounts.clear();
            initMyDisCountList(2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_discount;
    }

    //refresh
    public Handler handler = new Handler() {
        // Built with no Looper argument, the handler runs on the thread that created the fragment,
        // so the view changes happen there and not in the network callback.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (disCounts.size() == 0) {//数据为空时
                        ToastUtil.show_short(getActivity(), "没有数据！");
                        ll.setVisibility(View.GONE);
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                        ll.setVisibility(View.VISIBLE);
                        // The hint is only made visible, never hidden again, because each fragment
                        // keeps one fixed category.
                        if (type.equals("已过期")) {
                            hint.setVisibility(View.VISIBLE);
                        }
                        dAdapter.updateDisCountsList(disCounts);
                        dAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    ToastUtil.show_short(getActivity(), "发生未知错误！");
                    break;
            }
        }

        ;
    };

    /**
     * 获取我的优惠券
     */
    private void initMyDisCountList(int index) {
        // The param value is a hand-built JSON string: the stored userToken, or a fallback
        // default, goes in as written, with no quotes added, and the key is quoted as a string.
        OkGo.<String>post(MyUrl.getMyDiscount)
                .params("param", "{\n" +
                        " \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + ",\n" +
                        " \"key\":\"" + index + "\"\n" + "}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String str = response.body().toString();
                        try {
                            JSONObject object = new JSONObject(str);
                            // A result other than 1 or 0 posts nothing, so the screen stays as it
                            // was.
                            if (object.getInt("result") == 1) {
                                MyDisCount disCount = new Gson().fromJson(str, MyDisCount.class);
                                disCounts = disCount.getObj();
                                handler.sendEmptyMessage(0);
                            } else if (object.getInt("result") == 0) {
                                handler.sendEmptyMessage(2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
}
