// Stand-in for the app's servers: exchange-mall and flash-sale state (State.exchange). The exchange-mall and
// flash-sale endpoints keep their own rows here (exchange orders, flash-sale orders); catalogue data comes from
// seed.json through State.table(..): "exchangeClasses", "exchangeGoods" (stock counted down there),
// "exchangeStores" (pickup stores), "flashSales" (sessions, times given in minutes from the state's start) and
// "flashSaleGoods" (sold counts counted up there).
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExchangeState {

    /** An exchange order: state "1" 待发货, "2" 待收货 (shipped, or ready at the pickup store), "3" 完成. */
    public static class Order {
        public String id;
        public String userId;
        public String goodsId;
        public String title;
        public String pic;
        public String storeName;
        public double exchange;
        public String state = "1";
        /** delivery: consignee, tel, address; pickup: the store's id */
        public String consignee = "";
        public String tel = "";
        public String address = "";
        public String pickupStoreId = "";
        public int reminded;
        public boolean deleted;
        public String expressName = "";
        public String expressNumber = "";
        /** parcel events, oldest first: {acceptStation, acceptTime} */
        public final List<JsonObject> track = new ArrayList<>();
        public String createTime;
    }

    /** A flash-sale order of one piece: state 0 unpaid, 1 paid. */
    public static class FlashOrder {
        public String orderSN;
        public String userId;
        /** the row of "flashSaleGoods" */
        public String flashGoodsId;
        public String goodsId;
        public String addressId;
        public double money;
        public double score;
        public int state;
        public String payType = "";
        public String createTime;
        public String payTime = "";
    }

    public final List<Order> orders = new ArrayList<>();
    public final List<FlashOrder> flashOrders = new ArrayList<>();
    /** the sessions' times count from this moment (the state's start), to the minute */
    final long start = System.currentTimeMillis() / 60000 * 60000;

    /** The seller ships a delivery order, or readies a pickup order, waiting for it (state 1 -> 2). */
    public boolean ship(Order o, String expressName, String expressNumber) {
        if (!"1".equals(o.state)) {
            return false;
        }
        o.state = "2";
        if (o.pickupStoreId.isEmpty()) {
            o.expressName = expressName;
            o.expressNumber = expressNumber;
            track(o, "卖家已发货，" + expressName + "已揽件");
        }
        return true;
    }

    void track(Order o, String station) {
        JsonObject e = new JsonObject();
        e.addProperty("acceptStation", station);
        e.addProperty("acceptTime", State.now());
        o.track.add(e);
    }

    /** The flash-sale sessions, their start_time/end_time set from start plus the seed's minutes. */
    List<JsonObject> sessions(State st) {
        List<JsonObject> l = st.rows("flashSales");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject s : l) {
            if (!s.has("start_time")) {
                Date from = new Date(start + Json.num(s, "startMinutes", 0) * 60000L);
                s.addProperty("start_time", f.format(from));
                s.addProperty("end_time", f.format(new Date(start + Json.num(s, "endMinutes", 0) * 60000L)));
                s.addProperty("title", new SimpleDateFormat("HH:mm").format(from));
            }
        }
        return Json.sort(l, "start_time", false);
    }
}
