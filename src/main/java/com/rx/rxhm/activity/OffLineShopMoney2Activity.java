/*
 * Shows the detail page of one offline-store item whose id arrives as the "shopId" intent extra.
 * initData posts that id, plus the stored user token when the saved login flag is set, to the
 * goods-detail endpoint. On success the response is parsed into Goods with Gson, and the item
 * object and its parameter list are stored in fields. mHandler then gets what 0, or what 2 when
 * result is not 1. Case 0 fills the image pager, dot indicator, prices, store info, review, detail
 * web view and rating, then replaces the loading view with the content; most click handlers read
 * goodsObj, so they depend on that load having finished.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.OffShopAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.Goods;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.H5Util;
import com.rx.rxhm.utils.ImageLoaderUtlis;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.WebViewUtil;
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
 * Acts as the click listener for the back icon, buy text, call icon, review row, QR icon, store
 * row and collect star registered in findViewById; onClick dispatches on the view id.
 */
public class OffLineShopMoney2Activity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first because it binds the views and reads shopId, which initData puts
		// in its request.
		initView();
		initData();
	}

	protected void initView() {
		setContentView(R.layout.activity_offline_shop_money_2);
		findViewById();
		// The loading view stays visible and the content hidden until mHandler case 0 swaps them
		// after a successful load.
		pb.setVisibility(View.VISIBLE);
		sl.setVisibility(View.GONE);
		shopId = getIntent().getStringExtra("shopId");
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				if (al != null) {
					// al and the dots in ll are filled in the same loop, one per picture, so index
					// j addresses the dot for picture j. The modulo maps the page position into
					// the picture count; with 3 pictures, position 4 lights dot 1.
					int i = position % al.size();
					for (int j = 0; j <al.size(); j++) {
						if (i == j) {
							ll.getChildAt(j).setBackground(getResources().getDrawable(R.drawable.red_circle));
						} else {
							ll.getChildAt(j).setBackground(getResources().getDrawable(R.drawable.while_circle));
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
		webView = (WebView) findViewById(R.id.main_webview);
		webView.setWebViewClient(new WebViewClient()  {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load every link itself, so links in the detail
				// HTML open inside this view.
				return false;
			}
		});
		ivs = (ImageView) findViewById(R.id.off_fw_money);
		ivs.setOnClickListener(this);
		vp = (ViewPager) findViewById(R.id.olsm_vp);
		olsmTab = (TextView) findViewById(R.id.olsm_tab);
		ll = (LinearLayout) findViewById(R.id.olsm_ll);
		rlPicShopDetail = (RelativeLayout) findViewById(R.id.rlPic_shopDetail);
		tvRealShopDetail = (TextView) findViewById(R.id.tvReal_shopDetail);
		tvShamTextShopDetail = (TextView) findViewById(R.id.tvShamText_shopDetail);
		tvShamShopDetail = (TextView) findViewById(R.id.tvSham_shopDetail);
		tvIntegralTextShopDetail = (TextView) findViewById(R.id.tvIntegralText_shopDetail);
		tvIntegralShopDetail = (TextView) findViewById(R.id.tvIntegral_shopDetail);
		olsmSc = (ImageView) findViewById(R.id.olsm_sc);
		olsmEwm = (ImageView) findViewById(R.id.olsm_ewm);
		olsmEwm.setOnClickListener(this);
		offlineshopLl = (LinearLayout) findViewById(R.id.offlineshop_ll);
		offlineshopLl.setOnClickListener(this);
		ivShopShopDetail = (ImageView) findViewById(R.id.ivShop_shopDetail);
		tvShopShopDetail = (TextView) findViewById(R.id.tvShop_shopDetail);
		tvAddressShopDetail = (TextView) findViewById(R.id.tvAddress_shopDetail);
		olsmCall = (ImageView) findViewById(R.id.olsm_call);
		olsmCall.setOnClickListener(this);
		tvTimeShopDetail = (TextView) findViewById(R.id.tvTime_shopDetail);
		rlJoinShopShopDetail = (RelativeLayout) findViewById(R.id.rlJoinShop_shopDetail);
		olsmTl = (RelativeLayout) findViewById(R.id.olsm_tl);
		olsmTl.setOnClickListener(this);
		// This row is registered for clicks but starts hidden, and onClick has no case for its id.
		olsmTl.setVisibility(View.GONE);
		tvEvaluateShopDetail = (TextView) findViewById(R.id.tvEvaluate_shopDetail);
		ivEvaluateShopDetail = (ImageView) findViewById(R.id.ivEvaluate_shopDetail);
		tvEvaluateNameShopDetail = (TextView) findViewById(R.id.tvEvaluateName_shopDetail);
		tvContentShopDetail = (TextView) findViewById(R.id.tvContent_shopDetail);
		olsmKfRl = (RelativeLayout) findViewById(R.id.olsm_kf_rl);
		olsmKfRl.setOnClickListener(this);
		tvDetailShopDetail = (TextView) findViewById(R.id.tvDetail_shopDetail);
		olsmJe = (TextView) findViewById(R.id.olsm_je);
		ofsmLj = (TextView) findViewById(R.id.ofsm_lj);
		ofsmLj.setOnClickListener(this);
		olsm = (LinearLayout) findViewById(R.id.olsm);
		sl = (LinearLayout) findViewById(R.id.off_shop_ll);
		pb = (LinearLayout) findViewById(R.id.off_shop_pb);
		rb = (RatingBar) findViewById(R.id.off_line_rb);
		pf = (TextView) findViewById(R.id.off_line_jf);
		olsmSc.setOnClickListener(this);
	}

	protected void initData() {
		// The boolean stored under "AAAAA" decides whether the user counts as logged in; the buy
		// and collect clicks check the same key.
		boolean isLogin = (Boolean) SPUtils.get(MyApplication.getContext(), "AAAAA", false);
		org.json.JSONObject js = new org.json.JSONObject();
		String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
		if (isLogin) {
			try {
				js.put("id", shopId);
				// The stored token text is parsed so it is nested as a JSON object, not as a
				// quoted string. A malformed token throws JSONException, which is only printed,
				// and the request still goes out with "id" alone because that was put first.
				org.json.JSONObject jss = new org.json.JSONObject(userToken);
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

		// The response is handed to mHandler rather than used directly, so all view updates happen
		// in handleMessage.
		new Thread() {
			@Override
			public void run() {
				OkGo.<String>post(Constant.URL + "goodsdetail/getGoodsDetailsById.action")
						.params("param", js.toString())

						.execute(new StringCallback() {

							@Override
							public void onSuccess(Response<String> response) {
								String s = response.body().toString();
								try {
									JSONObject js = new JSONObject(s);
									int result = js.getInt("result");
									// Only result 1 counts as success. Any other value sends what
									// 2, which closes the page, and shows the server's "message".
									// A JSONException or a failed request also sends what 2.
									if (result == 1) {
										Gson gson = new Gson();
										Goods goods = gson.fromJson(s, Goods.class);
										// goodsObj and goodsParamList are assigned before the
										// message is sent, so handleMessage can read them.
										goodsObj = goods.getObj();
										goodsParamList = goodsObj.getGoodsParamList();
										mHandler.sendEmptyMessage(0);
									} else {
										mHandler.sendEmptyMessage(2);
										ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
									}

								} catch (JSONException e) {
									e.printStackTrace();
									mHandler.sendEmptyMessage(2);
									ToastUtil.show_long(MyApplication.getContext(), "操作失败");
								}
							}

							@Override
							public void onError(Response<String> response) {
								super.onError(response);
								mHandler.sendEmptyMessage(2);
								ToastUtil.show_long(MyApplication.getContext(), "操作失败");
							}
						});
			}
		}.start();
	}

	/**
	 * Builds the JSON param by hand: key "0", the item id, and the stored token inserted without
	 * quotes, because the token text is already a JSON object. onClick chooses the collect or
	 * cancel URL. The toast reads isCollect, which onClick has already flipped, so it reports the
	 * new state. On a failed result the star icon and isCollect are flipped back.
	 */
	private void setCollectUri(String uri) {
		OkGo.<String>post(uri).params("param", "{\n" + "    \"key\": \"0\",\n" + "    \"id\": \"" + shopId + "\",\n"
				+ "    \"userToken\": " + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + "\n" + "}")
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						try {
							JSONObject jsonObject = new JSONObject(response.body().toString());
							int result = jsonObject.getInt("result");
							if (result == 1) {
								if (isCollect) {
									Toast.makeText(OffLineShopMoney2Activity.this, "收藏成功", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(OffLineShopMoney2Activity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(OffLineShopMoney2Activity.this, "操作失败", Toast.LENGTH_SHORT).show();
								isCollect = !isCollect;
								olsmSc.setImageResource(isCollect ? R.mipmap.star_check : R.mipmap.star_no_check);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		String url;
		switch (v.getId()) {
		case R.id.off_fw_money:
			finish();
			break;
		case R.id.ofsm_lj:
			boolean islong = (Boolean) SPUtils.get(this, "AAAAA", false);
			if (islong) {
				// PopWin gets the quantity listener and the parameter list; goodsParamList stays
				// null until the detail load succeeds.
				pw = new PopWin(OffLineShopMoney2Activity.this, listener, goodsParamList);
				pw.showAtLocation((View) findViewById(R.id.olsm), Gravity.CENTER, 0, 0);
			} else {
				ToastUtil.show_short(this, "请先登入");
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}

			break;

		case R.id.olsm_call:
			mChoosePopup = new CustomChooseCallPopupWindow(this, this, findViewById(R.id.olsm), "call");
			// This case and the ones below dereference goodsObj, which is set only after a
			// successful load.
			mChoosePopup.setCallPhone(goodsObj.getStoreNumber());
			mChoosePopup.initPopuwindow();
			break;
		case R.id.olsm_kf_rl:
			Intent intent = new Intent(OffLineShopMoney2Activity.this, MapShopEvaluateActivity.class);
			intent.putExtra("shopId", goodsObj.getGoodsId());
			startActivity(intent);
			break;
		case R.id.olsm_ewm:
			mQRCodePopup = new CustomQRCodePopupWindow(this, this, findViewById(R.id.olsm));
			// The QR content is the goods id with a "$" prefix.
			mQRCodePopup.setEWM("$" + goodsObj.getGoodsId());
			mQRCodePopup.setTvStore("商品名字:" + goodsObj.getTitle());
			mQRCodePopup.show();
			break;
		case R.id.offlineshop_ll:
			Intent intent2 = new Intent(this, OfflineStoreActivity.class);
			intent2.putExtra("storeId", goodsObj.getStoreId());
			startActivity(intent2);
			// This page closes after the store page opens, so going back from the store does not
			// return here.
			finish();
			break;
		case R.id.olsm_sc:
			boolean islong1 = (Boolean) SPUtils.get(this, "AAAAA", false);
			if (islong1) {
				// The icon and isCollect flip before the request is sent, so the star changes at
				// once; a failed result flips them back.
				if (isCollect) {
					olsmSc.setImageResource(R.mipmap.star_no_check);
					isCollect = false;
					url = MyUrl.getCancelCollectByIdUri;
				} else {
					olsmSc.setImageResource(R.mipmap.star_check);
					isCollect = true;
					url = MyUrl.getCollectByIdUri;
				}
				setCollectUri(url);
			} else {
				ToastUtil.show_long(MyApplication.getContext(), "请登陆");
				startActivity(new Intent(MyApplication.getContext(), LoginActivity.class));
			}
			break;
		}

	}

	private WebView webView;
	private MyListView mLv;
	private PopWin pw;
	private ViewPager vp;
	private RatingBar rb;
	private TextView ofsmLj, tvTimeShopDetail, tvAddressShopDetail, tvEvaluateNameShopDetail, tvContentShopDetail,
			tvDetailShopDetail, tvShopShopDetail, tvIntegralShopDetail, tvIntegralTextShopDetail, olsmTab, tvRealShopDetail,
			olsmJe, tvShamShopDetail, tvShamTextShopDetail, pf, tvEvaluateShopDetail;
	private ImageView ivs, olsmEwm, ivShopShopDetail, olsmCall, olsmSc, ivEvaluateShopDetail;
	private LinearLayout offlineshopLl, olsm, ll, sl, pb;
	private RelativeLayout rlPicShopDetail, rlJoinShopShopDetail, olsmTl, olsmKfRl;
	private String shopId;
	private boolean isCollect = false;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.run) // 设置图片在下载期间显示的图片
			.showImageForEmptyUri(R.drawable.run)// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.run) // 设置图片加载/解码过程中错误时候显示的图片
			.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
			.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
			.build();
	private Goods.ObjBean goodsObj;
	private List<Goods.ObjBean.GoodsParamListBean> goodsParamList;
	private Goods.ObjBean.GoodsParamListBean goodsParamListBean;
	private String[] split;
	/**
	 * al is filled once in mHandler case 0 and is never cleared, which keeps it in step with the
	 * dots added to ll in the same loop.
	 */
	private ArrayList<ImageView> al = new ArrayList<>();
	/**
	 * Created with the activity's fields on the main thread, so its messages run there and may
	 * update views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				// Only the first parameter entry supplies the prices and score shown on the page;
				// get(0) needs a non-empty list.
				goodsParamListBean = goodsObj.getGoodsParamList().get(0);
				String goodsPic = goodsObj.getGoodsPic();
				// goodsPic holds image paths separated by ";". Each path is appended to the fixed
				// image base and becomes one pager page and one 20x20 dot. The first dot is red,
				// and later dots get a 20 px left margin; "a.jpg;b.jpg" gives two pages and two
				// dots.
				split = goodsPic.split(";");
				for (int i = 0; i < split.length; i++) {
					ImageView iv = new ImageView(MyApplication.getContext());
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
					imageLoader.displayImage("http://img.shop.example/images" + split[i], iv, options);
					al.add(iv);
					View dot = new View(MyApplication.getContext());
					dot.setBackgroundResource(R.drawable.while_circle);
					LinearLayout.LayoutParams rr = new LinearLayout.LayoutParams(20, 20);
					if (i != 0) {
						rr.leftMargin = 20;
					} else {
						dot.setBackgroundResource(R.drawable.red_circle);
					}
					dot.setLayoutParams(rr);
					ll.addView(dot);
				}
				vp.setAdapter(new OffShopAdapter(MyApplication.getContext(), al, split));


				price = goodsParamListBean.getPrice();
				// The raw price is shown before the empty check, so an empty price displays only
				// the currency sign. The "0" substitution keeps Float.parseFloat from throwing,
				// and the substituted value is later sent as the "money" extra.
				tvRealShopDetail.setText("￥" + price);
				if (price.equals("")) {
					price = "0";
				}
				float r = Float.parseFloat(price);
				marketPrice = goodsParamListBean.getMarketPrice();
				if (marketPrice.equals("")) {
					marketPrice = "0";
				}
				float p = Float.parseFloat(marketPrice);
				tvShamShopDetail.setText("￥" + marketPrice);
				// The market price is drawn struck through next to the real price.
				tvShamShopDetail.setPaintFlags(tvShamShopDetail.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				olsmJe.setText("￥" + goodsParamListBean.getPrice());
				tvIntegralShopDetail.setText(goodsParamListBean.getScore());
				olsmTab.setText(goodsObj.getTitle());
				name = goodsObj.getTitle();
				tvShopShopDetail.setText(goodsObj.getName());
				tvAddressShopDetail.setText("营业地址:" + goodsObj.getStoreAddress());
				tvTimeShopDetail.setText("营业时间:" + goodsObj.getStoreTime());
				String userName = goodsObj.getUserName();
				// An empty reviewer name hides the review row, which also removes the way into the
				// evaluation page.
				if (userName.equals("")) {
					olsmKfRl.setVisibility(View.GONE);
				} else {
					ImageLoaderUtlis.displayImage(OffLineShopMoney2Activity.this,
							"http://img.shop.example/images" + goodsObj.getUserPic(), R.drawable.head,
							ivEvaluateShopDetail);
					tvContentShopDetail.setText(goodsObj.getComments());
					tvEvaluateNameShopDetail.setText(userName);
				}
				tvDetailShopDetail.setText(goodsObj.getGoodsComments());
				// An isCoupon value of "1" marks the item as already collected. It sets the star's
				// starting icon and isCollect, which the star click then toggles.
				if (goodsObj.getIsCoupon().equals("1")) {
					olsmSc.setImageResource(R.mipmap.star_check);
					isCollect = true;
				} else {
					olsmSc.setImageResource(R.mipmap.star_no_check);
					isCollect = false;
				}
				//点击详情
				String commentsPic = goodsObj.getCommentsPic();
				// The detail pictures are split on ";" and passed to H5Util with the image base to
				// build the HTML that the WebView shows.
				split1 = commentsPic.split(";");
				String webViewStr = H5Util.getH5DetailString(split1,"http://img.shop.example/images");
				WebViewUtil.displayDetailWebView(webView,webViewStr);
				//星星
				String mark = goodsObj.getMark();
				if (mark.equals("")) {
					mark = "0";
				}
				// An empty mark becomes 0. The score text is the float's string cut to three
				// characters, which truncates rather than rounds: 4.5 shows "4.5", 4.6666665 shows
				// "4.6" and 5 shows "5.0".
				float x = Float.parseFloat(mark);
				rb.setStar(x);
				rb.setClickable(false);// 能不能点击
				String str = x + "";

				if (str.length() > 3) {
					String subStr = str.substring(0, 3);
					pf.setText(subStr);
				} else {
					pf.setText(str);
				}

				pb.setVisibility(View.GONE);
				sl.setVisibility(View.VISIBLE);

				break;

			case 2:
				// A failed load hides the loader and closes the page.
				pb.setVisibility(View.GONE);
				finish();
				break;
			}
		}
	};
	private CustomQRCodePopupWindow mQRCodePopup;
	private String name;
	private String price;
	private String marketPrice;
	private String[] split1;

	/**
	 * Quantity shown in PopWin. It starts at 1 and lives as long as the activity. Minus stops at
	 * 1, and plus has no upper limit.
	 */
	private int count = 1;
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.add:
				count += 1;
				pw.setNumber(count + "");
				break;
			case R.id.jian:
				if (count != 1) {
					count -= 1;
					pw.setNumber(count + "");
				} else {
					ToastUtil.show_short(OffLineShopMoney2Activity.this, "数量为1了");
				}
				break;
			case R.id.btn:
				// Hands TheOlderactivity the quantity read back from PopWin, the store and item
				// ids, the price strings after the empty-to-"0" substitution, the first picture
				// path, the title and the chosen parameter. It then closes this page. split[0]
				// requires the pictures to have loaded.
				String s = pw.getNum();
				Intent intent = new Intent(OffLineShopMoney2Activity.this, TheOlderactivity.class);
				intent.putExtra("storeId", goodsObj.getStoreId());
				intent.putExtra("shopId", goodsObj.getGoodsId());
				intent.putExtra("num", s);
				intent.putExtra("money", price);
				intent.putExtra("src", split[0]);
				intent.putExtra("gsMoney", marketPrice);
				intent.putExtra("name", name);
				intent.putExtra("goodsParam", pw.getGoodsParam());
				startActivity(intent);
				finish();
				pw.dismiss();
				break;

			default:
				break;
			}
		}
	};
	private CustomChooseCallPopupWindow mChoosePopup;

}
