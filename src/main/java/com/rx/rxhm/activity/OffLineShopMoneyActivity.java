/*
 * Shows the detail page of one product sold in an offline store, identified by the "shopId" intent
 * extra. onCreate first builds the views: a ListView whose header holds the picture pager, the
 * prices, the store block and the review block. It then posts the id to the goods-detail endpoint,
 * adding the stored user token when the login flag is set. The response is parsed into shared
 * fields and handed to mHandler, which fills the header, builds the pager pages and dots, and
 * swaps the progress layout for the content. Later clicks read those same fields to open the
 * quantity popup, toggle the favourite, show the QR code or move to store, order and review pages.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.exchange.adapter.ShopDescAdapter;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.OffShopAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.Goods;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.ImageLoaderUtlis;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;
import com.rx.rxhm.view.CustomQRCodePopupWindow;
import com.rx.rxhm.view.MyListView;
import com.rx.rxhm.view.PopWin;
import com.rx.rxhm.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下体验店的商品详情
 */
public class OffLineShopMoneyActivity extends Activity implements View.OnClickListener {
    /**
     * Mirrors whether the goods is a favourite. It is set from isCoupon on load and flipped on
     * each star tap before the request is sent, so setCollectUri's toast reports the new state.
     */
    private boolean isCollect =false;
    private ImageView ivs;
    private ViewPager vp;
    private TextView olsmTab;
    private LinearLayout ll;
    private RelativeLayout rlPicShopDetail;

    private TextView tvRealShopDetail,tvShamTextShopDetail;
    private TextView tvShamShopDetail;//市场价格
    private TextView tvIntegralTextShopDetail,tvIntegralShopDetail;//赠送积分（的文字，的数值）
    private ImageView olsmSc;
    private ImageView olsmEwm;
    private LinearLayout offlineshopLl;
    private ImageView ivShopShopDetail;
    private TextView tvShopShopDetail;
    private TextView tvAddressShopDetail,tvTimeShopDetail;
    private RelativeLayout rlJoinShopShopDetail;//加盟商点击
    private RelativeLayout olsmTl;//加盟商图片，评论mark，
    private ImageView olsmCall;
    private ImageView ivEvaluateShopDetail,ivDetailShopDetail1,ivDetailShopDetail2,ivDetailShopDetail3;
    private TextView tvEvaluateNameShopDetail;
    private TextView tvContentShopDetail;
    private TextView tvEvaluateShopDetail;//共多少评价
    private TextView tvDetailShopDetail;
    private TextView olsmJe; //商品价格
    private TextView ofsmLj; //商品立即
    private LinearLayout olsm;
    /**
     * Filled by the detail callback before message 0 is sent; every click handler that reads
     * goodsObj relies on the load having finished.
     */
    private Goods.ObjBean goodsObj;
    /**
     * Kept as text so it can be forwarded unchanged to the order page as "money"; an empty value
     * becomes "0" after the header label is set.
     */
    private String price;
    private String marketPrice;
    private List<Goods.ObjBean.GoodsParamListBean> goodsParamList;
    private MyListView mLv;
    private RelativeLayout olsmKfRl;//评论区域
    private PopWin pw;
    /**
     * The goods title, forwarded as the "name" extra when ordering.
     */
    private String name;
    /**
     * 电话显示窗
     */
    private CustomChooseCallPopupWindow mChoosePopup;
    private CustomQRCodePopupWindow mQRCodePopup;
    private RatingBar rb;
    private TextView pf; //评分
    private LinearLayout sl;
    private LinearLayout pb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it reads shopId and looks up every view that the handler later
        // fills.
        initView();
        initData();
    }

    protected void initView() {
        setContentView(R.layout.activity_offline_shop_money);

        findViewById();//findviewById  与 setOnClickListener
        // The progress layout stays visible and the content hidden until message 0 swaps them.
        pb.setVisibility(View.VISIBLE);
        sl.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Sent as "id" both in the detail request and in the favourite requests.
        shopId = intent.getStringExtra("shopId");

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Dot i in ll belongs to picture i, because the handler adds pages and dots in the
                // same order. The position is reduced modulo the page count, so with 3 pictures
                // position 4 maps to 1 and only the second dot turns red.
                if (al != null) {
                    position = position % al.size();
                    for (int i = 0; i < al.size(); i++) {
                        if (position == i) {
                            ll.getChildAt((i)).setBackground(getResources().getDrawable(R.drawable.red_circle));
                        } else {
                            ll.getChildAt((i)).setBackground(getResources().getDrawable(R.drawable.while_circle));
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void findViewById() {
        // Most widgets live in the inflated header, so they are found on inflate. The bottom bar
        // and the two state layouts are found on the activity layout itself.
        lv = (ListView) findViewById(R.id.shop_money_lv);
        View inflate = View.inflate(this, R.layout.layout_shop_money, null);
        lv.addHeaderView(inflate);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            // A fling pauses Glide requests and idle resumes them. Touch scrolling changes
            // nothing, so requests paused by a fling stay paused until the list comes to rest.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                /**
                 *
                 *   SCROLL_STATE_IDLE=0;
                 SCROLL_STATE_TOUCH_SCROLL=1;
                 SCROLL_STATE_FLING=2;
                 */

                switch (scrollState){
                    //停止滚动时恢复加载图片
                    case SCROLL_STATE_IDLE:  Glide.with(OffLineShopMoneyActivity.this).resumeRequests();  break;
                    //快速滑动时暂停加载图片
                    case SCROLL_STATE_FLING:  Glide.with(OffLineShopMoneyActivity.this).pauseRequests();  break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        ivs = (ImageView) inflate.findViewById(R.id.off_fw_money);
        ivs.setOnClickListener(this);
        vp = (ViewPager) inflate.findViewById(R.id.olsm_vp);
        olsmTab = (TextView) inflate.findViewById(R.id.olsm_tab);//商品头部介绍
        ll = (LinearLayout) inflate.findViewById(R.id.olsm_ll);
        rlPicShopDetail = (RelativeLayout) inflate.findViewById(R.id.rlPic_shopDetail);
        tvRealShopDetail = (TextView) inflate.findViewById(R.id.tvReal_shopDetail);//商品标题头部（商品价格”￥“）
        tvShamTextShopDetail = (TextView) inflate.findViewById(R.id.tvShamText_shopDetail);//商品标题头部（平台零售价，真正解释价格”￥“）
        tvShamShopDetail = (TextView) inflate.findViewById(R.id.tvSham_shopDetail);//平台零售价
        tvIntegralTextShopDetail = (TextView) inflate.findViewById(R.id.tvIntegralText_shopDetail);//赠送积分
        tvIntegralShopDetail = (TextView) inflate.findViewById(R.id.tvIntegral_shopDetail);//赠送积分数值
        olsmSc = (ImageView) inflate.findViewById(R.id.olsm_sc);
        olsmEwm = (ImageView) inflate.findViewById(R.id.olsm_ewm);
        olsmEwm.setOnClickListener(this);
        offlineshopLl = (LinearLayout) inflate.findViewById(R.id.offlineshop_ll);
        offlineshopLl.setOnClickListener(this);
        ivShopShopDetail = (ImageView) inflate.findViewById(R.id.ivShop_shopDetail);
        tvShopShopDetail = (TextView) inflate.findViewById(R.id.tvShop_shopDetail);
        tvAddressShopDetail = (TextView) inflate.findViewById(R.id.tvAddress_shopDetail);
        olsmCall = (ImageView) inflate.findViewById(R.id.olsm_call);
        olsmCall.setOnClickListener(this);
        tvTimeShopDetail = (TextView) inflate.findViewById(R.id.tvTime_shopDetail);
        rlJoinShopShopDetail = (RelativeLayout) inflate.findViewById(R.id.rlJoinShop_shopDetail);
        olsmTl = (RelativeLayout) inflate.findViewById(R.id.olsm_tl);
        olsmTl.setOnClickListener(this);
        // The franchise block starts hidden, and nothing in this class shows it again.
        olsmTl.setVisibility(View.GONE);

        tvEvaluateShopDetail = (TextView) inflate.findViewById(R.id.tvEvaluate_shopDetail);
        ivEvaluateShopDetail = (ImageView) inflate.findViewById(R.id.ivEvaluate_shopDetail);
        tvEvaluateNameShopDetail = (TextView) inflate.findViewById(R.id.tvEvaluateName_shopDetail);
        tvContentShopDetail = (TextView) inflate.findViewById(R.id.tvContent_shopDetail);
        olsmKfRl = (RelativeLayout) inflate.findViewById(R.id.olsm_kf_rl);
        olsmKfRl.setOnClickListener(this);
        tvDetailShopDetail = (TextView) inflate.findViewById(R.id.tvDetail_shopDetail);
        olsmJe = (TextView) findViewById(R.id.olsm_je);//底部 显示商品真正价格，￥
        ofsmLj = (TextView) findViewById(R.id.ofsm_lj);//底部  立即购买按钮
        ofsmLj.setOnClickListener(this);
        // Used as the anchor view for the quantity, QR and call popups.
        olsm = (LinearLayout) findViewById(R.id.olsm);//主要是用于弹出pw 的level

        sl = (LinearLayout) findViewById(R.id.off_shop_ll);
        pb = (LinearLayout) findViewById(R.id.off_shop_pb);

        rb = (RatingBar) inflate.findViewById(R.id.off_line_rb);
        pf = (TextView) inflate.findViewById(R.id.off_line_jf);

        olsmSc.setOnClickListener(this);
    }
    protected void initData() {
        // The boolean under key AAAAA is treated as the logged-in flag. When it is set, the stored
        // token string is parsed and nested as a JSON object. The id is put first, so if parsing
        // fails the request still goes out with the id alone.
        boolean isLogin = (boolean) SPUtils.get(MyApplication.getContext(), "AAAAA", false);
        JSONObject js = new JSONObject();
        String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");//需要获取到
        if (isLogin) {//有登录
            try {
                js.put("id", shopId);
                JSONObject jss = new JSONObject(userToken);
                js.put("userToken", jss);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {//没有登录
            try {
                js.put("id", shopId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }//只有商品详情的 接口
        // The result is passed back through mHandler: message 0 on success, 2 on a non-1 result. A
        // JSONException while parsing sends nothing, so the progress layout stays on screen.
        new Thread() {
            @Override
            public void run() {
                OkGo.<String>post(Constant.URL + "goodsdetail/getGoodsDetailsById.action")
                        .params("param", js.toString())
                        .execute(new StringCallback() {
                                     @Override
                                     public void onSuccess(Response<String> response) {
                                         String body = response.body().toString();
                                         try {
                                             JSONObject jsonObject = new JSONObject(body);
                                             int result = jsonObject.getInt("result");
                                             // Only result 1 counts as success; any other value
                                             // closes the page through message 2 and shows the
                                             // server's message.
                                             if (result == 1) {
                                                 Gson gson = new Gson();
                                                 Goods goods = gson.fromJson(body, Goods.class);
                                                 // The fields are assigned before the message is
                                                 // sent, so the handler always sees them filled.
                                                 goodsObj = goods.getObj();
                                                 goodsParamList = goodsObj.getGoodsParamList();
                                                 mHandler.sendEmptyMessage(0);
                                             } else {
                                                 mHandler.sendEmptyMessage(2);
                                                 String string = jsonObject.getString("message");
                                                 ToastUtil.show_long(MyApplication.getContext(), string + "");
                                             }

                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                         }
                                     }
                                 }
                        );
            }
        }.start();
    }

    /**
     * Pager pages in the order of the paths in split; the dot list in ll is built in step with it.
     */
    private ArrayList<ImageView> al = new ArrayList<>();
    /**
     * Also supplies split[0], the first picture path, as "src" when ordering.
     */
    private String[] split;//用来存放商品图片数据src 的数组
    /**
     * Description picture paths, one list row each.
     */
    private String[] split1;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views.
     */
    private Handler mHandler = new Handler() {
        private Goods.ObjBean.GoodsParamListBean goodsParamListBean;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Hides the progress layout and closes the page.
                    pb.setVisibility(View.GONE);
                    finish();
                    break;
                case 0:
                    // The first parameter entry supplies the price, market price and score shown
                    // in the header.
                    goodsParamListBean = goodsObj.getGoodsParamList().get(0);
                    //1划ImageView
                    String goodsPic = goodsObj.getGoodsPic();
                    // goodsPic holds relative paths joined by ";", and each path gets the image
                    // host prefixed. For example, "a.jpg;b.jpg;" gives 2 pages and 2 dots, because
                    // split drops trailing empty strings.
                    split = goodsPic.split(";");
                    for (int i = 0; i < split.length; i++) {
                        ImageView iv = new ImageView(MyApplication.getContext());
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Copy of the loop index for the inner class; split itself is read when
                        // the load runs.
                        final int finalI = i;
                        new Thread(){
                            @Override
                            public void run() {
                                OffLineShopMoneyActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(OffLineShopMoneyActivity.this).load(new QiNiuImage("http://img.example/rxshop"+split[finalI])).placeholder(R.drawable.run).into(iv);
                                    }
                                });
                            }
                        }.start();
                        al.add(iv);

                        //划圆点
                        View dot = new View(MyApplication.getContext());//给LinearLayout 加 View作为圆点
                        dot.setBackgroundResource(R.drawable.while_circle);//用背景图片当做圆点
                        // Dots are 20×20 pixels with a 20-pixel gap before every dot but the
                        // first. The first starts red to match page 0.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);//设置圆点的宽高
                        if (i != 0) {
                            params.leftMargin = 20;//这些 不是第一个 给他设置间距,第一个默认为红色
                        }else{
                            dot.setBackgroundResource(R.drawable.red_circle);//红色
                        }
                        dot.setLayoutParams(params);
                        ll.addView(dot);
                    }
                    // The adapter gets both the page views and the paths.
                    vp.setAdapter(new OffShopAdapter(MyApplication.getContext(), al,split));

                    //商标头部赋值
                    price = goodsParamListBean.getPrice();
                    tvRealShopDetail.setText("￥" + price);
                    // The label already shows the raw value; the replacement only keeps parseFloat
                    // from throwing on an empty string.
                    if (price.equals("")) price = "0";
                    float v = Float.parseFloat(price);//判空* 真钱

                    marketPrice = goodsParamListBean.getMarketPrice();
                    if (marketPrice.equals("")) marketPrice = "0";
                    float i = Float.parseFloat(marketPrice);//判空* 市场价
                    // Market price shown struck through, next to the real price.
                    tvShamShopDetail.setText("￥" + marketPrice);
                    tvShamShopDetail.getPaint().setFlags(tvShamShopDetail.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间划线
                    // Read from the bean again, so the bottom bar shows "￥" alone when the price
                    // is empty, while the field holds "0".
                    olsmJe.setText("￥"+goodsParamListBean.getPrice());
                    tvIntegralShopDetail.setText(goodsParamListBean.getScore());

                    olsmTab.setText(goodsObj.getTitle());
                    name = goodsObj.getTitle();

                    //加盟商信息
                    tvShopShopDetail.setText(goodsObj.getName());
                    tvAddressShopDetail.setText("营业地址:"+goodsObj.getStoreAddress());
                    tvTimeShopDetail.setText("营业时间:"+goodsObj.getStoreTime());

                    //评论信息
                    String userName = goodsObj.getUserName();
                    // An empty user name hides the review area, which also removes the click into
                    // the review page.
                    if (userName.equals("")){
                        olsmKfRl.setVisibility(View.GONE);
                    }else{
                        //V 评论展示
                        ImageLoaderUtlis.displayImage(OffLineShopMoneyActivity.this, "http://img.example/rxshop" + goodsObj.getUserPic(), R.drawable.head, ivEvaluateShopDetail);
                        tvContentShopDetail.setText(goodsObj.getComments());
                        tvEvaluateNameShopDetail.setText(userName);
                    }

                    //C图文详情商品
                    tvDetailShopDetail.setText(goodsObj.getGoodsComments());
                    //收藏
                    String isCoupon = goodsObj.getIsCoupon();//isCoupon=1已被收藏。
                    // The star icon and isCollect are set together, so the first tap toggles from
                    // the server's state.
                    if (isCoupon.equals("1")){
                        olsmSc.setImageResource(R.mipmap.star_check);
                        isCollect = true;
                    }else{
                        olsmSc.setImageResource(R.mipmap.star_no_check);
                        isCollect = false;
                    }

                    //商品描述
                    String commentsPic = goodsObj.getCommentsPic();
                    // ShopDescAdapter fills the list rows below the header with these pictures.
                    split1 = commentsPic.split(";");
                    ShopDescAdapter shopDescAdapter = new ShopDescAdapter(OffLineShopMoneyActivity.this,split1);
                    lv.setAdapter(shopDescAdapter);

                    //商品评分
                    String mark = goodsObj.getMark();
                    // An empty mark becomes 0; the bar is made non-clickable because it is display
                    // only.
                    if (mark.equals("")) mark = "0";
                    float p = Float.parseFloat(mark);//判空* 评分
                    rb.setStar(p);
                    rb.setClickable(false);

                    // The score text is cut to three characters, not rounded: 4.5 stays "4.5",
                    // 4.6666665 becomes "4.6", and 10.0 becomes "10.".
                    String s = "" + p;
                    if (s.length() > 3) {
                        String substring = s.substring(0, 3);
                        pf.setText(substring);
                    } else {
                        pf.setText(s);
                    }

                    // The content is revealed only on this success path.
                    pb.setVisibility(View.GONE);
                    sl.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    /**
     * Order quantity, never lowered below 1. It lives in the activity, so a newly opened PopWin
     * does not reset it.
     */
    private int count=1;
    private ListView lv;
    /**
     * Passed to PopWin and handles its minus, plus and confirm buttons.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.jian:
                    if (count == 1) {
                        ToastUtil.show_short(OffLineShopMoneyActivity.this, "数量为1了");
                    } else {
                        count--;
                        pw.setNumber(""+count);
                    }
                    break;
                case R.id.add:
                    //数量加1
                    count++;
                    pw.setNumber(""+count);
                    break;
                case R.id.btn:
                    //用户点击确定，带着商品信息跳转下单页面
                    String num = pw.getNum();//获取下单的数量
                    Intent intent = new Intent(OffLineShopMoneyActivity.this, TheOlderactivity.class);
                    intent.putExtra("storeId",goodsObj.getStoreId());
                    intent.putExtra("shopId",goodsObj.getGoodsId());
                    intent.putExtra("num",num);
                    intent.putExtra("money",price);
                    // The path is relative, without the image host.
                    intent.putExtra("src",split[0]);
                    intent.putExtra("gsMoney",marketPrice);
                    intent.putExtra("name",name);
                    intent.putExtra("goodsParam",pw.getGoodsParam());
                    startActivity(intent);
                    // Closing this page means going back from the order page does not return here.
                    finish();
                    pw.dismiss();
                    break;
            }
        }
    };

    private String shopId;

    /**
     * Builds the param JSON by concatenation: key "0", the id quoted, and the stored token
     * inserted unquoted, so the token must already be JSON text. A result of 1 toasts according to
     * isCollect, which the caller has already flipped; any other result or a network error flips
     * the star and isCollect back.
     */
    private void setCollectUri(String uri){
        OkGo.<String>post(uri)
                .params("param","{\n" +
                        "    \"key\": \"0\",\n" +
                        "    \"id\": \""+shopId+"\",\n" +
                        "    \"userToken\": "+SPUtils.get(MyApplication.getContext(), "userToken", "没有火速就")+"\n" +
                        "}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body().toString());
                            int result = js.getInt("result");
                            if (result==1){
                                if (isCollect){
                                    Toast.makeText(OffLineShopMoneyActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(OffLineShopMoneyActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                revertCollect();
                                Toast.makeText(OffLineShopMoneyActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        revertCollect();
                    }
                });
    }

    private void revertCollect(){
        isCollect = !isCollect;
        olsmSc.setImageResource(isCollect ? R.mipmap.star_check : R.mipmap.star_no_check);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ofsm_lj:

                //已登录则弹出选择数量的窗口
                boolean islong = (boolean) SPUtils.get(this, "AAAAA", false);
                if (islong) {

                    // PopWin gets the parameter list to choose from and is centred over olsm.
                    pw = new PopWin(this,listener, goodsParamList);
                    pw.showAtLocation((View) findViewById(R.id.olsm), Gravity.CENTER, 0, 0);//设置弹出的位置，
                } else {//没有登录
                    ToastUtil.show_short(this, "请先登入");
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
            case R.id.off_fw_money:
                // Back button in the header.
                finish();
                break;
            case R.id.olsm_ewm:
                mQRCodePopup = new CustomQRCodePopupWindow(this, OffLineShopMoneyActivity.this, findViewById(R.id.olsm));
                // The QR content is "$" followed by the goods id.
                mQRCodePopup.setEWM("$"+goodsObj.getGoodsId());
                mQRCodePopup.setTvStore("商品名字:"+goodsObj.getTitle());
                mQRCodePopup.show();
                break;
            case R.id.olsm_sc:

                boolean islong1 = (boolean) SPUtils.get(this, "AAAAA", false);
                if (islong1) {
                    String uri;
                    // The state flips locally before the server answers, and the endpoint is
                    // chosen by the new state.
                    if (isCollect){
                        olsmSc.setImageResource(R.mipmap.star_no_check);
                        isCollect = false;
                        uri = MyUrl.getCancelCollectByIdUri;
                    }else{
                        olsmSc.setImageResource(R.mipmap.star_check);
                        isCollect = true;
                        uri = MyUrl.getCollectByIdUri;
                    }
                    setCollectUri(uri);
                } else {//没有登录
                    ToastUtil.show_long(MyApplication.getContext(), "请登陆");
                    startActivity(new Intent(MyApplication.getContext(), LoginActivity.class));
                }
                break;
            case R.id.offlineshop_ll:
                //跳转门店详情，带上storeId
                Intent intent = new Intent(this,OfflineStoreActivity.class);
                intent.putExtra("storeId",goodsObj.getStoreId());
                startActivity(intent);
                // This page closes after the store page opens.
                finish();
                break;
            case R.id.olsm_call:
                // Opened in "call" mode with the store's phone number.
                mChoosePopup = new CustomChooseCallPopupWindow(this, OffLineShopMoneyActivity.this, findViewById(R.id.olsm), "call");
                mChoosePopup.setCallPhone(goodsObj.getStoreNumber());
                mChoosePopup.initPopuwindow();
                //拨打电话窗口
                break;
            case R.id.olsm_kf_rl:
                Intent intent2 = new Intent(this,MapShopEvaluateActivity.class);
                // The review page is keyed by the goods id, sent under the "shopId" name.
                intent2.putExtra("shopId",goodsObj.getGoodsId());
                startActivity(intent2);
                break;
        }
    }
}
