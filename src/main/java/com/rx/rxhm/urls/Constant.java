/*
 * Holds the server base addresses, third-party identifiers and the endpoint strings the app's
 * requests use. Callers append the short paths to URL or HOME, while the full addresses are joined
 * here from URL, HOME or AliHead, so changing a base moves every address built on it. Each base is
 * a static final String set from a literal, so every joined address is a compile-time constant
 * that javac copies into the classes that read it, and those classes must be recompiled after a
 * base changes. WX_PAY_TYPE is the one field that is not final: it is shared state that any class
 * can reassign and read later.
 */
package com.rx.rxhm.urls;

/**
 * Server addresses and shared constants. URL and HOME are bases ending with a slash; the short
 * names below them are paths that callers append to URL or HOME; the rest are full endpoint URLs.
 */
public class Constant {

    /****************************** 服务器 ********************************/
    // 接口根地址
    public static final String URL = "http://api.store.example/mall/web/";
    // 首页接口根地址
    public static final String HOME = URL;
    // 支付接口根地址
    public static final String AliHead = "http://api.store.example/mall/pay/";
    // 邀请注册链接的前缀(加 "/signup/?name=" 后共 36 个字符)
    public static final String WXPAYS = "http://m.store.example";

    /****************************** 密钥与第三方 ********************************/
    // 短信接口手机号加密用的 AES 密钥(16 位)
    public static final String skey = "rxhm2017smskey16";
    // 微信开放平台 AppID
    public static final String WXID = "wx0000000000rxhm0";
    // 微信支付完成后的去向: "0" 订单支付, "1" 扫码付款给商家
    public static String WX_PAY_TYPE = "0";

    /****************************** 拼在 URL 后的路径 ********************************/
    // 是否显示红包
    public static final String isShowRedPacket = "redPacket/isShowRedPacket.action";
    // 领取红包
    public static final String getRedPacket = "redPacket/getRedPacket.action";
    // 忘记支付密码: 发送验证码(手机号 AES 加密)
    public static final String getEncryptSMSCode = "userinfo/forgetPayPwdEncryptSendSMSCode.action";
    // 忘记支付密码: 重设
    public static final String FOREGETPAYPWD = "userinfo/forgetPayPassword.action";
    // 线下商品立即购买(生成订单信息)
    public static final String buyNowDownOrder = "orderDownLine/buyNowDownOrder.action";
    // 线下商品保存订单并余额支付
    public static final String saveDownOrder = "orderDownLine/saveDownOrder.action";
    // 兑换商城: 币种标题
    public static final String getCurrencyTitles = "exchangeWeb/getCurrencyTitles.action";
    // 兑换商城: 某币种的商品分页
    public static final String getCurrencyGoods = "exchangeWeb/getCurrencyGoods.action";
    // 兑换商城: 按名称搜索商品
    public static final String getGoodsByName = "exchangeWeb/getGoodsByName.action";
    // 兑换商城: 商品详情
    public static final String getGoodsById = "exchangeWeb/getGoodsById.action";
    // 兑换商城: 用户收货信息
    public static final String getExchangeUserAddress = "exchangeWeb/getExchangeUserAddress.action";
    // 兑换商城: 可自提门店
    public static final String DownDuiExchangeGood = "exchangeWeb/getExchangeStoreList.action";
    // 兑换商城: 提交兑换
    public static final String saveExchangeGood = "exchangeWeb/saveExchangeGood.action";

    /****************************** 拼在 HOME 后的路径 ********************************/
    // 车险方案
    public static final String getCarSafe = "homePageWeb/getCarSafe.action";
    // 搜索商品或店铺(分页, id 1 商品 2 店铺)
    public static final String getSearchGoodsPage = "homePageSearchWeb/getSearchGoodsAndStorePage.action";

    /****************************** 完整地址: 分类 ********************************/
    // 全部分类
    public static final String ClassifyGoods = HOME + "homePageClassifyWeb/getAllClassify.action";
    // 分类下的商品分页
    public static final String GetClassifyGoods = HOME + "homePageClassifyWeb/getClassifyGoodsPage.action";
    // 店铺分类
    public static final String GetMore = HOME + "homePageClassifyWeb/getMoreClassifyStore.action";
    // 分类下的线下店铺分页
    public static final String ClassifyStore = HOME + "homePageLineStoreWeb/getClassifyStorePage.action";
    // 商城一级分类
    public static final String MoreClassifyGoods = HOME + "homePageShoppingWeb/getMoreClassifyGoods.action";
    // 商城二三级分类及商品
    public static final String TwoThreeClassifyGoods = HOME + "homePageShoppingWeb/getTwoThreeClassifyGoods.action";

    /****************************** 完整地址: 支付 ********************************/
    // 申购积分: 微信
    public static final String WXPAY = AliHead + "weiXinPay/payApplyScore.action";
    // 申购积分: 支付宝
    public static final String AlipaySG = AliHead + "aliPay/payApplyScore.action";
    // 线下订单: 微信
    public static final String wxPayOrderDown = AliHead + "weiXinPay/payDownOrder.action";
    // 线下订单: 支付宝
    public static final String AlipayDown = AliHead + "aliPay/payDownOrder.action";
    // 线上订单: 微信
    public static final String payOrdersdetail = AliHead + "weiXinPay/payOrdersdetail.action";
    // 线上订单: 支付宝
    public static final String Alipay = AliHead + "aliPay/payOrders.action";

    /****************************** 完整地址: 兑换订单 ********************************/
    public static final String ExchangeOrderByUserId = URL + "exchangeOrderWeb/exchangeOrderByUserId.action";
    /**
     * These addresses are joined to URL rather than HOME; while HOME is set to URL the two give
     * the same string, so the choice only matters if HOME gets its own value.
     */
    public static final String RemindSendExchangeGoods = URL + "exchangeOrderWeb/remindSendExchangeGoods.action";
    /**
     * Every address in this file is a constant string with no query part; the caller that sends
     * the request adds any parameters, such as ids.
     */
    public static final String UpdateExchangeOrderState = URL + "exchangeOrderWeb/updateExchangeOrderState.action";
    public static final String ExchangeLogistics = URL + "exchangeOrderWeb/exchangeLogistics.action";
    public static final String DelExchangeOrder = URL + "exchangeOrderWeb/delExchangeOrder.action";
    // 兑换商城: 用户可用于兑换的币数
    public static final String CountExchange = URL + "exchangeWeb/countExchange.action";

    /****************************** 完整地址: 共享雨伞 ********************************/
    public static final String QueryUmbrellaAccount = URL + "umbrellaWeb/queryUmbrellaAccount.action";
    /**
     * Field names here do not follow their paths: Update holds payBorrowOrder, Query holds
     * queryBorrowInfo and Insert holds insertBorrowOrder, so trace a request by its path rather
     * than by its field name.
     */
    public static final String StoreLocation = URL + "umbrellaWeb/storeLocation.action";
    public static final String Query = URL + "umbrellaWeb/queryBorrowInfo.action";
    public static final String Insert = URL + "umbrellaWeb/insertBorrowOrder.action";
    public static final String Update = URL + "umbrellaWeb/payBorrowOrder.action";
    public static final String UmbrellaOrders = URL + "umbrellaWeb/umbrellaOrders.action";
    /**
     * QueryState, QueryReturn and QueryFinish map to queryOrderState, queryReturnOrders and
     * queryFinishOrders, so the words in the path are not all in the field name.
     */
    public static final String QueryState = URL + "umbrellaWeb/queryOrderState.action";
    public static final String QueryReturn = URL + "umbrellaWeb/queryReturnOrders.action";
    public static final String Cancel = URL + "umbrellaWeb/cancelBorrowOrder.action";
    public static final String CancelReturn = URL + "umbrellaWeb/cancelReturnOrder.action";
    public static final String QueryFinish = URL + "umbrellaWeb/queryFinishOrders.action";
    /**
     * InsertReturn is built from insertDepositReturn, so its name alone does not show which path
     * it sends to.
     */
    public static final String InsertReturn = URL + "umbrellaWeb/insertDepositReturn.action";
    public static final String confirmOutUmbrellaOrder = URL + "umbrellaWeb/confirmOutUmbrellaOrder.action";
    public static final String confirmInUmbrellaOrder = URL + "umbrellaWeb/confirmInUmbrellaOrder.action";

    /****************************** 完整地址: 公益 ********************************/
    public static final String PublicProjectHome = URL + "publicWelfareWeb/publicProjectHome.action";
    /**
     * These addresses share the publicWelfareWeb segment under URL, and each field name is its
     * path with the first letter in upper case.
     */
    public static final String PublicRecharge = URL + "publicWelfareWeb/publicRecharge.action";
    public static final String CountLove = URL + "publicWelfareWeb/countLove.action";
    public static final String WeekPublicProjectHome = URL + "publicWelfareWeb/weekPublicProjectHome.action";
    public static final String PublicProjectPage = URL + "publicWelfareWeb/publicProjectPage.action";
    public static final String SearchPublicProjectList = URL + "publicWelfareWeb/searchPublicProjectList.action";
    public static final String PublicRechargePage = URL + "publicWelfareWeb/publicRechargePage.action";
    /**
     * A new address needs URL, HOME or AliHead as its base and a path without a leading slash,
     * because each base already ends in one.
     */
    public static final String ProjectMatchList = URL + "publicWelfareWeb/projectMatchList.action";
}
