/*
 * Shows one goods item. onCreate finds the views, hides the list behind a loading view and sends a
 * request for the item's detail, using the id passed in the launching intent. A successful reply
 * is parsed into shopDetailBean. Handler message 0 then runs setData("real") followed by
 * showViewPager, so both read the bean only after it has been set. Taps open cart or buy popups,
 * toggle the favourite, show a QR code, place a call, or open the store, similar-goods and review
 * screens, with login state read from shared preferences at each use.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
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
import com.mingle.widget.LoadingView;
import com.rx.exchange.adapter.ShopDescAdapter;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.OffShopAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.ShopDetailBean;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.AppInstalledUtils;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;
import com.rx.rxhm.view.CustomJoinShopPopupWindow;
import com.rx.rxhm.view.CustomQRCodePopupWindow;
import com.rx.rxhm.view.RatingBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 商品详情
 * */

public class MapShopDetailActivity extends BastActivity implements View.OnClickListener {
	private LoadingView progressBar;
	private CustomJoinShopPopupWindow popupWindow = null;
	private Intent intent = new Intent();
	/**
	 * Read from the "shopId" intent extra in init. It is sent in the detail and favourite
	 * requests, encoded into the QR code, and passed on to the review screen.
	 */
	private String shopId = "";//获取商品id
	/**
	 * Stays null until the detail request succeeds. Every click handler that reads it assumes the
	 * response has already arrived.
	 */
	private ShopDetailBean shopDetailBean = null;//接口数据Bean类
	/**
	 * Mirrors the star icon. onClick flips it before the favourite request is sent, and
	 * revertCollect flips it back when that request fails.
	 */
	private boolean isCollect = false;
	private ViewPager mViewPager;
	/**
	 * One ImageView per pager picture, built in showViewPager. Its size sets the modulus in
	 * onPageSelected and must match the number of dots in ll.
	 */
	private ArrayList<ImageView> al = new ArrayList<>();
	private OffShopAdapter shopAdapter = null;
	/**
	 * Header inflated in showView with no parent and added to lv in init. Most of the detail
	 * widgets live inside it, not in the activity layout.
	 */
	private View view;//Header视图
	private ListView lv;//所有评论
	private TextView mTvPicName, mTvStoreName, mTvStoreAddress, mTvStoreTime, mTvEvaluateName;//商品Header介绍文字
	private TextView mTvTopReal, mTvBottomReal, mTvTopSham, mTvIntegral, mTvJoinShopCart, mTvBuyNow;//价格，积分，加入购物车，立即购买
	private RelativeLayout mJoinShop, mFindShop, mEvaluate, mJoinStore, mChooseSize;//商品，类似商品，商品评论，进店，选择规格
	private TextView mTvEvaluateText, mTvDetailText;//评论文字内容，商品介绍详情
	private ImageView mIvStar, mIvQRCode, mIvCall, mIvEvaluate, mIvReturn;//收藏，二维码，打电话，评论图片，返回键
	/**
	 * Last pager position read by handler message 1 before it advances the pager by one.
	 */
	private int currentItem = 0;
	private CustomChooseCallPopupWindow mChoosePopup;
	private CustomQRCodePopupWindow mQRCodePopup;
	private RatingBar mRatingBar;
	/**
	 * Written twice: first by setData from the comment pictures, then by showViewPager from the
	 * first goods parameter's pictures. Because showViewPager runs last, the pager and
	 * OffShopAdapter get the goods pictures.
	 */
	private String[] split;
	/**
	 * Comment picture names for ShopDescAdapter. It is still null when init first sets the
	 * adapter, and showViewPager fills it once the response arrives.
	 */
	private String[] split1 = null;
	private ShopDescAdapter shopDescAdapter = null;
	private LinearLayout ll;
	private LinearLayout mLlBottom;
	private LinearLayout mLlDetail;
	private CustomChooseCallPopupWindow mapPopupWindow;

	@Override
	protected void initView() {

	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity. Message
	 * 0 comes once the bean is parsed; message 1 reschedules itself every 3000 ms, so once sent it
	 * keeps advancing the pager.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					setData("real");
					showViewPager();
					break;
				case 1:
					currentItem = mViewPager.getCurrentItem();
					// The pre-increment moves to the next page. For example, if the pager is on 2,
					// it is set to 3.
					mViewPager.setCurrentItem(++currentItem);//切入指定位置
					handler.sendEmptyMessageDelayed(1, 3000);
			}

		}


	};

	/**
	 * Builds the image pager, its dot indicators and the comment-image list. Nothing is built when
	 * there is no comment-pic string; an empty one builds the pager with an empty comment list.
	 */
	private void showViewPager() {
		if (shopDetailBean.getObj().getCommentsPic() != null) {
			// Dots are added to ll only here, so a non-empty ll means the pager is already built.
			// A second message 0 therefore does not add duplicate dots or images.
			if (ll.getChildCount() == 0) {
				String pic = shopDetailBean.getObj().getCommentsPic();
				String topPic = shopDetailBean.getObj().getGoodsPic();
				// Takes the pictures of the first goods parameter entry, so the list must have at
				// least one entry.
				String bodyPic = shopDetailBean.getObj().getGoodsParamList().get(0).getPic();
				if (!pic.equals("") || pic != null) {
					if (pic.equals("") || pic == null) {
						split1 = new String[]{""};
					} else {
						// Semicolon takes priority as the separator, then comma. "a.jpg;b.jpg"
						// gives two names, and "a.jpg" alone becomes a one-element array.
						if (pic.contains(";")) {
							split1 = pic.split(";");
						} else if (pic.contains(",")) {
							split1 = pic.split(",");
						} else {
							split1 = new String[]{pic};
						}
					}
				}
				if (!bodyPic.equals("") || bodyPic != null) {
					split = bodyPic.split(";");
				}
				for (int i = 0; i < split.length; i++) {
					ImageView iv = new ImageView(MyApplication.getContext());
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);//居中裁剪
					final int finalI = i;
					// The thread only posts back to the UI thread, so the Glide load itself always
					// starts on the main thread. Each image gets the name at its own index through
					// finalI.
					new Thread() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Glide.with(MapShopDetailActivity.this).load(new QiNiuImage("http://img.mall.example/shop" + split[finalI])).placeholder(R.drawable.run).into(iv);
								}
							});
						}
					}.start();
					al.add(iv);
					// Each picture gets a 20 by 20 dot. With three pictures, dot 0 starts red and
					// dots 1 and 2 are white with a 20 pixel left margin.
					View v = new View(MyApplication.getContext());
					v.setBackgroundResource(R.drawable.while_circle);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
					if (i != 0) {
						params.leftMargin = 20;
					} else {
						v.setBackgroundResource(R.drawable.red_circle);//默认第一个变红色
					}
					v.setLayoutParams(params);
					ll.addView(v);
				}
				// The adapter gets the ImageViews and the names together, and the page-change
				// listener is attached after the adapter is set.
				shopAdapter = new OffShopAdapter(MyApplication.getContext(), al, split);
				mViewPager.setAdapter(shopAdapter);
				setViewPager();
				shopDescAdapter = new ShopDescAdapter(this, split1);
				lv.setAdapter(shopDescAdapter);
				shopDescAdapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_shop_detail);
		showView();
		init();
	}

	/**
	 * The order matters here. setData("ramble") hides the list until data arrives, the header is
	 * added before setAdapter, and the request is sent last so the listeners are in place before
	 * any reply.
	 */
	private void init() {
		shopId = getIntent().getStringExtra("shopId");
		setData("ramble");
		// The header has to be added before setAdapter, because on older platform versions
		// ListView refuses a header after the adapter is set.
		lv.addHeaderView(view);
		shopDescAdapter = new ShopDescAdapter(MapShopDetailActivity.this, split1);
		lv.setAdapter(shopDescAdapter);
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
				switch (i) {
					// Glide requests are paused during a fling and resumed only when scrolling
					// settles, which cuts loading while rows fly past.
					case SCROLL_STATE_FLING:
						Glide.with(MapShopDetailActivity.this).pauseRequests(); // 停止加载
						break;
					case SCROLL_STATE_IDLE:
						Glide.with(MapShopDetailActivity.this).resumeRequests(); // 恢复加载
						break;
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {

			}


		});
		mLlBottom.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		mTvJoinShopCart.setOnClickListener(this);
		mTvBuyNow.setOnClickListener(this);
		mIvStar.setOnClickListener(this);
		mIvQRCode.setOnClickListener(this);
		mIvCall.setOnClickListener(this);
		mJoinShop.setOnClickListener(this);
		mFindShop.setOnClickListener(this);
		mEvaluate.setOnClickListener(this);
		mJoinStore.setOnClickListener(this);
		mChooseSize.setOnClickListener(this);
		mTvStoreAddress.setOnClickListener(this);
		mIvReturn.setOnClickListener(this);
		getShopDetailData();
	}


	/**
	 * Only the list, back button, bottom bar, loading view and bottom price come from the activity
	 * layout. mTvBottomReal is looked up there too, while every other widget is searched inside
	 * the inflated header.
	 */
	private void showView() {
		lv = (ListView) findViewById(R.id.lv_shopDetail);
		mIvReturn = (ImageView) findViewById(R.id.ivReturn_shopDetail);
		mTvJoinShopCart = (TextView) findViewById(R.id.tvJoinShopCart_shopDetail);
		mTvBuyNow = (TextView) findViewById(R.id.tvBuyNow_shopDetail);
		mLlBottom = (LinearLayout) findViewById(R.id.llBottom_shopDetail);
		progressBar = (LoadingView) findViewById(R.id.progressBar_shopDetail);

		view = LayoutInflater.from(this).inflate(R.layout.header_shop_detail, null);
		ll = (LinearLayout) view.findViewById(R.id.llPointer_shopDetail);
		mViewPager = (ViewPager) view.findViewById(R.id.ivPic_shopDetail);
		mIvStar = (ImageView) view.findViewById(R.id.ivStar_shopDetail);
		mIvQRCode = (ImageView) view.findViewById(R.id.ivQRCode_shopDetail);
		mIvCall = (ImageView) view.findViewById(R.id.ivCall_shopDetail);
		mTvTopReal = (TextView) view.findViewById(R.id.tvReal_shopDetail);
		mTvTopSham = (TextView) view.findViewById(R.id.tvSham_shopDetail);
		mTvIntegral = (TextView) view.findViewById(R.id.tvIntegral_shopDetail);
		mTvBottomReal = (TextView) findViewById(R.id.tvRealBottom_shopDetail);
		mTvStoreName = (TextView) view.findViewById(R.id.tvShop_shopDetail);
		mTvStoreAddress = (TextView) view.findViewById(R.id.tvAddress_shopDetail);
		mTvStoreTime = (TextView) view.findViewById(R.id.tvTime_shopDetail);
		mTvPicName = (TextView) view.findViewById(R.id.tvPicName_shopDetail);
		mIvEvaluate = (ImageView) view.findViewById(R.id.ivEvaluate_shopDetail);
		mRatingBar = (RatingBar) view.findViewById(R.id.ratingBar_shopDetail);
		mTvEvaluateName = (TextView) view.findViewById(R.id.tvEvaluateName_shopDetail);
		mTvEvaluateText = (TextView) view.findViewById(R.id.tvContent_shopDetail);
		mTvDetailText = (TextView) view.findViewById(R.id.tvDetail_shopDetail);
		mJoinShop = (RelativeLayout) view.findViewById(R.id.rlJoinShop_shopDetail);
		mFindShop = (RelativeLayout) view.findViewById(R.id.rlFindShop_shopDetail);
		mEvaluate = (RelativeLayout) view.findViewById(R.id.rlEvaluate_shopDetail);
		mJoinStore = (RelativeLayout) view.findViewById(R.id.rlJoinStore_shopDetail);
		mChooseSize = (RelativeLayout) view.findViewById(R.id.rlFindSize_shopDetail);
		mLlDetail = (LinearLayout) view.findViewById(R.id.llDetail_shopDetail);
	}

	/**
	 * "ramble" only hides the list, and "real" fills the header from shopDetailBean. Any other
	 * value does nothing.
	 */
	private void setData(String realData) {
		if (realData.equals("ramble")) {
			lv.setVisibility(View.GONE);
		} else if (realData.equals("real")) {
			lv.setVisibility(View.VISIBLE);
			mLlBottom.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			// Both prices come from the first goods parameter entry. An empty price shows the
			// no-quote text on top and leaves the bottom price untouched.
			String price = shopDetailBean.getObj().getGoodsParamList().get(0).getPrice();
			String marketPrice = shopDetailBean.getObj().getGoodsParamList().get(0).getMarketPrice();
			if (StringUtils.isEmpty(price) || price.equals("")) {
				//无报价
				mTvTopReal.setText("暂无报价");
			} else {
				mTvTopReal.setText("￥" + shopDetailBean.getObj().getGoodsParamList().get(0).getPrice());
				mTvBottomReal.setText("￥" + price);
			}
			if (StringUtils.isEmpty(marketPrice) || marketPrice.equals("")) {
				mTvTopSham.setText("暂无报价");
			} else {
				mTvTopSham.setText("￥" + shopDetailBean.getObj().getGoodsParamList().get(0).getMarketPrice());
				if (!StringUtils.isEmpty(price)) {
					// This runs only when both prices are present. For example, a market price of
					// "120" and a price of "99" pass 21.0 to MyMathUtil.getMathData.
					mTvIntegral.setText("" + MyMathUtil.getMathData(Double.valueOf(Double.valueOf(marketPrice) - Double.valueOf(price))));
				}
			}
			// setFlags replaces all paint flags, so anti-aliasing is set again alongside the
			// strike-through on the market price.
			mTvTopSham.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			mTvPicName.setText("" + shopDetailBean.getObj().getTitle());
			mTvStoreName.setText("店铺名：" + shopDetailBean.getObj().getName());
			mTvStoreAddress.setText("店铺介绍:" + shopDetailBean.getObj().getStoreDetail());
			mTvStoreTime.setText("营业时间：" + shopDetailBean.getObj().getStoreTime());
			// An isCoupon value of "0" or "3" shows an empty star, and any other value counts as
			// already favourited.
			if (shopDetailBean.getObj().getIsCoupon().equals("0") || shopDetailBean.getObj().getIsCoupon().equals("3")) {
				mIvStar.setImageResource(R.mipmap.star_no_check);
				isCollect = false;
			} else {
				mIvStar.setImageResource(R.mipmap.star_check);
				isCollect = true;
			}
			// An empty reviewer name hides the whole review preview. Otherwise the mark is parsed
			// as a float for the rating bar, and only the first comma-separated user picture is
			// loaded.
			if (shopDetailBean.getObj().getUserName().equals("")) {
				mEvaluate.setVisibility(View.GONE);
			} else {
				mTvEvaluateName.setText("" + shopDetailBean.getObj().getUserName());
				mTvEvaluateText.setText("" + shopDetailBean.getObj().getComments());
				mRatingBar.setStar(Float.valueOf(shopDetailBean.getObj().getMark()));
				new Thread() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Glide.with(MapShopDetailActivity.this).load(new QiNiuImage("http://img.mall.example/shop" + shopDetailBean.getObj().getUserPic().split(",")[0])).placeholder(R.drawable.run).into(mIvEvaluate);
							}
						});
					}
				}.start();
			}
			// With no goods description the detail block is hidden, and split keeps whatever value
			// it had before.
			if (shopDetailBean.getObj().getGoodsComments().equals("") || StringUtils.isEmpty(shopDetailBean.getObj().getGoodsComments())) {
				mLlDetail.setVisibility(View.GONE);
			} else {
				mTvDetailText.setText("" + shopDetailBean.getObj().getGoodsComments());
				String pic = shopDetailBean.getObj().getCommentsPic();
				if (pic.equals("") || pic == null) {
					split = new String[]{""};
				} else {
					if (pic.contains(";")) {
						split = pic.split(";");
					} else if (pic.contains(",")) {
						split = pic.split(",");
					} else {
						split = new String[]{pic};
					}
				}
			}
		}

	}

	@Override
	public void onClick(View view) {
		// Read again on every click, so logging in elsewhere takes effect without restarting this
		// screen. When it is false, the cart, buy and size taps show a toast and open
		// LoginActivity.
		boolean islong = (boolean) SPUtils.get(this, "AAAAA", false);
		switch (view.getId()) {
			case R.id.tvJoinShopCart_shopDetail:
				if (islong) {
					showPop();
				} else {
					ToastUtil.show_short(this, "请先登录");
					startActivity(new Intent(getApplicationContext(), LoginActivity.class));
				}
				break;
			case R.id.tvBuyNow_shopDetail:
				if (islong) {
					showPop();
				} else {
					ToastUtil.show_short(this, "请先登录");
					startActivity(new Intent(getApplicationContext(), LoginActivity.class));
				}
				break;
			case R.id.ivReturn_shopDetail:
				finish();
				break;
			case R.id.ivStar_shopDetail:
				if (islong) {
					String url = null;
					// The star and isCollect flip before the server answers. setCollectUri chooses
					// the cancel or collect endpoint from the new state, and revertCollect undoes
					// the change if the request fails.
					if (isCollect) {
						mIvStar.setImageResource(R.mipmap.star_no_check);
						isCollect = false;
						url = MyUrl.getCancelCollectByIdUri;
					} else {
						mIvStar.setImageResource(R.mipmap.star_check);
						isCollect = true;
						url = MyUrl.getCollectByIdUri;
					}
					setCollectUri(url);
				} else {
					Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.ivQRCode_shopDetail:
				//调用二维码Popup
				mQRCodePopup = new CustomQRCodePopupWindow(this, this, findViewById(R.id.ll_shopDetail));
				mQRCodePopup.setTvStore("商品名字：" + shopDetailBean.getObj().getTitle());
				// The QR code encodes "@" followed by the goods id.
				mQRCodePopup.setEWM("@" + shopId);
				mQRCodePopup.show();
				break;
			case R.id.rlJoinStore_shopDetail:
				// The shared intent field is reused here and for reviews; setClass changes the
				// target on each tap. The similar-goods case below builds its own local Intent
				// instead.
				intent.setClass(this, MapStoreDetailActivity.class);
				intent.putExtra("storeId", shopDetailBean.getObj().getStoreId());
				startActivity(intent);
				break;
			case R.id.ivCall_shopDetail:
				mChoosePopup = new CustomChooseCallPopupWindow(this, this, findViewById(R.id.ll_shopDetail), "call");
				mChoosePopup.setCallPhone(shopDetailBean.getObj().getStoreNumber());
				mChoosePopup.initPopuwindow();
				break;
			case R.id.rlFindSize_shopDetail:
				if (islong) {
					showPop();
				} else {
					ToastUtil.show_short(this, "请先登录");
					startActivity(new Intent(getApplicationContext(), LoginActivity.class));
				}
				break;
			case R.id.rlFindShop_shopDetail: {
				Intent intent = new Intent(MapShopDetailActivity.this, SimilarGoodsActivity.class);
				//跳转类似商品
				intent.putExtra("shopId", shopDetailBean.getObj().getClassifyId());

				startActivity(intent);
				break;
			}
			case R.id.rlEvaluate_shopDetail:
				intent.setClass(this, MapShopEvaluateActivity.class);
				intent.putExtra("shopId", shopId);
				startActivity(intent);
				break;

		}
	}

	private void setViewPager() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				if (al != null) {
					// The modulus maps any position onto an image index. For example, position 5
					// with 3 images gives 2, so the third dot turns red and the rest turn white.
					int newPosition = position % al.size();//无限轮播
					for (int i = 0; i < al.size(); i++) {
						if (newPosition == i) {
							ll.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.red_circle));
						} else {
							ll.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.while_circle));
						}
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void showMapPopup() {
		int num = 0;
		if (AppInstalledUtils.isAppInstalled(this, "com.autonavi.minimap")) {
			num++;
		}
		if (AppInstalledUtils.isAppInstalled(this, "com.baidu.BaiduMap")) {
			num++;
		}
		if (num == 0) {
			Toast.makeText(this, R.string.map_hint, Toast.LENGTH_SHORT).show();
		} else {
			mapPopupWindow = new CustomChooseCallPopupWindow(this, this, LayoutInflater.from(this).inflate(R.layout.activity_map_shop_detail, null), "map");
			mapPopupWindow.setMapType(num, AppInstalledUtils.isAppInstalled(this, "com.autonavi.minimap"), AppInstalledUtils.isAppInstalled(this, "com.baidu.BaiduMap"));
			mapPopupWindow.setLonAndLat(0.0, 0.0, shopDetailBean.getObj().getStoreAddress());
			mapPopupWindow.initPopuwindow();
		}
	}

	/**
	 * The request body is a JSON string with the goods id and the stored user token inserted into
	 * it. The success toast is chosen from isCollect, which already holds the new state.
	 */
	private void setCollectUri(String url) {
		OkGo.<String>post(url)
				.params("param", "{\n" +
						"    \"key\": \"0\",\n" +
						"    \"id\": \"" + shopId + "\",\n" +
						"    \"userToken\": " + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + "\n" +
						"}")
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						try {
							JSONObject json = new JSONObject(response.body().toString());
							// A result other than 1, a body that is not JSON, or a network error
							// all call revertCollect, so the star goes back to its state before
							// the tap.
							if (json.getInt("result") == 1) {
								if (isCollect) {
									Toast.makeText(MapShopDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(MapShopDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(MapShopDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
								revertCollect();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							revertCollect();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						revertCollect();
					}
				});
	}

	/**
	 * Flips isCollect back and redraws the star from it. Called only after a failed favourite
	 * request.
	 */
	private void revertCollect() {
		isCollect = !isCollect;
		mIvStar.setImageResource(isCollect ? R.mipmap.star_check : R.mipmap.star_no_check);
	}

	/**
	 * A new popup is built on every call with the full detail bean. The cart, buy and size taps
	 * all share this path.
	 */
	private void showPop() {
		popupWindow = new CustomJoinShopPopupWindow(this, this, findViewById(R.id.ll_shopDetail));
		popupWindow.setGoodsShopBean(shopDetailBean, null, null, null, null, 0);
		popupWindow.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The user token is added to the request only when the stored login flag is true. Logged-out
	 * users send just the action and the id.
	 */
	private void getShopDetailData() {
		String url;
		boolean islong = (boolean) SPUtils.get(this, "AAAAA", false);
		if (islong) {
			url = "{\n" +
					"    \"action\": \"" + MyUrl.getAddressMessage() + "\",\n" +
					"    \"id\": \"" + shopId + "\",\n" +
					"    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + " \n" +
					"}";
		} else {
			url = "{\n" +
					"    \"action\": \"" + MyUrl.getAddressMessage() + "\",\n" +
					"    \"id\": \"" + shopId + "\"" +
					"\n" +
					"}";
		}
		OkGo.<String>post(MyUrl.getGoodDetailByIdUri)
				.params("param", url)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						try {
							JSONObject json = new JSONObject(response.body().toString());
							// On result 1 the same body is parsed again by Gson, and the view is
							// filled through handler message 0. On any other result the server
							// message is shown and the screen closes.
							if (json.getInt("result") == 1) {
								Gson gson = new Gson();
								shopDetailBean = gson.fromJson(response.body(), ShopDetailBean.class);
								if (shopDetailBean != null) {
									handler.sendEmptyMessage(0);
								}
							} else {
								progressBar.setVisibility(View.GONE);
								Toast.makeText(MapShopDetailActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							progressBar.setVisibility(View.GONE);
							Toast.makeText(MapShopDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

}
