// Stand-in for the app's servers: online-mall state (State.mall). The online-mall endpoints keep their own rows here
// (cart rows, orders, addresses, favourites, browsed goods); catalogue data comes from seed.json through
// State.table(..): goods are the rows of "goods" merged with "mallGoods" (MallApi.goods), reviews are the rows of
// the table "mallComments" plus the ones users write (reviews; MallApi.reviews gives both).
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        /** number the app pays by: orders placed together (one per store) share it */
        public String payNumber;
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
        /** the buyer's message to the store */
        public String buyerMessage = "";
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
        // ---- order-list side: state 0 = cancelled; the after sale asked
        // (afterSale 1, reason = the user's text): type "0" 退款/退货 or "1" 换货, pieces, the
        // merchant's answer "0" 审核中, "1" 同意退货, "2" 同意换货, "3" 拒绝, and its reason
        public String afterSaleType = "";
        public int afterSaleCount;
        public String afterSaleState = "0";
        public String merchantReason = "";
        /** when the seller shipped and the buyer confirmed receipt */
        public String shipTime = "";
        public String receiveTime = "";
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

    /** A favourite of a user: goods (goodsId set) or store (storeId set). */
    public static class Favourite {
        public String id;
        public String userId;
        public String goodsId = "";
        public String storeId = "";
        public String createTime;
    }

    public final List<Order> orders = new ArrayList<>();
    public final List<CartRow> cart = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Favourite> favourites = new ArrayList<>();
    /** goods ids each user opened, latest first (the cart's recommendations) */
    public final Map<String, List<String>> browsed = new HashMap<>();

    public Order order(String orderNumber) {
        for (Order o : orders) {
            if (o.orderNumber.equals(orderNumber) || o.id.equals(orderNumber)) {
                return o;
            }
        }
        return null;
    }

    // ---- reviews and favourite look-up ----

    /** A review written from an order, with the keys the goods' review list shows. */
    public static class Review {
        public String id;
        public String goodsId;
        public String orderNumber;
        public String storeId;
        public String usersId;
        public String userName;
        public String pic;
        public String createTime;
        public String comments;
        /** uploaded photo paths, ";"-joined */
        public String commentPic;
        public String price;
        public String marketPrice;
        /** 1..5 as the app sends it ("5.0") */
        public String mark;
        /** the spec bought */
        public String param;
    }

    public final List<Review> reviews = new ArrayList<>();

    /** The user's favourite of a goods (kind "0") or a store ("1"), or null. */
    public Favourite favourite(String userId, String kind, String id) {
        for (Favourite f : favourites) {
            if (f.userId.equals(userId) && id.equals("1".equals(kind) ? f.storeId : f.goodsId)) {
                return f;
            }
        }
        return null;
    }

    /** The seller ships an order that waits for it (state 2 -> 3). */
    public boolean ship(Order o, String expressName, String expressNumber) {
        if (o.state != 2 || o.afterSale != 0) {
            return false;
        }
        o.state = 3;
        o.expressName = expressName;
        o.expressNumber = expressNumber;
        o.shipTime = State.now();
        return true;
    }
}
