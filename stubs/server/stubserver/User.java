// Stand-in for the app's servers: a registered user. toJson() gives the "users" object of the login
// reply, which the app stores inside its "userToken" preference and reads field by field (every
// field present, as text).
package stubserver;

import com.google.gson.JsonObject;

import java.util.Locale;

public class User {
    public String id;
    /** the phone number, which is the login name */
    public String userName;
    /** MD5 of the login password, as the app sends it */
    public String password;
    public String nikename;
    /** real name */
    public String name = "";
    /** avatar image path */
    public String pic = "";
    public String birthday = "";
    public String email = "";
    public String idCard = "";
    /** sex */
    public String six = "";
    /** id of the referrer (a user), "" when the referrer phone is not a user */
    public String friendId = "";
    public String referrerPhone = "";
    /** pay password as the app sends it (hashed); "" when not set */
    public String payPassword = "";
    /** bound withdrawal account; "" when none */
    public String payCount = "";
    /** name of the withdrawal account's holder */
    public String payName = "";
    public String rankName = "普通会员";
    /** id of the store this user runs (merchant), "" when none */
    public String storeId = "";
    public String createTime = "";
    /** 利优币 */
    public double gold;
    /** 积分 */
    public double score;
    /** exchange coins */
    public double exchange;
    /** the red packet was taken */
    public boolean redPacketTaken;
    /** credit (信用分), which sets the member rank */
    public int credit;

    public String payPasswordType() {
        return payPassword.isEmpty() ? "0" : "1";
    }

    public String payCountType() {
        return payCount.isEmpty() ? "0" : "1";
    }

    public JsonObject toJson() {
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("userName", userName);
        u.addProperty("password", password);
        u.addProperty("nikename", nikename);
        u.addProperty("name", name);
        u.addProperty("pic", pic);
        u.addProperty("birthday", birthday);
        u.addProperty("email", email);
        u.addProperty("idCard", idCard);
        u.addProperty("six", six);
        u.addProperty("friendId", friendId);
        u.addProperty("payPasswordType", payPasswordType());
        u.addProperty("payCountType", payCountType());
        u.addProperty("createTime", createTime);
        JsonObject rank = new JsonObject();
        rank.addProperty("name", rankName);
        u.add("userRank", rank);
        return u;
    }

    /** Amounts as the app shows them: two decimals. */
    public static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
