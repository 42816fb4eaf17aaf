// Stand-in for the app's servers: the core endpoints: login, register and the SMS codes
// (phones arrive AES-encrypted), forgotten login and pay passwords, home header lists and the
// recommended stores, the red packet, the app-version list and the packages it offers, the merchant
// check, the Mine-tab adverts and the person info.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;
import static stubserver.Reply.okMsg;
import static stubserver.Reply.resultState;

public class CoreApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        s.on("loginandregister/login/login.action", this::login);
        s.on("loginandregister/register/sendEncryptSMSCode.action", r -> sendCode(r, "register"));
        s.on("loginandregister/register/sendValidSMSCode.action", this::registerUser);
        s.on("loginandregister/foregetpassword/passwordEncryptSendSMSCode.action", r -> sendCode(r, "password"));
        s.on("loginandregister/foregetpassword/updatePassword.action", this::updatePassword);
        s.on("userinfo/forgetPayPwdEncryptSendSMSCode.action", this::sendPayCode);
        s.on("userinfo/forgetPayPassword.action", this::forgetPayPassword);
        s.on("homePageWeb/getHomeList.action", this::homeList);
        s.on("homePageWeb/getRecommendedStore.action", this::recommendedStores);
        s.on("redPacket/isShowRedPacket.action", this::isShowRedPacket);
        s.on("redPacket/getRedPacket.action", this::getRedPacket);
        s.on("appSet/getAppSetList.action", this::appSetList);
        s.on("businessWeb/verifyBusiness.action", this::verifyBusiness);
        s.on("userinfo/getAdvent.action", this::adverts);
        s.on("userinfo/getUserInfor.action", this::personInfo);
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    // ------------------------------------------------------------ login, register, passwords

    /** param {"obj":"{\"userName\":phone,\"password\":md5}"} -> obj {"token","users":{..}} */
    private Object login(Req r) {
        String phone = r.str("userName");
        String password = r.str("password");
        if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
            return fail("账号或密码不能为空");
        }
        State st = r.state();
        User u = st.userByPhone(phone);
        if (u == null) {
            return fail("该账号未注册");
        }
        if (!u.password.equalsIgnoreCase(password)) {
            return fail("密码错误");
        }
        return okMsg("登录成功", st.userToken(u, st.newToken(u)));
    }

    /** param {"key": AES(phone)} -> obj {"code": key to send back with the typed code}. */
    private Object sendCode(Req r, String purpose) {
        String phone = Aes.decrypt(r.str("key"));
        if (!isPhone(phone)) {
            return fail("请输入正确的手机号码");
        }
        State st = r.state();
        boolean registered = st.userByPhone(phone) != null;
        if ("register".equals(purpose) && registered) {
            return fail("该手机号已注册");
        }
        if (!"register".equals(purpose) && !registered) {
            return fail("该手机号未注册");
        }
        State.Sms sms = st.issueSms(phone, purpose);
        JsonObject obj = new JsonObject();
        obj.addProperty("code", sms.key);
        return okMsg("验证码已发送", obj);
    }

    /** param {"action": typed code, "key": code key, "id": referrer phone, "obj": "{userName, password}"} */
    private Object registerUser(Req r) {
        State st = r.state();
        String phone = r.str("userName");
        String password = r.str("password");
        String referrer = r.str("id", "");
        if (!isPhone(phone)) {
            return fail("请输入正确的手机号码");
        }
        if (password == null || password.isEmpty()) {
            return fail("密码不能为空");
        }
        if (st.userByPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        if (phone.equals(referrer)) {
            return fail("推荐人不能是自己");
        }
        if (!st.useSms(phone, "register", r.str("key"), r.str("action"))) {
            return fail("验证码错误");
        }
        User u = st.addUser(phone, password, referrer);
        JsonObject obj = new JsonObject();
        obj.addProperty("id", u.id);
        return okMsg("注册成功", obj);
    }

    /** param {"userId": phone, "id": md5 of the new password, "action": typed code, "key": code key} */
    private Object updatePassword(Req r) {
        State st = r.state();
        User u = st.userByPhone(r.str("userId"));
        String password = r.str("id");
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (password == null || password.isEmpty()) {
            return fail("密码不能为空");
        }
        if (!st.useSms(u.userName, "password", r.str("key"), r.str("action"))) {
            return fail("验证码错误");
        }
        u.password = password;
        st.revokeTokens(u);
        return okMsg("密码修改成功", null);
    }

    /** param {"obj":{"userName": AES(phone)}} -> {"resultState":1,"resultData": code key} */
    private Object sendPayCode(Req r) {
        String phone = Aes.decrypt(r.str("userName"));
        if (!isPhone(phone)) {
            return resultState(0, "", "请输入正确的手机号码");
        }
        State st = r.state();
        if (st.userByPhone(phone) == null) {
            return resultState(0, "", "该手机号未注册");
        }
        return resultState(1, st.issueSms(phone, "payPassword").key, "验证码已发送");
    }

    /** param {"id": phone, "action": hashed pay password, "key": typed code, "obj": code key} */
    private Object forgetPayPassword(Req r) {
        State st = r.state();
        User u = st.userByPhone(r.str("id"));
        String payPassword = r.str("action");
        if (u == null) {
            return resultState(0, "", "该手机号未注册");
        }
        if (payPassword == null || payPassword.isEmpty()) {
            return resultState(0, "", "支付密码不能为空");
        }
        if (!st.useSms(u.userName, "payPassword", r.str("obj"), r.str("key"))) {
            return resultState(0, "", "验证码错误");
        }
        u.payPassword = payPassword;
        return resultState(1, "", "支付密码修改成功");
    }

    // ------------------------------------------------------------ home

    /** param {"obj":"{\"cancel\":\"2\",\"place\":\"1\"}"} -> obj {advertList, goodsList, storeList, publicList} */
    private Object homeList(Req r) {
        State st = r.state();
        String place = r.str("place", "1");
        JsonObject obj = new JsonObject();

        JsonArray adverts = new JsonArray();
        for (JsonObject a : Json.sort(Json.filter(st.rows("adverts"), a -> place.equals(Json.str(a, "place"))), "sort", false)) {
            adverts.add(Json.pick(a, "url", "storeType", "idorurl"));
        }
        obj.add("advertList", adverts);

        JsonArray goods = new JsonArray();
        for (JsonObject g : Json.filter(st.rows("goods"), g -> Json.bool(g, "home"))) {
            goods.add(Json.pick(g, "id", "title", "subTitle", "pic", "price", "marketPrice"));
        }
        obj.add("goodsList", goods);

        JsonArray stores = new JsonArray();
        for (JsonObject s : Json.filter(st.rows("stores"), s -> Json.bool(s, "home"))) {
            stores.add(Json.pick(s, "id", "name", "storeAddress", "logo", "score"));
        }
        obj.add("storeList", stores);

        JsonArray donations = new JsonArray();
        List<JsonObject> recent = Json.sort(new ArrayList<>(st.rows("donations")), "createTime", true);
        for (JsonObject d : Json.page(recent, 1, 10)) {
            donations.add(Json.pick(d, "userName", "money", "publicMoney"));
        }
        obj.add("publicList", donations);
        return ok(obj);
    }

    /**
     * param {pageSize, pageNum, key: address or city, sidx: juli|countMark|saleNum|store_scale,
     * sord: asc|desc, obj: {lon, lat}} -> obj [stores of the page] and maxPage.
     */
    private Object recommendedStores(Req r) {
        State st = r.state();
        String key = r.str("key", "").trim();
        JsonObject at = Json.obj(r.json(), "obj");
        double lon = Json.dbl(at, "lon", Double.NaN);
        double lat = Json.dbl(at, "lat", Double.NaN);
        int pageSize = r.num("pageSize", 10);
        int pageNum = r.num("pageNum", 1);
        notePlace(st, r.str("key", ""), lon, lat);

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : st.rows("stores")) {
            if (!"2".equals(Json.str(s, "type")) || !inPlace(s, key)) {
                continue;
            }
            JsonObject row = Json.pick(s, "id", "name", "storeComment", "storeAddress", "storeTime",
                    "storeNumber", "logo", "score", "mark", "saleNum", "lon", "lat");
            long metres = Double.isNaN(lon) || Double.isNaN(lat) ? 0
                    : Math.round(distance(lat, lon, Json.dbl(s, "lat", 0), Json.dbl(s, "lon", 0)));
            row.addProperty("juli", String.valueOf(metres));
            found.add(row);
        }
        String sidx = r.str("sidx", "juli");
        String sortKey = "countMark".equals(sidx) ? "mark" : "store_scale".equals(sidx) ? "score" : sidx;
        Json.sort(found, sortKey, "desc".equalsIgnoreCase(r.str("sord", "asc")));
        JsonObject reply = ok(Json.array(Json.page(found, pageNum, pageSize)));
        reply.addProperty("maxPage", Json.maxPage(found.size(), pageSize));
        reply.addProperty("total", found.size());
        return reply;
    }

    /** A store is in the place the key names: no key, or key and the store's city/address overlap. */
    static boolean inPlace(JsonObject store, String key) {
        if (key == null || key.isEmpty()) {
            return true;
        }
        String city = Json.str(store, "city", "");
        String address = Json.str(store, "storeAddress", "");
        return (!city.isEmpty() && (key.contains(city) || city.contains(key))) || address.contains(key);
    }

    /** Keeps the point an address text came with (the home and nearby lists send both). */
    static void notePlace(State st, String address, double lon, double lat) {
        if (!Double.isNaN(lon) && !Double.isNaN(lat)) {
            st.places.put(address, new double[]{lon, lat});
        }
    }

    /**
     * Metres from the point kept for an address text to the store, for the requests that send only the
     * text; "0", as the lists send for no position, when the text is unknown.
     */
    static String metresFrom(State st, String address, JsonObject store) {
        double[] at = st.places.get(address);
        return String.valueOf(at == null ? 0
                : Math.round(distance(at[1], at[0], Json.dbl(store, "lat", 0), Json.dbl(store, "lon", 0))));
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------ red packet, versions

    /** obj {packageState: 1 when there is one to take (also for a visitor), score, title, subTitle, summary} */
    private Object isShowRedPacket(Req r) {
        JsonObject rp = r.state().setting("redPacket");
        User u = r.user();
        boolean show = Json.bool(rp, "active") && (u == null || !u.redPacketTaken);
        JsonObject obj = Json.pick(rp, "score", "title", "subTitle", "summary");
        obj.addProperty("packageState", show ? 1 : 0);
        return ok(obj);
    }

    private Object getRedPacket(Req r) {
        User u = r.requireUser();
        JsonObject rp = r.state().setting("redPacket");
        if (!Json.bool(rp, "active")) {
            return fail("红包活动已结束");
        }
        if (u.redPacketTaken) {
            return fail("您已领取过红包");
        }
        double score = Json.dbl(rp, "score", 0);
        r.state().ledger(u, "score", score, "红包", "领取" + Json.str(rp, "title", "红包"));
        u.redPacketTaken = true;
        JsonObject obj = new JsonObject();
        obj.addProperty("score", Json.str(rp, "score"));
        return okMsg("领取成功，获得" + Json.str(rp, "score") + "积分", obj);
    }

    /** obj [versions, newest first]: {id, type, versionCode, versionName, url, message "version;notes", createTime} */
    private Object appSetList(Req r) {
        String type = r.str("type");
        List<JsonObject> list = Json.filter(r.state().rows("appSet"),
                a -> type == null || type.equals(Json.str(a, "type")));
        JsonArray out = new JsonArray();
        for (JsonObject a : Json.sort(list, "versionCode", true)) {
            out.add(a.deepCopy());
        }
        return ok(out);
    }

    /** The package a version row offers at its url (matched by path): a zip made here, standing in for the APK. */
    static byte[] appPackage(State st, String path) throws IOException {
        for (JsonObject a : st.rows("appSet")) {
            if (Json.str(a, "url", "").endsWith(path)) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                try (ZipOutputStream z = new ZipOutputStream(b)) {
                    z.putNextEntry(new ZipEntry("version.txt"));
                    z.write(Json.str(a, "versionName", "").getBytes(StandardCharsets.UTF_8));
                }
                return b.toByteArray();
            }
        }
        return null;
    }

    // ------------------------------------------------------------ Mine tab

    /** result 1 when the user runs a store (obj: the store), 2 when not. */
    private Object verifyBusiness(Req r) {
        User u = r.requireUser();
        JsonObject store = u.storeId.isEmpty() ? null : r.state().find("stores", "id", u.storeId);
        if (store == null) {
            return Reply.result(2, "您还不是商家");
        }
        return okMsg("您是商家", Json.pick(store, "id", "name", "type", "logo"));
    }

    /** obj [{adventPic, storeType, idorurl}] of the Mine tab (place 2, or the place asked). */
    private Object adverts(Req r) {
        String place = r.str("place", "2");
        JsonArray out = new JsonArray();
        for (JsonObject a : Json.sort(Json.filter(r.state().rows("adverts"), a -> place.equals(Json.str(a, "place"))), "sort", false)) {
            JsonObject row = Json.pick(a, "storeType", "idorurl");
            row.addProperty("adventPic", Json.str(a, "url"));
            out.add(row);
        }
        return ok(out);
    }

    /** obj: the user's fields plus payCount (withdrawal account), friendUser (referrer) and balances. */
    private Object personInfo(Req r) {
        User u = r.requireUser();
        JsonObject obj = u.toJson();
        obj.remove("password");
        obj.addProperty("payCount", u.payCount);
        User ref = r.state().userById(u.friendId);
        obj.addProperty("friendUser", ref != null ? ref.userName : u.referrerPhone);
        obj.addProperty("gold", User.money(u.gold));
        obj.addProperty("score", User.money(u.score));
        obj.addProperty("exchange", User.money(u.exchange));
        return ok(obj);
    }
}
