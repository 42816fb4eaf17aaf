/*
 * Shows an order-confirmation list with an address row at position 0, one row per mRealData entry
 * at positions 1 to size, and a summary row at the end. getItemViewType picks each row's kind from
 * the class of its mRealData entry and returns a layout id, which onCreateViewHolder inflates
 * directly. Binding depends on the type string from setTotal: "shopCart" reads StoreBean/ShopBean
 * entries, while "onLine" reads StoreDetailBean/ShopDetailBean plus the count, score and spec
 * index from setSingleScoreAndNum. A non-null price from setFlashPrice makes the money and summary
 * rows multiply that price by quantity instead of using stored totals. The setters only store
 * values and call no notify method, so the caller must refresh the list after changing them.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.bean.AddressDefaultBean;
import com.rx.rxhm.bean.MockData;
import com.rx.rxhm.bean.ShopBean;
import com.rx.rxhm.bean.ShopDetailBean;
import com.rx.rxhm.bean.StoreBean;
import com.rx.rxhm.bean.StoreDetailBean;
import com.rx.rxhm.bean.SureIndentFreightBean;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.listener.SureIndentListener;
import com.rx.rxhm.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Describe：确认订单的商品adapter
 */
public class ShopCartSureIndentAdapter extends RecyclerView.Adapter<ShopCartSureIndentAdapter.SureViewHolder> {

    /**
     * Each view type is a layout resource id, so onCreateViewHolder passes it straight to inflate,
     * and SureViewHolder compares against these constants to decide which child views to look up.
     */
    private final static int VIEW_TYPE_SURE_ADDRESS = R.layout.item_shopcart_sure_address; //确认订单的地址
    private final static int VIEW_TYPE_SURE_STORE = R.layout.item_shopcart_sure_store; //确认订单的店铺名
    private final static int VIEW_TYPE_SURE_SHOP_MESSAGE = R.layout.item_shopcart_sure_shop_message; //确认订单的商品信息
    private final static int VIEW_TYPE_SURE_MONEY = R.layout.item_shopcart_sure_money; //确认订单的商品总价
    private final static int VIEW_TYPE_SURE_BOTTOM = R.layout.item_shopcart_sure_bottom; //确认订单的底部设置

    private Context mContext;

    /**
     * One params object is shared by every product image: a square whose side is a quarter of the
     * screen width, with 20px margins, centred vertically.
     */
    private RelativeLayout.LayoutParams mShopMessageIvParams;

    //商品的实际数据
    private ArrayList<Object> mRealData = new ArrayList<>();

    //所有监听器
    private SureIndentListener.OnAddressChooseListener mAddressChooseListener;
    private SureIndentListener.OnBuyerSendMessageListener mSendMessageListener;

    /**
     * The address row shows the stored address only when this is true and addressDefaultBean is
     * non-null; otherwise it shows the empty-address prompt.
     */
    private boolean mIsAddress = false; //是否有地址
    private AddressDefaultBean addressDefaultBean = null; //保存接口的值

    //保存计算后的总金额
    private double mTotal = 0;
    /**
     * Score total shown in the summary row when no flash price is set.
     */
    private double mScore = 0;

    /**
     * Only "shopCart" and "onLine" are handled when binding store and product rows; any other
     * value leaves those rows with whatever text the recycled views held.
     */
    private String type = "shopCart"; //保存商品是店铺还是线上商城的type
    private double mSingleScore = 0; //声明商品的积分
    private int mSingleNum = 0; //声明商品的数量（单个商品）
    /**
     * In "onLine" mode this indexes getGoodsParamList(), so it must be within that list's range.
     */
    private int mParamNum = 0; //保存线上商城选中的规格下标

    public ShopCartSureIndentAdapter(Context context) {
        mContext = context;
        // The side is a quarter of the screen width. For example, a 1080px-wide screen gives a
        // 270×270 image.
        mShopMessageIvParams = new RelativeLayout.LayoutParams(MockData.getScreenWidth(context) / 4, MockData.getScreenWidth(context) / 4);
        mShopMessageIvParams.setMargins(20, 20, 20, 20);
        mShopMessageIvParams.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    //设置所有监听器
    public void setAllListener(SureIndentListener.OnAddressChooseListener addressChooseListener, SureIndentListener.OnBuyerSendMessageListener sendMessageListener) {
        this.mAddressChooseListener = addressChooseListener;
        this.mSendMessageListener = sendMessageListener;
    }

    //设置商品总数据
    public void setData(ArrayList<Object> list) {
        // The list is kept by reference, so later changes to it show up on the next bind.
        mRealData = list;
    }

    //设置商品的数量和积分
    public void setSingleScoreAndNum(double score, int num, int paramNum) {
        mSingleScore = score;
        mSingleNum = num;
        mParamNum = paramNum;
    }

    //设置总金额
    public void setTotal(double total, double score, String type) {
        this.mTotal = total;
        this.mScore = score;
        this.type = type;
    }

    //设置是否有地址及接口返回的address信息
    public void setAddress(boolean isAddress, AddressDefaultBean addressDefaultBean) {
        this.mIsAddress = isAddress;
        this.addressDefaultBean = addressDefaultBean;
    }

    @Override
    public SureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id here, because getItemViewType returns R.layout values.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        SureViewHolder holder = new SureViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SureViewHolder holder, final int position) {
        // The switch uses the type stored in the holder at creation, which matches the child views
        // that the holder looked up.
        switch (holder.mViewType) {
            case VIEW_TYPE_SURE_ADDRESS: //地址管理
                if (mIsAddress && addressDefaultBean != null) {
                    holder.mAddressUserName.setText("收货人:" + addressDefaultBean.getConsignee());
                    holder.mAddressPhone.setText(addressDefaultBean.getTel() + "");
                    holder.mAddressAddress.setText("确认地址:" + addressDefaultBean.getAddress() + " " + addressDefaultBean.getAdds());
                    holder.mAddressAddress.setVisibility(View.VISIBLE);
                } else {
                    holder.mAddressUserName.setText("暂无收货地址");
                    holder.mAddressPhone.setText("填写");
                    holder.mAddressAddress.setVisibility(View.GONE);
                }

                // The click handler is attached on each bind and calls mAddressChooseListener, so
                // setAllListener must have been called before the user taps.
                holder.mAddressRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAddressChooseListener.addressChooseListener();
                    }
                });
                break;

            case VIEW_TYPE_SURE_STORE: //商铺名称
                if (type.equals("shopCart")) {
                    // Data positions are shifted by one because position 0 is the address row.
                    StoreBean storeBean = getGroupUserBean(position - 1);
                    holder.mStoreName.setText(storeBean.getType());
                } else if (type.equals("onLine")) {
                    StoreDetailBean mStoreDetailBean = (StoreDetailBean) mRealData.get(position - 1);
                    holder.mStoreName.setText(mStoreDetailBean.getName());
                }
                break;

            case VIEW_TYPE_SURE_SHOP_MESSAGE: //商品信息
                // 显示商品图片
                holder.mShopShowIv.setVisibility(View.VISIBLE);
                holder.mShopShowIv.setLayoutParams(mShopMessageIvParams);
                // 不显示规格
                holder.mShopIntroduce.setVisibility(View.GONE);

                if (type.equals("shopCart")) {
                    // getItemViewType only gives this type to ShopBean or ShopDetailBean entries,
                    // so in "shopCart" mode the cast holds as long as the list has no
                    // ShopDetailBean.
                    final ShopBean shopBean = getChildUser(position - 1);

                    holder.mShopName.setText(shopBean.getName());
                    holder.mShopIntroduce.setText("御泥坊的东西好不好，防晒效果非常好好");
                    String realPrice = shopBean.getPrice();
                    String shamblePrice = shopBean.getMarketPrice();
                    holder.mShopRealPrice.setText("￥" + realPrice);
                    holder.mShopShamblePrice.setText("￥" + shamblePrice);
                    holder.mShopInteger.setText("积分:" + shopBean.getFscore());
                    holder.mShopNum.setText("+" + shopBean.getNumber());
                    holder.mShopSpec.setText(shopBean.getColor() + "/" + shopBean.getFormat());

                    // mContext must be an Activity. The thread only posts back to the UI thread,
                    // so Glide's load call runs on the main thread.
                    if (!StringUtils.isEmpty(shopBean.getPic())) {
                        final Activity activitys = (Activity) mContext;
                        new Thread() {
                            @Override
                            public void run() {
                                activitys.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only the part of getPic() before the first ';' is
                                        // appended to the fixed base address.
                                        Glide.with(activitys).load(new QiNiuImage("http://img.mall.example/shop" + shopBean.getPic().split(";")[0])).placeholder(R.drawable.run).error(R.mipmap.default_icon).into(holder.mShopShowIv);
                                    }
                                });
                            }
                        }.start();
                    }
                } else if (type.equals("onLine")) {
                    //判断有参数
                    ShopDetailBean shopDetailBean = (ShopDetailBean) mRealData.get(position - 1);
                    // The spec chosen by mParamNum supplies the price, market price, colour/format
                    // and image for this row.
                    final ShopDetailBean.ObjBean.GoodsParamListBean goodsParamListBean = shopDetailBean.getObj().getGoodsParamList().get(mParamNum);
                    holder.mShopName.setText(shopDetailBean.getObj().getTitle());
                    holder.mShopIntroduce.setText(goodsParamListBean.getColor() + "/" + goodsParamListBean.getFormat());
                    //声明商品的实际价格及市场价格
                    String realPrice = goodsParamListBean.getPrice();
                    String shamblePrice = goodsParamListBean.getMarketPrice();
                    // Without a flash price, the row shows the spec price and the score from
                    // setSingleScoreAndNum. With one, it shows the flash price and flash score
                    // strings as given, while the market price still comes from the spec.
                    if (flashPrice == null) {
                        holder.mShopRealPrice.setText("￥" + realPrice);
                        holder.mShopShamblePrice.setText("￥" + shamblePrice);
                        holder.mShopInteger.setText("积分:" + mSingleScore);
                    } else {
                        //设置秒杀的价格
                        holder.mShopRealPrice.setText("￥" + flashPrice);
                        holder.mShopShamblePrice.setText("￥" + shamblePrice);
                        holder.mShopInteger.setText("积分:" + flashIntegral);
                    }


                    // In "onLine" mode the quantity comes from setSingleScoreAndNum, not from any
                    // bean.
                    holder.mShopNum.setText("+" + mSingleNum);
                    holder.mShopSpec.setText(goodsParamListBean.getColor() + "/" + goodsParamListBean.getFormat());

                    // The image is only loaded when the spec has a picture string; otherwise the
                    // holder's ImageView keeps its previous content.
                    if (!StringUtils.isEmpty(goodsParamListBean.getPic()) && !goodsParamListBean.getPic().equals("")) {
                        final Activity activitys = (Activity) mContext;
                        new Thread() {
                            @Override
                            public void run() {
                                activitys.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(activitys).load(new QiNiuImage("http://img.mall.example/shop" + goodsParamListBean.getPic().split(";")[0])).placeholder(R.drawable.run).error(R.mipmap.default_icon).into(holder.mShopShowIv);
                                    }
                                });
                            }
                        }.start();
                    }
                }

                // 设置中划线
                holder.mShopShamblePrice.getPaint().setFlags(holder.mShopShamblePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;

            case VIEW_TYPE_SURE_MONEY: //商铺和商品总金额
                // getItemViewType gives this type to every entry that is neither store nor
                // product, so any such entry must be a SureIndentFreightBean or the cast fails.
                final SureIndentFreightBean freightBean = (SureIndentFreightBean) mRealData.get(position - 1);

                holder.moneyDelivery.setText("配送方式: " + freightBean.getFreightWay());
                holder.moneyFreight.setText("运费: ￥" + freightBean.getFreight());
                holder.moneyNum.setText("共" + freightBean.getNum() + "件商品");

                //计算金额和积分
                if (flashPrice == null) {
                    // Without a flash price, the freight bean's precomputed money and score are
                    // shown unchanged.
                    holder.moneyPrice.setText(freightBean.getMoney() + "元");
                    holder.moneyInteger.setText(freightBean.getScore() + "");
                } else {
                    //秒杀价格和积分乘以数量
                    holder.moneyPrice.setText(new BigDecimal(flashPrice.trim()).multiply(BigDecimal.valueOf(freightBean.getNum())).toPlainString() + "元");
                    // The flash score is trimmed and multiplied as a BigDecimal. For example, " 10
                    // " with getNum() 3 gives "30". Both flash strings must parse as numbers
                    // whenever flashPrice is non-null.
                    holder.moneyInteger.setText(new BigDecimal(flashIntegral.trim()).multiply(BigDecimal.valueOf(freightBean.getNum())).toPlainString() + "");
                }

                // The watcher from the previous bind is removed before a new one is added, so each
                // edit is reported once.
                if (holder.mSendMessageWatcher != null) {
                    holder.moneySendMessageEdit.removeTextChangedListener(holder.mSendMessageWatcher);
                }
                // The watcher is stored on the holder so that the next bind of this recycled
                // holder can find and remove it.
                holder.mSendMessageWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Each edit passes the whole current text, not just the change, so the
                        // listener always receives the latest full message.
                        mSendMessageListener.buyerSendMessageListener(editable.toString());
                    }
                };
                holder.moneySendMessageEdit.addTextChangedListener(holder.mSendMessageWatcher);
                break;

            case VIEW_TYPE_SURE_BOTTOM: //底部汇总
                // The summary row sits at position size + 1, so position - 2 is the last data
                // index. For example, with 4 entries the row is at 5 and reads index 3. When the
                // list is empty the index is -1, the guard fails, and the row is left unfilled.
                if (position - 2 >= 0 && mRealData.size() > position - 2) {
                    //声明对象存储
                    final SureIndentFreightBean sureStoreBean = (SureIndentFreightBean) mRealData.get(position - 2);

                    holder.mBottomPayWay.setText("在线支付");
                    // 由于总额可能要受计算影响，在这里进行设置,即秒杀的时候

                    if (flashPrice != null) {
                        // toPlainString avoids exponent notation. For example, flashPrice "9.90"
                        // with getNum() 3 gives "￥29.70", counting only the last freight bean's
                        // items.
                        holder.mBottomGoodMoney.setText("￥" + new BigDecimal(flashPrice.trim()).multiply(BigDecimal.valueOf(sureStoreBean.getNum())).toPlainString());
                        holder.mBottomGoodRamble.setText(new BigDecimal(flashIntegral.trim()).multiply(BigDecimal.valueOf(sureStoreBean.getNum())).toPlainString() + "");
                    } else {
                        // Without a flash price, the summary uses the double passed to setTotal,
                        // concatenated as-is. For example, 12.5 shows as "￥12.5" with no fixed
                        // decimals.
                        holder.mBottomGoodMoney.setText("￥" + mTotal);
                        holder.mBottomGoodRamble.setText(mScore + "");
                    }

                    // Freight comes only from the last freight bean, not from a sum over all
                    // stores.
                    holder.mBottomFreight.setText("￥" + sureStoreBean.getFreight());
                    // Coupon and store discount are always shown as "-￥0.00".
                    holder.mBottomStoreCoupon.setText("-￥" + (0 + ".00") + "");
                    holder.mBottomStoreFavorable.setText("-￥" + (0 + ".00") + "");
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows: the address row at the start and the summary row at the end.
        return mRealData.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.item_shopcart_sure_address;
        } else if (position < mRealData.size() + 1) {
            // StoreBean, used in cart mode, and StoreDetailBean, used in online mode, both map to
            // the store header.
            if (isGroup(mRealData, position - 1) || (mRealData.get(position - 1) instanceof StoreDetailBean)) {
                return R.layout.item_shopcart_sure_store;
            } else if (isChild(mRealData, position - 1) || (mRealData.get(position - 1) instanceof ShopDetailBean)) {
                // Anything that is not a store or product entry falls through to the money row.
                return R.layout.item_shopcart_sure_shop_message;
            } else { //金额
                return R.layout.item_shopcart_sure_money;
            }
        } else {
            // Only position size + 1 reaches here, because getItemCount is size + 2.
            return R.layout.item_shopcart_sure_bottom;
        }
    }

    /**
     * Throws if position is outside the list; callers pass position - 1 after checking it is below
     * the size.
     */
    private boolean isGroup(ArrayList<Object> objects, int position) { //集合通过下标得到对象是否为StoreBean如果是返回true,否则false
        return (objects.get(position) instanceof StoreBean);
    }

    private boolean isChild(ArrayList<Object> objects, int position) { //集合通过下标得到对象是否为ShopBean如果是返回true,否则false
        return (objects.get(position) instanceof ShopBean);
    }

    private ShopBean getChildUser(int position) {
        return (ShopBean) mRealData.get(position);
    } //ShopBean 返回集合对象通过下标

    /**
     * Unchecked cast: the caller must pass an index whose entry is a StoreBean.
     */
    public StoreBean getGroupUserBean(int position) { //StoreBean 返回集合对象通过下标
        return (StoreBean) mRealData.get(position);
    }


    /**
     * Only the views belonging to mViewType are looked up; fields for the other row kinds stay
     * null in this holder.
     */
    protected static class SureViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mAddressRl; //整体布局
        TextView mAddressUserName; //收货人
        TextView mAddressPhone; //电话
        TextView mAddressAddress; //地址

        TextView mStoreName; //店铺名称

        // 商品Item
        ImageView mShopShowIv;
        TextView mShopName;
        TextView mShopIntroduce;
        TextView mShopRealPrice;
        TextView mShopShamblePrice;
        TextView mShopNum;
        TextView mShopInteger;
        TextView mShopSpec;

        // 商品金额item
        TextView moneyPrice;
        TextView moneyDelivery;
        TextView moneyFreight;
        TextView moneyNum;
        EditText moneySendMessageEdit;
        /**
         * Holds the watcher added on the last bind so it can be removed before a new one is
         * attached.
         */
        TextWatcher mSendMessageWatcher;
        TextView moneyInteger;

        //底部item
        TextView mBottomPayWay; //在线支付
        TextView mBottomGoodMoney; //商品金额
        TextView mBottomGoodRamble; //商品积分
        TextView mBottomStoreCoupon; //店铺优惠券
        TextView mBottomStoreFavorable; //店铺优惠
        TextView mBottomNeedPay; //实付款
        TextView mBottomFreight; //店铺总运费

        //可复用视图
        View mItemView;
        /**
         * The layout id this holder was inflated from; it does not change when the holder is
         * rebound.
         */
        int mViewType;

        public SureViewHolder(View itemView, int viewType) {
            super(itemView);
            mViewType = viewType;
            mItemView = itemView;
            if (mViewType == VIEW_TYPE_SURE_ADDRESS) { //收货人地址
                mAddressRl = itemView.findViewById(R.id.rl_sureAddress);
                mAddressUserName = itemView.findViewById(R.id.user_sureAddress);
                mAddressPhone = itemView.findViewById(R.id.phone_sureAddress);
                mAddressAddress = itemView.findViewById(R.id.address_sureAddress);
            } else if (mViewType == VIEW_TYPE_SURE_STORE) { //确认订单商铺名称
                mStoreName = itemView.findViewById(R.id.name_shopStore);
            } else if (mViewType == VIEW_TYPE_SURE_SHOP_MESSAGE) { //商品信息
                mShopShowIv = itemView.findViewById(R.id.ivShow_sureShopMessage);
                mShopName = itemView.findViewById(R.id.tvName_sureShopMessage);
                mShopIntroduce = itemView.findViewById(R.id.tvIntroduce_sureShopMessage);
                mShopRealPrice = itemView.findViewById(R.id.tvReal_sureShopMessage);
                mShopShamblePrice = itemView.findViewById(R.id.tvSham_sureShopMessage);
                mShopNum = itemView.findViewById(R.id.tvNum_sureShopMessage);
                mShopInteger = itemView.findViewById(R.id.tvInteger_sureShopMessage);
                mShopSpec = itemView.findViewById(R.id.tvSpec_sureShopMessage);
            } else if (mViewType == VIEW_TYPE_SURE_MONEY) { //金额
                moneyPrice = itemView.findViewById(R.id.payPrice_sureMoney);
                moneyDelivery = itemView.findViewById(R.id.delivery_sureMoney);
                moneyFreight = itemView.findViewById(R.id.freight_sureMoney);
                moneyNum = itemView.findViewById(R.id.goodNum_sureMoney);
                moneySendMessageEdit = itemView.findViewById(R.id.sendMessageEdit_sureMoney);
                moneyInteger = itemView.findViewById(R.id.payInteger_sureMoney);
            } else { //底部
                mBottomPayWay = itemView.findViewById(R.id.aPayWay_sureBottom);
                mBottomGoodMoney = itemView.findViewById(R.id.aGoodMoney_sureBottom);
                mBottomGoodRamble = itemView.findViewById(R.id.aGoodRamble_sureBottom);
                mBottomStoreCoupon = itemView.findViewById(R.id.aStoreCoupon_sureBottom);
                mBottomStoreFavorable = itemView.findViewById(R.id.aStoreFavorable_sureBottom);
                mBottomNeedPay = itemView.findViewById(R.id.aNeedPay_sureBottom);
                mBottomFreight = itemView.findViewById(R.id.aGoodFreight_sureBottom);
            }
        }
    }

    //秒杀的价格及积分
    private String flashPrice;
    /**
     * When flashPrice is non-null this must also be set, because the money and summary rows trim
     * and parse it.
     */
    private String flashIntegral;

    /**
     * Passing a null price returns the product, money and summary rows to their normal values on
     * the next bind.
     */
    public void setFlashPrice(String flashPriceS, String flashIntegralS) {
        this.flashPrice = flashPriceS;
        this.flashIntegral = flashIntegralS;
    }
}
