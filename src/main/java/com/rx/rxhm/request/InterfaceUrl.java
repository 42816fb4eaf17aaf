/*
 * Holds endpoint URLs as string constants, each built by appending an action path to one of two
 * base hosts, plus standalone image host constants. SUPER_MARKET_URL and GET_WALLET_DATA are not
 * final, so they can be reassigned at run time, while every other field is final.
 */
package com.rx.rxhm.request;

public class InterfaceUrl {
	/**
	 * BASE_URL and the final constants joined to it with + are compile-time constants inlined into
	 * callers, so changing one requires recompiling every class that uses it.
	 */
	public final static String BASE_URL = "http://api.store.example/mall/web/";
	public final static String SPLASH = InterfaceUrl.BASE_URL +"homePageWeb/getHomePrice.action";
	public final static String CREAT_FLASH_SALE_ORDER = InterfaceUrl.BASE_URL+"flashSale/creatFlashSaleOrder.action";
	public final static String FLASH_SALE_ORDER_PAY = InterfaceUrl.BASE_URL+"flashSale/creatTrade.action";
	public final static String WRAN_SEND_ORDERS = InterfaceUrl.BASE_URL+"orderManageWeb/remindSendGoods.action";
	public final static String IMAGE_URL =  "http://img.market.example/mall";
	public static  String GET_WALLET_DATA= InterfaceUrl.BASE_URL+"MyWalletWeb/moneyList.action";
	public static  String SUPER_MARKET_URL = "http://mall.market.example:8100/";
	/**
	 * Built with concat, these are computed once at class initialization, not inlined; reassigning
	 * SUPER_MARKET_URL later leaves them unchanged.
	 */
	public final static String SUPER_MARKET_PAY = InterfaceUrl.SUPER_MARKET_URL.concat("order-api/payForOrderId");
	public final static String LOGISTICS = InterfaceUrl.SUPER_MARKET_URL.concat("order-api/viewLogistics");
	public final static String SANE_CODE_ORDER = SUPER_MARKET_URL.concat("order-api/getByCodeGoods.action");
	public final static String SUPER_MARKET_CAREAT_ORDER = SUPER_MARKET_URL.concat("order-api/createOrders.action");
	public final static String TAKE_THEIR_ORDER_LIST = SUPER_MARKET_URL.concat("order-api/selectStraightOrder.action");
	public final static String LOGISTICS_ORDER_LIST = SUPER_MARKET_URL.concat("order-api/selectLogisticsOrder.action");
	public final static String RECEIVE_ORDER = SUPER_MARKET_URL.concat("order-api/receiveOrders.action");
	public final static String TAKE_THEIR_CREATE_ORDER = SUPER_MARKET_URL.concat("order-api/GeneraPickCode.action");// 提货码
	public final static String TAKE_THEIR_SUBMIT_ORDER = SUPER_MARKET_URL.concat("order-api/receiveOrder.action");
	public final static String QUERY_FLASH_SALE_LIST = InterfaceUrl.BASE_URL+"flashSale/queryFlashSaleGoodsByFlashSaleId.action";//查询闪售列表
	public final static String QUERY_FLASH_SALE_TITLE = InterfaceUrl.BASE_URL+"flashSale/queryCurrentFlashSale.action";//查询当前闪售场次
	public final static String SUPER_MARKET_IMAGE_URL = "http://pay.market.example/image/";

}
