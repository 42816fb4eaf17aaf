// Stand-in for the app's servers: supermarket state (State.market). The supermarket endpoints keep their own rows here
// (supermarket orders and pickup codes); catalogue data comes from seed.json through State.table(..).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MarketState {

    /**
     * One checkout: its lines (goods rows with goodNumber and logistics 0 自提 / 1 快递). The pickup
     * part moves 0 unpaid -> 1 paid -> 2 pickup code given -> 4 picked up; the delivery part
     * 0 unpaid -> 1 paid -> 2 shipped -> 4 received.
     */
    public static final class Order {
        public String number;
        public String userId;
        public long createTime;
        public final List<JsonObject> lines = new ArrayList<>();
        public int pickState;
        public int sendState;
        public String printWin = "";
        public String pickCode = "";
        public String consignee = "";
        public String addr = "";
        public String tel = "";
        public String company = "";
        public String waybill = "";
        /** tracking entries {acceptStation, acceptTime}, oldest first */
        public final List<JsonObject> traces = new ArrayList<>();

        public boolean has(int logistics) {
            return lines.stream().anyMatch(l -> Json.num(l, "logistics", 0) == logistics);
        }

        /** Money of the lines of one kind (-1: all): price x number, plus freight of delivery lines. */
        public double money(int logistics) {
            double m = 0;
            for (JsonObject l : lines) {
                int kind = Json.num(l, "logistics", 0);
                if (logistics < 0 || kind == logistics) {
                    m += Json.dbl(l, "goodPrice", 0) * Json.num(l, "goodNumber", 1) + (kind == 1 ? Json.dbl(l, "freight", 0) : 0);
                }
            }
            return Math.round(m * 100) / 100.0;
        }

        public double score(int logistics) {
            double s = 0;
            for (JsonObject l : lines) {
                if (logistics < 0 || Json.num(l, "logistics", 0) == logistics) {
                    s += Json.dbl(l, "goodScore", 0) * Json.num(l, "goodNumber", 1);
                }
            }
            return s;
        }

        void trace(String station) {
            JsonObject t = new JsonObject();
            t.addProperty("acceptStation", station);
            t.addProperty("acceptTime", State.now());
            traces.add(t);
        }
    }

    public final List<Order> orders = new ArrayList<>();

    public Order order(String number) {
        return orders.stream().filter(o -> o.number.equals(number)).findFirst().orElse(null);
    }

    /** The store sends the delivery part of a paid order (what the merchant does; no app screen for it). */
    public synchronized void ship(String number, String company, String waybill) {
        Order o = order(number);
        if (o == null || o.sendState != 1) {
            throw new IllegalStateException("order " + number + " is not waiting to ship");
        }
        o.company = company;
        o.waybill = waybill;
        o.sendState = 2;
        o.trace("商家已发货，" + company + "运单号 " + waybill);
    }
}
