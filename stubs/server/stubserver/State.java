// Stand-in for the app's servers: the in-memory state. Users (created only by registering), login
// tokens, SMS codes, the images held, the ledger of balance changes, the catalogue tables loaded
// from stubs/server/seed.json (each top-level array there is a table, each top-level object a
// setting), and one object per area for that area's own rows (MallState, NearbyState, ...).
// Handlers run while holding this object's lock; the methods here are synchronized too.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {

    /** An SMS code sent to a phone; key is what the server hands the app to send back with the code. */
    public static final class Sms {
        public final String phone;
        public final String purpose;
        public final String code;
        public final String key;
        public final long time;

        Sms(String phone, String purpose, String code, String key) {
            this.phone = phone;
            this.purpose = purpose;
            this.code = code;
            this.key = key;
            this.time = System.currentTimeMillis();
        }
    }

    /** The seed file as read. */
    public final JsonObject seed;
    /** Catalogue tables and settings, a deep copy of the seed that handlers may change. */
    private final JsonObject data;

    public final Map<String, User> users = new LinkedHashMap<>();
    /** login token -> user id */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> the last code sent to it */
    public final Map<String, Sms> sms = new HashMap<>();
    public final Images images = new Images();
    /** address text -> {lon, lat} it was last sent with (CoreApi.notePlace) */
    public final Map<String, double[]> places = new HashMap<>();
    /** Balance changes of all users, oldest first (see ledger()). */
    public final List<JsonObject> ledger = new ArrayList<>();

    // ---- per-area state; each area keeps its own rows in its class ----
    public final MallState mall = new MallState();
    public final NearbyState nearby = new NearbyState();
    public final AccountState account = new AccountState();
    public final ExchangeState exchange = new ExchangeState();
    public final MarketState market = new MarketState();
    public final UmbrellaState umbrella = new UmbrellaState();
    public final WelfareState welfare = new WelfareState();

    /** Print each SMS code sent (the stand-in run as a program does, standing in for the phone). */
    public boolean printSms;

    private final Map<String, Integer> counters = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public State() {
        this(loadSeed());
    }

    public State(JsonObject seed) {
        this.seed = seed;
        this.data = seed.deepCopy();
        images.addPlaceholders(seed);
    }

    // ---------------------------------------------------------------- seed tables

    /** A catalogue table (a top-level array of seed.json), live; created empty when absent. */
    public synchronized JsonArray table(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            data.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The rows of a table as a list (the rows themselves). */
    public synchronized List<JsonObject> rows(String name) {
        return Json.list(table(name));
    }

    /** The row of a table whose key equals value, or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        return Json.find(table(table), key, value);
    }

    /** A setting (a top-level object of seed.json), live; created empty when absent. */
    public synchronized JsonObject setting(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            data.add(name, e);
        }
        return e.getAsJsonObject();
    }

    // ---------------------------------------------------------------- users and tokens

    public synchronized User userById(String id) {
        return id == null ? null : users.get(id);
    }

    public synchronized User userByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (User u : users.values()) {
            if (phone.equals(u.userName)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : userById(tokens.get(token));
    }

    /** Creates a user: phone, MD5 password as the app sends it, referrer phone (may be unknown or ""). */
    public synchronized User addUser(String phone, String passwordMd5, String referrerPhone) {
        User u = new User();
        u.id = String.valueOf(10000 + next("user"));
        u.userName = phone;
        u.password = passwordMd5;
        u.nikename = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.referrerPhone = referrerPhone == null ? "" : referrerPhone;
        User ref = userByPhone(referrerPhone);
        u.friendId = ref == null ? "" : ref.id;
        u.createTime = now();
        users.put(u.id, u);
        return u;
    }

    /** Issues a new login token for the user. */
    public synchronized String newToken(User u) {
        String t = hex(16);
        tokens.put(t, u.id);
        return t;
    }

    /** Makes every token of the user stale (password change, tests of session expiry). */
    public synchronized void revokeTokens(User u) {
        tokens.values().removeIf(id -> id.equals(u.id));
    }

    /** The object the app stores as "userToken" after logging in: {"token":..,"users":{..}}. */
    public synchronized JsonObject userToken(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.add("users", u.toJson());
        return o;
    }

    // ---------------------------------------------------------------- SMS codes

    /** Sends (records) a new 6-digit code for the phone, replacing an earlier one. */
    public synchronized Sms issueSms(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        Sms s = new Sms(phone, purpose, code, hex(8));
        sms.put(phone, s);
        if (printSms) {
            System.out.println("stubserver: SMS to " + phone + ": " + code);
        }
        return s;
    }

    /** The code last sent to the phone (what the user reads on the phone), or null. */
    public synchronized String smsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /**
     * True when code is the one last sent to phone for purpose (and key, when not null, is the key
     * handed out with it); the code is then used up.
     */
    public synchronized boolean useSms(String phone, String purpose, String key, String code) {
        Sms s = phone == null ? null : sms.get(phone);
        if (s == null || !s.purpose.equals(purpose) || !s.code.equals(code) || (key != null && !s.key.equals(key))) {
            return false;
        }
        sms.remove(phone);
        return true;
    }

    // ---------------------------------------------------------------- balances

    /**
     * Changes one of the user's balances ("gold", "score", "exchange") by amount and records the
     * change: {id, userId, table, money, type, message, createTime}. Returns the ledger row.
     */
    public synchronized JsonObject ledger(User u, String table, double amount, String type, String message) {
        switch (table) {
            case "gold":
                u.gold += amount;
                break;
            case "score":
                u.score += amount;
                break;
            case "exchange":
                u.exchange += amount;
                break;
            default:
                throw new IllegalArgumentException("no balance " + table);
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(next("ledger")));
        row.addProperty("userId", u.id);
        row.addProperty("table", table);
        row.addProperty("money", User.money(Math.abs(amount)));
        row.addProperty("state", amount >= 0 ? "1" : "2");
        row.addProperty("type", type);
        row.addProperty("message", message);
        row.addProperty("createTime", now());
        ledger.add(row);
        return row;
    }

    // ---------------------------------------------------------------- ids and time

    /** 1, 2, 3, ... per kind. */
    public synchronized int next(String kind) {
        int n = counters.getOrDefault(kind, 0) + 1;
        counters.put(kind, n);
        return n;
    }

    public synchronized String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /**
     * What the pay SDK is started with for a WeChat payment, signed as the pay service's server
     * side signs it; timeKey names the time field as the area's bean reads it.
     */
    public JsonObject wxPay(String timeKey) {
        String prepay = "wx" + hex(12);
        String nonce = hex(8);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject o = new JsonObject();
        o.addProperty("appid", "wx0000000000rxhm0");
        o.addProperty("partnerid", "1900000109");
        o.addProperty("prepay_id", prepay);
        o.addProperty("wxpackage", "Sign=WXPay");
        o.addProperty("nonce_str", nonce);
        o.addProperty(timeKey, time);
        o.addProperty("sign", md5("appid=wx0000000000rxhm0&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                + prepay + "&timestamp=" + time).toUpperCase());
        return o;
    }

    /** The signed order string the Alipay SDK is started with. */
    public static String alipay(String outTradeNo, double amount, String subject) {
        String order = "app_id=2016000000000000&biz_content={\"out_trade_no\":\"" + outTradeNo + "\",\"total_amount\":\"" + User.money(amount)
                + "\",\"subject\":\"" + subject + "\"}&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + System.currentTimeMillis() / 1000 + "&version=1.0";
        return order + "&sign=" + md5(order);
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- seed file

    /**
     * Reads stubs/server/seed.json: from -Dstubserver.seed, else relative to the working directory
     * (the project root when tests or main run), else next to the compiled classes.
     */
    static JsonObject loadSeed() {
        List<File> tries = new ArrayList<>();
        String prop = System.getProperty("stubserver.seed");
        if (prop != null) {
            tries.add(new File(prop));
        }
        tries.add(new File("stubs/server/seed.json"));
        try {
            File classes = new File(State.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            tries.add(new File(classes, "../../stubs/server/seed.json"));
        } catch (Exception ignored) {
            // no code source: only the other places
        }
        for (File f : tries) {
            if (f.isFile()) {
                try {
                    return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                            .getAsJsonObject();
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + f, e);
                }
            }
        }
        throw new IllegalStateException("seed file not found: " + tries);
    }
}
