/*
 * Callbacks for order actions; every method receives the order id as a string, and lybPay also
 * receives a type string.
 */
package com.rx.rxhm.interfaces;

public interface OnLineOrderInterface  {
	void remindOffLineOrder(String orderId);
	void remindOnLineOrder(String orderId);
	void cancelDfkOrder(String orderId);
	void confirmGoodsOffLine(String orderId);
	void confirmGoodsOnLine(String orderId);
	void deleteOrderOnLine(String orderId);
	void deleteOrderOffLineScore(String orderId);
	void deleteOrderOffLinePrice(String orderId);
	void lybPay(String orderId, String type);
}
