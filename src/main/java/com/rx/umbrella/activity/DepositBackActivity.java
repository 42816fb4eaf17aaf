/*
 * Shows the user's deposit records as a paged list and lets the user ask for a refund on one of
 * them. initData, refresh and loadMore each post the same page query on a background thread. Each
 * one stores the parsed rows in its own field and sends message 0, 2 or 1 to handler, which was
 * created on the main thread, so the adapter and the views change there. count holds the page
 * number last requested, and maxPage caps the load-more pages. Tapping a row opens a dialog in
 * show; confirming sends insertReturn and reloads page one, and a confirmed refund comes back as
 * message 4.
 */
package com.rx.umbrella.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.umbrella.adapter.BackAdapter;
import com.rx.umbrella.bean.BackBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositBackActivity extends BastActivity {
    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.back_lv)
    ListView lv;
    @BindView(R.id.deposi_back)
    TwinklingRefreshLayout trl;
    @BindView(R.id.loadview)
    LoadingView loadingView;
    @BindView(R.id.imageViews)
    ImageView iv;
    /**
     * Owns the rows on screen. handler reads adapter.getList() after each change to choose between
     * the list and the empty-state image, and show indexes the same list by the tapped position.
     */
    private BackAdapter adapter;
    /**
     * Pages received by loadMore. The callback writes it just before sending message 1, and the
     * handler reads it there.
     */
    private List<BackBean.ObjBean.ListBean> loadMore;
    /**
     * Rows received by refresh, handed to the adapter through message 2.
     */
    private List<BackBean.ObjBean.ListBean> refresh;
    /**
     * First page from initData, handed to the adapter through message 0.
     */
    private List<BackBean.ObjBean.ListBean> list;
    /**
     * Amount of the row last tapped in show. The message 4 dialog puts it into its text.
     */
    private String available;
    /**
     * Total page count, written only by initData. It stays 0 until that reply arrives, so a
     * load-more before then moves count to 2, which is greater than 0, and only shows the
     * no-more-data toast.
     */
    private int maxPage;
    /**
     * Starts at 1 because initData asks for page 1. It rises with each load-more and goes back to
     * 1 on refresh or after a refund is confirmed.
     */
    private int count = 1;
    /**
     * Message codes: 0 first page, 1 append a page, 2 replace with page one, 3 first load refused
     * or failed, 4 refund accepted. Each case that touches the list also updates the empty-state
     * image.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The first page replaces the adapter contents. A reply with no rows shows the
                    // empty-state image.
                    adapter.setData(list);
                    if (adapter.getList().isEmpty()) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                    loadingView.setVisibility(View.GONE);
                    break;
                case 1:
                    // Appends the new page after the rows already shown, then stops the footer
                    // spinner.
                    adapter.loadMore(loadMore);
                    if (adapter.getList().isEmpty()) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                    trl.finishLoadmore();
                    break;
                case 2:
                    // Replaces all rows with page one, then stops the pull-down header.
                    adapter.refresh(refresh);
                    if (adapter.getList().isEmpty()) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                    trl.finishRefreshing();
                    break;
                // Sent when the first load is rejected, unreadable or fails. It hides the loading
                // view and leaves the list empty; the empty-state image is not changed.
                case 3:
                    loadingView.setVisibility(View.GONE);
                    break;
                case 4:
                    // A refund confirmed after the user has left shows no dialog on the closed
                    // screen.
                    if (isFinishing()) {
                        break;
                    }
                    // This dialog's text uses available, so it names the row last tapped, even if
                    // another row was opened after the confirm was sent.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(DepositBackActivity.this);
                    builder.setTitle("温馨提示:")
                            .setMessage("操作成功,预计30分钟内原路退回" + available + "押金");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            builder.create().dismiss();
                        }
                    });
                    builder.create().show();
                    break;

            }
        }
    };


    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because bind looks up every annotated ID
        // in it and throws if one is missing.
        setContentView(R.layout.activity_deposi_back);
        ButterKnife.bind(this);
        tabTv.setText("押金退还");
        // Stays visible until the first load sends message 0 or message 3.
        loadingView.setVisibility(View.VISIBLE);
        adapter = new BackAdapter(this);
        lv.setAdapter(adapter);
        // The position i indexes adapter.getList(), which is the same list the ListView shows.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                show(i);
            }
        });
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Going back to 1 makes the next load-more ask for page 2.
                count = 1;
                refresh(1, 10);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // count is raised before the check, so with maxPage 3 after a refresh, two pulls
                // fetch pages 2 and 3. The third pull makes count 4, which is more than 3, and
                // only shows the toast. count stays above maxPage until the next refresh.
                count++;
                if (count > maxPage) {
                    trl.finishLoadmore();
                    ToastUtil.show_long(MyApplication.getContext(), "没有更多数据");
                } else {
                    loadMore(count, 10);
                }

            }
        });

    }

    /**
     * Requests page count and appends it to the list. A non-success result shows a toast; it, an
     * unreadable reply and a failed request each finish the footer and step the page counter back.
     */
    private void loadMore(final int count, final int pageSize) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    // Every request carries the user token under userToken and its own arguments
                    // under obj.
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    JSONObject obj = new JSONObject();
                    obj.put("pageSize", pageSize);
                    obj.put("pageNum", count);
                    js.put("obj", obj);
                    // The whole request goes as a single form field named param, holding the JSON
                    // text.
                    OkGo.<String>post(Constant.QueryFinish)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();
                                    try {
                                        JSONObject js = new JSONObject(s);
                                        // A result value of 1 counts as success. Any other value
                                        // shows the server's message field as a toast.
                                        if (js.getInt("result") == 1) {
                                            Gson gson = new Gson();
                                            BackBean backBean = gson.fromJson(s, BackBean.class);
                                            // The rows are stored in the field before the message
                                            // is sent, so the handler reads this page.
                                            loadMore = backBean.getObj().getList();
                                            handler.sendEmptyMessage(1);
                                        } else {
                                            // Example: count was 2 and the pull raised it to 3. A
                                            // refused page sets it back to 2, so the next pull
                                            // asks for page 3 again.
                                            DepositBackActivity.this.count = count - 1;
                                            trl.finishLoadmore();
                                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        DepositBackActivity.this.count = count - 1;
                                        trl.finishLoadmore();
                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    DepositBackActivity.this.count = count - 1;
                                    trl.finishLoadmore();
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Same request as loadMore, but the result replaces the adapter contents through message 2.
     * The count parameter shadows the field and does not change it. A non-success result, an
     * unreadable reply and a failed request each finish the refresh header.
     */
    private void refresh(final int count, final int pageSize) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    JSONObject obj = new JSONObject();
                    obj.put("pageSize", pageSize);
                    // Callers always pass 1, so this always fetches the first page.
                    obj.put("pageNum", count);
                    js.put("obj", obj);
                    OkGo.<String>post(Constant.QueryFinish)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();
                                    try {
                                        JSONObject js = new JSONObject(s);
                                        if (js.getInt("result") == 1) {
                                            Gson gson = new Gson();
                                            BackBean backBean = gson.fromJson(s, BackBean.class);
                                            // maxPage is not read again here. A refresh keeps the
                                            // page total from the first load.
                                            refresh = backBean.getObj().getList();
                                            handler.sendEmptyMessage(2);
                                        } else {
                                            trl.finishRefreshing();
                                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        trl.finishRefreshing();
                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    trl.finishRefreshing();
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * The first page load. It is the only place that records maxPage. The loading view is hidden
     * by message 0, or by message 3 when the load is refused, unreadable or fails.
     */
    @Override
    protected void initData() {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    JSONObject obj = new JSONObject();
                    // Ten rows per page, the same size refresh and loadMore ask for. Page 1
                    // matches the starting value of count.
                    obj.put("pageSize", 10);
                    obj.put("pageNum", 1);
                    js.put("obj", obj);
                    OkGo.<String>post(Constant.QueryFinish)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();
                                    try {
                                        JSONObject js = new JSONObject(s);
                                        if (js.getInt("result") == 1) {
                                            Gson gson = new Gson();
                                            BackBean backBean = gson.fromJson(s, BackBean.class);
                                            list = backBean.getObj().getList();
                                            // maxPage is set only when the reply succeeds. After a
                                            // failed first load it stays 0.
                                            maxPage = backBean.getObj().getMaxPage();
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            // Message 3 hides the loading view, and the toast then
                                            // shows the server's reason.
                                            handler.sendEmptyMessage(3);
                                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        handler.sendEmptyMessage(3);
                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    handler.sendEmptyMessage(3);
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Builds a confirm dialog for the row at position i. Its text depends on whether that row has
     * an overdue fee.
     */
    private void show(final int i) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示:");
        final BackBean.ObjBean.ListBean listBean = adapter.getList().get(i);
        // Stored before the dialog opens, because the later success dialog for message 4 reads it.
        available = listBean.getAvailable();
        /** 逾期费 */
        int demurrage = listBean.getDemurrage();
        // Example: a demurrage of 5 shows the fee of 5 together with the available amount. A
        // demurrage of 0 shows the full deposit instead.
        if (demurrage > 0) {
            builder.setMessage("逾期费" + demurrage + "元\r\n可退押金" + adapter.getList().get(i).getAvailable() + "元");
        } else {
            builder.setMessage("退还押金" + adapter.getList().get(i).getDeposit() + "元");
        }
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                builder.create().dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The refund request and the page-one reload run at the same time. The reload does
                // not wait for insertReturn's reply.
                insertReturn(listBean.getId());
                // count goes back to 1 so it matches the page-one reload, as a pull-down refresh
                // does.
                count = 1;
                refresh(1, 10);
            }
        });
        builder.create().show();
    }

    /**
     * Sends the order ID to the refund endpoint on a background thread. A result of 1 sends
     * message 4; any other result shows the server's message as a toast.
     */
    private void insertReturn(final int id) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    JSONObject obj = new JSONObject();
                    // Only orderId goes under obj here. This request has no paging fields.
                    obj.put("orderId", id);
                    js.put("obj", obj);
                    OkGo.<String>post(Constant.InsertReturn)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();
                                    try {
                                        JSONObject js = new JSONObject(s);
                                        if (js.getInt("result") == 1) {
                                            handler.sendEmptyMessage(4);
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
        }.start();
    }

    /**
     * The back image closes the screen. It is the only view bound to this method.
     */
    @OnClick(R.id.iv_get_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();
                break;
        }
    }
}
