/*
 * Shows the trace for one logistics order from a single POST request. initView creates the views
 * and the adapter, which show relies on when the response arrives. On success, the trace list is
 * copied into a list the activity owns, reversed, and re-read by the adapter. Any failure, or an
 * empty trace list, shows the empty label instead.
 */
package com.rx.supermarket.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BaseActivity;
import com.rx.rxhm.request.HttpAsyncTask;
import com.rx.rxhm.request.HttpRequestListener;
import com.rx.rxhm.request.InterfaceUrl;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.supermarket.bean.LogisticsBean;
import com.rx.supermarket.bean.LogisticsDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超市物流订单的物流跟踪: 以 extra "id" 向 InterfaceUrl.LOGISTICS 查询, 显示承运公司、运单号和
 * 跟踪记录 (最新的在最上面).
 */
public class LogisticsWebViewActivity extends BaseActivity {
    private TextView tvCompany;
    private TextView tvNumber;
    private TextView tvEmpty;
    /**
     * The adapter reads this same list object. show changes its contents in place rather than
     * replacing it, so notifyDataSetChanged is enough.
     */
    private final List<LogisticsBean.TraceBean> traces = new ArrayList<>();
    private TraceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_web_view;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleBar(false, "物流详情", "", R.mipmap.arrow_left_green, 0, null);
        tvCompany = (TextView) findViewById(R.id.logistics_web_company);
        tvNumber = (TextView) findViewById(R.id.logistics_web_number);
        tvEmpty = (TextView) findViewById(R.id.logistics_web_empty);
        ListView lv = (ListView) findViewById(R.id.logistics_web_lv);
        adapter = new TraceAdapter();
        lv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        Map<String, Object> params = new HashMap<>();
        // The id comes straight from the intent extra and is null if that extra is missing.
        params.put("id", getIntent().getStringExtra("id"));
        HttpAsyncTask.getInstance().onPost(this, "正在加载...", true, InterfaceUrl.LOGISTICS,
                LogisticsDataBean.class, params, new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        LogisticsDataBean bean = (LogisticsDataBean) result;
                        // Either a result or a state of 1 counts as success, but only if obj is
                        // present. For example, state 1 with a null obj goes to the empty branch.
                        if ((bean.getResult() == 1 || bean.getState() == 1) && bean.getObj() != null) {
                            show(bean.getObj());
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                            // The server's message is shown when there is one; otherwise a fixed
                            // fallback text is used.
                            ToastUtil.showError(mContext, bean.getMessage() == null ? "暂无物流信息" : bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On a request error, the header texts keep what the layout gave them;
                        // only the empty label and a warning toast appear.
                        tvEmpty.setVisibility(View.VISIBLE);
                        ToastUtil.showWarning(mContext, errorMsg);
                    }
                });
    }

    private void show(LogisticsBean logistics) {
        // A null company or number leaves just the label, with nothing after it.
        tvCompany.setText("承运公司：" + (logistics.getName() == null ? "" : logistics.getName()));
        tvNumber.setText("运单编号：" + (logistics.getLogisticsNumbe() == null ? "" : logistics.getLogisticsNumbe()));
        traces.clear();
        if (logistics.getListStraightOrderVo() != null) {
            traces.addAll(logistics.getListStraightOrderVo());
            // Reversing turns the server's oldest-first order into newest-first: [A, B, C] becomes
            // [C, B, A].
            Collections.reverse(traces);
        }
        adapter.notifyDataSetChanged();
        // The empty label also shows when obj arrives with a null or empty trace list.
        tvEmpty.setVisibility(traces.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class TraceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return traces.size();
        }

        @Override
        public Object getItem(int position) {
            return traces.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no ids of their own, so the position is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Row views are recycled. Both texts are set again on every call below, so a
                // reused row never keeps another entry's data.
                convertView = View.inflate(mContext, R.layout.item_logistics_trace, null);
            }
            LogisticsBean.TraceBean trace = traces.get(position);
            ((TextView) convertView.findViewById(R.id.item_trace_station)).setText(trace.getAcceptStation());
            ((TextView) convertView.findViewById(R.id.item_trace_time)).setText(trace.getAcceptTime());
            return convertView;
        }
    }
}
