// Stand-in for the app's servers: account and wallet state (State.account). Ledger rows of the three
// balances per user, the credit log (sign-ins and other credit), sign-in days, and the merchant
// balances and store ledger per store. Other areas move money with record(..), give credit with
// credit(..) and book store income with storeRecord(..).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class AccountState {

    /** Balance keys (as State.ledger names them) and the app's names for them; index = the app's key 0/1/2. */
    public static final String[] KEYS = {"gold", "score", "exchange"};
    public static final String[] NAMES = {"利优币", "积分", "兑换币"};
    /** Member ranks by the credit they start at. */
    public static final String[] RANKS = {"普通会员", "铂金会员", "钻石会员", "皇冠会员"};
    public static final int[] RANK_CREDIT = {0, 100, 500, 2000};

    /** user id -> ledger rows {id, money, createTime, type (currency name), state 收入/支出, table, message}, oldest first */
    public final Map<String, List<JsonObject>> ledgers = new HashMap<>();
    /** user id -> credit rows {title, credit "+n", kind (shop/friend/signIn/other), createTime}, oldest first */
    public final Map<String, List<JsonObject>> credits = new HashMap<>();
    /** user id -> days signed in (yyyy-MM-dd) */
    public final Map<String, TreeSet<String>> signIns = new HashMap<>();
    /** store id -> {money (余额), gold (利优币), score (积分)} */
    public final Map<String, double[]> storeBalances = new HashMap<>();
    /** store id -> store ledger rows in the app's StoreTransaction2 shape, oldest first */
    public final Map<String, List<JsonObject>> storeRows = new HashMap<>();
    private int seq;

    /** Index of a currency given as "gold"/"score"/"exchange", 利优币/积分/兑换币 or "0"/"1"/"2"; -1 when unknown. */
    public static int currency(String c) {
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].equals(c) || NAMES[i].equals(c) || String.valueOf(i).equals(c)) {
                return i;
            }
        }
        return -1;
    }

    /** Moves one of the user's balances by amount (negative = out) and adds a ledger row; returns it. */
    public synchronized JsonObject record(User u, String currency, double amount, String note) {
        int c = currency(currency);
        if (c < 0) {
            throw new IllegalArgumentException("no balance " + currency);
        }
        if (c == 0) {
            u.gold += amount;
        } else if (c == 1) {
            u.score += amount;
        } else {
            u.exchange += amount;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(++seq));
        row.addProperty("money", User.money(Math.abs(amount)));
        row.addProperty("createTime", State.now());
        row.addProperty("type", NAMES[c]);
        row.addProperty("state", amount >= 0 ? "收入" : "支出");
        row.addProperty("table", KEYS[c]);
        row.addProperty("message", note);
        ledgers.computeIfAbsent(u.id, k -> new ArrayList<>()).add(row);
        return row;
    }

    /** The user's ledger rows of one currency (null = all), newest first. */
    public synchronized List<JsonObject> ledger(User u, String currency) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : ledgers.getOrDefault(u.id, new ArrayList<>())) {
            if (currency == null || currency(currency) == currency(Json.str(row, "table"))) {
                out.add(0, row);
            }
        }
        return out;
    }

    /** Gives the user credit of a kind (shop, friend, signIn, other), logs it and updates the rank. */
    public synchronized JsonObject credit(User u, String kind, int credit, String title) {
        u.credit += credit;
        u.rankName = RANKS[rank(u.credit)];
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("credit", (credit >= 0 ? "+" : "") + credit);
        row.addProperty("kind", kind);
        row.addProperty("createTime", State.now());
        credits.computeIfAbsent(u.id, k -> new ArrayList<>()).add(row);
        return row;
    }

    /** Index in RANKS of the rank a credit reaches. */
    public static int rank(int credit) {
        int i = 0;
        while (i + 1 < RANKS.length && credit >= RANK_CREDIT[i + 1]) {
            i++;
        }
        return i;
    }

    /** The balances of a store (created at zero). */
    public synchronized double[] storeBalance(String storeId) {
        return storeBalances.computeIfAbsent(storeId, k -> new double[3]);
    }

    /**
     * Books a store transaction: reflectType "1" order, "3" payment received, "4" after-sale
     * (deducted), "2" withdrawal (deducted); moneyType "0" 利优币, "1" 金额. Moves the store's
     * balances and adds the row.
     */
    public synchronized JsonObject storeRecord(String storeId, String reflectType, String moneyType, double money,
                                               double serviceMoney, double score, String title, String subTitle, int goodsNumber) {
        double sign = "2".equals(reflectType) || "4".equals(reflectType) ? -1 : 1;
        double[] b = storeBalance(storeId);
        b["0".equals(moneyType) ? 1 : 0] += sign * money;
        b[2] += sign * score;
        JsonObject row = new JsonObject();
        row.addProperty("reflectType", reflectType);
        row.addProperty("moneyType", moneyType);
        row.addProperty("money", User.money(money));
        row.addProperty("serviceMoney", User.money(serviceMoney));
        row.addProperty("score", User.money(score));
        row.addProperty("title", title);
        row.addProperty("subTitle", subTitle);
        row.addProperty("goodsNumber", String.valueOf(goodsNumber));
        row.addProperty("payTime", State.now());
        storeRows.computeIfAbsent(storeId, k -> new ArrayList<>()).add(row);
        return row;
    }
}
