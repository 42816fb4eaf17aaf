/*
 * Shows a single exchange-shop item: initView inflates the layout, looks up the views and reads
 * the "goodsId" extra, and initData posts that id to the goods-detail endpoint. A reply whose
 * result is 1 is parsed with Gson into obj, and the network callback then sends message 0 to
 * mHandler, which fills the text views, loads the first picture and renders the comment pictures
 * in the WebView. The exchange button needs the stored login flag and a confirmation dialog before
 * it hands the id to ProductsExchangeActivity.
 */
package com.rx.exchange.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.exchange.bean.ShopBin;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.LoginActivity;
import com.rx.rxhm.activity.TransparentActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.H5Util;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.WebViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeActivity extends BastActivity implements View.OnClickListener {
    private WebView webView;
    private TextView tabTv;
    private ImageView tabFw;
    /**
     * Comment-picture names passed to the WebView HTML builder; rebuilt each time message 0 is
     * handled.
     */
    private String[] split;
    private String goodsId;
    /**
     * Goods detail from the last successful reply; written by the network callback and read by
     * mHandler, so message 0 must only be sent after obj is assigned.
     */
    private ShopBin.ObjBean obj;
    private TextView name;
    private TextView desc;
    private TextView desc1;
    private TextView desc2;
    private TextView desc3;
    private Button btn;
    private ImageView iv;
    private String goodId;
    private LinearLayout ll;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's Looper and
     * handleMessage may touch views; message 0 is the only one it reacts to.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The layout made visible in initView stays on screen until detail data
                    // arrives; a failed reply, or one whose result is not 1, leaves it shown.
                    ll.setVisibility(View.GONE);
                    name.setText(obj.getGoodTitle());
                    desc.setText(obj.getGoodsubTitle());
                    desc1.setText(obj.getSummary());
                    desc2.setText(obj.getComment());
                    desc3.setText(obj.getGoodsubTitle());
                    // The button label is the exchange value followed by 兑换, e.g. a value of 200
                    // gives "200兑换".
                    btn.setText(obj.getGoodExchange() + "兑换");
                    final String pic = obj.getCommentPic();
                    new Thread() {
                        @Override
                        public void run() {
                            // The new thread only posts back to the UI thread, so the Glide call,
                            // including into(iv), still runs on the main thread.
                            ExchangeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the first ';'-separated picture name is shown, e.g.
                                    // "a.jpg;b.jpg" loads "a.jpg" after the shop image prefix.
                                    Glide.with(ExchangeActivity.this).load(new QiNiuImage("http://img.example/shop" + obj.getGoodPic().split(";")[0])).placeholder(R.drawable.run).into(iv);
                                }
                            });
                        }
                    }.start();
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ExchangeActivity.this, TransparentActivity.class);
                            // Passes the bare first picture name, without the prefix used for
                            // loading above, to the full-screen viewer.
                            intent.putExtra("imageview", obj.getGoodPic().split(";")[0]);
                            startActivity(intent);
                        }
                    });
                    // Empty and single names both become a one-element array, and a list such as
                    // "p1;p2;p3" becomes three entries; String.split drops a trailing empty entry,
                    // so "p1;p2;" gives two.
                    if (pic.equals("")) {
                        split = new String[]{pic};
                    } else if (pic.contains(";")) {
                        split = pic.split(";");
                    } else {
                        split = new String[]{pic};
                    }
                    goodId = obj.getGoodId();


                    // The HTML is built from the split names and the same image prefix used for
                    // the main picture, then loaded into webView.
                    String webViewStr = H5Util.getH5DetailString(split, "http://img.example/shop");
                    WebViewUtil.displayDetailWebView(webView, webViewStr);
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_exchange);
        findView();
        tabTv.setText("兑换商城");
        // Read here because initData sends this id; a missing extra leaves it null, and
        // JSONObject.put with a null value drops the "id" key from the request.
        goodsId = getIntent().getStringExtra("goodsId");
        ll.setVisibility(View.VISIBLE);

    }

    private void findView() {
        ll = ((LinearLayout) findViewById(R.id.exchange_ll));
        webView = ((WebView) findViewById(R.id.web_exchange));
        // Returning false lets the WebView load tapped links itself instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        tabFw = ((ImageView) findViewById(R.id.iv_get_back));
        tabFw.setOnClickListener(this);
        tabTv = ((TextView) findViewById(R.id.tv_title));
        name = ((TextView) findViewById(R.id.exchange_shopp_name));
        desc = ((TextView) findViewById(R.id.exchange_shopp_desc));
        iv = ((ImageView) findViewById(R.id.exchange_shopp_iv));
        btn = ((Button) findViewById(R.id.exchange_shopp_btn));
        btn.setOnClickListener(this);
        desc1 = ((TextView) findViewById(R.id.exchange_shopp_desc1));
        desc2 = ((TextView) findViewById(R.id.exchange_shopp_desc2));
        desc3 = (TextView) findViewById(R.id.exchange_shopp_desc3);
    }

    @Override
    protected void initData() {
        try {
            JSONObject js = new JSONObject();
            js.put("id", goodsId);
            // The request body is one form field named "param" holding the JSON text, e.g.
            // {"id":"17"}.
            OkGo.<String>post(Constant.URL + Constant.getGoodsById)
                    .params("param", js.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(s);
                                // Any other result value leaves obj untouched and nothing is
                                // shown; a missing "result" key throws JSONException, which is
                                // logged, hides the loading layout and shows a message.
                                if (jsonObject.getInt("result") == 1) {
                                    Gson gson = new Gson();
                                    ShopBin shopBin = gson.fromJson(s, ShopBin.class);
                                    obj = shopBin.getObj();
                                    // The views are filled by mHandler rather than here.
                                    mHandler.sendEmptyMessage(0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ll.setVisibility(View.GONE);
                                ToastUtil.show_long(MyApplication.getContext(), "加载失败");
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation; the positive button forwards goodsId under the "id" extra and
     * finishes this screen, so going back from the next screen skips it.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示:");
        builder.setMessage("您确定兑换该商品吗?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                builder.create().dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                builder.create().dismiss();
                Intent intent = new Intent(ExchangeActivity.this, ProductsExchangeActivity.class);
                intent.putExtra("id", goodsId);
                startActivity(intent);
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();
                break;
            case R.id.exchange_shopp_btn:
                // login state flag stored in shared preferences
                boolean loggedIn = (Boolean) SPUtils.get(MyApplication.getContext(), "AAAAA", false);
                if (loggedIn) {
                    showDialog();
                } else {
                    // This screen stays on the back stack while LoginActivity opens, so finishing
                    // LoginActivity returns here.
                    ToastUtil.show_long(MyApplication.getContext(), "请登陆");
                    startActivity(new Intent(MyApplication.getContext(), LoginActivity.class));
                }
                break;
        }
    }

}
