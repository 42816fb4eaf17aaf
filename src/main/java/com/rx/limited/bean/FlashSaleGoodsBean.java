/*
 * Holds one flash-sale goods entry as plain mutable fields. It is filled either through the
 * all-arguments constructor, or through the no-argument constructor followed by setters. No logic
 * runs beyond storing and returning values: prices and times stay strings exactly as supplied,
 * counts are ints, and the session id is a nullable Long.
 */
package com.rx.limited.bean;

public class FlashSaleGoodsBean {
    private String id;
    private Long flashId;       //场次 ID
    private String goods_id;    //商品 ID
    private String flash_sale_id;//活动 ID
    private int number;         //商品数量
    private int flash_number;	//总量
    /**
     * The three counts are independent ints. Setters accept any value, including negatives, and
     * nothing here keeps sale_number within flash_number.
     */
    private int sale_number;	//已售数量
    private String score;       //返介
    /**
     * Price fields are kept as text with no parsing or validation, so their format is whatever the
     * caller supplies.
     */
    private String price;       //零售价
    private String title;       //标题
    private String sub_title;   //子标题
    private String pic;         //图片
    private String market_price;//市场价
    private String g_price;     //商品价格
    /**
     * Starts false and changes only through the all-arguments constructor or one of the two setter
     * pairs below.
     */
    private boolean isSetting = false;
    private String startTime;  //开始时间
    private String endTime;	//结束时间
    private String titleTime;	//秒杀时间段描述 如 10:00 11:00
    /**
     * A primitive long, so an instance built with the no-argument constructor reports 0 until
     * setServerTimes is called.
     */
    private long serverTimes;

    /**
     * Copies each parameter into its same-named field. flashId arrives boxed and may be null,
     * while the other numbers are primitives.
     */
    public FlashSaleGoodsBean(String id, Long flashId, String goods_id, String flash_sale_id, int number, int flash_number, int sale_number, String score, String price, String title, String sub_title, String pic, String market_price, String g_price, boolean isSetting, String startTime, String endTime, String titleTime, long serverTimes) {
        this.id = id;
        this.flashId = flashId;
        this.goods_id = goods_id;
        this.flash_sale_id = flash_sale_id;
        this.number = number;
        this.flash_number = flash_number;
        this.sale_number = sale_number;
        this.score = score;
        this.price = price;
        this.title = title;
        this.sub_title = sub_title;
        this.pic = pic;
        this.market_price = market_price;
        this.g_price = g_price;
        this.isSetting = isSetting;
        this.startTime = startTime;
        this.endTime = endTime;
        this.titleTime = titleTime;
        this.serverTimes = serverTimes;
    }

    /**
     * Leaves every reference null, the ints and serverTimes at 0, and isSetting false, so callers
     * must populate the entry through setters.
     */
    public FlashSaleGoodsBean() {
    }

    public long getServerTimes() {
        return serverTimes;
    }

    public void setServerTimes(long serverTimes) {
        this.serverTimes = serverTimes;
    }

    /**
     * isSetting/setSetting and getIsSetting/setIsSetting read and write the same field, so a
     * change made through one pair is visible through the other.
     */
    public boolean isSetting() {
        return isSetting;
    }

    public void setSetting(boolean setting) {
        isSetting = setting;
    }

    public String getId() { return id;   }
    public void setId(String id) {
        this.id = id;
    }
    public String getGoods_id() {
        return goods_id;
    }
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
    public String getFlash_sale_id() {
        return flash_sale_id;
    }
    public void setFlash_sale_id(String flash_sale_id) {
        this.flash_sale_id = flash_sale_id;
    }
    public int getNumber() {
        return number;
    }
    public void setNumber(int number) {
        this.number = number;
    }
    public int getFlash_number() {  return flash_number;  }
    public void setFlash_number(int flash_number) {
        this.flash_number = flash_number;
    }
    public int getSale_number() { return sale_number; }
    public void setSale_number(int sale_number) {
        this.sale_number = sale_number;
    }
    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getSub_title() {
        return sub_title;
    }
    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public String getMarket_price() {
        return market_price;
    }
    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }
    public String getG_price() {
        return g_price;
    }
    public void setG_price(String g_price) {
        this.g_price = g_price;
    }
    /**
     * Same value as isSetting(), exposed under a second getter name.
     */
    public boolean getIsSetting() {
        return isSetting;
    }
    public void setIsSetting(boolean isSetting) {
        this.isSetting = isSetting;
    }

    public String getStartTime() {
        return startTime;
    }
    public void setStartTime(String startTime) {  this.startTime = startTime; }
    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getTitleTime() {
        return titleTime;
    }
    public void setTitleTime(String titleTime) {
        this.titleTime = titleTime;
    }
    /**
     * May return null. Unboxing that result into a primitive long throws NullPointerException.
     */
    public Long getFlashId() {
        return flashId;
    }

    public void setFlashId(Long flashId) {
        this.flashId = flashId;
    }
}
