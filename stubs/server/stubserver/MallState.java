// Stand-in for the app's servers: online-mall state (State.mall). The online-mall endpoints keep their own rows here
// (cart rows, orders, addresses, favourites, reviews); catalogue data comes from seed.json through State.table(..).
package stubserver;

import java.util.ArrayList;
import java.util.List;

public class MallState {

    /** One goods row of an order (or of a cart). */
    public static class Row {
        public String goodsId;
        public String name;
        public String pic;
        /** chosen spec id (goodsParam) and its text */
        public String specId = "";
        public String spec = "";
        /** price of one piece, and its market price */
        public double price;
        public double marketPrice;
        public int number;
        /** points one piece costs */
        public double score;
        /** reviewed (after the order was finished) */
        public boolean evaluated;
    }

    /** An order: one per store placed together. */
    public static class Order {
        public String id;
        public String orderNumber;
        public String userId;
        public String storeId;
        public String storeName;
        public final List<Row> rows = new ArrayList<>();
        public double freight;
        /** money total (goods + freight) and points total */
        public double money;
        public double score;
        /** 1 待付款, 2 等待发货, 3 卖家已发货, 4/5 交易成功, 6 已完成 */
        public int state = 1;
        /** after sale: 0 none, 1 return/exchange asked, 2 done; its reason */
        public int afterSale;
        public String reason = "";
        /** reminded to ship, deleted by the user */
        public boolean reminded;
        public boolean deleted;
        /** delivery: address text, receiver, phone; express name and number */
        public String address = "";
        public String receiver = "";
        public String phone = "";
        public String expressName = "";
        public String expressNumber = "";
        /** how it was paid (gold, wx, zfb), "" while unpaid */
        public String payType = "";
        public String createTime;
        public String payTime = "";
    }

    /** A cart row of a user. */
    public static class CartRow extends Row {
        public String id;
        public String userId;
        public String storeId;
    }

    /** A delivery address of a user. */
    public static class Address {
        public String id;
        public String userId;
        public String name;
        public String phone;
        public String area;
        public String address;
        public boolean isDefault;
    }

    public final List<Order> orders = new ArrayList<>();
    public final List<CartRow> cart = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();

    public Order order(String orderNumber) {
        for (Order o : orders) {
            if (o.orderNumber.equals(orderNumber) || o.id.equals(orderNumber)) {
                return o;
            }
        }
        return null;
    }
}
