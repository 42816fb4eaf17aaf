/*
 * Shows one offline goods item fetched by id from the server and lets the user act on it. onCreate
 * binds the layout and a list header, then initData posts the shopId extra, plus the stored user
 * token when the AAAAA flag is true, with OkGo. The callback parses the reply with Gson into obj
 * and signals mHandler. Message 0 fills the image pager, indicator dots, texts, score split,
 * review block and comment image list, and message 2 closes the screen. The click handlers read
 * obj, split and goodsParamListBean, so they rely on message 0 having run first.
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
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;
import com.rx.rxhm.view.CustomQRCodePopupWindow;
import com.rx.rxhm.view.MyListView;
import com.rx.rxhm.view.OffLinePopWin;
import com.rx.rxhm.view.RatingBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下商品展示界面
 */
public class OffLineShopActivity extends Activity implements View.OnClickListener {
    private LinearLayout offlineshop;
    private RelativeLayout offlineshopTl;
    private RelativeLayout rlPicShopDetail;
    private ImageView offlineshopErw;
    private ImageView offlineshopSc;
    private LinearLayout offlineshopLl;
    private ImageView ivShopShopDetail;
    private TextView tvShopShopDetail;
    private TextView tvAddressShopDetail;
    private ImageView offlineshopIvcall;
    private TextView tvTimeShopDetail;
    private RelativeLayout rlJoinShopShopDetail;
    private TextView tvEvaluateShopDetail;
    private ImageView ivEvaluateShopDetail;
    private TextView tvEvaluateNameShopDetail;
    private TextView tvContentShopDetail;
    private RelativeLayout rlEvaluateShopDetail;
    private TextView tvDetailShopDetail;
    private ImageView ivDetailShopDetail;
    private ImageView ivDetailShopDetail1;
    private ImageView ivDetailShopDetail2;
    private ImageView ivDetailShopDetail3;
    private TextView offlineshopTab;
    private LinearLayout ll;
    private ListView lv;
    private ImageView fws;
    private ViewPager vp;
    private ImageView iv;
    private TextView offlineshopShopDetail;
    /**
     * Holds one ImageView per goods picture, in the same order as split, and onPageSelected uses
     * its size to pick which dot in ll turns red.
     */
    private ArrayList<ImageView> al=new ArrayList<>();
    /**
     * Parsed goods object; it is null until the detail request returns result 1, and the handler's
     * case 0 and most click cases dereference it.
     */
    private Goods.ObjBean obj;
    private String shopId;
    private LinearLayout pb;
    private LinearLayout sl;
    private CustomChooseCallPopupWindow mChoosePopup;
    private CustomQRCodePopupWindow mQRCodePopup;
    /**
     * Picture paths from splitting the ';'-separated goodsPic; split[0] is forwarded as the "url"
     * extra when leaving for the pay screens.
     */
    private String[] split;
    /**
     * Mirrors the star icon: set from isCoupon when the data loads, flipped on every logged-in
     * star tap before the request goes out, and read by the response callback to choose its toast.
     */
    private boolean isCollect=false;
    private RatingBar rb;
    private TextView pf;
    private TextView jf;
    private TextView rmb;
    /**
     * Score-scale percentage from the first parameter entry; jf shows it and rmb shows the
     * remainder to 100.
     */
    private int scorePercent;
    private MyListView mlv;
    /**
     * Comment picture paths from splitting commentsPic on ';', handed to ShopDescAdapter as the
     * list's rows.
     */
    private String[] split1;
    private String name;
    private OffLinePopWin olpw;
    /**
     * First entry of goodsParamList; its id is sent as goodsParamId to the pay screens.
     */
    private Goods.ObjBean.GoodsParamListBean goodsParamListBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    protected void initView() {
        setContentView(R.layout.activity_offline_shop);
        findViewById();

        // Until data arrives the pb loading layout is shown and the sl content layout is hidden;
        // case 0 swaps them back.
        shopId = getIntent().getStringExtra("shopId");
        pb.setVisibility(View.VISIBLE);
        sl.setVisibility(View.GONE);

        // A fresh list replaces the one created at the field, and this is the instance later
        // filled and passed to OffShopAdapter.
        al = new ArrayList<>();
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (al!=null){
                    // position is reduced modulo the picture count so the dot index always lands
                    // inside ll, e.g. position 7 with 3 pictures selects dot 1.
                    int i=position % al.size();
                    // Every dot is repainted on each change, the selected one red and the rest
                    // with while_circle, so no earlier red dot survives.
                    for (int x = 0; x < al.size(); x++) {
                        if (i == x) {
                            ll.getChildAt(x).setBackground(getResources().getDrawable(R.drawable.red_circle));

                        } else {
                            ll.getChildAt(x).setBackground(getResources().getDrawable(R.drawable.while_circle));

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
     * Calls with an id argument inside resolve to Activity's findViewById(int), not to this
     * no-argument method. Most widgets live in the shop_layout header and are looked up on it,
     * while iv, the buy text, sl, pb, the rating bar and the score texts come from the activity
     * layout.
     */
    private void findViewById() {
        lv = (ListView) findViewById(R.id.offline_lv);
        View inflate=View.inflate(OffLineShopActivity.this,R.layout.shop_layout,null);
        // The header is attached here, before the handler calls setAdapter on lv.
        lv.addHeaderView(inflate);
        //listview滑动
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // Image loading pauses during a fling and resumes once scrolling stops, so
                    // rows that fly past start no loads; a touch scroll changes nothing.
                    case SCROLL_STATE_FLING:
                        Glide.with(OffLineShopActivity.this).pauseRequests();
                        break;
                    case SCROLL_STATE_IDLE:
                        Glide.with(OffLineShopActivity.this).resumeRequests();
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        // 正在滚动
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        vp = (ViewPager) inflate.findViewById(R.id.offlineshop_vp);
        offlineshopTab = (TextView) inflate.findViewById(R.id.offlineshop_tab);
        ll = (LinearLayout) inflate.findViewById(R.id.offlineshop_l);
        rlPicShopDetail = (RelativeLayout)inflate.findViewById(R.id.rlPic_shopDetail);
        offlineshopErw = (ImageView) inflate.findViewById(R.id.offlineshop_erw);
        offlineshopErw.setOnClickListener(this);
        offlineshopSc = (ImageView) inflate.findViewById(R.id.offlineshop_sc);
        offlineshopSc.setOnClickListener(this);
        offlineshopLl = (LinearLayout) inflate.findViewById(R.id.offlineshop_ll);
        offlineshopLl.setOnClickListener(this);

        ivShopShopDetail = (ImageView) inflate.findViewById(R.id.ivShop_shopDetail);
        tvShopShopDetail = (TextView) inflate.findViewById(R.id.tvShop_shopDetail);
        tvAddressShopDetail = (TextView) inflate.findViewById(R.id.tvAddress_shopDetail);
        offlineshopIvcall = (ImageView) inflate.findViewById(R.id.offlineshop_ivcall);
        offlineshopIvcall.setOnClickListener(this);
        tvTimeShopDetail = (TextView) inflate.findViewById(R.id.tvTime_shopDetail);
        rlJoinShopShopDetail = (RelativeLayout) inflate.findViewById(R.id.rlJoinShop_shopDetail);
        offlineshopTl = (RelativeLayout) inflate.findViewById(R.id.offlineshop_tl);
        offlineshopTl.setOnClickListener(this);
        // The similar-goods row starts hidden, so its click case is reached only if it is made
        // visible.
        offlineshopTl.setVisibility(View.GONE);
        tvEvaluateShopDetail = (TextView) inflate.findViewById(R.id.tvEvaluate_shopDetail);
        ivEvaluateShopDetail = (ImageView) inflate.findViewById(R.id.ivEvaluate_shopDetail);
        tvEvaluateNameShopDetail = (TextView) inflate.findViewById(R.id.tvEvaluateName_shopDetail);
        tvContentShopDetail = (TextView) inflate.findViewById(R.id.tvContent_shopDetail);
        rlEvaluateShopDetail = (RelativeLayout) inflate.findViewById(R.id.rlEvaluate_shopDetail);
        rlEvaluateShopDetail.setOnClickListener(this);
        tvDetailShopDetail = (TextView) inflate.findViewById(R.id.tvDetail_shopDetail);
        ivDetailShopDetail = (ImageView) inflate.findViewById(R.id.ivDetail_shopDetail);
        iv = (ImageView) findViewById(R.id.iv);
        offlineshopShopDetail = (TextView) findViewById(R.id.offlineshop_shopDetail);
        offlineshopShopDetail.setOnClickListener(this);
        offlineshop = (LinearLayout) findViewById(R.id.offlineshop);
        sl = (LinearLayout) findViewById(R.id.sl);
        pb = (LinearLayout) findViewById(R.id.pb);
        fws = (ImageView) findViewById(R.id.off_fws_iv);
        rb = (RatingBar) findViewById(R.id.off_line_rb);
        pf = (TextView) findViewById(R.id.off_line_jf);
        rmb = (TextView) findViewById(R.id.shop_rmb);
        jf = (TextView) findViewById(R.id.shop_jf);
        fws.setOnClickListener(this);
    }

    /**
     * Builds {"id": shopId} and, when AAAAA is true, adds the stored userToken string parsed as a
     * nested JSON object. id is put first, so if the token is not valid JSON the exception is
     * caught and the request still goes out with only id.
     */
    protected void initData() {
        boolean isLogin =(boolean) SPUtils.get(MyApplication.getContext(),"AAAAA",false);
        final JSONObject js = new JSONObject();
        String userToken =(String) SPUtils.get(MyApplication.getContext(),"userToken","");
        if (isLogin){
            try {
                js.put("id",shopId);
                JSONObject jss=new JSONObject(userToken);
                js.put("userToken",jss);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {

            try {
                js.put("id",shopId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The request is started from a new thread; the callback hands its results to mHandler as
        // messages, so views are only touched in handleMessage.
        new Thread() {
            @Override
            public void run() {
                OkGo.<String>post(Constant.URL+"goodsdetail/getGoodsDetailsById.action")
                        .params("param", js.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Gson gson = new Gson();
                                String s = response.body().toString();
                                try {
                                    JSONObject js=new JSONObject(s);
                                    // Only result 1 parses the body into Goods. Any other result
                                    // sends message 2 and shows the server's message text, while a
                                    // body that is not JSON or lacks result prints the stack trace
                                    // and also sends message 2.
                                    int result1 = js.getInt("result");
                                    if (result1==1){
                                        Goods goods = gson.fromJson(s, Goods.class);
                                        // obj is assigned before the message is sent, so case 0
                                        // sees it when it runs.
                                        obj = goods.getObj();
                                        mHandler.sendEmptyMessage(0);
                                    }else {
                                        mHandler.sendEmptyMessage(2);
                                        ToastUtil.show_long(MyApplication.getContext(),js.getString("message"));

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
     * Created without a Looper argument during activity construction, so it binds to the main
     * thread's looper and its cases run there.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    pb.setVisibility(View.GONE);
                    sl.setVisibility(View.VISIBLE);
                    // Only the first parameter entry is used; the score scale is read from that
                    // same entry again below.
                    goodsParamListBean = obj.getGoodsParamList().get(0);
                    final String pic = obj.getGoodsPic();
                    // e.g. goodsPic "a.jpg;b.jpg" yields two pager images and two indicator dots.
                    split = pic.split(";");
                    for (int i = 0; i < split.length; i++) {
                        final ImageView iv=new ImageView(MyApplication.getContext());
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        // A final copy of the loop index is needed because the anonymous Runnable
                        // captures it.
                        final  int finalI = i;
                        new Thread(){
                            @Override
                            public void run() {
                                // The extra thread only posts the Glide load back to the UI
                                // thread, where it runs; each picture is loaded from a fixed image
                                // host prefix joined to its path, with the run drawable shown
                                // until it arrives.
                                OffLineShopActivity.this.runOnUiThread(new Runnable() {
                                    // 需要加入主线程运行的操作
                                    @Override
                                    public void run() {
                                        Glide.with(MyApplication.getContext())
                                                .load(new QiNiuImage("http://img.shop.example/rxshop"+split[finalI]))
                                                .placeholder(R.drawable.run)
                                                .into(iv);
                                    }
                                });
                            }
                        }.start();

                        // The image is added to al in the same pass that adds its dot, keeping
                        // index x of al aligned with child x of ll for onPageSelected.
                        al.add(iv);
                        View view=new View(MyApplication.getContext());
                        view.setBackgroundResource(R.drawable.while_circle);
                        // Dots are 20 by 20 pixels; every dot but the first gets a 20 pixel left
                        // margin, and the first starts red to match page 0.
                        LinearLayout.LayoutParams ll=new LinearLayout.LayoutParams(20,20);
                        if (i!=0){
                            ll.leftMargin=20;

                        }else {
                            view.setBackgroundResource(R.drawable.red_circle);
                        }
                        view.setLayoutParams(ll);
                        // The local LayoutParams named ll hides the field, so the dot row is
                        // reached through OffLineShopActivity.this.
                        OffLineShopActivity.this.ll.addView(view);
                    }
                    // The adapter receives the filled al and split after the loop, so every page
                    // exists before the pager is bound.
                    vp.setAdapter(new OffShopAdapter(MyApplication.getContext(),al,split));
                    name = obj.getName();
                    offlineshopTab.setText(obj.getTitle());
                    tvShopShopDetail.setText(obj.getName());
                    tvAddressShopDetail.setText("营业地址:"+obj.getStoreAddress());
                    tvTimeShopDetail.setText("营业时间:"+obj.getStoreTime());
                    String score = obj.getGoodsParamList().get(0).getScoreScale();
                    // An empty score falls back to "0", so jf shows 0% and rmb shows 100%.
                    if (StringUtils.isEmpty(score)||score.equals("")){
                        score="0";
                    }
                    // e.g. a score of "35" shows 35% in jf and 65% in rmb.
                    scorePercent = Integer.parseInt(score);
                    jf.setText(scorePercent+"%");
                    rmb.setText((100-scorePercent)+"%");
                    tvDetailShopDetail.setText(obj.getGoodsComments());
                    String userName = obj.getUserName();
                    // An empty userName means there is no review, so the whole review block is
                    // hidden and its name, text, rating and avatar stay unset.
                    if (userName.equals("")){
                        rlEvaluateShopDetail.setVisibility(View.GONE);
                    }else {
                        tvEvaluateNameShopDetail.setText(userName);
                        tvContentShopDetail.setText(obj.getComments());
                        String mark = obj.getMark();
                        // An empty mark is read as zero stars.
                        if (mark.equals("")){
                         mark="0";
                        }
                        float v = Float.parseFloat(mark);
                        rb.setStar(v);
                        // The rating bar is display-only here.
                        rb.setClickable(false);
                        // The rating text is cut to three characters, e.g. 4.25f prints as "4.25"
                        // and shows "4.2", while 5.0f prints as "5.0" and shows unchanged.
                        String s1 = v + "";
                        if (s1.length()> 3){
                            String substring = s1.substring(0, 3);
                            pf.setText(substring);
                        }else {
                            pf.setText(s1);
                        }

                        final String userPic = obj.getUserPic();
                        // The avatar uses the same thread-then-UI-thread Glide pattern as the
                        // pager images, joined to the same image host prefix.
                        new Thread(){
                            @Override
                            public void run() {
                                OffLineShopActivity.this.runOnUiThread(new Runnable() {
                                    // 需要加入主线程运行的操作
                                    @Override
                                    public void run() {
                                        Glide.with(OffLineShopActivity.this)
                                                .load(new QiNiuImage("http://img.shop.example/rxshop" + userPic))
                                                .placeholder(R.drawable.run)
                                                .into(ivEvaluateShopDetail);
                                    }
                                });
                            }
                        }.start();

                    }
                    final String commentsPic = obj.getCommentsPic();
                    // Each ';'-separated comment picture path becomes one element handed to
                    // ShopDescAdapter, whose rows appear below the shop header in lv.
                    split1 = commentsPic.split(";");

                    ShopDescAdapter sda = new ShopDescAdapter(OffLineShopActivity.this, split1);
                    lv.setAdapter(sda);

                    // isCoupon "1" shows the checked star and sets isCollect true; any other value
                    // shows the unchecked star.
                    if (obj.getIsCoupon().equals("1")) {
                        offlineshopSc.setImageResource(R.mipmap.star_check);
                        isCollect = true;
                    } else {
                        offlineshopSc.setImageResource(R.mipmap.star_no_check);
                        isCollect = false;
                    }
                    break;
                case 2:
                    // A failed lookup hides the loader and closes the screen; on a non-1 result the
                    // server message was already toasted by the callback.
                    pb.setVisibility(View.GONE);
                    finish();
                    break;

            }

        }
    };


    /**
     * Posts a hand-built JSON param with key "0", the shopId, and the stored userToken spliced in
     * raw as a JSON value, falling back to a fixed text when none is stored. The toast follows
     * isCollect as onClick already set it. A result other than 1 or an unparsable reply turns the
     * star and isCollect back to their state before the tap.
     */
    private void setCollectUri(String uri){
        OkGo.<String>post(uri)
                .params("param","{\n" +
                        "    \"key\": \"0\",\n" +
                        "    \"id\": \""+shopId+"\",\n" +
                        "    \"userToken\": "+SPUtils.get(MyApplication.getContext(),"userToken","没有火速就")+"\n" +
                        "}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject data=new JSONObject(response.body().toString());
                            int result = data.getInt("result");
                            if (result==1){
                                if (isCollect){
                                    Toast.makeText(OffLineShopActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(OffLineShopActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(OffLineShopActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                                revertCollect();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            revertCollect();
                        }
                    }
                });
    }

    private void revertCollect() {
        isCollect = !isCollect;
        offlineshopSc.setImageResource(isCollect ? R.mipmap.star_check : R.mipmap.star_no_check);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.offlineshop_tl:
                Intent intent = new Intent(this, OffLineSimilarGoodsActivity.class);
                startActivity(intent);
                break;
            case R.id.offlineshop_ll:
                Intent intent1 = new Intent(this, OfflineStoreActivity.class);
                // The store screen gets the store id, and this screen closes after starting it.
                intent1.putExtra("storeId", obj.getStoreId());
                startActivity(intent1);
                finish();
                break;

            case R.id.offlineshop_ivcall:

                // The call popup is anchored on the root offlineshop layout and dials the store's
                // number.
                mChoosePopup = new CustomChooseCallPopupWindow(this, this, findViewById(R.id.offlineshop), "call");
                // 打电话的电话号码
                mChoosePopup.setCallPhone(obj.getStoreNumber());
                mChoosePopup.initPopuwindow();
                break;
            case R.id.offlineshop_shopDetail:
                // Buying needs the AAAAA flag. When it is true, OfflineShopPayActivity starts with
                // tag "offline" and a bundle of goods id, store id, first picture path, name,
                // score scale, size "1" and parameter id, and this screen closes. Otherwise the
                // login screen opens and this screen stays.
                boolean islong1 = (boolean) SPUtils.get(MyApplication.getContext(), "AAAAA", false);
                if (islong1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopID", obj.getGoodsId());
                    bundle.putString("storeId", obj.getStoreId());
                    bundle.putString("url", split[0]);
                    bundle.putString("name", name);
                    bundle.putString("jf", obj.getGoodsParamList().get(0).getScoreScale());
                    bundle.putString("size", "1");
                    bundle.putString("goodsParamId", goodsParamListBean.getId());
                    Intent intent2 = new Intent(this, OfflineShopPayActivity.class);
                    intent2.putExtra("tag", "offline");
                    intent2.putExtras(bundle);
                    startActivity(intent2);
                    finish();
                } else {
                    ToastUtil.show_short(this,"请先登入");
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;

            case R.id.offlineshop_erw:
                mQRCodePopup = new CustomQRCodePopupWindow(
                        this, this, findViewById(R.id.offlineshop));
                // 二维码内容为商品ID
                mQRCodePopup.setEWM("#" + obj.getGoodsId());
                mQRCodePopup.setTvStore("商品名字:" + obj.getTitle());

                mQRCodePopup.show();
                break;
            case R.id.offlineshop_sc:
                // When logged in, the star and isCollect are flipped before the request. A
                // collected item picks the cancel URL and an uncollected one the collect URL. When
                // not logged in, the login screen opens and nothing changes.
                boolean islong = (boolean) SPUtils.get(this, "AAAAA", false);
                if (islong) {
                    String url;
                    if (isCollect) {
                        offlineshopSc.setImageResource(R.mipmap.star_no_check);
                        isCollect = false;
                        url = MyUrl.getCancelCollectByIdUri;
                    } else {
                        offlineshopSc.setImageResource(R.mipmap.star_check);
                        isCollect = true;
                        url = MyUrl.getCollectByIdUri;
                    }

                    setCollectUri(url);
                    // This break leaves the switch for the logged-in path; the later one ends the
                    // not-logged-in path.
                    break;
                } else {
                    ToastUtil.show_long(MyApplication.getContext(),"请登陆");
                    startActivity(new Intent(MyApplication.getContext(), LoginActivity.class));
                }

                break;
            case R.id.off_fws_iv:
                finish();
                break;
            case R.id.rlEvaluate_shopDetail:
                // The review screen receives the goods id under the key "shopId".
                Intent intents=new Intent(OffLineShopActivity.this,MapShopEvaluateActivity.class);
                intents.putExtra("shopId",obj.getGoodsId());
                startActivity(intents);
                break;
        }


    }

    /**
     * Checks the amount typed into olpw. An empty amount or one of zero or less only shows a
     * toast. A positive amount starts AACtivity with the same goods details as the pay bundle,
     * plus the money as entered text, and closes this screen. The popup is dismissed after the
     * checks.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String ed = olpw.getEd();
            if (TextUtils.isEmpty(ed)) {
                ToastUtil.show_long(MyApplication.getContext(), "输入金额为空");
            } else {
                // e.g. "0" or "-1" stops at the zero toast, while "12.5" passes and is forwarded
                // as the text "12.5".
                float money = Float.parseFloat(ed);
                if (money <= 0) {
                    ToastUtil.show_long(MyApplication.getContext(), "输入金额为零");
                } else {
                    Intent intent = new Intent(OffLineShopActivity.this,AACtivity.class);
                    intent.putExtra("shopID", obj.getGoodsId());
                    intent.putExtra("storeId", obj.getStoreId());
                    intent.putExtra("url", split[0]);
                    intent.putExtra("name", name);
                    intent.putExtra("jf", obj.getGoodsParamList().get(0).getScoreScale());
                    intent.putExtra("money", ed);
                    intent.putExtra("size", "1");
                    intent.putExtra("goodsParamId", goodsParamListBean.getId());
                    startActivity(intent);
                    finish();
                }
            }
            olpw.dismiss();
        }
    };
}
