/*
 * Gathers the mall, order, wallet and user-centre endpoint addresses on one base, and reads back
 * the last stored location. Each address is BASE, which is Constant.URL, joined to a path when the
 * class initialises; one order payment address is joined to Constant.AliHead instead. The four
 * location methods read through SPUtils with the application context on each call instead of
 * caching, so MyApplication must be set up before they run. No field here carries request
 * parameters; callers add those when they send.
 */
package com.rx.rxhm.urls;

import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.utils.SPUtils;

/**
 * Endpoint URLs of the mall, the wallet and the user centre, all on Constant.URL, plus the
 * location that HomePageFragment stores after each fix (SPUtils keys addrStr, province, city,
 * district).
 */
public class MyUrl {

    /**
     * A private alias, so the base is chosen in one place; because Constant.URL is a compile-time
     * constant, so are BASE and every address joined to it, and classes that read them keep the
     * copied strings until they are recompiled.
     */
    private static final String BASE = Constant.URL;

    // 图片服务器
    public static final String urlImg = "http://img.imagehost.example/rxshop";

    /****************************** 定位 ********************************/
    public static String getAddressMessage() {
        // Casts whatever SPUtils returns for the key to String and passes "" as the default, so a
        // value stored under this key with another type would make the cast throw.
        return (String) SPUtils.get(MyApplication.getContext(), "addrStr", "");
    }

    public static String getProvince() {
        // Same read as the address, under the province key; city and district follow the same
        // pattern.
        return (String) SPUtils.get(MyApplication.getContext(), "province", "");
    }

    public static String getCity() {
        return (String) SPUtils.get(MyApplication.getContext(), "city", "");
    }

    public static String getDistrinct() {
        return (String) SPUtils.get(MyApplication.getContext(), "district", "");
    }

    /****************************** 首页与商城 ********************************/
    // 附近店铺(按距离分页)
    public static final String getNearShopByAddressUri = BASE + "homePageWeb/getNearShopByAddress.action";
    // 海外购等: 三级分类标签
    public static final String shoppingGoodsForThreeShoppingMallUri = BASE + "homePageShoppingWeb/shoppingGoodsForThree.action";
    // 海外购等: 某标签下的商品
    public static final String getGoodsByIdShoppingMallUri = BASE + "homePageShoppingWeb/getGoodsByClassifyId.action";
    // 线上商品详情
    public static final String getGoodDetailByIdUri = BASE + "goodsdetail/getOnLineGoodDetailById.action";
    // 商品评价
    public static final String getGoodsCommentListByIdUri = BASE + "goodsdetail/getGoodsCommentListById.action";
    // 线上店铺详情
    public static final String getStoreDetailByIdUri = BASE + "storeWeb/getStoreDetailById.action";
    // 线上店铺的商品
    public static final String getGoodListByIdUri = BASE + "storeWeb/getGoodListByStoreId.action";

    /****************************** 收藏 ********************************/
    public static final String getCollectByIdUri = BASE + "collectWeb/collectById.action";
    /**
     * Each collect address sits under collectWeb, and the field names wrap the path in get and
     * Uri, e.g. getCancelCollectByIdUri holds cancelCollectById.
     */
    public static final String getCancelCollectByIdUri = BASE + "collectWeb/cancelCollectById.action";
    public static final String getMyCollectShopUri = BASE + "collectWeb/getMyCollect.action";
    public static final String getCollectJoinShopCartUri = BASE + "collectWeb/collectJoinShopCart.action";

    /****************************** 购物车与下单 ********************************/
    public static final String getAddGoodsToShopCartUri = BASE + "shopCartWeb/addGoodsToShopCart.action";
    /**
     * These cart and checkout addresses sit under shopCartWeb, except getUserScoreAndGold under
     * userinfo and onLineGoldPay under orderManageWeb.
     */
    public static final String getShopCartListUri = BASE + "shopCartWeb/getShopCartList.action";
    public static final String getEditShopNumUri = BASE + "shopCartWeb/editShopCartNum.action";
    public static final String getShopDelUri = BASE + "shopCartWeb/delShopCart.action";
    public static final String getRambleListUri = BASE + "shopCartWeb/getRambleList.action";
    public static final String getUpOrderUri = BASE + "shopCartWeb/upOrder.action";
    public static final String getSureIndentUri = BASE + "shopCartWeb/getSureIndent.action";
    public static final String getUserScoreAndGoldUri = BASE + "userinfo/getUserScoreAndGold.action";
    public static final String getOnLinePayUri = BASE + "orderManageWeb/onLineGoldPay.action";

    /****************************** 订单 ********************************/
    public static final String orderPendingPay = BASE + "orderManageWeb/orderPendingPay.action";
    /**
     * Order addresses sit under orderManageWeb, but field and path do not always match:
     * delConfirmOrder holds cancelPaidOrder.
     */
    public static final String getAllOrder = BASE + "orderManageWeb/getAllOrder.action";
    public static final String getAfterSaleOrder = BASE + "orderManageWeb/getAfterSaleOrder.action";
    public static final String cancelOrder = BASE + "orderManageWeb/cancelOrder.action";
    public static final String delConfirmOrder = BASE + "orderManageWeb/cancelPaidOrder.action";
    public static final String remindOrder = BASE + "orderManageWeb/remindOrder.action";
    public static final String checkOrder = BASE + "orderManageWeb/checkOrder.action";
    public static final String orderGoldPayment = BASE + "orderManageWeb/orderGoldPayment.action";
    /**
     * The only address in this class on Constant.AliHead instead of BASE, so changing the pay base
     * moves it while the other order addresses stay put.
     */
    public static final String orderZfbPayment = Constant.AliHead + "aliPay/orderZfbPayment.action";
    public static final String affirmOrder = BASE + "orderManageWeb/affirmOrder.action";
    public static final String delCOrder = BASE + "orderManageWeb/delCOrder.action";
    public static final String getLogistics = BASE + "orderManageWeb/getLogistics.action";
    public static final String uploadOrderImg = BASE + "orderManageWeb/uploadOrderImg.action";
    public static final String evaluateOrder = BASE + "orderManageWeb/evaluateOrder.action";
    public static final String returnGoods = BASE + "orderManageWeb/returnGoods.action";

    /****************************** 收货地址 ********************************/
    public static final String getAddressList = BASE + "userAddress/getUserAddressList.action";
    /**
     * The address fields drop the User found in the paths, e.g. addAddress holds addUserAddress,
     * and getUserAddressUri holds getUserDefaultAddress.
     */
    public static final String addAddress = BASE + "userAddress/addUserAddress.action";
    public static final String updateAddress = BASE + "userAddress/updateUserAddress.action";
    public static final String deleteAddress = BASE + "userAddress/deleteUserAddress.action";
    public static final String getUserAddressUri = BASE + "userAddress/getUserDefaultAddress.action";

    /****************************** 钱包 ********************************/
    public static final String getWalletData = BASE + "MyWalletWeb/getWalletData.action";
    /**
     * The wallet segment is MyWalletWeb with a capital M, unlike the other segments here, and the
     * string is sent exactly as written.
     */
    public static final String getRecentlyCurrencyTransaction = BASE + "MyWalletWeb/getRecentlyCurrencyTransaction.action";
    public static final String getCurrencyTransaction = BASE + "MyWalletWeb/getCurrencyTransaction.action";
    public static final String getGoldScale = BASE + "MyWalletWeb/getGoldScale.action";
    public static final String goldCash = BASE + "MyWalletWeb/goldCash.action";
    public static final String getMoneyAndScore = BASE + "MyWalletWeb/getMoneyAndScore.action";
    public static final String balanceeflects = BASE + "MyWalletWeb/balanceReflect.action";

    /****************************** 好友、优惠券、商家 ********************************/
    public static final String getMyFriends = BASE + "userinfo/getMyFriends.action";
    /**
     * giveScore sits under userinfo and giveUserPresent under discountWeb, so the two give
     * addresses go to different segments.
     */
    public static final String giveScore = BASE + "userinfo/giveScore.action";
    public static final String getMyDiscount = BASE + "discountWeb/getMyDiscount.action";
    public static final String giveUserPresent = BASE + "discountWeb/giveUserPresent.action";
    /**
     * getStoreDetail here sits under businessWeb and is a different address from the mall's
     * getStoreDetailByIdUri under storeWeb.
     */
    public static final String verifyBusiness = BASE + "businessWeb/verifyBusiness.action";
    public static final String appraisalBusiness = BASE + "businessWeb/appraisalBusiness.action";
    public static final String getBusinessCenter = BASE + "businessWeb/getBusinessCenter.action";
    public static final String getStoreDetail = BASE + "businessWeb/getStoreDetail.action";

    /****************************** 个人资料与安全 ********************************/
    public static final String editNick = BASE + "userinfo/editNick.action";
    /**
     * Each profile edit path is userinfo/ followed by the field name, e.g. editBirth.
     */
    public static final String editName = BASE + "userinfo/editName.action";
    public static final String editIDCard = BASE + "userinfo/editIDCard.action";
    public static final String editMail = BASE + "userinfo/editMail.action";
    public static final String editBirth = BASE + "userinfo/editBirth.action";
    public static final String editSex = BASE + "userinfo/editSex.action";
    public static final String editPic = BASE + "userinfo/editPic.action";
    public static final String savePayAccount = BASE + "userinfo/savePayAccount.action";
    public static final String updatePayAccount = BASE + "userinfo/updatePayAccount.action";
    // 设置支付密码的验证码(手机号 AES 加密)
    public static final String getSMSCode = BASE + "userinfo/setPayPwdEncryptSendSMSCode.action";
    // 修改支付密码的验证码(手机号 AES 加密)
    public static final String getUpdateSMSPwd = BASE + "userinfo/updatePayPwdEncryptSendSMSCode.action";
    /**
     * The set and update password paths are separate, as are their two SMS-code paths above; the
     * forgotten-password pair lives in Constant.
     */
    public static final String setPayPwd = BASE + "userinfo/setPayPassword.action";
    public static final String updatePayPwd = BASE + "userinfo/updatePayPassword.action";

    /****************************** 常见问题 ********************************/
    public static final String getQuestion = BASE + "questionWeb/getQuestion.action";
    /**
     * Both question addresses share questionWeb and, like the rest, are joined once when the class
     * loads.
     */
    public static final String getJoinQuestion = BASE + "questionWeb/getJoinQuestion.action";
}
