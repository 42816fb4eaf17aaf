package com.rx.rxhm.bean;

/**
 * Reply of the order-creating request: result 1 means the order was made, and obj carries its
 * order number.
 */
public class ShopCartSureIndentBean {
    private int result;
    private String message;
    private ObjBean obj;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String orderNumber;

        public String getOrderNumber() {
            return orderNumber;
        }
    }
}
