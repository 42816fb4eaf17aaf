// Stand-in for the app's servers: the flash sales. Sessions with their state against the
// server's clock and serverTimes, a session's goods (the online mall's goods at the flash price, stock and
// sold counts), the flash order (sent over https; one piece, per-person limit) and its payment: balance
// (pay password, 利优币 and points taken) completes, WeChat/Alipay answer what their SDKs start with.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;
import static stubserver.Reply.okMsg;

public class FlashApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        s.on("flashSale/queryCurrentFlashSale.action", this::sessions);
        s.on("flashSale/queryFlashSaleGoodsByFlashSaleId.action", this::goods);
        s.on("flashSale/creatFlashSaleOrder.action", this::order);
        s.on("flashSale/creatTrade.action", this::pay);
    }

    /** "0" ended, "1" running, "2" coming, against now. */
    static String state(JsonObject session, long now) {
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now));
        return at.compareTo(Json.str(session, "start_time")) < 0 ? "2" : at.compareTo(Json.str(session, "end_time")) < 0 ? "1" : "0";
    }

    /** obj {serverTimes, flashSales [{id, title, start_time, end_time, state}]} by start time. */
    private Object sessions(Req r) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject s : r.state().exchange.sessions(r.state())) {
            JsonObject row = Json.pick(s, "id", "title", "start_time", "end_time");
            row.addProperty("state", state(s, now));
            list.add(row);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("serverTimes", now);
        obj.add("flashSales", list);
        return ok(obj);
    }

    private static JsonObject session(State st, String id) {
        for (JsonObject s : st.exchange.sessions(st)) {
            if (Json.str(s, "id", "").equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** obj {flash_sale_id, pageNum, pageSize} -> obj {maxPage, serverTimes, flashSaleGoods [FlashSaleGoodsBean]}. */
    private Object goods(Req r) {
        State st = r.state();
        JsonObject s = session(st, r.str("flash_sale_id"));
        if (s == null) {
            return fail("该场次不存在");
        }
        List<JsonObject> rows = Json.filter(st.rows("flashSaleGoods"), g -> Json.str(g, "flash_sale_id", "").equals(Json.str(s, "id")));
        int size = r.num("pageSize", 10);
        JsonArray out = new JsonArray();
        for (JsonObject f : Json.page(rows, r.num("pageNum", 1), size)) {
            JsonObject g = MallApi.goodsById(st, Json.str(f, "goods_id"));
            JsonObject row = Json.pick(f, "id", "goods_id", "flash_sale_id", "number", "flash_number", "sale_number", "price", "score");
            row.addProperty("flashId", Json.num(f, "id", 0));
            row.addProperty("title", Json.str(g, "title", ""));
            row.addProperty("sub_title", Json.str(g, "subTitle", ""));
            row.addProperty("pic", Json.str(g, "pic", ""));
            row.addProperty("market_price", Json.str(g, "marketPrice", ""));
            row.addProperty("g_price", Json.str(g, "price", ""));
            row.addProperty("startTime", Json.str(s, "start_time"));
            row.addProperty("endTime", Json.str(s, "end_time"));
            row.addProperty("titleTime", Json.str(s, "title"));
            out.add(row);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("maxPage", Json.maxPage(rows.size(), size));
        obj.addProperty("serverTimes", System.currentTimeMillis());
        obj.add("flashSaleGoods", out);
        return ok(obj);
    }

    /** obj {user_address_id, flash_sale_id, goods_id}: one piece at the flash price plus freight -> obj {orderSN}. */
    private Object order(Req r) {
        User u = r.requireUser();
        State st = r.state();
        JsonObject s = session(st, r.str("flash_sale_id"));
        JsonObject f = s == null ? null : Json.filter(st.rows("flashSaleGoods"), g -> Json.str(g, "flash_sale_id", "").equals(Json.str(s, "id"))
                && Json.str(g, "goods_id", "").equals(r.str("goods_id"))).stream().findFirst().orElse(null);
        if (f == null) {
            return fail("该商品不在抢购中");
        }
        String state = state(s, System.currentTimeMillis());
        if (!"1".equals(state)) {
            return fail("2".equals(state) ? "抢购还未开始" : "抢购已结束");
        }
        int sold = Json.num(f, "sale_number", 0);
        if (sold >= Json.num(f, "number", 0)) {
            return fail("此商品已抢购完");
        }
        long mine = st.exchange.flashOrders.stream().filter(o -> o.userId.equals(u.id) && o.flashGoodsId.equals(Json.str(f, "id"))).count();
        if (mine >= Json.num(f, "flash_number", 1)) {
            return fail("此商品每人限购" + Json.num(f, "flash_number", 1) + "件");
        }
        String addressId = r.str("user_address_id", "");
        if (st.mall.addresses.stream().noneMatch(a -> a.userId.equals(u.id) && a.id.equals(addressId))) {
            return fail("请选择收货地址");
        }
        JsonObject g = MallApi.goodsById(st, Json.str(f, "goods_id"));
        double price = Json.dbl(f, "price", 0);
        ExchangeState.FlashOrder o = new ExchangeState.FlashOrder();
        o.orderSN = "FS" + System.currentTimeMillis() + st.next("flashOrder");
        o.userId = u.id;
        o.flashGoodsId = Json.str(f, "id");
        o.goodsId = Json.str(f, "goods_id");
        o.addressId = addressId;
        o.money = price + MallApi.freight(st, Json.str(g, "storeId"), price);
        o.score = Json.dbl(f, "score", 0);
        o.createTime = State.now();
        f.addProperty("sale_number", sold + 1);
        st.exchange.flashOrders.add(o);
        JsonObject obj = new JsonObject();
        obj.addProperty("orderSN", o.orderSN);
        return okMsg("下单成功", obj);
    }

    /** obj {orderSN, thirdId "0" balance (payPwd) / "1" WeChat / "2" Alipay}. */
    private Object pay(Req r) {
        User u = r.requireUser();
        State st = r.state();
        ExchangeState.FlashOrder o = st.exchange.flashOrders.stream()
                .filter(x -> x.userId.equals(u.id) && x.orderSN.equals(r.str("orderSN"))).findFirst().orElse(null);
        if (o == null || o.state != 0) {
            return fail("订单不存在或已支付");
        }
        String third = r.str("thirdId", "0");
        if ("1".equals(third)) {
            return ok(st.wxPay("timestamp"));
        }
        if ("2".equals(third)) {
            JsonObject obj = new JsonObject();
            obj.addProperty("alipay_data", State.alipay(o.orderSN, o.money, "限时抢购"));
            return ok(obj);
        }
        if (u.payPassword.isEmpty()) {
            return fail("请先设置支付密码");
        }
        if (!u.payPassword.equalsIgnoreCase(r.str("payPwd", ""))) {
            return Reply.result(3, "支付密码不正确");
        }
        if (u.gold < o.money - 1e-9) {
            return fail("利优币不足");
        }
        if (u.score < o.score - 1e-9) {
            return fail("积分不足");
        }
        st.ledger(u, "gold", -o.money, "限时抢购", "订单" + o.orderSN);
        if (o.score > 0) {
            st.ledger(u, "score", -o.score, "限时抢购", "订单" + o.orderSN);
        }
        o.state = 1;
        o.payType = "gold";
        o.payTime = State.now();
        return okMsg("支付成功", null);
    }
}
