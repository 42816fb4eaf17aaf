/*
 * Shows a bottom sheet where the user picks one parameter entry of a product (a color/format chip)
 * and a quantity, then either adds it to the shopping cart with a POST request or opens the order
 * confirmation screen. The caller builds the object, passes data through the setters
 * (setGoodsShopBean is required because show() reads mGoods), and then calls show(). show() binds
 * the views and fills the header through setPopParams, then builds the chips through setFlexData.
 * Chip taps update lastLen1 and refresh price, stock and image, and the buttons read lastLen1,
 * goodNum and paramList. A non-null flashId switches to a limited-sale mode that hides
 * add-to-cart, overrides the price and caps the quantity.
 */
package com.rx.rxhm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.ShopCartSureIndentActivity;
import com.rx.rxhm.activity.TransparentActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.ShopDetailBean;
import com.rx.rxhm.bean.ShopListBean;
import com.rx.rxhm.bin.GoodsDetait;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.DensityUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class extends PopupWindow and is the click listener, but the window that actually appears is
 * the inner popupWindow field; the overridden dismiss and setOnDismissListener work on that inner
 * window and the activity dimming.
 */
public class CustomJoinShopPopupWindow extends PopupWindow implements View.OnClickListener {

    private View view;//pop显示内容的布局view
    private FrameLayout mFlShow;
    private ImageView mIvShow;
    private RelativeLayout mRlBottom;
    private TextView mTvReal;
    private TextView mTvStock;
    private TextView mTvChoose;
    private ScrollView mScroll;
    private FlexboxLayout mFlex1, mFlex2, mFlex3;
    private TextView mTvFlex1, mTvFlex2, mTvFlex3;
    private TextView mFlexLine1, mFlexLine2, mFlexLine3;
    private RelativeLayout mRlBottomReduce, mRlBottomAdd;
    private TextView mTvBottomNum;
    private TextView mTvSure;
    private TextView mTvJoin;
    /**
     * Holds one "color/format" label per parameter entry, in list order, so index i here,
     * mListTv1[i] and paramList.get(i) all refer to the same entry.
     */
    private ArrayList<String> mListData1 = new ArrayList<>();

    /**
     * Chip views for the first spec group; they stay null until setFlexData finds a non-empty
     * parameter list.
     */
    private TextView[] mListTv1;
    private TextView[] mListTv2;
    private TextView[] mListTv3;

    //布局params
    private RelativeLayout.LayoutParams mFlParams;
    private RelativeLayout.LayoutParams mRlBottomParams;
    private RelativeLayout.LayoutParams mTvRealParams;
    private RelativeLayout.LayoutParams mTvStockParams;
    private RelativeLayout.LayoutParams mTvChooseParams;
    //记录Flexbox中最后选中的item下标
    private int lastLen1;
    private int lastLen2;
    private int lastLen3;

    //传入上一个页面的数据（库存、价格、要显示的图片、商品id）
    private String shopId = "";
    private String pic = "";
    private String price = "";
    private String stack = "";
    //商品详情数据bean
    private ShopDetailBean mGoods = null;
    //最终选定数据的规格参数集合
    private ArrayList<ShopDetailBean.ObjBean.GoodsParamListBean> paramList = new ArrayList<>();
    //规格参数组数
    private int specNum;
    //购买数量
    private int goodNum;

    private PopupWindow popupWindow;

    private Activity mActivity;
    private View mHolderView;
    /**
     * The flash fields come from setGoodsShopBean; flashId being non-null is the test for
     * limited-sale mode in setPopParams and onClick, and all four strings are forwarded to the
     * confirmation screen.
     */
    private String flashPrice;
    private String flashId;
    private String flashIntegral;
    /**
     * Per-person purchase cap in limited-sale mode; the add button stops at this value.
     */
    private int flash_number;
    private String flashGoodId;

    /**
     * The context inflates the layout and measures the screen, the activity is used for dimming,
     * toasts and launching screens, and holderView only anchors showAtLocation.
     */
    public CustomJoinShopPopupWindow(Activity activity, Context context, View holderView) {

        mActivity = activity;
        mHolderView = holderView;

        //设置PopupWindow布局
        view = LayoutInflater.from(context).inflate(R.layout.popup_join_shopcart, null);

        //窗口的宽和高
        popupWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context) / 5 * 3 + 20);

        //设置Popup的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // lastLen1 starts at 0 because the first chip is highlighted and getPositionData(0) fills
        // the header, so entry 0 is selected before any tap; -1 means no choice, which
        // setSureEvent checks for the other groups.
        lastLen1 = 0;
        lastLen2 = -1;
        lastLen3 = -1;
        //设置规格默认组数
        specNum = 1;
        // Quantity starts at 1, and the reduce button never takes it below that.
        goodNum = 1;
    }

    //外部传入商品数据
    public void setShopBean(ShopListBean shopListBean) {
        // These values only hold until show(): getPositionData(0) replaces shopId, price, stack
        // and pic whenever the product's parameter list is non-empty.
        shopId = shopListBean.getId();
        pic = shopListBean.getPic();
        price = shopListBean.getPrice();
        stack = shopListBean.getStock();
    }

    //外部传入商品数据
    public void setGoodsShopBean(ShopDetailBean goods, String flashId, String flashPrice, String flashIntegral, String flashGoodId, int flash_number) {
        // Must be called before show(), because setFlexData and getPositionData read mGoods
        // without a null check; pass a null flashId for a normal purchase.
        this.mGoods = goods;
        this.flashPrice = flashPrice;
        this.flashId = flashId;
        this.flashIntegral = flashIntegral;
        this.flash_number = flash_number;
        this.flashGoodId = flashGoodId;
    }

    //外部传入商品数据
    public void setShopAdd(GoodsDetait.ObjBean objBean) {
        // This source reads stock through getStack, while setShopBean reads getStock; both end up
        // in the same stack field.
        shopId = objBean.getId();
        pic = objBean.getPic();
        price = objBean.getPrice();
        stack = objBean.getStack();
    }

    /**
     * The views must be bound before the chips are added, and the activity is dimmed only after
     * both steps have run.
     */
    public void show() {

        //设置控件和事件相关数据
        setPopParams(view);
        //设置Flexbox相关数据,需先设置控件数据再设置
        setFlexData();
        // Focusable plus outside-touchable lets a tap outside the sheet, or the back key, close it
        // and fire the dismiss listener below.
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //弹出时使Activity背景变暗
        setActivityAlpha(0.6f);
        // The listener nulls the field after the first dismissal, so later calls to the overridden
        // dismiss() do nothing, and it restores full activity opacity.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;
                setActivityAlpha(1f);
            }
        });
        // Gravity BOTTOM|LEFT with zero offsets pins the sheet to the bottom-left corner of the
        // window that holds mHolderView.
        popupWindow.showAtLocation(mHolderView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    private void setFlexData() {

        //给Flexbox的textView动态加数据，动态设置控件属性为px单位，注意dp转px方法
        specNum = 1;
        switch (specNum) {
            case 1:
                // The cast needs the list returned by the bean to really be an ArrayList; any
                // other List type throws ClassCastException here.
                paramList = (ArrayList<ShopDetailBean.ObjBean.GoodsParamListBean>) mGoods.getObj().getGoodsParamList();
                if (paramList != null && paramList.size() > 0) {
                    mListTv1 = new TextView[paramList.size()];
                    for (int i = 0; i < paramList.size(); i++) {
                        mListData1.add(paramList.get(i).getColor() + "/" + paramList.get(i).getFormat());
                    }
                    for (int i = 0; i < mListData1.size(); i++) {
                        mListTv1[i] = createTextView(mListData1.get(i));
                        mFlex1.addView(mListTv1[i]);
                        // Only chip 0 gets the selected shape, matching the initial lastLen1 of 0.
                        if (i == 0) {
                            mListTv1[i].setBackgroundResource(R.drawable.shape);
                        } else {
                            mListTv1[i].setBackgroundResource(R.drawable.fbl_shape);
                        }
                        final int finalI = i;
                        // A tap swaps the highlight and reloads the header, e.g. with lastLen1 =
                        // 0, tapping chip 2 resets chip 0 to fbl_shape, sets chip 2 to shape,
                        // stores 2 and shows entry 2's price, stock and image.
                        mListTv1[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (lastLen1 != -1) {
                                    mListTv1[lastLen1].setBackgroundResource(R.drawable.fbl_shape);
                                }
                                mListTv1[finalI].setBackgroundResource(R.drawable.shape);
                                lastLen1 = finalI;
                                getPositionData(finalI);
                            }
                        });
                    }
                }
                break;
            case 2:
                for (int i = 0; i < mListTv1.length; i++) {
                    mFlex1.addView(mListTv1[i]);
                    mFlex2.addView(mListTv2[i]);
                    final int finalI = i;
                    mListTv1[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (lastLen1 != -1) {
                                mListTv1[lastLen1].setBackgroundResource(R.drawable.fbl_shape);
                            }
                            mListTv1[finalI].setBackgroundResource(R.drawable.shape);
                            lastLen1 = finalI;
                        }
                    });
                    mListTv2[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (lastLen1 != -1) {
                                mListTv2[lastLen1].setBackgroundResource(R.drawable.fbl_shape);
                            }
                            mListTv2[finalI].setBackgroundResource(R.drawable.shape);
                            lastLen2 = finalI;
                        }
                    });
                }
                break;
            case 3:
                for (int i = 0; i < mListTv1.length; i++) {
                    mFlex1.addView(mListTv1[i]);
                    mFlex2.addView(mListTv2[i]);
                    mFlex3.addView(mListTv3[i]);
                    final int finalI = i;
                    mListTv1[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (lastLen1 != -1) {
                                mListTv1[lastLen1].setBackgroundResource(R.drawable.fbl_shape);
                            }
                            mListTv1[finalI].setBackgroundResource(R.drawable.shape);
                            lastLen1 = finalI;
                        }
                    });
                    mListTv2[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (lastLen1 != -1) {
                                mListTv2[lastLen1].setBackgroundResource(R.drawable.fbl_shape);
                            }
                            mListTv2[finalI].setBackgroundResource(R.drawable.shape);
                            lastLen2 = finalI;
                        }
                    });
                    mListTv3[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (lastLen1 != -1) {
                                mListTv3[lastLen1].setBackgroundResource(R.drawable.fbl_shape);
                            }
                            mListTv3[finalI].setBackgroundResource(R.drawable.shape);
                            lastLen3 = finalI;
                        }
                    });
                }
                break;
        }

    }

    /**
     * Margin and padding are both 8 dp converted to pixels, e.g. 24 px at density 3;
     * setTextSize(float) treats 18 as sp, and every chip starts with the unselected background.
     */
    private TextView createTextView(String string) {
        TextView tv = new TextView(mActivity);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //params在java里设置属性时，如果是dp单位，记得用函数转化成px
        int spacing = DensityUtils.dp2px(mActivity, 8);
        layoutParams.setMargins(spacing, spacing, spacing, spacing);
        tv.setLayoutParams(layoutParams);
        tv.setPadding(spacing, spacing, spacing, spacing);
        tv.setTextSize(18f);
        tv.setGravity(Gravity.CENTER);
        tv.setText(string);
        tv.setBackgroundResource(R.drawable.fbl_shape);
        return tv;
    }

    /**
     * Binds every view from the inflated layout, hooks up the buttons, sizes the header, and then
     * sets group visibility and shows entry 0; it must run before setFlexData, which adds chips
     * into mFlex1.
     */
    private void setPopParams(View contentView) {
        mFlShow = contentView.findViewById(R.id.flShow_popShopCart);
        mIvShow = contentView.findViewById(R.id.ivShow_popShopCart);
        mRlBottom = contentView.findViewById(R.id.rlBottom_popShopCart);
        mTvReal = contentView.findViewById(R.id.tvReal_popShopCart);
        mTvStock = contentView.findViewById(R.id.tvStock_popShopCart);
        mTvChoose = contentView.findViewById(R.id.tvChooseText_popShopCart);
        mScroll = contentView.findViewById(R.id.scroll_popShopCart);
        mTvSure = contentView.findViewById(R.id.tvSure_popShopCart);
        mTvJoin = contentView.findViewById(R.id.tvJoinSure_popShopCart);
        mFlex1 = contentView.findViewById(R.id.flex1_popShopCart);
        mTvFlex1 = contentView.findViewById(R.id.tvTitle1_popShopCart);
        mFlexLine1 = contentView.findViewById(R.id.line1_popShopCart);
        mFlex2 = contentView.findViewById(R.id.flex2_popShopCart);
        mTvFlex2 = contentView.findViewById(R.id.tvTitle2_popShopCart);
        mFlexLine2 = contentView.findViewById(R.id.line2_popShopCart);
        mFlex3 = contentView.findViewById(R.id.flex3_popShopCart);
        mTvFlex3 = contentView.findViewById(R.id.tvTitle3_popShopCart);
        mFlexLine3 = contentView.findViewById(R.id.line3_popShopCart);

        mRlBottomReduce = contentView.findViewById(R.id.tvReduce_popShopCart);
        mRlBottomAdd = contentView.findViewById(R.id.tvAdd_popShopCart);
        mTvBottomNum = contentView.findViewById(R.id.tvAmount_popShopCart);

        // In limited-sale mode only the buy button stays, so the sale item cannot be added to the
        // cart from here.
        if (flashId != null) {
            mTvJoin.setVisibility(View.GONE);
        }

        mTvSure.setOnClickListener(this);
        mTvJoin.setOnClickListener(this);
        mRlBottomReduce.setOnClickListener(this);
        mRlBottomAdd.setOnClickListener(this);
        mIvShow.setOnClickListener(this);
        //关闭滚动布局的水平渐隐边缘
        mScroll.setHorizontalFadingEdgeEnabled(false);

        //设置动态params
        mFlParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(mActivity) / 4, ScreenUtils.getScreenWidth(mActivity) / 4);
        mFlParams.leftMargin = 15;
        // The bottom area plus its 40 px top margin exactly fills the window height, e.g. 1132 +
        // 40 = 1172 px on a 1920 px screen, so the image frame can overlap the area's top edge.
        mRlBottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(mActivity) / 5 * 3 - 20);
        mRlBottomParams.topMargin = 40;
        mFlShow.setLayoutParams(mFlParams);
        mRlBottom.setLayoutParams(mRlBottomParams);
        mTvRealParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvStockParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvChooseParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A left margin of width/4 + 30, e.g. 300 px on a 1080 px screen, places the texts right
        // of the image frame, which ends at 270 + 15 = 285 px.
        mTvRealParams.setMargins(ScreenUtils.getScreenWidth(mActivity) / 4 + 30, 20, 20, 0);
        mTvStockParams.setMargins(ScreenUtils.getScreenWidth(mActivity) / 4 + 30, 20, 20, 0);
        mTvChooseParams.setMargins(ScreenUtils.getScreenWidth(mActivity) / 4 + 30, 20, 20, 0);
        // Price, stock and choose text are stacked top to bottom through BELOW rules on each
        // other's ids.
        mTvStockParams.addRule(RelativeLayout.BELOW, mTvReal.getId());
        mTvChooseParams.addRule(RelativeLayout.BELOW, mTvStock.getId());
        mTvReal.setLayoutParams(mTvRealParams);
        mTvChoose.setLayoutParams(mTvChooseParams);
        mTvStock.setLayoutParams(mTvStockParams);

        // specNum is still the constructor's 1 here, so only the first chip group is shown, and
        // entry 0 fills the header to match the default selection.
        setShowAndHideFlex();
        getPositionData(0);
    }

    /**
     * Loads the header from the parameter entry at position: shopId becomes the goods id and
     * price, stack and pic come from that entry; with an empty or null list the values from the
     * setters stay.
     */
    private void getPositionData(int position) {
        if (mGoods.getObj().getGoodsParamList() != null && mGoods.getObj().getGoodsParamList().size() > 0) {
            ShopDetailBean.ObjBean.GoodsParamListBean goodsParamListBean = mGoods.getObj().getGoodsParamList().get(position);
            if (goodsParamListBean != null) {
                shopId = mGoods.getObj().getGoodsId();
                price = goodsParamListBean.getPrice();
                stack = goodsParamListBean.getStack();
                pic = goodsParamListBean.getPic();
            }
        }
        // In limited-sale mode the sale price replaces the entry price both in the field and on
        // screen.
        if (flashPrice != null) {
            price = flashPrice;
            mTvReal.setText("￥" + flashPrice);
        } else {
            mTvReal.setText("￥" + price);
        }

        // Stock text always shows the stack of the selected entry, and the add button also checks
        // against that same value.
        mTvStock.setText("库存" + stack + "件");
        //加载图片一定要注意该图片是从哪里传进来的，不能搞错了
        if (!pic.equals("") && !StringUtils.isEmpty(pic)) {
            //使用Thread方法
            final Activity activity = mActivity;
            // The background thread only posts the Glide call back through runOnUiThread, so the
            // image load itself starts on the main thread, where into() has to be called.
            new Thread() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(activity)
                                    .load(new QiNiuImage("http://img.shop.example/rxshop" + pic.split(";")[0]))
                                    .placeholder(R.drawable.run)
                                    .into(mIvShow);
                        }
                    });

                }
            }.start();
        }
    }

    /**
     * Shows one, two or three titled chip groups with their divider lines according to specNum;
     * group 1 has its title hidden, 0 also hides the choose text, and any other value leaves
     * visibility unchanged.
     */
    private void setShowAndHideFlex() {

        switch (specNum) {
            case 0:
                mFlex1.setVisibility(View.GONE);
                mTvFlex1.setVisibility(View.GONE);
                mFlexLine1.setVisibility(View.GONE);
                mFlex2.setVisibility(View.GONE);
                mTvFlex2.setVisibility(View.GONE);
                mFlexLine2.setVisibility(View.GONE);
                mFlex3.setVisibility(View.GONE);
                mTvFlex3.setVisibility(View.GONE);
                mFlexLine3.setVisibility(View.GONE);
                mTvChoose.setVisibility(View.GONE);
                break;
            case 1:
                mFlex1.setVisibility(View.VISIBLE);
                mTvFlex1.setVisibility(View.GONE);
                mFlexLine1.setVisibility(View.VISIBLE);
                mFlex2.setVisibility(View.GONE);
                mTvFlex2.setVisibility(View.GONE);
                mFlexLine2.setVisibility(View.GONE);
                mFlex3.setVisibility(View.GONE);
                mTvFlex3.setVisibility(View.GONE);
                mFlexLine3.setVisibility(View.GONE);
                break;
            case 2:
                mFlex1.setVisibility(View.VISIBLE);
                mTvFlex1.setVisibility(View.VISIBLE);
                mFlexLine1.setVisibility(View.VISIBLE);
                mFlex2.setVisibility(View.VISIBLE);
                mTvFlex2.setVisibility(View.VISIBLE);
                mFlexLine2.setVisibility(View.VISIBLE);
                mFlex3.setVisibility(View.GONE);
                mTvFlex3.setVisibility(View.GONE);
                mFlexLine3.setVisibility(View.GONE);
                break;
            case 3:
                mFlex1.setVisibility(View.VISIBLE);
                mTvFlex1.setVisibility(View.VISIBLE);
                mFlexLine1.setVisibility(View.VISIBLE);
                mFlex2.setVisibility(View.VISIBLE);
                mTvFlex2.setVisibility(View.VISIBLE);
                mFlexLine2.setVisibility(View.VISIBLE);
                mFlex3.setVisibility(View.VISIBLE);
                mTvFlex3.setVisibility(View.VISIBLE);
                mFlexLine3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        setActivityAlpha(1f);
    }

    @Override
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            setActivityAlpha(1f);
        }
    }

    //设置Activity窗口的透明度
    private void setActivityAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // Both purchase buttons act on the entry at lastLen1, and the add and reduce buttons keep
        // goodNum and the displayed count changing together.
        switch (view.getId()) {
            case R.id.tvJoinSure_popShopCart:
                if (paramList == null || paramList.size() == 0) {
                    return;
                }
                // The selected entry's stock string is parsed with Integer.valueOf, which throws
                // NumberFormatException if it is empty or not a number; zero or less shows the
                // out-of-stock toast.
                if (Integer.valueOf(paramList.get(lastLen1).getStack()) > 0) {
                    setSureEvent();
                } else {
                    Toast.makeText(mActivity, "亲，没有库存哦~", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvSure_popShopCart:
                if (paramList == null || paramList.size() == 0) {
                    return;
                }
                if (Integer.valueOf(paramList.get(lastLen1).getStack()) > 0) {
                    setSureBuy();
                } else {
                    Toast.makeText(mActivity, "亲，没有库存哦~", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvAdd_popShopCart:
                // Sale quantity is capped at flash_number, e.g. with a cap of 2 the count goes 1
                // to 2, and the next tap only shows the limit warning.
                if (flashId != null) {
                    if (goodNum < flash_number) {
                        mTvBottomNum.setText("" + ++goodNum);
                    } else {
                        ToastUtil.showWarning(mActivity, "此商品每人限购" + flash_number);
                    }
                } else {
                    // Normal quantity rises only while it is below the selected entry's stock,
                    // e.g. stock 3 allows 1 to 2 to 3, and further taps are ignored without a
                    // message.
                    if (!StringUtils.isEmpty(stack) && !stack.equals("") && Integer.valueOf(stack) > goodNum) {
                        mTvBottomNum.setText("" + ++goodNum);
                    }
                }
                break;
            case R.id.tvReduce_popShopCart:
                // The displayed count is parsed and the decrement stops once it reads 1.
                if (Integer.valueOf(mTvBottomNum.getText().toString()) != 1) {
                    mTvBottomNum.setText("" + --goodNum);
                }
                break;
            case R.id.ivShow_popShopCart:
                if (paramList == null || paramList.size() == 0) {
                    return;
                }
                // Passes the selected entry's whole pic string, including any ';'-separated paths,
                // to the image screen.
                Intent intent = new Intent(mActivity, TransparentActivity.class);
                intent.putExtra("imageview", paramList.get(lastLen1).getPic());
                mActivity.startActivity(intent);
                break;
        }
    }

    /**
     * Opens order confirmation with the whole goods bean, the quantity, the selected entry's id
     * and index, and the four flash values, which are null outside limited-sale mode, and then
     * closes the sheet.
     */
    private void setSureBuy() {
        Intent intent = new Intent(mActivity, ShopCartSureIndentActivity.class);
        intent.putExtra("type", "onLine");
        intent.putExtra("shop", mGoods);
        intent.putExtra("shopNum", goodNum);
        intent.putExtra("paramId", paramList.get(lastLen1).getId());
        intent.putExtra("num", lastLen1);
        intent.putExtra("flashId", flashId);
        intent.putExtra("flashPrice", flashPrice);
        intent.putExtra("flashIntegral", flashIntegral);
        intent.putExtra("flashGoodId", flashGoodId);

        mActivity.startActivity(intent);
        popupWindow.dismiss();
    }

    /**
     * Only reached from the add-to-cart button, which setPopParams hides in limited-sale mode;
     * specNum is 1 after show(), so the request is built in case 1.
     */
    private void setSureEvent() {
        switch (specNum) {
            case 0:
                OkGo.<String>post(MyUrl.getAddGoodsToShopCartUri)
                        .params("param", "{\n" +
                                "    \"id\": \"" + shopId + "\",\n" +
                                "    \"parentId\": \"" + paramList.get(lastLen1).getId() + "\",\n" +
                                "    \"key\": \"" + goodNum + "\",\n" +
                                "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + " \n" +
                                "}", new boolean[0])
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    // A response whose result field is 1 shows the success toast
                                    // and any other value shows the failure toast; a body that is
                                    // not JSON only prints the stack trace.
                                    JSONObject jo = new JSONObject(response.body().toString());
                                    if (jo.getInt("result") == 1) {
                                        Toast.makeText(mActivity, "宝贝已成功加入购物车", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mActivity, "宝贝加入购物车失败，请检查您的网络！", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                popupWindow.dismiss();
                break;
            case 1:
                if (lastLen1 != -1) {
                    // The "param" form field is a hand-built JSON string, e.g. shopId "12", entry
                    // id "7" and goodNum 2 give id "12", parentId "7" and key "2", plus the stored
                    // user token, or a fixed default when none is saved.
                    OkGo.<String>post(MyUrl.getAddGoodsToShopCartUri)
                            .params("param", "{\n" +
                                    "    \"id\": \"" + shopId + "\",\n" +
                                    "    \"parentId\": \"" + paramList.get(lastLen1).getId() + "\",\n" +
                                    "    \"key\": \"" + goodNum + "\",\n" +
                                    "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + " \n" +
                                    "}", new boolean[0])
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject jo = new JSONObject(response.body().toString());
                                        if (jo.getInt("result") == 1) {
                                            Toast.makeText(mActivity, "宝贝已成功加入购物车", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(mActivity, "宝贝加入购物车失败，请检查您的网络！", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    // The sheet closes right after the request is queued, without waiting for the
                    // reply, so the result toast appears over the activity.
                    popupWindow.dismiss();
                } else {
                    Toast.makeText(mActivity, "请选择商品属性", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (lastLen1 == -1 || lastLen2 == -1) {
                    Toast.makeText(mActivity, "请选择商品属性", Toast.LENGTH_SHORT).show();
                } else {
                    popupWindow.dismiss();
                }
                break;
            case 3:
                if (lastLen1 == -1 || lastLen2 == -1 || lastLen3 == -1) {
                    Toast.makeText(mActivity, "请选择商品属性", Toast.LENGTH_SHORT).show();
                } else {
                    popupWindow.dismiss();
                }
                break;
        }


    }

}
