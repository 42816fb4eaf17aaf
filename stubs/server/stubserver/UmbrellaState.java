// Stand-in for the app's servers: shared-umbrella state (State.umbrella). The shared-umbrella endpoints keep their own rows here
// (umbrella accounts, borrow and return orders); catalogue data comes from seed.json through State.table(..).
// Order states: "1" 待付款, "2" 待借伞 (deposit paid), "3" 待还伞, "5" partly returned, "6" 交易完成,
// "7" 申请取消, "8" 已退押金, "9" 已取消还伞 (deposit kept, umbrella the user's).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UmbrellaState {

    static final long DAY = 24L * 3600 * 1000;

    /** A borrow order; times are epoch millis, 0 = not yet. */
    public static final class Order {
        public int id;
        public String userId;
        public String outStoreId;
        public String outStoreName;
        public String inStoreId = "";
        public String umbrellaId;
        /** umbrellas borrowed, and how many of them came back */
        public int count;
        public int returned;
        /** deposit held for the order (0 for a salesman's) */
        public double deposit;
        public int freeDay;
        public int dayDemurrage;
        public String state;
        public String umbrellaqr;
        public String thirdId = "";
        public long createTime;
        public long outTime;
        public long inTime;
        /** overdue fee settled by the merchants' return scans so far */
        public int demurrage;
        /** deposit paid back (state "8") */
        public double refund;

        /** Overdue fee of n umbrellas out from outTime until at. */
        int fee(int n, long at) {
            long days = outTime == 0 ? 0 : (Math.max(0, at - outTime) + DAY - 1) / DAY;
            return (int) Math.max(0, days - freeDay) * dayDemurrage * n;
        }

        /** Settled fee plus the running fee of the umbrellas still out. */
        public int demurrage(long now) {
            return demurrage + ("3".equals(state) || "5".equals(state) ? fee(count - returned, now) : 0);
        }

        /** Deposit left after the overdue fee. */
        public double available(long now) {
            return Math.max(0, deposit - demurrage(now));
        }
    }

    public final List<Order> orders = new ArrayList<>();
    /** ids of the users who are umbrella salesmen (borrow several, no deposit) */
    public final Set<String> salesmen = new HashSet<>();

    /** A new order of count umbrellas of kind at store: "1" to pay, or "2" at once for a salesman. */
    public Order newOrder(State st, User u, JsonObject store, JsonObject kind, int count) {
        Order o = new Order();
        o.id = st.next("umbrellaOrder");
        o.userId = u.id;
        o.outStoreId = Json.str(store, "storeId");
        o.outStoreName = Json.str(store, "storeName");
        o.umbrellaId = Json.str(kind, "id");
        o.count = count;
        boolean salesman = salesmen.contains(u.id);
        o.deposit = salesman ? 0 : count * Json.dbl(kind, "deposit", 0);
        o.freeDay = Json.num(kind, "freeDay", 0);
        o.dayDemurrage = Json.num(kind, "dayDemurrage", 0);
        o.state = salesman ? "2" : "1";
        o.umbrellaqr = "U" + o.id + st.hex(4);
        o.createTime = System.currentTimeMillis();
        orders.add(0, o);
        return o;
    }

    public Order order(String id) {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(id)) {
                return o;
            }
        }
        return null;
    }

    public Order byQr(String qr) {
        for (Order o : orders) {
            if (o.umbrellaqr.equals(qr)) {
                return o;
            }
        }
        return null;
    }

    /** Deposit the user has with the umbrella service: paid and neither refunded nor forfeited. */
    public double deposit(User u) {
        double sum = 0;
        for (Order o : orders) {
            if (o.userId.equals(u.id) && "2 3 5 6 7".contains(o.state)) {
                sum += o.deposit;
            }
        }
        return sum;
    }
}
