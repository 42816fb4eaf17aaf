// Stand-in for the app's servers: the nearby and offline-store endpoints: stores near the
// stored location and by home category, the offline store page and its goods ("offlineGoods" seed
// table: type "0" points-split, "1" priced), offline orders paid with 利优币 and points, paying a
// store by its QR code, the merchant dashboard, coupons, buying points, car-insurance enquiries with
// their photo uploads, and join applications. Pay passwords arrive as the app sends them (MD5).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;
import static stubserver.Reply.okMsg;

public class NearbyApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        s.on("homePageWeb/getNearShopByAddress.action", r -> stores(r, st -> true));
        s.on("homePageLineStoreWeb/getClassifyStorePage.action", r -> {
            JsonObject c = r.state().find("mallStoreClasses", "id", r.str("id"));
            return stores(r, st -> c != null && Json.str(c, "category").equals(Json.str(st, "category")));
        });
        s.on("goodsdetail/getStoreDetailsById.action", this::storeDetail);
        s.on("goodsdetail/getGoodsListById.action", this::storeGoods);
        s.on("goodsdetail/getGoodsDetailsById.action", this::goodsDetail);
        s.on("orderDownLine/buyNowDownOrder.action", this::buyNow);
        s.on("orderDownLine/saveDownOrder.action", this::payOrder);
        s.on("weiXinPay/payDownOrder.action", r -> orderPay(r, true));
        s.on("aliPay/payDownOrder.action", r -> orderPay(r, false));
        s.on("businessQRcodeWeb/getStoreScale.action", this::storeScale);
        s.on("businessQRcodeWeb/goldPayment.action", this::goldPayment);
        s.on("weiXinPay/payQRcode.action", r -> qrPay(r, true));
        s.on("aliPay/payQRcode.action", r -> qrPay(r, false));
        s.on("businessWeb/appraisalBusiness.action", this::business);
        s.on("businessWeb/getBusinessCenter.action", this::businessRows);
        s.on("userCashSetLimit/getBusinessCashSetLimit.action", r -> merchant(r) == null ? fail("您还不是商家")
                : ok(Json.pick(r.state().setting("cashSet"), "lowGoldCash", "heightGoldCash", "lowScoreCash", "heightScoreCash", "lowMoneyCash", "heightMoneyCash")));
        s.on("discountWeb/getMyDiscount.action", this::myCoupons);
        s.on("discountWeb/giveUserPresent.action", this::giveCoupon);
        s.on("homePageApplyWeb/getApplyScoreScale.action", r -> ok(Json.pick(settings(r), "scoleScale",
                "exchangeScale1", "exchangeScale2", "exchangeScale3", "exchangeScale4")));
        s.on("homePageApplyWeb/saveApplyUserScore.action", this::buyScore);
        s.on("weiXinPay/payApplyScore.action", r -> scorePay(r, true));
        s.on("aliPay/payApplyScore.action", r -> scorePay(r, false));
        s.on("homePageWeb/uploadImg.action", this::upload);
        s.on("homePageWeb/getCarSafe.action", r -> ok(Json.array(r.state().rows("nearbyCarSafe"))));
        s.on("homePageWeb/saveCarOwner.action", this::carOwner);
        s.on("loginandregister/League/isLeague.action", r -> {
            JsonObject obj = new JsonObject();
            obj.addProperty("isLeague", league(r, r.requireUser()) != null ? "1" : "0");
            return ok(obj);
        });
        s.on("loginandregister/League/saveLeagueCenter.action", this::saveLeague);
    }

    static JsonObject settings(Req r) {
        return r.state().setting("nearbySettings");
    }

    /** The page asked by pageNum/pageSize, with maxPage. */
    static JsonObject paged(Req r, List<JsonObject> rows) {
        int size = r.num("pageSize", 10);
        JsonObject reply = ok(Json.array(Json.page(rows, r.num("pageNum", 1), size)));
        reply.addProperty("maxPage", Json.maxPage(rows.size(), size));
        return reply;
    }

    static String money(double v) {
        return User.money(v);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** null when the pay password (MD5 as sent) is the user's, else the failure. */
    static JsonObject passwordFails(User u, String given) {
        if (u.payPassword.isEmpty()) {
            return fail("请先设置支付密码");
        }
        return u.payPassword.equalsIgnoreCase(given) ? null : fail("支付密码错误");
    }

    /** null when the user holds gold 利优币 and score points, else the failure. */
    static JsonObject balanceFails(User u, double gold, double score) {
        if (u.gold + 1e-9 < gold) {
            return fail("利优币余额不足");
        }
        return u.score + 1e-9 < score ? fail("积分不足") : null;
    }

    // ------------------------------------------------------------ stores

    /** Offline stores in the place "key" names that pass keep, nearest to obj {lon, lat} first, paged. */
    private Object stores(Req r, Predicate<JsonObject> keep) {
        JsonObject at = r.obj();
        double lon = Json.dbl(at, "lon", Double.NaN);
        double lat = Json.dbl(at, "lat", Double.NaN);
        CoreApi.notePlace(r.state(), r.str("key", ""), lon, lat);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : r.state().rows("stores")) {
            if ("2".equals(Json.str(s, "type")) && CoreApi.inPlace(s, r.str("key", "").trim()) && keep.test(s)) {
                JsonObject row = Json.pick(s, "id", "name", "storeComment", "storeAddress", "storeTime",
                        "storeNumber", "logo", "score", "mark", "saleNum", "lon", "lat");
                long metres = Double.isNaN(lon) || Double.isNaN(lat) ? 0
                        : Math.round(CoreApi.distance(lat, lon, Json.dbl(s, "lat", 0), Json.dbl(s, "lon", 0)));
                row.addProperty("juli", String.valueOf(metres));
                found.add(row);
            }
        }
        Json.sort(found, "juli", false);
        return paged(r, found);
    }

    private Object storeDetail(Req r) {
        JsonObject s = r.state().find("stores", "id", r.str("id"));
        if (s == null || !"2".equals(Json.str(s, "type"))) {
            return fail("店铺不存在");
        }
        JsonObject obj = Json.pick(s, "id", "name", "storeComment", "storeAddress", "storeTime", "storeNumber", "lon", "lat");
        obj.addProperty("storePic", Json.str(s, "storePic", Json.str(s, "logo", "")));
        obj.addProperty("scoreParam", Json.str(s, "score", "0"));
        obj.addProperty("isCoupon", collected(r, "1", Json.str(s, "id")));
        return ok(obj);
    }

    /** "1" when the user sending the request collected the goods (kind "0") or store ("1"). */
    private static String collected(Req r, String kind, String id) {
        User u = r.user();
        return u != null && r.state().mall.favourite(u.id, kind, id) != null ? "1" : "0";
    }

    private Object storeGoods(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : r.state().rows("offlineGoods")) {
            if (Json.str(g, "storeId", "").equals(r.str("id"))) {
                JsonObject row = Json.pick(g, "id", "subTitle", "pic", "price", "marketPrice", "mark", "scoreScale", "saleNum");
                row.addProperty("type", Json.num(g, "type", 0));
                row.addProperty("name", Json.str(g, "title"));
                found.add(row);
            }
        }
        return paged(r, found);
    }

    private Object goodsDetail(Req r) {
        JsonObject g = r.state().find("offlineGoods", "id", r.str("id"));
        JsonObject s = g == null ? null : r.state().find("stores", "id", Json.str(g, "storeId"));
        if (s == null) {
            return fail("商品不存在");
        }
        JsonObject obj = Json.pick(g, "title", "goodsComments", "commentsPic", "storeId");
        obj.addProperty("goodsId", Json.str(g, "id"));
        obj.addProperty("goodsPic", Json.str(g, "pic"));
        obj.addProperty("isCoupon", collected(r, "0", Json.str(g, "id")));
        for (String k : new String[]{"name", "storeTime", "storeAddress", "storeNumber"}) {
            obj.addProperty(k, Json.str(s, k, ""));
        }
        // the newest review of the goods, from the reviews the review list (MallApi) shows
        List<JsonObject> reviews = MallApi.reviews(r.state(), Json.str(g, "id"));
        JsonObject review = reviews.isEmpty() ? new JsonObject() : reviews.get(0);
        obj.addProperty("userName", Json.str(review, "userName", ""));
        obj.addProperty("userPic", Json.str(review, "pic", ""));
        obj.addProperty("mark", Json.str(review, "mark", ""));
        obj.addProperty("comments", Json.str(review, "comments", ""));
        JsonArray specs = new JsonArray();
        for (JsonObject p : Json.list(Json.arr(g, "specs"))) {
            specs.add(Json.pick(p, "id", "color", "format", "pic", "price", "marketPrice", "stack", "score", "scoreScale"));
        }
        obj.add("goodsParamList", specs);
        return ok(obj);
    }

    // ------------------------------------------------------------ offline orders

    /**
     * param {sord: amount typed (points-split goods), key: amount outside the discount, objs:
     * [{goodsId, storeId, number, goodParamId}]} -> a new unpaid order priced: points-split goods
     * pay scoreScale % of (amount - key) in points and the rest in 利优币; priced goods pay the spec's
     * price in 利优币 and its score in points, per piece.
     */
    private Object buyNow(Req r) {
        User u = r.requireUser();
        State st = r.state();
        JsonObject item = Json.arr(r.json(), "objs").size() == 0 ? new JsonObject() : Json.list(Json.arr(r.json(), "objs")).get(0);
        JsonObject g = st.find("offlineGoods", "id", Json.str(item, "goodsId"));
        if (g == null) {
            return fail("商品不存在");
        }
        JsonObject spec = Json.find(Json.arr(g, "specs"), "id", Json.str(item, "goodParamId"));
        if (spec == null) {
            return fail("请选择商品规格");
        }
        int number = Json.num(item, "number", 0);
        double price;
        double fscore;
        if ("0".equals(Json.str(g, "type"))) {
            price = round(r.dbl("sord", 0));
            double outside = round(r.dbl("key", 0));
            if (!(price > 0) || number != 1) {
                return fail("请输入正确的金额");
            }
            if (outside < 0 || outside > price) {
                return fail("不参与优惠金额不能大于订单金额");
            }
            fscore = round((price - outside) * Json.dbl(spec, "scoreScale", Json.dbl(g, "scoreScale", 0)) / 100);
        } else {
            if (number < 1 || number > Json.num(spec, "stack", 0)) {
                return fail("库存不足");
            }
            price = round(Json.dbl(spec, "price", 0) * number);
            fscore = round(Json.dbl(spec, "score", 0) * number);
        }
        double fmoney = "0".equals(Json.str(g, "type")) ? round(price - fscore) : price;
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "XD" + (100000 + st.next("offlineOrder")));
        o.addProperty("userId", u.id);
        o.addProperty("storeId", Json.str(g, "storeId"));
        o.addProperty("goodsId", Json.str(g, "id"));
        o.addProperty("specId", Json.str(spec, "id"));
        o.addProperty("title", Json.str(g, "title"));
        o.addProperty("number", number);
        o.addProperty("price", money(price));
        o.addProperty("fmoney", money(fmoney));
        o.addProperty("fscore", money(fscore));
        o.addProperty("gscore", money(fscore));
        o.addProperty("state", "0");
        o.addProperty("createTime", State.now());
        st.nearby.orders.add(o);
        JsonObject obj = Json.pick(o, "orderId", "price", "fmoney", "fscore", "gscore");
        obj.addProperty("payPassword", u.payPasswordType());
        obj.addProperty("gold", money(u.gold));
        obj.addProperty("score", money(u.score));
        return ok(obj);
    }

    /** The user's unpaid order named by objs[0].orderNumber or key, or null. */
    private static JsonObject unpaid(Req r, User u, String orderId) {
        JsonObject o = Json.find(Json.array(r.state().nearby.orders), "orderId", orderId);
        return o != null && u.id.equals(Json.str(o, "userId")) && "0".equals(Json.str(o, "state")) ? o : null;
    }

    /** param {action: MD5 pay password, objs: [{orderNumber}]}: pays the order from 利优币 and points. */
    private Object payOrder(Req r) {
        User u = r.requireUser();
        State st = r.state();
        JsonArray objs = Json.arr(r.json(), "objs");
        JsonObject o = objs.size() == 0 ? null : unpaid(r, u, Json.str(Json.list(objs).get(0), "orderNumber"));
        if (o == null) {
            return fail("订单不存在或已支付");
        }
        double gold = Json.dbl(o, "fmoney", 0);
        double score = Json.dbl(o, "fscore", 0);
        JsonObject refused = passwordFails(u, r.str("action"));
        if (refused == null) {
            refused = balanceFails(u, gold, score);
        }
        if (refused != null) {
            return refused;
        }
        String title = Json.str(o, "title");
        st.ledger(u, "gold", -gold, "线下消费", "购买" + title);
        if (score > 0) {
            st.ledger(u, "score", -score, "线下消费", "购买" + title);
        }
        o.addProperty("state", "1");
        o.addProperty("payTime", State.now());
        JsonObject g = st.find("offlineGoods", "id", Json.str(o, "goodsId"));
        JsonObject spec = Json.find(Json.arr(g, "specs"), "id", Json.str(o, "specId"));
        int number = Json.num(o, "number", 1);
        if ("1".equals(Json.str(g, "type"))) {
            spec.addProperty("stack", String.valueOf(Json.num(spec, "stack", 0) - number));
        }
        g.addProperty("saleNum", String.valueOf(Json.num(g, "saleNum", 0) + number));
        st.account.storeRecord(Json.str(o, "storeId"), "1", "0", gold, 0, score, "线下订单 " + Json.str(o, "orderId"),
                title + " " + Json.str(spec, "color") + "/" + Json.str(spec, "format"), number);
        return okMsg("支付成功", null);
    }

    /** param {key: orderId}: a WeChat (wx) or Alipay order for the unpaid order's 利优币 part. */
    private Object orderPay(Req r, boolean wx) {
        User u = r.requireUser();
        JsonObject o = unpaid(r, u, r.str("key"));
        return o == null ? fail("订单不存在或已支付")
                : payServiceOrder(r.state(), u, wx, "线下订单 " + Json.str(o, "orderId"), Json.dbl(o, "fmoney", 0));
    }

    /**
     * Records a pay order and answers as the pay service's server side would: wx obj {appid,
     * partnerid, prepay_id, wxpackage, nonce_str, timeStamp, sign}, Alipay obj = the signed order string.
     */
    static JsonObject payServiceOrder(State st, User u, boolean wx, String what, double amount) {
        String payId = (wx ? "WX" : "ZFB") + System.currentTimeMillis() + st.next("payOrder");
        JsonObject p = new JsonObject();
        p.addProperty("payId", payId);
        p.addProperty("way", wx ? "微信" : "支付宝");
        p.addProperty("userId", u.id);
        p.addProperty("what", what);
        p.addProperty("money", money(amount));
        p.addProperty("createTime", State.now());
        st.nearby.payOrders.add(p);
        return wx ? ok(st.wxPay("timeStamp")) : ok(State.alipay(payId, amount, what));
    }

    // ------------------------------------------------------------ paying a store by its QR code

    private Object storeScale(Req r) {
        JsonObject s = r.state().find("stores", "id", r.str("key"));
        if (s == null || !"2".equals(Json.str(s, "type"))) {
            return fail("商家不存在");
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("storeScale", Json.str(s, "score", "0"));
        obj.addProperty("storeName", Json.str(s, "name"));
        obj.addProperty("storeLogo", Json.str(s, "logo", ""));
        return ok(obj);
    }

    /** The store of id and the amounts key (利优币) and action (points), or the failure. */
    private static JsonObject qrCheck(Req r, double gold, double score) {
        JsonObject s = r.state().find("stores", "id", r.str("id"));
        if (s == null || !"2".equals(Json.str(s, "type"))) {
            return fail("商家不存在");
        }
        if (gold < 0 || score < 0 || !(gold + score > 0)) {
            return fail("请输入正确的金额");
        }
        if (score > round((gold + score) * Json.dbl(s, "score", 0) / 100) + 0.01) {
            return fail("积分抵扣超出商家比例");
        }
        return s;
    }

    /** param {key: 利优币 to pay, action: points to pay, userId: MD5 pay password, id: store id} */
    private Object goldPayment(Req r) {
        User u = r.requireUser();
        State st = r.state();
        double gold = round(r.dbl("key", -1));
        double score = round(r.dbl("action", -1));
        JsonObject s = qrCheck(r, gold, score);
        JsonObject refused = s.has("result") ? s : passwordFails(u, r.str("userId"));
        if (refused == null) {
            refused = balanceFails(u, gold, score);
        }
        if (refused != null) {
            return refused;
        }
        String name = Json.str(s, "name");
        st.ledger(u, "gold", -gold, "扫码支付", "向" + name + "付款");
        if (score > 0) {
            st.ledger(u, "score", -score, "扫码支付", "向" + name + "付款");
        }
        JsonObject p = new JsonObject();
        p.addProperty("userId", u.id);
        p.addProperty("storeId", r.str("id"));
        p.addProperty("gold", money(gold));
        p.addProperty("score", money(score));
        p.addProperty("createTime", State.now());
        st.nearby.payments.add(p);
        st.account.storeRecord(r.str("id"), "3", "0", gold, 0, score, "扫码收款", u.nikename + " " + u.userName, 0);
        return okMsg("支付成功", null);
    }

    /** param {key: money, action: points, id: store}: a WeChat or Alipay order for paying the store. */
    private Object qrPay(Req r, boolean wx) {
        User u = r.requireUser();
        double gold = round(r.dbl("key", -1));
        double score = round(r.dbl("action", -1));
        JsonObject s = qrCheck(r, gold, score);
        return s.has("result") ? s : payServiceOrder(r.state(), u, wx, "向" + Json.str(s, "name") + "付款", gold);
    }

    // ------------------------------------------------------------ merchant dashboard

    /** The store the user runs, or null. */
    static JsonObject merchant(Req r) {
        User u = r.requireUser();
        return u.storeId.isEmpty() ? null : r.state().find("stores", "id", u.storeId);
    }

    private Object business(Req r) {
        JsonObject s = merchant(r);
        if (s == null) {
            return fail("您还不是商家");
        }
        String id = Json.str(s, "id");
        double[] b = r.state().account.storeBalance(id);
        JsonObject obj = new JsonObject();
        obj.addProperty("storeId", id);
        obj.addProperty("storeName", Json.str(s, "name"));
        obj.addProperty("storeType", Json.str(s, "category", ""));
        obj.addProperty("storeLogo", Json.str(s, "logo", ""));
        obj.addProperty("businessId", r.requireUser().id);
        obj.addProperty("storeMoney", money(b[0]));
        obj.addProperty("storeGold", money(b[1]));
        obj.addProperty("storeScore", money(b[2]));
        obj.addProperty("storeCoupon", String.valueOf(Json.filter(r.state().nearby.coupons, c -> id.equals(Json.str(c, "storeId"))).size()));
        return ok(obj);
    }

    /** The store's ledger, newest first, paged. */
    private Object businessRows(Req r) {
        JsonObject s = merchant(r);
        if (s == null) {
            return fail("您还不是商家");
        }
        List<JsonObject> rows = new ArrayList<>(r.state().account.storeRows.getOrDefault(Json.str(s, "id"), new ArrayList<>()));
        java.util.Collections.reverse(rows);
        return paged(r, rows);
    }

    // ------------------------------------------------------------ coupons

    /** param {key: 0 unused, 1 used, 2 expired} */
    private Object myCoupons(Req r) {
        User u = r.requireUser();
        String key = r.str("key", "0");
        String now = State.now();
        JsonArray out = new JsonArray();
        for (JsonObject c : Json.sort(new ArrayList<>(r.state().nearby.coupons), "endTime", false)) {
            boolean used = "1".equals(Json.str(c, "state"));
            boolean expired = !used && Json.str(c, "endTime").compareTo(now) < 0;
            String kind = used ? "1" : expired ? "2" : "0";
            if (u.id.equals(Json.str(c, "userId")) && kind.equals(key)) {
                out.add(Json.pick(c, "userCouponId", "pic", "price", "comment", "startTime", "endTime"));
            }
        }
        return ok(out);
    }

    /** param {key: "0" coupon, id: userCouponId, parentId: the friend's user id} */
    private Object giveCoupon(Req r) {
        User u = r.requireUser();
        User friend = r.state().userById(r.str("parentId"));
        JsonObject c = Json.find(Json.array(r.state().nearby.coupons), "userCouponId", r.str("id"));
        if (!"0".equals(r.str("key")) || c == null || !u.id.equals(Json.str(c, "userId"))) {
            return fail("优惠券不存在");
        }
        if (!"0".equals(Json.str(c, "state")) || Json.str(c, "endTime").compareTo(State.now()) < 0) {
            return fail("优惠券已使用或已过期");
        }
        if (friend == null || !u.id.equals(friend.friendId)) {
            return fail("该用户不是您的好友");
        }
        c.addProperty("userId", friend.id);
        return okMsg("赠送成功", null);
    }

    // ------------------------------------------------------------ buying points

    /** param {key: MD5 pay password, action: 利优币 to spend (whole), parentId: points asked} */
    private Object buyScore(Req r) {
        User u = r.requireUser();
        int money = r.num("action", 0);
        int score = money * Json.num(settings(r), "scoleScale", 1);
        if (money < 1 || money > 100000) {
            return fail("单次申购1至100000利优币");
        }
        if (r.num("parentId", score) != score) {
            return fail("申购积分与比例不符");
        }
        JsonObject refused = passwordFails(u, r.str("key"));
        if (refused == null) {
            refused = balanceFails(u, money, 0);
        }
        if (refused != null) {
            return refused;
        }
        r.state().ledger(u, "gold", -money, "积分申购", "申购" + score + "积分");
        r.state().ledger(u, "score", score, "积分申购", "使用" + money + "利优币申购");
        JsonObject p = new JsonObject();
        p.addProperty("userId", u.id);
        p.addProperty("money", money(money));
        p.addProperty("score", money(score));
        p.addProperty("createTime", State.now());
        r.state().nearby.scorePurchases.add(p);
        return okMsg("申购成功", null);
    }

    /** param {action: money}: a WeChat or Alipay order for buying points. */
    private Object scorePay(Req r, boolean wx) {
        User u = r.requireUser();
        int money = r.num("action", 0);
        if (money < 1 || money > 100000) {
            return fail("单次申购1至100000元");
        }
        return payServiceOrder(r.state(), u, wx, "申购" + money * Json.num(settings(r), "scoleScale", 1) + "积分", money);
    }

    // ------------------------------------------------------------ car insurance, join applications

    /** param {id: the photo as base64} -> obj {pichAddress, hasUpload}; failures carry "mesage". */
    private Object upload(Req r) {
        String path;
        try {
            String b64 = r.str("id", "");
            path = b64.trim().isEmpty() ? null : r.state().images.saveBase64("car", b64);
        } catch (IllegalArgumentException e) {
            path = null;
        }
        if (path == null) {
            JsonObject f = fail("图片上传失败");
            f.addProperty("mesage", "图片上传失败");
            return f;
        }
        r.state().nearby.uploads.add(path);
        JsonObject obj = new JsonObject();
        obj.addProperty("pichAddress", path);
        obj.addProperty("hasUpload", true);
        return ok(obj);
    }

    private Object carOwner(Req r) {
        User u = r.requireUser();
        JsonObject o = r.obj();
        String[] pics = {"idCardFacePic", "idCardFontPic", "driverPic", "subDriverPic", "flaDriverPic"};
        if (Json.str(o, "name", "").isEmpty() || !CoreApi.isPhone(Json.str(o, "tel")) || Json.str(o, "address", "").isEmpty()) {
            return fail("请填写车主姓名、电话和地址");
        }
        for (String p : pics) {
            if (!r.state().nearby.uploads.contains(Json.str(o, p))) {
                return fail("请上传证件照片");
            }
        }
        JsonObject row = Json.pick(o, "name", "tel", "address", "idCardFacePic", "idCardFontPic", "driverPic",
                "subDriverPic", "flaDriverPic", "safaAndClassify", "comments");
        row.addProperty("userId", u.id);
        row.addProperty("createTime", State.now());
        r.state().nearby.carOwners.add(row);
        return okMsg("提交成功", null);
    }

    private static JsonObject league(Req r, User u) {
        return Json.find(Json.array(r.state().nearby.leagues), "userId", u.id);
    }

    private Object saveLeague(Req r) {
        User u = r.requireUser();
        JsonObject o = r.obj();
        if (league(r, u) != null) {
            return fail("您已提交加盟资料");
        }
        for (String k : new String[]{"name", "adds", "address", "comments"}) {
            if (Json.str(o, k, "").trim().isEmpty()) {
                return fail("请填写完整的加盟资料");
            }
        }
        if (!CoreApi.isPhone(Json.str(o, "tel")) || !("0".equals(Json.str(o, "type")) || "1".equals(Json.str(o, "type")))) {
            return fail("请填写正确的联系电话");
        }
        JsonObject row = Json.pick(o, "name", "tel", "adds", "address", "comments", "type");
        row.addProperty("userId", u.id);
        row.addProperty("createTime", State.now());
        r.state().nearby.leagues.add(row);
        return okMsg("提交成功", null);
    }
}
