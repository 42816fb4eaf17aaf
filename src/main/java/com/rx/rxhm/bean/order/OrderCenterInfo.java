/*
 * Plain data holder for one order line in an order list: order and goods ids, product picture,
 * name, spec, two prices, a count and a goods resource. Each value is exposed through a getter and
 * a setter, with no checks or conversion.
 */
package com.rx.rxhm.bean.order;


public class OrderCenterInfo
{
    private String orderId;
    private String goodId;
    private String pdtPic;
    private String pdtName;
    private String pdtSpec;
    /**
     * Prices and count are kept as strings exactly as supplied. Nothing here parses them, so
     * callers must convert them before doing any arithmetic.
     */
    private String realPrice;
    private String beforePrice;
    private String count;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getPdtPic() {
        return pdtPic;
    }

    public void setPdtPic(String pdtPic) {
        this.pdtPic = pdtPic;
    }

    public String getPdtName() {
        return pdtName;
    }

    public void setPdtName(String pdtName) {
        this.pdtName = pdtName;
    }

    public String getPdtSpec() {
        return pdtSpec;
    }

    public void setPdtSpec(String pdtSpec) {
        this.pdtSpec = pdtSpec;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getBeforePrice() {
        return beforePrice;
    }

    public void setBeforePrice(String beforePrice) {
        this.beforePrice = beforePrice;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Declared after the other accessors but handled the same way: a plain string field with a
     * matching getter and setter.
     */
    private String goodsResource;

    public String getGoodsResource() {
        return goodsResource;
    }

    public void setGoodsResource(String goodsResource) {
        this.goodsResource = goodsResource;
    }
}
