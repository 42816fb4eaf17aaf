// Stand-in for the app's servers: the exchange mall. Goods by category and by name, the
// user's exchange coins (User.exchange), pickup stores by area, the exchange itself (pay password, coins,
// stock, delivery address or pickup store) and the exchange orders with their moves and parcel tracking.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;
import static stubserver.Reply.okMsg;

public class ExchangeApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        s.on("exchangeWeb/getCurrencyTitles.action", this::titles);
        s.on("exchangeWeb/getCurrencyGoods.action", r -> goods(r, g -> Json.str(g, "classifyId", "").equals(r.str("id", ""))));
        s.on("exchangeWeb/getGoodsByName.action", r -> goods(r, g -> matches(g, r.str("key", "").trim())));
        s.on("exchangeWeb/getGoodsById.action", this::detail);
        s.on("exchangeWeb/countExchange.action", r -> ok(coins(r.requireUser())));
        s.on("exchangeWeb/getExchangeUserAddress.action", this::address);
        s.on("exchangeWeb/getExchangeStoreList.action", this::stores);
        s.on("exchangeWeb/saveExchangeGood.action", this::exchange);
        s.on("exchangeOrderWeb/exchangeOrderByUserId.action", this::orders);
        s.on("exchangeOrderWeb/remindSendExchangeGoods.action", r -> move(r, "1", o -> o.reminded++, "已提醒卖家发货"));
        s.on("exchangeOrderWeb/updateExchangeOrderState.action", r -> move(r, "2", o -> receive(r.state(), o), "确认收货成功"));
        s.on("exchangeOrderWeb/delExchangeOrder.action", r -> move(r, "3", o -> o.deleted = true, "删除成功"));
        s.on("exchangeOrderWeb/exchangeLogistics.action", this::logistics);
    }

    private static JsonObject coins(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("usersGold", u == null ? "0" : User.money(u.exchange));
        return o;
    }

    /** obj {usersGold: the user's coins ("0" for a visitor), classifyTitleList [{id, title}] in order}. */
    private Object titles(Req r) {
        JsonObject obj = coins(r.user());
        JsonArray list = new JsonArray();
        for (JsonObject c : Json.sort(new ArrayList<>(r.state().rows("exchangeClasses")), "sort", false)) {
            list.add(Json.pick(c, "id", "title"));
        }
        obj.add("classifyTitleList", list);
        return ok(obj);
    }

    private static boolean matches(JsonObject g, String key) {
        return !key.isEmpty() && (Json.str(g, "title", "").contains(key) || Json.str(g, "subTitle", "").contains(key));
    }

    /** A page (pageNum, pageSize) of the goods kept, as ExChangeShop rows, and maxPage. */
    private Object goods(Req r, Predicate<JsonObject> keep) {
        List<JsonObject> found = Json.filter(r.state().rows("exchangeGoods"), keep);
        int size = r.num("pageSize", 10);
        JsonArray out = new JsonArray();
        for (JsonObject g : Json.page(found, r.num("pageNum", 1), size)) {
            JsonObject row = new JsonObject();
            row.addProperty("goodId", Json.str(g, "id"));
            row.addProperty("goodTitle", Json.str(g, "title"));
            row.addProperty("goodsubTitle", Json.str(g, "subTitle", ""));
            row.addProperty("goodPic", Json.str(g, "pic", ""));
            row.addProperty("goodExchange", Json.str(g, "exchange"));
            row.addProperty("goodMarketPrice", Json.str(g, "marketPrice", ""));
            out.add(row);
        }
        JsonObject reply = ok(out);
        reply.addProperty("maxPage", Json.maxPage(found.size(), size));
        return reply;
    }

    private Object detail(Req r) {
        JsonObject g = r.state().find("exchangeGoods", "id", r.str("id"));
        if (g == null) {
            return fail("商品不存在或已下架");
        }
        JsonObject o = new JsonObject();
        o.addProperty("goodId", Json.str(g, "id"));
        o.addProperty("goodTitle", Json.str(g, "title"));
        o.addProperty("goodsubTitle", Json.str(g, "subTitle", ""));
        o.addProperty("summary", Json.str(g, "summary", ""));
        o.addProperty("comment", Json.str(g, "comment", ""));
        o.addProperty("commentPic", Json.str(g, "commentPic", ""));
        o.addProperty("goodPic", Json.str(g, "pic", ""));
        o.addProperty("goodExchange", Json.str(g, "exchange"));
        return ok(o);
    }

    /** The user's default delivery address (else the first): obj {userName, address (area), addsdetail, userPhone, userAddressId}. */
    private Object address(Req r) {
        User u = r.requireUser();
        MallState.Address a = null;
        for (MallState.Address x : r.state().mall.addresses) {
            if (x.userId.equals(u.id) && (a == null || x.isDefault && !a.isDefault)) {
                a = x;
            }
        }
        if (a == null) {
            return fail("暂无收货地址");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userName", a.name);
        o.addProperty("address", a.area);
        o.addProperty("addsdetail", a.address);
        o.addProperty("userPhone", a.phone);
        o.addProperty("userAddressId", a.id);
        return ok(o);
    }

    /** Pickup stores of the goods (id) in the area key (its city named there): obj [{id, name, tel, address}]. */
    private Object stores(Req r) {
        String key = r.str("key", "").replace(" ", "");
        String goodsId = r.str("id", "");
        JsonArray out = new JsonArray();
        for (JsonObject s : r.state().rows("exchangeStores")) {
            JsonArray goods = Json.arr(s, "goods");
            if (!key.isEmpty() && key.contains(Json.str(s, "city", "-"))
                    && (goods.size() == 0 || goods.toString().contains("\"" + goodsId + "\""))) {
                out.add(Json.pick(s, "id", "name", "tel", "address"));
            }
        }
        return ok(Json.array(Json.page(Json.list(out), r.num("pageNum", 1), r.num("pageSize", 100))));
    }

    /**
     * key: MD5 of the pay password, id: the goods; then obj {consignee, tel, address, adds} (delivery),
     * action (a saved address id) or parentId (a pickup store). Takes the coins, counts the stock down and
     * makes the order (state 1).
     */
    private Object exchange(Req r) {
        User u = r.requireUser();
        State st = r.state();
        JsonObject g = st.find("exchangeGoods", "id", r.str("id"));
        if (g == null) {
            return fail("商品不存在或已下架");
        }
        JsonObject bad = AccountApi.payPasswordFails(u, r.str("key"));
        if (bad != null) {
            return bad;
        }
        ExchangeState.Order o = new ExchangeState.Order();
        o.storeName = Json.str(g, "storeName", "兑换商城");
        JsonObject to = Json.obj(r.json(), "obj");
        String storeId = r.str("parentId", "");
        String addressId = Json.str(r.json(), "action", "");
        if (!storeId.isEmpty()) {
            JsonObject store = st.find("exchangeStores", "id", storeId);
            if (store == null) {
                return fail("请选择自提门店");
            }
            o.pickupStoreId = storeId;
            o.storeName = Json.str(store, "name");
        } else if (!addressId.isEmpty()) {
            for (MallState.Address a : st.mall.addresses) {
                if (a.userId.equals(u.id) && a.id.equals(addressId)) {
                    o.consignee = a.name;
                    o.tel = a.phone;
                    o.address = a.area + a.address;
                }
            }
        } else {
            o.consignee = Json.str(to, "consignee", "").trim();
            o.tel = Json.str(to, "tel", "").trim();
            o.address = (Json.str(to, "address", "") + Json.str(to, "adds", "")).trim();
        }
        if (o.pickupStoreId.isEmpty() && (o.consignee.isEmpty() || !CoreApi.isPhone(o.tel) || o.address.isEmpty())) {
            return fail("请填写完整的收货信息");
        }
        int stock = Json.num(g, "stock", 0);
        if (stock <= 0) {
            return fail("商品库存不足");
        }
        double price = Json.dbl(g, "exchange", 0);
        if (u.exchange < price - 1e-9) {
            return fail("兑换币不足");
        }
        o.id = String.valueOf(st.next("exchangeOrder"));
        o.userId = u.id;
        o.goodsId = Json.str(g, "id");
        o.title = Json.str(g, "title");
        o.pic = Json.str(g, "pic", "").split(";")[0];
        o.exchange = price;
        o.createTime = State.now();
        g.addProperty("stock", String.valueOf(stock - 1));
        st.ledger(u, "exchange", -price, "兑换商品", "兑换" + o.title);
        st.exchange.orders.add(o);
        return okMsg("兑换成功", null);
    }

    /** action "1" 待发货, "2" 待收货, "3" 完成: the user's orders in that state, newest first, paged, and maxPage. */
    private Object orders(Req r) {
        User u = r.requireUser();
        String state = r.str("action", "1");
        List<ExchangeState.Order> found = new ArrayList<>();
        for (ExchangeState.Order o : r.state().exchange.orders) {
            if (o.userId.equals(u.id) && !o.deleted && o.state.equals(state)) {
                found.add(0, o);
            }
        }
        int size = r.num("pageSize", 10);
        JsonArray out = new JsonArray();
        for (ExchangeState.Order o : Json.page(found, r.num("pageNum", 1), size)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", o.id);
            row.addProperty("goodsId", o.goodsId);
            row.addProperty("storeName", o.storeName);
            row.addProperty("state", o.state);
            row.addProperty("statics", o.expressNumber.isEmpty() ? "1" : "0");
            row.addProperty("title", o.title);
            row.addProperty("exchange", User.money(o.exchange));
            row.addProperty("pic", o.pic);
            out.add(row);
        }
        JsonObject reply = ok(out);
        reply.addProperty("maxPage", Json.maxPage(found.size(), size));
        return reply;
    }

    private interface Move {
        void apply(ExchangeState.Order o);
    }

    /** key: the user's order, which must be in state from; applies the move. */
    private Object move(Req r, String from, Move m, String message) {
        ExchangeState.Order o = order(r);
        if (o == null) {
            return fail("订单不存在");
        }
        if (!o.state.equals(from)) {
            return fail("订单状态已改变，请刷新");
        }
        m.apply(o);
        return okMsg(message, null);
    }

    private static void receive(State st, ExchangeState.Order o) {
        o.state = "3";
        if (!o.expressNumber.isEmpty()) {
            st.exchange.track(o, "已签收，感谢使用" + o.expressName);
        }
    }

    private static ExchangeState.Order order(Req r) {
        User u = r.requireUser();
        String id = r.str("key", "");
        for (ExchangeState.Order o : r.state().exchange.orders) {
            if (o.id.equals(id) && o.userId.equals(u.id) && !o.deleted) {
                return o;
            }
        }
        return null;
    }

    /** key: a shipped order -> obj {name, logisticsNumbe, listStraightOrderVo [{acceptStation, acceptTime}] oldest first}. */
    private Object logistics(Req r) {
        ExchangeState.Order o = order(r);
        if (o == null || o.expressNumber.isEmpty()) {
            return fail("暂无物流信息");
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("name", o.expressName);
        obj.addProperty("logisticsNumbe", o.expressNumber);
        JsonArray list = new JsonArray();
        o.track.forEach(e -> list.add(e.deepCopy()));
        obj.add("listStraightOrderVo", list);
        return ok(obj);
    }
}
