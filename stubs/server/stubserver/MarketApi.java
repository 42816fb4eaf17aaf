// Stand-in for the app's servers: the supermarket endpoints: the wallet header, goods by
// scanned code (seed table "marketGoods", one row per code with its store), orders from the cart
// with pickup and delivery lines, the balance payment (pay password MD5, 利优币 and 积分 taken; the
// WeChat/Alipay answers leave the order unpaid), pickup lists/codes/confirmation, delivery lists,
// receipt and tracking. The order-api paths tell the user by "userId" or "id" (the user's id), as
// the callers send it; replies succeed on state 1 (the pay reply on result 1).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.Reply.market;

public class MarketApi implements StubServer.Api {

    private static final String[] LINE_KEYS = {"storeId", "storeName", "specifications", "freight", "storeNum"};

    @Override
    public void register(StubServer s) {
        s.on("MyWalletWeb/moneyList.action", this::wallet);
        s.on("order-api/getByCodeGoods.action", this::byCode);
        s.on("order-api/createOrders.action", this::create);
        s.on("order-api/payForOrderId", this::pay);
        s.on("order-api/selectStraightOrder.action", r -> list(r, 0));
        s.on("order-api/selectLogisticsOrder.action", r -> list(r, 1));
        s.on("order-api/GeneraPickCode.action", this::pickCode);
        s.on("order-api/receiveOrder.action", this::pickedUp);
        s.on("order-api/receiveOrders.action", this::received);
        s.on("order-api/viewLogistics", this::tracking);
    }

    /** The user the order-api request names by "userId" or "id", or null. */
    private static User who(Req r) {
        String id = r.str("userId");
        return r.state().userById(id == null || id.isEmpty() ? r.str("id") : id);
    }

    private Object wallet(Req r) {
        User u = r.requireUser();
        JsonObject obj = new JsonObject();
        obj.addProperty("gold", User.money(u.gold));
        obj.addProperty("score", User.money(u.score));
        obj.addProperty("exchange", User.money(u.exchange));
        return Reply.ok(obj);
    }

    /** param {code} -> obj [the goods of that code, with its store]. */
    private Object byCode(Req r) {
        String code = r.str("code", "").trim();
        JsonObject g = r.state().find("marketGoods", "code", code);
        if (g == null) {
            return market(0, "未找到该商品", null);
        }
        if (Json.num(g, "storeNum", 0) <= 0) {
            return market(0, "该商品已售罄", null);
        }
        JsonObject out = g.deepCopy();
        out.remove("code");
        JsonArray a = new JsonArray();
        a.add(out);
        return market(1, "成功", a);
    }

    /** param: JSON array of {goodId, goodNumber, userId, storeId, logisticsId, userAddrId} -> obj order number. */
    private Object create(Req r) {
        State st = r.state();
        JsonElement p = Req.parse(r.param("param"));
        if (p == null || !p.isJsonArray() || p.getAsJsonArray().size() == 0) {
            return market(0, "请选择商品", null);
        }
        MarketState.Order o = new MarketState.Order();
        for (JsonObject in : Json.list(p.getAsJsonArray())) {
            User u = st.userById(Json.str(in, "userId"));
            if (u == null || (o.userId != null && !o.userId.equals(u.id))) {
                return market(0, "用户不存在", null);
            }
            o.userId = u.id;
            JsonObject g = Json.find(st.table("marketGoods"), "id", Json.str(in, "goodId"));
            int n = Json.num(in, "goodNumber", 0);
            if (g == null || !Json.str(g, "storeId", "").equals(Json.str(in, "storeId"))) {
                return market(0, "商品不存在", null);
            }
            if (n < 1 || n > Json.num(g, "storeNum", 0)) {
                return market(0, Json.str(g, "name") + "库存不足", null);
            }
            int kind = Json.num(g, "isLogistics", 0);
            if (kind == 1 && o.addr.isEmpty() && !address(st, u, Json.str(in, "userAddrId", ""), o)) {
                return market(0, "请选择收货地址", null);
            }
            JsonObject line = Json.pick(g, LINE_KEYS);
            line.addProperty("id", String.valueOf(st.next("marketLine")));
            line.addProperty("goodId", Json.str(g, "id"));
            line.addProperty("goodName", Json.str(g, "name"));
            line.addProperty("goodPic", Json.str(g, "picPath"));
            line.addProperty("pic", Json.str(g, "picPath"));
            line.addProperty("goodNumber", n);
            line.addProperty("goodPrice", Json.dbl(g, "price", 0));
            line.addProperty("goodMprice", Json.dbl(g, "mprice", 0));
            line.addProperty("goodScore", Json.dbl(g, "score", 0));
            line.addProperty("logistics", kind);
            o.lines.add(line);
        }
        o.createTime = System.currentTimeMillis();
        o.number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createTime))
                + String.format("%04d", st.next("marketOrder"));
        st.market.orders.add(o);
        return market(1, "下单成功", o.number);
    }

    /** Copies the user's mall address (by id) into the order; false when the user has none of that id. */
    private static boolean address(State st, User u, String id, MarketState.Order o) {
        for (MallState.Address a : st.mall.addresses) {
            if (a.id.equals(id) && a.userId.equals(u.id)) {
                o.consignee = a.name;
                o.tel = a.phone;
                o.addr = a.area + " " + a.address;
                return true;
            }
        }
        return false;
    }

    /**
     * param {obj: {orderSN, thirdId: 0 balance / 1 WeChat / 2 Alipay, payPwd: MD5}} -> result 1.
     * The balance path takes the money and the points and marks the order paid.
     */
    private Object pay(Req r) {
        User u = r.requireUser();
        State st = r.state();
        MarketState.Order o = st.market.order(r.str("orderSN", ""));
        if (o == null || !o.userId.equals(u.id)) {
            return Reply.fail("订单不存在");
        }
        if (o.pickState != 0 || o.sendState != 0) {
            return Reply.fail("订单已支付");
        }
        double money = o.money(-1);
        double score = o.score(-1);
        String third = r.str("thirdId", "0");
        if ("1".equals(third)) {
            return Reply.ok(st.wxPay("timestamp"));
        }
        if ("2".equals(third)) {
            JsonObject obj = new JsonObject();
            obj.addProperty("alipay_data", State.alipay(o.number, money, "智能超市订单"));
            return Reply.ok(obj);
        }
        if (u.payPassword.isEmpty()) {
            return Reply.result(2, "请先设置支付密码");
        }
        if (!u.payPassword.equalsIgnoreCase(r.str("payPwd", ""))) {
            return Reply.result(3, "支付密码不正确");
        }
        if (u.gold < money) {
            return Reply.fail("利优币余额不足");
        }
        if (u.score < score) {
            return Reply.fail("积分不足");
        }
        for (JsonObject l : o.lines) {
            JsonObject g = Json.find(st.table("marketGoods"), "id", Json.str(l, "goodId"));
            if (Json.num(g, "storeNum", 0) < Json.num(l, "goodNumber", 1)) {
                return Reply.fail(Json.str(l, "goodName") + "库存不足");
            }
        }
        for (JsonObject l : o.lines) {
            JsonObject g = Json.find(st.table("marketGoods"), "id", Json.str(l, "goodId"));
            g.addProperty("storeNum", Json.num(g, "storeNum", 0) - Json.num(l, "goodNumber", 1));
        }
        st.ledger(u, "gold", -money, "智能超市", "超市订单" + o.number);
        if (score > 0) {
            st.ledger(u, "score", -score, "智能超市", "超市订单" + o.number);
        }
        if (o.has(0)) {
            o.pickState = 1;
            o.printWin = String.valueOf(1 + st.next("marketWindow") % 3);
        }
        if (o.has(1)) {
            o.sendState = 1;
            o.trace("订单已支付，等待商家发货");
        }
        return Reply.okMsg("支付成功", null);
    }

    /** param {userId, pageNum, pageSize} -> the user's orders with lines of that kind, newest first. */
    private Object list(Req r, int kind) {
        User u = who(r);
        if (u == null) {
            return market(0, "用户不存在", null);
        }
        List<MarketState.Order> mine = new ArrayList<>();
        for (MarketState.Order o : r.state().market.orders) {
            if (o.userId.equals(u.id) && o.has(kind)) {
                mine.add(0, o);
            }
        }
        int size = r.num("pageSize", 10);
        JsonArray rows = new JsonArray();
        for (MarketState.Order o : Json.page(mine, r.num("pageNum", 1), size)) {
            JsonArray lines = new JsonArray();
            for (JsonObject l : o.lines) {
                if (Json.num(l, "logistics", 0) == kind) {
                    JsonObject x = l.deepCopy();
                    x.addProperty("orderNumber", o.number);
                    x.addProperty("state", kind == 0 ? o.pickState : o.sendState);
                    x.addProperty("createTime", String.valueOf(o.createTime));
                    lines.add(x);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("orderNumber", o.number);
            row.addProperty("createTime", String.valueOf(o.createTime));
            row.addProperty("priceAll", o.money(kind));
            row.addProperty("scoreAll", o.score(kind));
            row.add("list", lines);
            if (kind == 0) {
                row.addProperty("printWin", o.printWin);
                row.add("listStraightOrderVo", lines);
            } else {
                JsonObject first = lines.get(0).getAsJsonObject();
                row.addProperty("storeId", Json.str(first, "storeId"));
                row.addProperty("storeName", Json.str(first, "storeName"));
                row.addProperty("consignee", o.consignee);
                row.addProperty("addr", o.addr);
                row.addProperty("tel", o.tel);
            }
            rows.add(row);
        }
        JsonObject reply = market(1, "成功", rows);
        reply.addProperty("maxPage", Json.maxPage(mine.size(), size));
        reply.addProperty("totalNum", mine.size());
        return reply;
    }

    /** The user's order named by "orderNumber", or null. */
    private static MarketState.Order mine(Req r) {
        User u = who(r);
        MarketState.Order o = r.state().market.order(r.str("orderNumber", ""));
        return u == null || o == null || !o.userId.equals(u.id) ? null : o;
    }

    /** param {orderNumber, userId} -> obj {orderNumber, userId, means: the pickup code}. */
    private Object pickCode(Req r) {
        MarketState.Order o = mine(r);
        if (o == null || !o.has(0)) {
            return market(0, "订单不存在", null);
        }
        if (o.pickState == 0) {
            return market(0, "订单未支付", null);
        }
        if (o.pickState == 4) {
            return market(0, "订单已提货", null);
        }
        if (o.pickCode.isEmpty()) {
            o.pickCode = String.valueOf(100000 + (int) (Math.random() * 900000));
            o.pickState = 2;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("orderNumber", o.number);
        obj.addProperty("userId", o.userId);
        obj.addProperty("means", o.pickCode);
        return market(1, "请到" + o.printWin + "号窗口凭提货码提货", obj);
    }

    /** ?orderNumber&userId (the pickup code's QR link) -> the pickup part is handed over. */
    private Object pickedUp(Req r) {
        MarketState.Order o = mine(r);
        if (o == null || !o.has(0)) {
            return market(0, "订单不存在", null);
        }
        if (o.pickState == 4) {
            return market(0, "订单已提货", null);
        }
        if (o.pickState != 2) {
            return market(0, o.pickState == 0 ? "订单未支付" : "请先生成提货码", null);
        }
        o.pickState = 4;
        return market(1, "提货成功", null);
    }

    /** param {orderNumber, logisticsId: 1, id: user} -> the delivery part is received. */
    private Object received(Req r) {
        MarketState.Order o = mine(r);
        if (o == null || !o.has(1)) {
            return market(0, "订单不存在", null);
        }
        if (o.sendState != 2) {
            return market(0, o.sendState == 4 ? "订单已收货" : "商家尚未发货", null);
        }
        o.sendState = 4;
        o.trace("已签收，感谢使用");
        return market(1, "确认收货成功", null);
    }

    /** param {obj: {id: a delivery line's id}} -> obj {name, logisticsNumbe, listStraightOrderVo: traces}. */
    private Object tracking(Req r) {
        User u = r.requireUser();
        String id = r.str("id", "");
        for (MarketState.Order o : r.state().market.orders) {
            for (JsonObject l : o.lines) {
                if (id.equals(Json.str(l, "id")) && o.userId.equals(u.id)) {
                    if (o.waybill.isEmpty()) {
                        return market(0, "商家尚未发货，暂无物流信息", null);
                    }
                    JsonObject obj = new JsonObject();
                    obj.addProperty("name", o.company);
                    obj.addProperty("logisticsNumbe", o.waybill);
                    obj.add("listStraightOrderVo", Json.array(o.traces));
                    JsonObject reply = market(1, "成功", obj);
                    reply.addProperty("result", 1);
                    return reply;
                }
            }
        }
        return market(0, "订单不存在", null);
    }
}
