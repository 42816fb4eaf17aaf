/*
 * Shows the user's umbrella-return orders in a pull-to-refresh list and drives returning or
 * cancelling them. initView binds the views and installs the list and refresh listeners, and
 * initData fetches page 1 and stores list and maxPage. refresh and loadMore fetch a page into the
 * refresh or loadMore field. Each network callback writes its field and then posts a what-code to
 * handler, which applies that field to the adapter, the refresh layout and the empty-state image;
 * the field must therefore be set before the message is sent. Tapping an order opens a
 * split-return screen or a QR-code dialog, and a long press offers cancellation.
 */
package com.rx.umbrella.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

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
import com.rx.umbrella.adapter.RainUmbrellaAdapter;
import com.rx.umbrella.bean.UmbrellaBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RainUmbrellaActivity extends BastActivity {
    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.rain_umbrella_lv)
    ListView lv;
    @BindView(R.id.rain_btn)
    Button btn;
    @BindView(R.id.rain_trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.loadview)
    LoadingView loadingView;
    @BindView(R.id.imageViews)
    ImageView iv;
    private RainUmbrellaAdapter rainUmbrellaAdapter;
    private List<UmbrellaBean.ObjBean.ListBean> refresh;
    private List<UmbrellaBean.ObjBean.ListBean> loadMore;
    /**
     * Codes 0 to 5 stand for: first load done, refresh done, load-more done, return confirmed,
     * first load failed, and cancellation succeeded. Codes 0 to 2 read the list field that their
     * sender filled just before posting.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //查询用户还伞订单返回数据
                case 0:
                    // list was filled by initData. The spinner is hidden, and the empty-state
                    // image iv shows only when the adapter ends up with no rows.
                    rainUmbrellaAdapter.setData(list);
                    loadingView.setVisibility(View.GONE);
                    if (rainUmbrellaAdapter.getList().isEmpty()) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                    break;
                //刷新还伞订单
                case 1:
                    // The empty check runs after the adapter update, because a refreshed page 1
                    // may now hold no orders.
                    rainUmbrellaAdapter.refresh(refresh);
                    trl.finishRefreshing();
                    if (rainUmbrellaAdapter.getList().isEmpty()) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                    break;
                //加载更多还伞订单
                case 2:
                    // Unlike codes 0 and 1, load-more leaves the empty-state image as it is.
                    rainUmbrellaAdapter.loadMore(loadMore);
                    trl.finishLoadmore();
                    break;
                case 3:
                    // The success text travels under the key "stater". finish() removes this list
                    // from the back stack after the result screen opens.
                    Intent in = new Intent(RainUmbrellaActivity.this, DetermineActivity.class);
                    in.putExtra("stater", "还伞成功");
                    startActivity(in);
                    finish();
                    break;
                case 4:
                    // Hides only the spinner; the list and the empty-state image stay untouched.
                    loadingView.setVisibility(View.GONE);
                    break;
                // A cancellation succeeded, so page 1 is fetched again with the same page size of
                // 10, and the page counter starts over.
                case 5:
                    cont = 1;
                    refresh(10, 1);
                    break;
            }
        }
    };
    private List<UmbrellaBean.ObjBean.ListBean> list;
    /**
     * Set only in initData from the first page's response; refresh and loadMore do not change it.
     */
    private int maxPage;
    //当前页码
    private int cont = 1;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_rain_umbrella);
        ButterKnife.bind(this);
        tabTv.setText("还雨伞");
        loadingView.setVisibility(View.VISIBLE);
        rainUmbrellaAdapter = new RainUmbrellaAdapter(this);
        lv.setAdapter(rainUmbrellaAdapter);

        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pulling to refresh re-fetches page 1 and resets the page counter.
                cont = 1;
                refresh(10, 1);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                // cont is raised before the check. For example, with maxPage 3 and cont 3 it
                // becomes 4, so 4 > 3 gives the "no more data" toast and closes the footer. cont
                // stays above maxPage until a refresh sets it back to 1.
                cont++;
                if (cont > maxPage) {
                    ToastUtil.show_long(RainUmbrellaActivity.this, "没有更多数据");
                    trl.finishLoadmore();
                } else {
                    loadMore(10, cont);

                }

            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current rows. When getCanSplitCount is above
                // zero, ReturnUmbrellaActivity opens with count, QR and id as string extras under
                // request code 11022. Otherwise the QR dialog opens directly, or after a fee
                // notice when demurrage is above zero.
                UmbrellaBean.ObjBean.ListBean listBean = rainUmbrellaAdapter.getList().get(position);
                int count = listBean.getCanSplitCount();
                if (count > 0) {
                    Intent intent = new Intent(RainUmbrellaActivity.this, ReturnUmbrellaActivity.class);
                    intent.putExtra("count", count + "");
                    intent.putExtra("aqr", listBean.getUmbrellaqr());
                    intent.putExtra("id", listBean.getId() + "");
                    startActivityForResult(intent, 11022);
                } else {
                    if (listBean.getDemurrage() > 0) {
                        // The QR content wraps the umbrella QR value as ")" + qr + ")1"; a value
                        // "A" gives ")A)1". Both branches build the same content.
                        show(listBean.getDemurrage(), ")" + listBean.getUmbrellaqr() + ")1", listBean.getId());
                    } else {
                        showDialog(")" + listBean.getUmbrellaqr() + ")1", listBean.getId());
                    }
                }


            }
        });

        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                UmbrellaBean.ObjBean.ListBean listBean = rainUmbrellaAdapter.getList().get(position);
                // Returning true consumes the long press, so no item click follows it. The cancel
                // endpoint is passed in as the last argument.
                shows(listBean.getId(), "您确定要取消还雨伞订单吗?\n取消还伞订单,押金不退,伞归您所有", Constant.CancelReturn);
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 11021 for request 11022 is acted on. The returned id comes back as a
        // string, is parsed with Integer.valueOf and is checked once through query.
        if (requestCode == 11022 && resultCode == 11021) {
            String id = data.getStringExtra("id");
            query(Integer.valueOf(id));
        }
    }

    /**
     * Builds a confirm dialog with the given message. Only the positive button sends the cancel
     * request, using the given url for order id.
     */
    private void shows(final int id, String message, final String cancel) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示:").setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
                cancelReturnUmbrellaOrder(id, cancel);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The form field "param" carries JSON of the shape {"userToken": ..., "obj": {"orderId": id}}.
     * query uses the same shape, and the paging requests put pageSize and pageNum in obj instead.
     */
    private void cancelReturnUmbrellaOrder(int id, String url) {
        JSONObject js = new JSONObject();
        try {
            js.put("userToken", JsonUtils.getJsonBjectUser());
            JSONObject o = new JSONObject();
            o.put("orderId", id);
            js.put("obj", o);
            OkGo.<String>post(url).params("param", js.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject js = new JSONObject(response.body().toString());
                        int result = js.getInt("result");
                        // A result of 1 counts as success. The server's message is toasted either
                        // way, but only success posts code 5, which reloads page 1.
                        if (result == 1) {
                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                            handler.sendEmptyMessage(5);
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

    /**
     * Shows the overdue fee amount. Confirming leads on to the QR dialog with the same content and
     * id, and cancelling just closes the notice.
     */
    private void show(int demurrage, final String qrContent, final int id) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示:").setMessage("您需要扣除逾期费用" + demurrage + "元\r\n逾期费用结算时间,以商家扫码确认时间为准");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showDialog(qrContent, id);
                builder.create().dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Inflates the dialo_code layout, renders qrContent into its image in the background and sets
     * a fixed caption. The button closes the dialog, reloads page 1 and asks the server whether
     * this order has been confirmed.
     */
    private void showDialog(String qrContent, final int id) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialo_code, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        ImageView iv = (ImageView) view.findViewById(R.id.code);
        TextView textView = (TextView) view.findViewById(R.id.code_text);
        textView.setText("扫码上面的二维码,还共享雨伞");
        Button btn = (Button) view.findViewById(R.id.code_btn);
        // QR encoding runs asynchronously, so the dialog may appear before the image is filled in.
        createChineseQRCode(qrContent, iv);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
                // A reload here resets the adapter and the page counter.
                cont = 1;
                refresh(10, 1);
                // The reload and the state check are independent requests; only the state check
                // can close this screen, through code 3.
                query(id);


            }
        });
        alertDialog.show();
    }

    /**
     * Posts the order id to the QueryState endpoint. Only a state of "6" posts code 3 and opens
     * the success screen. Any other state toasts that the merchant has not confirmed, and a result
     * other than 1 is ignored.
     */
    private void query(final int id) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    JSONObject o = new JSONObject();
                    o.put("orderId", id);
                    js.put("obj", o);
                    OkGo.<String>post(Constant.QueryState).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    final JSONObject obj = js.getJSONObject("obj");
                                    String state = obj.getString("state");
                                    if (state.equals("6")) {
                                        handler.sendEmptyMessage(3);
                                    } else {
                                        ToastUtil.show_long(MyApplication.getContext(), "商家未确认该订单");
                                    }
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
     * Encodes ewm into a bitmap in doInBackground, off the main thread, at 150 dp converted to
     * pixels. onPostExecute then sets it on iv, or toasts a failure when the encoder returned
     * null.
     */
    private void createChineseQRCode(final String ewm, final ImageView iv) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return QRCodeEncoder.syncEncodeQRCode(ewm, BGAQRCodeUtil.dp2px(RainUmbrellaActivity.this, 150));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    iv.setImageBitmap(bitmap);
                } else {
                    ToastUtil.show_short(RainUmbrellaActivity.this, "生成中文二维码失败");
                }
            }
        }.execute();
    }

    /**
     * Sends the same request shape as refresh, but stores the page in loadMore and posts code 2. A
     * result other than 1 only closes the load-more footer.
     */
    private void loadMore(final int pageSize, final int pageNum) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    JSONObject o = new JSONObject();
                    o.put("pageSize", pageSize);
                    o.put("pageNum", pageNum);
                    js.put("obj", o);
                    OkGo.<String>post(Constant.QueryReturn).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    // The body is parsed twice: first as a JSONObject to read
                                    // result, then by Gson into UmbrellaBean for the order list.
                                    UmbrellaBean queryReturn = new Gson().fromJson(s, UmbrellaBean.class);
                                    loadMore = queryReturn.getObj().getList();
                                    handler.sendEmptyMessage(2);

                                } else {
                                    trl.finishLoadmore();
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
     * Fetches the given page into the refresh field and posts code 1. Unlike initData it does not
     * read maxPage, and a result other than 1 only stops the refresh animation.
     */
    private void refresh(final int pageSize, final int pageNum) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    JSONObject o = new JSONObject();
                    o.put("pageSize", pageSize);
                    o.put("pageNum", pageNum);
                    js.put("obj", o);
                    OkGo.<String>post(Constant.QueryReturn).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    UmbrellaBean queryReturn = new Gson().fromJson(s, UmbrellaBean.class);
                                    refresh = queryReturn.getObj().getList();
                                    handler.sendEmptyMessage(1);
                                } else {
                                    trl.finishRefreshing();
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
     * Loads page 1 with size 10, the same size the paging calls use. Only this path records
     * maxPage. A request error or a result other than 1 posts code 4 so the spinner does not stay
     * visible.
     */
    @Override
    protected void initData() {

        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    JSONObject o = new JSONObject();
                    o.put("pageSize", 10);
                    o.put("pageNum", 1);
                    js.put("obj", o);
                    OkGo.<String>post(Constant.QueryReturn).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            handler.sendEmptyMessage(4);
                        }
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    UmbrellaBean queryReturn = new Gson().fromJson(s, UmbrellaBean.class);
                                    UmbrellaBean.ObjBean obj = queryReturn.getObj();
                                    maxPage = obj.getMaxPage();
                                    // The same body is decoded again by Gson; list and maxPage
                                    // come from identical parses.
                                    list = new Gson().fromJson(s, UmbrellaBean.class).getObj().getList();
                                    handler.sendEmptyMessage(0);
                                } else {
                                    handler.sendEmptyMessage(4);
                                    // On a failed result the server's message is also shown, after
                                    // the spinner-hiding message is posted.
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
     * Reached through the debounced listeners that the binder attaches to these two ids. The back
     * icon closes this screen, and the rain button opens StillActivity on top of it.
     */
    @OnClick({R.id.iv_get_back, R.id.rain_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();

                break;
            case R.id.rain_btn:
                startActivity(new Intent(RainUmbrellaActivity.this, StillActivity.class));
                break;
        }
    }
}
