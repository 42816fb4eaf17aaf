/*
 * Carries the lower part of an order's detail data as plain String fields, each with its own
 * getter and setter. There is only the default constructor, so every field is null until its
 * setter runs. The class has no logic: values go in through the setters and come out unchanged
 * through the getters. Any parsing of amounts, times or codes is left to the caller.
 */
package com.rx.rxhm.bean.OrderDetail;

public class OrderDetailBottom {
    /**
     * 运费
     */
    private String orderDetailPrice;
    /**
     * 订单号
     */
    private String orderOrderNumber;
    /**
     * 物流单号
     */
    private String orderDetailLogisticsNumber;
    /**
     * 创建时间
     */
    private String orderDetailCreateTime;
    /**
     * 付款时间
     */
    private String orderDetailPayTime;
    /**
     * 支付方式
     */
    private String orderDetailPayType;

    /**
     * Stored as raw text like every field here; the class neither checks nor maps the value.
     */
    private String orderDetailOrderStatic;

    private String orderDetailGoodsResoure;

    /**
     * Score, number and money are Strings rather than numbers. Arithmetic needs parsing by the
     * caller, and a null or non-numeric value fails there, not in this class.
     */
    private String orderDetailScore;

    private String orderDetailNumber;

    private String orderDetailMoney;
    /**
     * logisticCompanyId, logisticCompanyName and logisticCompanyCode are separate fields. Setting
     * one never updates the others, so whoever fills them must keep them consistent.
     */
    private String logisticCompanyId;
    /**
     * Independent of orderOrderNumber and orderDetailOrderNumber; nothing in the class links these
     * three values.
     */
    private String orderId;

    /**
     * A second order-number field beside orderOrderNumber, with its own accessors. Setting one and
     * then reading the other returns null.
     */
    private String orderDetailOrderNumber;

    private String logisticCompanyName;
    private String logisticCompanyCode;

    /**
     * paymentPayTime is kept apart from orderDetailPayTime. The class never copies one into the
     * other, so both must be set if both are read.
     */
    private String paymentId;
    private String paymentBusinessId;
    private String paymentPayTime;
    private String paymentCode;

    /**
     * Like every other field, it is only ever set through its setter, since no constructor takes
     * arguments.
     */
    private String storePhone;

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDetailPrice() {
        return orderDetailPrice;
    }

    public void setOrderDetailPrice(String orderDetailPrice) {
        this.orderDetailPrice = orderDetailPrice;
    }

    public String getOrderOrderNumber() {
        return orderOrderNumber;
    }

    public void setOrderOrderNumber(String orderOrderNumber) {
        this.orderOrderNumber = orderOrderNumber;
    }

    public String getOrderDetailLogisticsNumber() {
        return orderDetailLogisticsNumber;
    }

    public void setOrderDetailLogisticsNumber(String orderDetailLogisticsNumber) {
        this.orderDetailLogisticsNumber = orderDetailLogisticsNumber;
    }

    public String getOrderDetailCreateTime() {
        return orderDetailCreateTime;
    }

    public void setOrderDetailCreateTime(String orderDetailCreateTime) {
        this.orderDetailCreateTime = orderDetailCreateTime;
    }

    /**
     * This getter's setter sits further down the class, after setOrderDetailMoney. Both act on the
     * same field.
     */
    public String getOrderDetailPayTime() {
        return orderDetailPayTime;
    }

    public String getOrderDetailOrderStatic() {
        return orderDetailOrderStatic;
    }

    public void setOrderDetailOrderStatic(String orderDetailOrderStatic) {
        this.orderDetailOrderStatic = orderDetailOrderStatic;
    }

    public String getOrderDetailPayType() {
        return orderDetailPayType;
    }

    public void setOrderDetailPayType(String orderDetailPayType) {
        this.orderDetailPayType = orderDetailPayType;
    }

    public String getLogisticCompanyId() {
        return logisticCompanyId;
    }

    public String getOrderDetailGoodsResoure() {
        return orderDetailGoodsResoure;
    }

    public void setOrderDetailGoodsResoure(String orderDetailGoodsResoure) {
        this.orderDetailGoodsResoure = orderDetailGoodsResoure;
    }

    public String getOrderDetailScore() {
        return orderDetailScore;
    }

    public void setOrderDetailScore(String orderDetailScore) {
        this.orderDetailScore = orderDetailScore;
    }

    public String getOrderDetailNumber() {
        return orderDetailNumber;
    }

    public void setOrderDetailNumber(String orderDetailNumber) {
        this.orderDetailNumber = orderDetailNumber;
    }

    public String getOrderDetailMoney() {
        return orderDetailMoney;
    }

    public void setOrderDetailMoney(String orderDetailMoney) {
        this.orderDetailMoney = orderDetailMoney;
    }

    /**
     * Setter for the field read by getOrderDetailPayTime above; it is placed apart from that
     * getter but writes the same field.
     */
    public void setOrderDetailPayTime(String orderDetailPayTime) {
        this.orderDetailPayTime = orderDetailPayTime;
    }

    /**
     * Paired with getLogisticCompanyId above despite the distance between the two; both use the
     * same field.
     */
    public void setLogisticCompanyId(String logisticCompanyId) {
        this.logisticCompanyId = logisticCompanyId;
    }

    public String getLogisticCompanyName() {
        return logisticCompanyName;
    }

    public void setLogisticCompanyName(String logisticCompanyName) {
        this.logisticCompanyName = logisticCompanyName;
    }

    public String getLogisticCompanyCode() {
        return logisticCompanyCode;
    }

    public void setLogisticCompanyCode(String logisticCompanyCode) {
        this.logisticCompanyCode = logisticCompanyCode;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentBusinessId() {
        return paymentBusinessId;
    }

    public void setPaymentBusinessId(String paymentBusinessId) {
        this.paymentBusinessId = paymentBusinessId;
    }

    public String getPaymentPayTime() {
        return paymentPayTime;
    }

    public void setPaymentPayTime(String paymentPayTime) {
        this.paymentPayTime = paymentPayTime;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getOrderDetailOrderNumber() {
        return orderDetailOrderNumber;
    }

    public void setOrderDetailOrderNumber(String orderDetailOrderNumber) {
        this.orderDetailOrderNumber = orderDetailOrderNumber;
    }
}
