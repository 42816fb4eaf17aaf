/*
 * Builds the rows of an order confirmation and payment list in a RecyclerView. Each row's view
 * type is a layout resource id: getItemViewType picks it from mType and from the class or position
 * of the item in mData, and onCreateViewHolder inflates that id directly. Rows show a store name,
 * product lines and a money summary, and the shopCart layout ends in an extra row with the pay bar
 * and its three payment choices. Before binding, the caller sets the data and the type with its
 * listener, and for single-product orders the product index and count. Flash-sale values, when
 * set, replace the product, money and pay-bar prices and scores.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.bean.ShopBean;
import com.rx.rxhm.bean.ShopDetailBean;
import com.rx.rxhm.bean.StoreBean;
import com.rx.rxhm.bean.StoreDetailBean;
import com.rx.rxhm.bean.SureIndentFreightBean;
import com.rx.rxhm.listener.SureIndentListener;
import com.rx.rxhm.utils.ImageLoaderUtlis;
import com.rx.rxhm.utils.MathUtil;
import com.rx.rxhm.utils.ScreenUtils;

import java.util.ArrayList;

public class ShopCartIndentPayAdapter extends RecyclerView.Adapter<ShopCartIndentPayAdapter.IndentPayViewHolder> {


    /**
     * Using layout ids as view types lets onCreateViewHolder pass viewType straight to the
     * inflater. These are the same ids that getItemViewType returns in the shopCart case.
     */
    private static final int VIEW_TYPE_STORE = R.layout.item_shopcart_sure_store;
    private static final int VIEW_TYPE_SHOP = R.layout.item_order_center;
    private static final int VIEW_TYPE_BOTTOM = R.layout.item_shopcart_indentpay_bottom;
    private static final int VIEW_TYPE_MONEY = R.layout.item_shopcart_intentpay_money;

    /**
     * Read only when binding the pay bar, and nothing in this class assigns it.
     */
    private boolean isCheckWeiXin = false;//控制微信选中
    private LinearLayout.LayoutParams mShopShowParams;//"商品图片信息"布局对象
    /**
     * Holds mixed items. For shopCart these are StoreBean, ShopBean and other objects such as
     * SureIndentFreightBean. For onLine they are a StoreDetailBean, a ShopDetailBean and a
     * SureIndentFreightBean at positions 0 to 2.
     */
    private ArrayList<Object> mData = new ArrayList<>();//控制显示布局
    private SureIndentListener.OnIndentPayClickListener mIndentPayClickListener;
    private double mTotal = 0;//商品总额
    /**
     * 1 is WeiXin, 2 is AliPay and 3 is gold pay. The value is handed to the listener when the pay
     * bar is tapped and starts at 1.
     */
    private int mPayType = 1;//支付方式
    /**
     * Any value other than "shopCart" or "onLine" turns every row into the pay bar. That includes
     * the empty default before setIndentPayListener is called.
     */
    private String mType = "";//数据类型: shopCart / onLine
    /**
     * Index into the product's goods parameter list for the onLine product row; it stays 0 unless
     * setNum is called.
     */
    private int paramNum = 0;
    /**
     * Quantity shown on the onLine product row.
     */
    private int shopNum = 0;


    private Context mContext;
    private String superMarketPay;//商超支付

    public ShopCartIndentPayAdapter(Context context) {
        mContext = context;
        mShopShowParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 4, ScreenUtils.getScreenWidth(context) / 4);
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must refresh
     * it.
     */
    public void setData(ArrayList<Object> data) {
        mData = data;
    }

    /**
     * A non-null flashId switches product prices, the money row and the flash-sale pay-bar total
     * to flashPrice and flashIntegral. The money and pay rows parse these with Float.valueOf, so
     * both must then be numeric strings.
     */
    private String flashId;
    private String flashPrice;
    private String flashIntegral;

    /**
     * 秒杀数据赋值
     */
    public void setFlashSaleData(String flashId,String flashPrice,String flashIntegral){
        this.flashId=flashId;
        this.flashPrice=flashPrice;
        this.flashIntegral=flashIntegral;
    }

    /**
     * When this is non-null, product rows take their images from the other image base. In the
     * shopCart case they also show fscore instead of a computed score.
     */
    public void setSuperMarketPay(String superMarketPay) {
        this.superMarketPay = superMarketPay;

    }




    /**
     * Also sets the row layout scheme. Call it before the list is laid out, since getItemViewType
     * reads mType.
     */
    public void setIndentPayListener(SureIndentListener.OnIndentPayClickListener indentPayClickListener, String type) {
        mIndentPayClickListener = indentPayClickListener;
        mType = type;
    }

    /**
     * num is the quantity and index selects the goods parameter entry for the onLine product row.
     */
    public void setNum(int num, int index) {
        shopNum = num;
        paramNum = index;
    }

    public void setTotalMoney(double total) {
        mTotal = total;
    }

    @Override
    public IndentPayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id, so it is inflated as is and passed on so the holder knows which
        // views to look up.
        return new IndentPayViewHolder(LayoutInflater.from(mContext).inflate(viewType, null, false), viewType);
    }


    /**
     * Assigned when the money row binds. The flash-sale pay bar reads its count, so the money row
     * must be bound before the pay bar, or this field is still null.
     */
    SureIndentFreightBean freightBean;

    @Override
    public void onBindViewHolder(final IndentPayViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_STORE:
                // shopCart rows show the StoreBean's type text as the store name. onLine rows show
                // the StoreDetailBean's name, or a fixed placeholder when it is null.
                if (mType.equals("shopCart")) {
                    StoreBean group = getGroupUserBean(position);
                    holder.mStoreName.setText(group.getType());
                } else  if (mType.equals("onLine")){
                    StoreDetailBean onLine = (StoreDetailBean) mData.get(position);
                    if (onLine.getName() != null) {
                        holder.mStoreName.setText(onLine.getName() + "");

                    } else {

                        holder.mStoreName.setText("示例店铺");
                    }
                }
                break;
            case VIEW_TYPE_SHOP:
                if (mType.equals("shopCart")) {
                    ShopBean childUser = getChildUser(position);
                    holder.mShopShow.setLayoutParams(mShopShowParams);
                    holder.mShopName.setText(childUser.getName());
                    // A product with no colour shows its subtitle; otherwise it shows colour and
                    // format joined by "/".
                    if (childUser.getColor()==null){
                        holder.mShopIntroduce.setText(childUser.getSubtitle());
                    }else {
                        holder.mShopIntroduce.setText(childUser.getColor() + "/" + childUser.getFormat());
                    }
                    if(flashId ==null) {
                        holder.mShopReal.setText("￥" + childUser.getPrice());
                        // Without superMarketPay, the score is market price minus price, both
                        // parsed as doubles: market price "200" and price "150" show "积分:50.0".
                        if(superMarketPay==null) {
                            holder.mShopRamble.setText("积分:" + (Double.valueOf(childUser.getMarketPrice()) - Double.valueOf(childUser.getPrice())));
                        }else{
                            holder.mShopRamble.setText("积分:" + childUser.getFscore());
                        }
                    }else{
                        holder.mShopReal.setText("￥" + flashPrice);
                        holder.mShopRamble.setText("积分:" + flashIntegral );
                    }
                    holder.mShopNum.setText("数量: +" + childUser.getNumber());
                    if(superMarketPay!=null){
                        // The image base address depends only on whether superMarketPay is set,
                        // and the pic path is appended as is.
                        ImageLoaderUtlis.displayImage(mContext, "http://pay.shop.example/image/" + childUser.getPic(), R.drawable.run, holder.mShopShow);

                    }else {
                        ImageLoaderUtlis.displayImage(mContext, "http://img.shop.example/rxshop" + childUser.getPic(), R.drawable.run, holder.mShopShow);
                    }

                } else if (mType.equals("onLine")) {
                    ShopDetailBean shopDetailBean = (ShopDetailBean) mData.get(position);
                    // Reads the goods parameter list at paramNum, so setNum must give an index
                    // inside that list.
                    ShopDetailBean.ObjBean.GoodsParamListBean goodsParamListBean = shopDetailBean.getObj().getGoodsParamList().get(paramNum);
                    holder.mShopShow.setLayoutParams(mShopShowParams);
                    holder.mShopName.setText(shopDetailBean.getObj().getTitle());
                    holder.mShopIntroduce.setText(goodsParamListBean.getColor()+"/"+goodsParamListBean.getFormat());
                    if(flashId==null) {
                        holder.mShopReal.setText("￥" + goodsParamListBean.getPrice());
                        holder.mShopRamble.setText("积分:" + goodsParamListBean.getScore());
                    }else{
                        holder.mShopReal.setText("￥" + flashPrice);
                        holder.mShopRamble.setText("积分:" + flashIntegral );
                    }
                    // The count comes from setNum, not from the bean.
                    holder.mShopNum.setText("数量: +" + shopNum);
                    if(superMarketPay!=null){
                        ImageLoaderUtlis.displayImage(mContext, "http://pay.shop.example/image/" + goodsParamListBean.getPic(), R.drawable.run, holder.mShopShow);
                    }else {
                        ImageLoaderUtlis.displayImage(mContext, "http://img.shop.example/rxshop" + goodsParamListBean.getPic(), R.drawable.run, holder.mShopShow);
                    }
                }
                break;
            case VIEW_TYPE_BOTTOM:
                // Outside a flash sale the total is mTotal from setTotalMoney. In a flash sale it
                // is the flash price times the money row's item count: "10" with 2 items shows
                // ￥20.0.
                if(flashId==null) {
                    holder.mBottomTotal.setText("￥" + mTotal);
                }else{
                    holder.mBottomTotal.setText("￥" + Float.valueOf(flashPrice)*freightBean.getNum());

                }
                // Tapping the bar hands the current mPayType to the listener, which must already
                // be set through setIndentPayListener.
                holder.mBottomLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mIndentPayClickListener.indentPayClickListener(mPayType);
                    }
                });
                // Each bind sets the three boxes from isCheckWeiXin. mPayType is not touched here
                // and keeps the last tapped choice.
                holder.mBottomWeiXinCheck.setChecked(isCheckWeiXin);
                holder.mBottomAliPayCheck.setChecked(!isCheckWeiXin);
                holder.mBottomGoldPayCheck.setChecked(isCheckWeiXin ? false : true);
                // Each option has two handlers, one on its checkbox and one on its row, that
                // behave the same way. Each sets mPayType to the option's code and sets the three
                // boxes as listed.
                holder.mBottomWeiXinCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.mBottomWeiXinCheck.setChecked(false);
                        holder.mBottomAliPayCheck.setChecked(true);
                        holder.mBottomGoldPayCheck.setChecked(true);
                        mPayType = 1;
                    }
                });
                holder.mBottomAliPayCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        holder.mBottomAliPayCheck.setChecked(false);
                        holder.mBottomWeiXinCheck.setChecked(true);
                        holder.mBottomGoldPayCheck.setChecked(true);

                        mPayType = 2;
                    }
                });
                holder.mBottomGoldPayCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.mBottomGoldPayCheck.setChecked(false);
                        holder.mBottomAliPayCheck.setChecked(true);
                        holder.mBottomWeiXinCheck.setChecked(true);
                        mPayType = 3;
                    }
                });

                holder.mBottomRlWeiXin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.mBottomWeiXinCheck.setChecked(false);
                        holder.mBottomAliPayCheck.setChecked(true);
                        holder.mBottomGoldPayCheck.setChecked(true);
                        mPayType = 1;
                    }
                });
                holder.mBottomRlAliPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.mBottomAliPayCheck.setChecked(false);
                        holder.mBottomWeiXinCheck.setChecked(true);
                        holder.mBottomGoldPayCheck.setChecked(true);

                        mPayType = 2;
                    }
                });
                holder.mBottomRlGoldPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.mBottomGoldPayCheck.setChecked(false);
                        holder.mBottomAliPayCheck.setChecked(true);
                        holder.mBottomWeiXinCheck.setChecked(true);
                        mPayType = 3;
                    }
                });

                break;
            case VIEW_TYPE_MONEY:
                // Kept in the field so the pay bar can compute its flash-sale total.
                freightBean = (SureIndentFreightBean) mData.get(position);

                // Normal orders show the bean's money formatted by MathUtil.retainTwoPoint, plus
                // its score. A flash sale multiplies the flash price and flash score by the item
                // count: price "10" and score "5" with 3 items show "30.0元" and "15.0".
                if(flashId==null) {
                    holder.moneyTotal.setText(MathUtil.retainTwoPoint(freightBean.getMoney()) + "元");
                    holder.moneyIntegral.setText(freightBean.getScore() + "");
                }else{
                    holder.moneyTotal.setText(Float.valueOf(flashPrice)*freightBean.getNum() + "元");
                    holder.moneyIntegral.setText(Float.valueOf(flashIntegral)*freightBean.getNum() + "");

                }
                holder.moneyNum.setText("共" + freightBean.getNum() + "件商品");
                break;
        }

    }

    @Override
    public int getItemCount() {
        // One more than mData. In the shopCart case that extra last position is the pay bar.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // In shopCart, a StoreBean gives the store row, a ShopBean a product row and any other
        // item the money row. Positions past the data give the pay bar.
        if (mType.equals("shopCart")) {
            if (position < mData.size()) {
                if (isGroup(mData, position)) {
                    type = R.layout.item_shopcart_sure_store;
                } else if (isChild(mData, position)) {
                    type = R.layout.item_order_center;
                } else {
                    type = R.layout.item_shopcart_intentpay_money;
                }
            } else {
                type = R.layout.item_shopcart_indentpay_bottom;
            }
        } else if (mType.equals("onLine")) {
            // onLine uses fixed positions: 0 is the store, 1 the product, 2 the money row, and 3
            // onward the pay bar. mData must therefore hold its three items in that order.
            if (position == 0) {
                type = VIEW_TYPE_STORE;
            } else if (position == 1) {
                type = VIEW_TYPE_SHOP;
            } else if (position == 2) {
                type = VIEW_TYPE_MONEY;
            } else {
                type = VIEW_TYPE_BOTTOM;
            }
        } else {
            type = VIEW_TYPE_BOTTOM;
        }
        return type;
    }

    /**
     * 判断是否是父布局
     */
    private boolean isGroup(ArrayList<Object> data, int position) {
        return data.get(position) instanceof StoreBean;
    }

    /**
     * 判断是否是子布局
     */
    private boolean isChild(ArrayList<Object> data, int position) {
        return data.get(position) instanceof ShopBean;
    }


    /**
     * Casts without a check and is only reached for positions that getItemViewType classed as a
     * product row, which in shopCart means a ShopBean.
     */
    private ShopBean getChildUser(int position) {
        return ((ShopBean) mData.get( position));
    }

    public StoreBean getGroupUserBean(int position) {

        return (StoreBean) mData.get(position);
    }

    /**
     * Looks up only the views its type uses and leaves the rest null, so a holder must only be
     * bound as its own type. Any type other than store, product or money gets the pay-bar views.
     */
    protected static class IndentPayViewHolder extends RecyclerView.ViewHolder {
        View mItemView;//布局view
        int mViewType;//布局类型

        ImageView mShopShow;//商品图片
        TextView mStoreName;//店家信息
        TextView mShopName;//商品名称
        TextView mShopIntroduce;//商品简介
        TextView mShopReal;//实付价格
        TextView mShopRamble;//抵扣积分
        TextView mShopNum;//商品数量

        LinearLayout mBottomLl;//底部布局
        TextView mBottomTotal;//商品总价
        CheckBox mBottomWeiXinCheck;  //微信checkbox
        CheckBox mBottomAliPayCheck;    //阿里支付checkbox
        CheckBox mBottomGoldPayCheck;   //黄金支付checkbox
        RelativeLayout mBottomRlWeiXin;//微信父布局
        RelativeLayout mBottomRlAliPay;//阿里父布局
        RelativeLayout mBottomRlGoldPay;//黄金父布局

        TextView moneyTotal;//总金额
        TextView moneyIntegral;//总积分
        TextView moneyNum;//总数量

        public IndentPayViewHolder(View view, int viewType) {
            super(view);
            mViewType = viewType;
            mItemView = view;
            if (viewType == VIEW_TYPE_STORE) {
                mStoreName = (TextView) view.findViewById(R.id.name_shopStore);
            } else if (viewType == VIEW_TYPE_SHOP) {
                mShopShow = (ImageView) view.findViewById(R.id.iv_brand_small);
                mShopName = (TextView) view.findViewById(R.id.tv_product_name);
                mShopIntroduce = (TextView) view.findViewById(R.id.tv_product_spec);
                mShopReal = (TextView) view.findViewById(R.id.tv_real_price);
                mShopRamble = (TextView) view.findViewById(R.id.tv_before_price);
                mShopNum = (TextView) view.findViewById(R.id.tv_product_count);
            } else if (viewType == VIEW_TYPE_MONEY) {
                moneyTotal = (TextView) view.findViewById(R.id.payPrice_intentPayMoney);
                moneyNum = (TextView) view.findViewById(R.id.goodNum_intentPayMoney);
                moneyIntegral = (TextView) view.findViewById(R.id.payInteger_intentPayMoney);
            } else {
                mBottomLl = (LinearLayout) view.findViewById(R.id.ll_indentPay);
                mBottomTotal = (TextView) view.findViewById(R.id.payPrice_indentPay);
                mBottomWeiXinCheck = (CheckBox) view.findViewById(R.id.checkWeiXin_indentPay);
                mBottomAliPayCheck = (CheckBox) view.findViewById(R.id.checkAliPay_indentPay);
                mBottomGoldPayCheck = (CheckBox) view.findViewById(R.id.checkGoldPay_indentPay);
                mBottomRlWeiXin = (RelativeLayout) view.findViewById(R.id.rlWeiXin_intentPay);
                mBottomRlAliPay = (RelativeLayout) view.findViewById(R.id.rlAliPay_intentPay);
                mBottomRlGoldPay = (RelativeLayout) view.findViewById(R.id.rlGoldPay_intentPay);
            }

        }
    }
}
