/*
 * Loads and shows the detail page of one offline-shop goods item, identified by the "shopId"
 * intent extra. onCreate runs initView, which binds the views and reads the id, then initData,
 * which posts that id (plus the stored user token when logged in) to the goods-detail endpoint. A
 * successful reply is parsed with Gson into obj, and message 0 to mHandler fills the picture pager
 * and its dots, the texts, the score/cash split, the latest comment, the H5 comment pictures and
 * the collect star. A failed reply sends message 2, which closes the screen. The click handlers
 * read obj, split and goodsParamListBean, so they depend on message 0 having already run.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.OffShopAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.Goods;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.H5Util;
import com.rx.rxhm.utils.ImageLoaderUtlis;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.WebViewUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;
import com.rx.rxhm.view.CustomQRCodePopupWindow;
import com.rx.rxhm.view.MyListView;
import com.rx.rxhm.view.OffLinePopWin;
import com.rx.rxhm.view.RatingBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OffLineShop2Activity extends Activity implements View.OnClickListener {
    /**
     * Goods picture paths from getGoodsPic split on ';'; split[0] is passed as "url" to both
     * payment screens.
     */
    private String[] split;
    private ImageView backIcon;
    private ImageView ivMain;
    private ImageView offlineshopSc;
    private ImageView offlineshopErw;
    private ViewPager imagePager;
    private TextView offlineshopShopDetail;
    private LinearLayout offlineshop;
    private LinearLayout indicatorLayout;
    /**
     * One ImageView per goods picture, filled in the same loop that adds the indicator dots, so
     * list index and dot index match.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private String shopId;
    /**
     * Stays null until the detail request returns result 1; it is assigned before message 0 is
     * sent.
     */
    private Goods.ObjBean obj;
    private ImageView offlineshopIvcall;
    private TextView offlineshopTab;
    private OffLinePopWin amountPopup;
    private CustomQRCodePopupWindow mQRCodePopup;
    private LinearLayout loadingLayout;
    private LinearLayout contentLayout;

    private ImageView ivShopShopDetail;
    private TextView tvShopShopDetail;
    private TextView tvAddressShopDetail;
    private TextView tvTimeShopDetail;
    private RelativeLayout rlJoinShopShopDetail;
    private TextView tvDetailShopDetail;
    private ImageView ivDetailShopDetail;
    private ImageView ivDetailShopDetail1;
    private ImageView ivDetailShopDetail2;
    private ImageView ivDetailShopDetail3;
    private RelativeLayout rlPicShopDetail;
    private CustomChooseCallPopupWindow mChoosePopup;
    private TextView tvEvaluateShopDetail;
    private ImageView ivEvaluateShopDetail;
    private TextView tvEvaluateNameShopDetail;
    private TextView tvContentShopDetail;
    private RelativeLayout rlEvaluateShopDetail;
    private LinearLayout offlineshopLl;
    private RelativeLayout offlineshopTl;
    private String name;
    /**
     * Score share of the price in percent; the cash share shown beside it is 100 minus this value.
     */
    private int scorePercent;
    private String[] split1;
    private WebView webView;
    private RatingBar ratingBar;
    private TextView ratingText;
    private TextView scoreText;
    private TextView cashPercentText;
    /**
     * Mirrors the star icon. It is set from getIsCoupon and flipped in onClick before the request
     * goes out, so setCollectUri's toast reads the new state.
     */
    private boolean isCollect = false;
    private MyListView commentListView;
    /**
     * First entry of the goods parameter list; its id goes to the payment screens as
     * "goodsParamId".
     */
    private Goods.ObjBean.GoodsParamListBean goodsParamListBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData puts the shopId read there into the request.
        initView();
        initData();
    }

    protected void initView() {
        setContentView(R.layout.activity_offline_shop_2);
        // Binds every field; the visibility calls below would fail on null layouts if this ran
        // later.
        findViewById();

        shopId = getIntent().getStringExtra("shopId");

        // The loading view stays up until mHandler gets message 0 or 2.
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        imageViews = new ArrayList<>();
        imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                if (OffLineShop2Activity.this.imageViews != null) {
                    // Maps the page to a dot by the remainder. With 3 pictures, position 4 gives
                    // dot 1, which turns red while dots 0 and 2 turn white.
                    int i = position % imageViews.size();
                    for (int i1 = 0; i1 < imageViews.size(); i1++) {
                        if (i == i1) {
                            // Dot i1 is the i1-th child of indicatorLayout because the handler
                            // adds one dot per picture in order.
                            indicatorLayout.getChildAt(i1).setBackground(getResources().getDrawable(R.drawable.red_circle));
                        } else {

                            indicatorLayout.getChildAt(i1).setBackground(getResources().getDrawable(R.drawable.while_circle));
                        }


                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Created as a field during construction, so it is bound to the main looper, and all view
     * updates from the network reply run here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Success path. It is sent only after obj has been assigned from the parsed reply.
                case 0:
                    loadingLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    // Only the first parameter entry is used; an empty list would throw here.
                    goodsParamListBean = obj.getGoodsParamList().get(0);
                    String pic = obj.getGoodsPic();
                    // For example, "a.jpg;b.jpg" yields two pages and two dots, each path prefixed
                    // with the image host.
                    split = pic.split(";");

                    for (int i = 0; i < split.length; i++) {
                        ImageView iv = new ImageView(MyApplication.getContext());
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoaderUtlis.displayImage(OffLineShop2Activity.this, "http://img.shop.example/shop" + split[i], R.drawable.run, iv);
                        imageViews.add(iv);
                        View v = new View(MyApplication.getContext());
                        v.setBackgroundResource(R.drawable.while_circle);
                        // Dots are 20×20 px with a 20 px gap before every dot but the first. The
                        // first dot starts red to match page 0.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                        if (i != 0) {
                            params.leftMargin = 20;
                        } else {
                            v.setBackgroundResource(R.drawable.red_circle);
                        }

                        v.setLayoutParams(params);

                        indicatorLayout.addView(v);
                    }

                    // The adapter gets the same list and paths that were built above, so pages and
                    // dots stay in step.
                    imagePager.setAdapter(new OffShopAdapter(MyApplication.getContext(), imageViews, split));

                    name = obj.getName();

                    offlineshopTab.setText(obj.getTitle());

                    tvShopShopDetail.setText(obj.getName());

                    tvAddressShopDetail.setText("营业地址:" + obj.getStoreAddress());


                    tvTimeShopDetail.setText("营业时间:" + obj.getStoreTime());

                    // An empty score is treated as "0". For example, "30" shows 30% score and 70%
                    // cash.
                    String score = obj.getGoodsParamList().get(0).getScoreScale();
                    if (StringUtils.isEmpty(score) || score.equals("")) {
                        score = "0";
                    }
                    scorePercent = Integer.parseInt(score);
                    scoreText.setText(scorePercent + "%");
                    cashPercentText.setText((100 - scorePercent) + "%");

                    tvDetailShopDetail.setText(obj.getGoodsComments());

                    String userName = obj.getUserName();
                    // An empty user name means there is no comment to show, so the whole
                    // evaluation block is hidden.
                    if (userName.equals("")) {
                        rlEvaluateShopDetail.setVisibility(View.GONE);
                    } else {
                        tvEvaluateNameShopDetail.setText(userName);
                        tvContentShopDetail.setText(obj.getComments());
                        String mark = obj.getMark();
                        // An empty mark counts as zero stars.
                        if (mark.equals("")) {
                            mark = "0";
                        }
                        float v = Float.parseFloat(mark);
                        ratingBar.setStar(v);
                        ratingBar.setClickable(false);
                        // The rating text is cut to three characters. For example, 4.25f gives
                        // "4.25", which shows as "4.2", while 4.5f stays "4.5".
                        String s = v + "";
                        if (s.length() > 3) {
                            String substring = s.substring(0, 3);
                            ratingText.setText(substring);
                        } else {
                            ratingText.setText(s);
                        }

                        ImageLoaderUtlis.displayImage(OffLineShop2Activity.this, "http://img.shop.example/shop" + obj.getUserPic(), R.drawable.head, ivEvaluateShopDetail);
                    }
                    // 显示H5内容页面
                    String commentsPic = obj.getCommentsPic();
                    // The comment picture paths are turned by H5Util into one HTML string that
                    // uses the same image host prefix.
                    split1 = commentsPic.split(";");
                    String webViewStr = H5Util.getH5DetailString(split1, "http://img.shop.example/shop");

                    //将H5内容显示到webview
                    WebViewUtil.displayDetailWebView(webView, webViewStr);
                    // A value of "1" starts the star as checked; any other value starts it
                    // unchecked.
                    if (obj.getIsCoupon().equals("1")) {
                        offlineshopSc.setImageResource(R.mipmap.star_check);
                        isCollect = true;
                    } else {
                        offlineshopSc.setImageResource(R.mipmap.star_no_check);
                        isCollect = false;
                    }


                    break;
                // Failure path, sent when result is not 1 or the reply does not parse. The screen
                // closes, and on a non-1 result the toast from the callback still shows the server
                // message.
                case 2:
                    loadingLayout.setVisibility(View.GONE);
                    finish();
            }
        }


    };

    // 金额输入弹窗的确认点击事件
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // For example, an empty entry toasts "empty", "0" toasts "zero", and "12.5" opens
            // AACtivity with the amount as "money" and closes this screen. The popup is dismissed
            // in every case.
            String ed = amountPopup.getEd();
            if (TextUtils.isEmpty(ed)) {
                ToastUtil.show_long(MyApplication.getContext(), "输入金额为空");
            } else if (Float.parseFloat(ed) <= 0.0F) {
                ToastUtil.show_long(MyApplication.getContext(), "输入金额为零");
            } else {
                Intent intent = new Intent(OffLineShop2Activity.this, AACtivity.class);
                intent.putExtra("shopID", obj.getGoodsId());
                intent.putExtra("storeId", obj.getStoreId());
                // Reads split and goodsParamListBean, which are set only by message 0.
                intent.putExtra("url", split[0]);
                intent.putExtra("name", name);
                intent.putExtra("jf", String.valueOf(scorePercent));
                intent.putExtra("money", ed);
                intent.putExtra("size", "1");
                intent.putExtra("goodsParamId", goodsParamListBean.getId());
                startActivity(intent);
                finish();
            }
            amountPopup.dismiss();
        }
    };


    private void findViewById() {
        imagePager = (ViewPager) findViewById(R.id.offlineshop_vp);
        webView = (WebView) findViewById(R.id.main_webview);
        // Returning false lets the WebView load clicked links itself instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        offlineshopTab = (TextView) findViewById(R.id.offlineshop_tab);
        indicatorLayout = (LinearLayout) findViewById(R.id.offlineshop_l);

        rlPicShopDetail = (RelativeLayout) findViewById(R.id.rlPic_shopDetail);

        offlineshopErw = (ImageView) findViewById(R.id.offlineshop_erw);
        offlineshopErw.setOnClickListener(this);
        offlineshopSc = (ImageView) findViewById(R.id.offlineshop_sc);
        offlineshopSc.setOnClickListener(this);
        offlineshopLl = (LinearLayout) findViewById(R.id.offlineshop_ll);
        offlineshopLl.setOnClickListener(this);
        ivShopShopDetail = (ImageView) findViewById(R.id.ivShop_shopDetail);
        tvShopShopDetail = (TextView) findViewById(R.id.tvShop_shopDetail);
        tvAddressShopDetail = (TextView) findViewById(R.id.tvAddress_shopDetail);
        offlineshopIvcall = (ImageView) findViewById(R.id.offlineshop_ivcall);
        offlineshopIvcall.setOnClickListener(this);
        tvTimeShopDetail = (TextView) findViewById(R.id.tvTime_shopDetail);
        rlJoinShopShopDetail = (RelativeLayout) findViewById(R.id.rlJoinShop_shopDetail);
        offlineshopTl = (RelativeLayout) findViewById(R.id.offlineshop_tl);
        offlineshopTl.setOnClickListener(this);
        // Hidden from the start; its click case only fires if something shows it again.
        offlineshopTl.setVisibility(View.GONE);
        tvEvaluateShopDetail = (TextView) findViewById(R.id.tvEvaluate_shopDetail);
        ivEvaluateShopDetail = (ImageView) findViewById(R.id.ivEvaluate_shopDetail);
        tvEvaluateNameShopDetail = (TextView) findViewById(R.id.tvEvaluateName_shopDetail);
        tvContentShopDetail = (TextView) findViewById(R.id.tvContent_shopDetail);
        rlEvaluateShopDetail = (RelativeLayout) findViewById(R.id.rlEvaluate_shopDetail);
        rlEvaluateShopDetail.setOnClickListener(this);
        tvDetailShopDetail = (TextView) findViewById(R.id.tvDetail_shopDetail);
        ivDetailShopDetail = (ImageView) findViewById(R.id.ivDetail_shopDetail);
        ivMain = (ImageView) findViewById(R.id.iv);

        offlineshopShopDetail = (TextView) findViewById(R.id.offlineshop_shopDetail);
        offlineshopShopDetail.setOnClickListener(this);
        offlineshop = (LinearLayout) findViewById(R.id.offlineshop);
        contentLayout = (LinearLayout) findViewById(R.id.sl);
        loadingLayout = (LinearLayout) findViewById(R.id.pb);
        backIcon = (ImageView) findViewById(R.id.off_fws_iv);
        ratingBar = (RatingBar) findViewById(R.id.off_line_rb);
        ratingText = (TextView) findViewById(R.id.off_line_jf);
        cashPercentText = (TextView) findViewById(R.id.shop_rmb);
        scoreText = (TextView) findViewById(R.id.shop_jf);
        backIcon.setOnClickListener(this);


    }

    protected void initData() {


        // The boolean stored under "AAAAA" is read as the login flag. The user token is stored as
        // JSON text and is parsed so it nests as an object.
        boolean isLogin = (boolean) SPUtils.get(MyApplication.getContext(), "AAAAA", false);
        final JSONObject js = new JSONObject();

        String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        if (isLogin) {
            try {
                js.put("id", shopId);
                JSONObject jss = new JSONObject(userToken);
                // If the token fails to parse, js already holds "id", so the request goes out
                // without a token.
                js.put("userToken", jss);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                js.put("id", shopId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The request runs inside a new thread. Its reply reaches onSuccess, which passes all UI
        // work to mHandler by message number.
        new Thread() {

            @Override
            public void run() {
                super.run();
                OkGo.<String>post(Constant.URL + "goodsdetail/getGoodsDetailsById.action").params("param", js.toString()).execute(new StringCallback() {


                    public void onSuccess(Response<String> response) {


                        String s = response.body().toString();
                        JSONObject js = null;
                        try {
                            js = new JSONObject(s);
                            // A "result" of 1 marks success; anything else takes the failure
                            // message path.
                            if (js.getInt("result") == 1) {
                                Gson gson = new Gson();
                                // Gson maps the whole body onto Goods, and only its obj part is
                                // kept.
                                Goods goods = gson.fromJson(s, Goods.class);
                                obj = goods.getObj();
                                mHandler.sendEmptyMessage(0);
                            } else {
                                mHandler.sendEmptyMessage(2);
                                ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(2);
                        }


                    }
                });
            }
        }.start();

    }

    /**
     * Shared by collect and cancel-collect: only the URL differs. The body sends key "0", the shop
     * id and the stored token text inserted as a raw JSON value.
     */
    private void setCollectUri(String uri) {


        OkGo.<String>post(uri).params("param", "{\n" +
                "    \"key\": \"0\",\n" +
                "    \"id\": \"" + shopId + "\",\n" +
                "    \"userToken\": " + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + "\n" +
                "}").execute(new StringCallback() {


            public void onSuccess(Response<String> response) {
                try {
                    JSONObject js = new JSONObject(response.body().toString());
                    if (js.getInt("result") == 1) {
                        // isCollect was already flipped by onClick, so true here means the collect
                        // request just succeeded.
                        if (isCollect)
                            Toast.makeText(OffLineShop2Activity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(OffLineShop2Activity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();

                    } else {
                        isCollect = !isCollect;
                        offlineshopSc.setImageResource(isCollect ? R.mipmap.star_check : R.mipmap.star_no_check);
                        Toast.makeText(OffLineShop2Activity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    @Override
    public void onClick(View view) {
        // Every case except back and similar-goods reads obj, which is null until the detail reply
        // arrives.
        switch (view.getId()) {
            case R.id.offlineshop_shopDetail:
                // Payment requires login; otherwise the user is sent to LoginActivity and this
                // screen stays open.
                boolean islong = (boolean) SPUtils.get(MyApplication.getContext(), "AAAAA", false);
                if (islong) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopID", obj.getGoodsId());
                    bundle.putString("storeId", obj.getStoreId());
                    bundle.putString("url", split[0]);
                    bundle.putString("name", name);
                    bundle.putString("jf", String.valueOf(scorePercent));
                    bundle.putString("size", "1");
                    // The same extras as the amount listener sends, except "money", plus a "tag"
                    // of "offline" on the intent.
                    bundle.putString("goodsParamId", goodsParamListBean.getId());

                    Intent intent2 = new Intent(this, OfflineShopPayActivity.class);
                    intent2.putExtra("tag", "offline");
                    intent2.putExtras(bundle);
                    startActivity(intent2);
                    finish();
                } else {
                    ToastUtil.show_short(this, "请先登入");
                    Intent in_login = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(in_login);
                }


                break;
            case R.id.rlEvaluate_shopDetail:
                Intent intent2 = new Intent(this, MapShopEvaluateActivity.class);
                intent2.putExtra("shopId", obj.getGoodsId());
                startActivity(intent2);
                break;
            case R.id.offlineshop_ll:
                Intent intent1 = new Intent(this, OfflineStoreActivity.class);
                intent1.putExtra("storeId", obj.getStoreId());
                startActivity(intent1);
                finish();
                break;

            case R.id.off_fws_iv:
                finish();
                break;

            case R.id.offlineshop_erw:
                // The QR content is "#" followed by the goods id, with the goods title as the
                // caption.
                mQRCodePopup = new CustomQRCodePopupWindow(this, this, findViewById(R.id.offlineshop));
                mQRCodePopup.setEWM("#" + obj.getGoodsId());
                mQRCodePopup.setTvStore("商品名字:" + obj.getTitle());
                mQRCodePopup.show();
                break;
            case R.id.offlineshop_sc:
                boolean isLogin = (boolean) SPUtils.get(this, "AAAAA", false);
                if (isLogin) {
                    // The icon and flag change right away. A non-success reply changes them
                    // back.
                    if (isCollect) {
                        offlineshopSc.setImageResource(R.mipmap.star_no_check);
                        isCollect = false;
                        setCollectUri(MyUrl.getCancelCollectByIdUri);
                    } else {
                        offlineshopSc.setImageResource(R.mipmap.star_check);
                        isCollect = true;
                        setCollectUri(MyUrl.getCollectByIdUri);
                    }
                } else {
                    ToastUtil.show_long(MyApplication.getContext(), "请登陆");
                    startActivity(new Intent(MyApplication.getContext(), LoginActivity.class));
                }
                break;
            case R.id.offlineshop_ivcall:
                // Opens a call chooser anchored to the root layout, using the store's phone
                // number.
                mChoosePopup = new CustomChooseCallPopupWindow(this, this, this.findViewById(R.id.offlineshop), "call");
                mChoosePopup.setCallPhone(obj.getStoreNumber());
                mChoosePopup.initPopuwindow();
                break;
            case R.id.offlineshop_tl:
                Intent intent = new Intent(this, OffLineSimilarGoodsActivity.class);
                startActivity(intent);
                break;
        }
    }


}
