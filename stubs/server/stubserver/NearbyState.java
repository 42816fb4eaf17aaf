// Stand-in for the app's servers: nearby and offline-store state (State.nearby). The nearby and offline-store endpoints keep their own rows here
// (offline orders, coupons, QR payments, car-insurance and join applications); catalogue data comes from seed.json through State.table(..).
// Store income is booked in the merchant balances and store ledger of State.account (storeRecord), which the withdrawals read too.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class NearbyState {
    /** offline orders {orderId, userId, storeId, goodsId, specId, title, number, price, fmoney, fscore, gscore, state "0" unpaid / "1" paid, createTime, payTime} */
    public final List<JsonObject> orders = new ArrayList<>();
    /** store payments by QR {userId, storeId, gold, score, createTime} */
    public final List<JsonObject> payments = new ArrayList<>();
    /** coupons of users {userCouponId, userId, storeId, pic, price, comment, startTime, endTime, state "0" unused / "1" used} */
    public final List<JsonObject> coupons = new ArrayList<>();
    /** points bought with 利优币 {userId, money, score, createTime} */
    public final List<JsonObject> scorePurchases = new ArrayList<>();
    /** WeChat / Alipay pay orders handed out (never paid here) {payId, way, userId, what, money, createTime} */
    public final List<JsonObject> payOrders = new ArrayList<>();
    /** car-insurance photo paths uploaded, oldest first */
    public final List<String> uploads = new ArrayList<>();
    /** car-insurance enquiries {userId, name, tel, address, five photo paths, safaAndClassify, comments, createTime} */
    public final List<JsonObject> carOwners = new ArrayList<>();
    /** join applications {userId, name, tel, adds, address, comments, type "0" person / "1" company, createTime} */
    public final List<JsonObject> leagues = new ArrayList<>();

    /** Gives the user a coupon of a "nearbyCoupons" seed template, valid from start to end ("yyyy-MM-dd HH:mm:ss"). */
    public synchronized JsonObject giveCoupon(State st, User u, String templateId, String start, String end) {
        JsonObject c = Json.pick(st.find("nearbyCoupons", "id", templateId), "storeId", "pic", "price", "comment");
        c.addProperty("userCouponId", "C" + (1000 + st.next("coupon")));
        c.addProperty("userId", u.id);
        c.addProperty("startTime", start);
        c.addProperty("endTime", end);
        c.addProperty("state", "0");
        coupons.add(c);
        return c;
    }
}
