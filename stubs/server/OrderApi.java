package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static server.Backend.*;

/**
 * Part of the backend replacement standing in for the app's server: orders. Order types (cases)
 * open to a buyer, the buyer / introducer / saler lookups, placing an order (Order/buy, priced here
 * from the config's goods and the case's first coupon), partner applications, the consumption
 * list with its filters, order detail, express records, cancel, confirm receipt and delete.
 * Order status: 1 unpaid, 2 paid, 3 cancelled, 4 shipped, 5 received.
 */
final class OrderApi {
    private OrderApi() {
    }

    static void register(Map<String, Route> r) {
        r.put("Order/getCases", q -> {
            JsonObject buyer = buyer(q);
            JsonArray open = new JsonArray();
            for (JsonElement e : cases()) {
                JsonArray groups = e.getAsJsonObject().getAsJsonArray("groups");
                if (groups == null || groups.contains(buyer.get("group"))) open.add(e);
            }
            return obj("cases", open);
        });
        r.put("Order/getBuyer", q -> {
            q.user();
            JsonObject b = find("users", "mobile", q.need("mobile"));
            if (b == null) throw new Refusal("该手机号还未注册");
            return obj("user", UserApi.view(b));
        });
        r.put("Order/getIntroducer", q -> {
            JsonObject b = buyer(q);
            if (lng(b, "intro") != 0) throw new Refusal("不需要填写推荐人");
            JsonObject u = match(q.need("keyword"), false, b);
            if (u == null) throw new Refusal("未找到该推荐人");
            return obj("introducer", UserApi.view(u));
        });
        r.put("Order/getSaler", q -> {
            JsonObject u = match(q.need("keyword"), true, buyer(q));
            if (u == null) throw new Refusal("未找到该销售人");
            return obj("saler", UserApi.view(u));
        });
        r.put("Order/getDefaultSaler", q -> obj("salers", UserApi.views(page(defaults(buyer(q), true), q.page()))));
        r.put("Order/getDefaultIntroducer", q -> obj("introducers", UserApi.views(page(defaults(buyer(q), false), q.page()))));
        r.put("Order/buy", OrderApi::buy);
        r.put("Order/doApply", OrderApi::apply);
        r.put("Order/getUserOrder", OrderApi::list);
        r.put("Order/getOneOrder", q -> {
            JsonObject o = mine(q);
            JsonArray goods = new JsonArray();
            for (JsonElement g : o.getAsJsonArray("goods")) goods.add(g);
            return obj("order", view(o), "orderdetail", goods, "orderaddress", o.get("address"));
        });
        r.put("Order/getExpressRecord", q -> {
            JsonObject o = mine(q);
            return o.has("express") ? o.get("express") : new JsonArray();
        });
        r.put("Order/getOrderPay", q -> obj("id", str(mine(q), "payid")));
        r.put("Order/cancel", q -> {
            JsonObject o = mine(q);
            if (lng(o, "status") != 1) throw new Refusal("该订单不能取消");
            if (str(o, "payid") != null) throw new Refusal("订单已提交支付，不能取消");
            o.addProperty("status", 3);
            return null;
        });
        r.put("Order/sign", q -> {
            JsonObject o = mine(q);
            if (lng(o, "status") != 4) throw new Refusal("订单还未发货");
            o.addProperty("status", 5);
            MessageApi.notify(lng(o, "buyer"), "订单已收货", "您的订单" + str(o, "ordersn") + "已确认收货。");
            return null;
        });
        r.put("Order/delOrder", q -> {
            JsonObject o = mine(q);
            if (lng(o, "status") != 1 || str(o, "payid") != null) throw new Refusal("该订单不能删除");
            o.addProperty("status", 3);
            o.addProperty("deleted", true);
            return null;
        });
    }

    static JsonArray cases() {
        return table("cases");
    }

    private static JsonObject buyer(Req q) {
        q.user();
        return UserApi.user(q.num("buyer", 0));
    }

    /** A user by exact phone or name: staff of any store for a saler, anyone but the buyer for an introducer. */
    private static JsonObject match(String kw, boolean staff, JsonObject buyer) {
        for (JsonElement e : table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u == buyer || staff && !UserApi.isStaff(u)) continue;
            if (kw.equals(str(u, "mobile")) || kw.equals(str(u, "realname"))) return u;
        }
        return null;
    }

    /** Default salers: the buyer's saler then the staff of the buyer's store; introducers: the buyer's, else the store's partners. */
    private static List<JsonObject> defaults(JsonObject buyer, boolean salers) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject own = find("users", "uid", lng(buyer, salers ? "saler" : "intro"));
        if (own != null) l.add(own);
        if (!salers && own != null) return l;
        for (JsonElement e : table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u == own || u == buyer || lng(u, "store") != lng(buyer, "store")) continue;
            if (salers ? UserApi.isStaff(u) : lng(u, "type") == UserApi.CUSTOMER && lng(u, "group") > 1) l.add(u);
        }
        return l;
    }

    /** An order that the requesting user may see: bought, placed by them, or of their store (boss). */
    static JsonObject mine(Req q) {
        JsonObject u = q.user();
        JsonObject o = find("orders", "id", q.need("id"));
        if (o == null || o.has("deleted") || !visible(o, u)) throw new Refusal("订单不存在");
        return o;
    }

    static boolean visible(JsonObject o, JsonObject u) {
        long uid = lng(u, "uid");
        return lng(o, "buyer") == uid || lng(o, "placer") == uid
                || lng(u, "type") == UserApi.BOSS && lng(o, "store") == lng(u, "store");
    }

    static String name(long uid) {
        JsonObject u = find("users", "uid", uid);
        return u == null ? "" : str(u, "realname");
    }

    /** An order as the app's Order bean sees it. */
    static JsonObject view(JsonObject o) {
        JsonObject v = obj("id", str(o, "id"), "ordersn", str(o, "ordersn"), "name", str(o, "name"),
                "sum", str(o, "sum"), "createtime", lng(o, "createtime"), "status", lng(o, "status"),
                "type", lng(o, "type"), "_type", str(o, "_type"), "coupons", o.get("coupons"),
                "user", UserApi.view(UserApi.user(lng(o, "buyer"))), "cuser", name(lng(o, "saler")),
                "prevuser", name(lng(o, "intro")));
        JsonObject b = find("businesses", "uid", lng(o, "store"));
        v.addProperty("sourceuser", b == null ? "" : str(b, "bname"));
        return v;
    }

    private static Object list(Req q) {
        JsonObject u = q.user();
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("deleted") || !visible(o, u)) continue;
            boolean ok = true;
            for (Map.Entry<String, String> f : q.f.entrySet()) { // filter keys come from config orderSelect
                if (f.getKey().equals("uid") || f.getKey().equals("page") || !o.has(f.getKey())) continue;
                ok &= f.getValue().equals("0") || f.getValue().equals(str(o, f.getKey()));
            }
            if (ok) l.add(o);
        }
        l.sort((a, b) -> Long.compare(lng(b, "createtime"), lng(a, "createtime")));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : page(l, q.page())) out.add(view(o));
        return obj("orders", arr(out));
    }

    static JsonObject goodById(String id) {
        for (JsonElement e : section("config").getAsJsonArray("goods")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        throw new Refusal("商品不存在");
    }

    /** Order/buy: checks the goods against the case, prices them and keeps a new unpaid order. */
    private static Object buy(Req q) {
        JsonObject placer = q.user();
        JsonObject po = parseJson(q.need("order")).getAsJsonObject();
        JsonObject buyer = UserApi.user(id(po, "Buyer"));
        String caseName = po.has("casesB") ? str(po.getAsJsonObject("casesB"), "name") : null;
        JsonObject cs = null;
        for (JsonElement e : cases()) if (str(e.getAsJsonObject(), "name").equals(caseName)) cs = e.getAsJsonObject();
        if (cs == null) throw new Refusal("订单类型不存在");
        if (cs.has("groups") && !cs.getAsJsonArray("groups").contains(buyer.get("group"))) throw new Refusal("该会员不能购买" + caseName);
        double sum = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement ge : cs.getAsJsonArray("goods")) {
            for (JsonElement ve : ge.getAsJsonObject().getAsJsonArray("value")) {
                JsonObject v = ve.getAsJsonObject();
                int n = 0;
                for (JsonElement me : po.has("goods") ? po.getAsJsonArray("goods") : new JsonArray()) {
                    JsonObject mg = me.getAsJsonObject();
                    if (mg.has("valueB") && lng(mg.getAsJsonObject("valueB"), "id") == lng(v, "id")) n = (int) lng(mg, "number");
                }
                if (lng(v, "num") != 0 && n != lng(v, "num") || n < lng(v, "min") || lng(v, "max") != 0 && n > lng(v, "max")) {
                    throw new Refusal(str(v, "name") + "数量不符合要求");
                }
                if (n == 0) continue;
                JsonObject g = goodById(str(v, "id"));
                double price = Double.parseDouble(str(g, "0".equals(str(cs, "calc")) ? "memberprice" : "saleprice"));
                sum += price * n;
                lines.add(obj("goodid", lng(v, "id"), "price", money(price).toString(), "num", n));
            }
        }
        if (lines.size() == 0) throw new Refusal("请选择商品");
        JsonArray coupons = new JsonArray();
        JsonArray cps = cs.getAsJsonArray("coupons");
        if (cps != null && cps.size() > 0) { // the first coupon counts, as on the goods page
            JsonObject c = cps.get(0).getAsJsonObject();
            sum = lng(c, "type") == 0 ? sum * dbl(c, "value") : Math.max(0, sum - dbl(c, "value"));
            coupons.add(obj("name", str(c, "name") != null ? str(c, "name")
                    : lng(c, "type") == 0 ? "折扣 x" + str(c, "value") : "立减 ¥" + str(c, "value")));
        }
        if (sum < dbl(cs, "min")) throw new Refusal("不能低于" + str(cs, "min") + "消费");
        long intro = id(po, "introducer"), saler = id(po, "saler");
        if (intro != 0 && lng(buyer, "intro") == 0 && intro != lng(buyer, "uid")) buyer.addProperty("intro", intro);
        if (saler != 0 && lng(buyer, "saler") == 0) buyer.addProperty("saler", saler);
        JsonObject b = UserApi.store(buyer);
        JsonObject o = create(buyer, placer, cs, str(cs, "name"), 1, "消费订单", sum, lines, coupons);
        o.addProperty("intro", lng(buyer, "intro"));
        o.addProperty("saler", saler != 0 ? saler : lng(buyer, "saler"));
        o.add("address", obj("contact", str(buyer, "realname"), "phone", str(buyer, "mobile"),
                "province", b == null ? "" : str(b, "province"), "city", b == null ? "" : str(b, "city"),
                "dist", b == null ? "" : str(b, "dist") + str(b, "address")));
        return null;
    }

    private static long id(JsonObject po, String k) {
        return po.has(k) && po.get(k).isJsonObject() ? lng(po.getAsJsonObject(k), "uid") : 0;
    }

    static JsonObject create(JsonObject buyer, JsonObject placer, JsonObject cs, String name, int type, String typeName,
                             double sum, JsonArray lines, JsonArray coupons) {
        long n = nextId("order");
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        JsonObject o = obj("id", String.valueOf(n), "ordersn", f.format(new Date()) + String.format("%06d", n),
                "buyer", lng(buyer, "uid"), "placer", lng(placer, "uid"), "store", lng(buyer, "store"),
                "name", name, "type", type, "_type", typeName, "sum", money(sum).toString(),
                "credits", (int) (sum / 100), "cards", cs == null ? 0 : lng(cs, "cards"), "status", 1,
                "createtime", now(), "goods", lines, "coupons", coupons);
        table("orders").add(o);
        MessageApi.notify(lng(buyer, "uid"), "下单成功", "您有一笔新订单" + str(o, "ordersn") + "（" + name + "），金额¥" + str(o, "sum") + "，请及时付款。");
        return o;
    }

    /** Order/doApply: a partner application at the level's price, payable at once (its id is the opid). */
    private static Object apply(Req q) {
        JsonObject me = q.user();
        String mobile = q.need("mobile"), idcard = q.need("idcard");
        if (!mobile.matches("1\\d{10}")) throw new Refusal("手机号码格式不正确");
        if (!idcard.matches("\\d{17}[\\dXx]")) throw new Refusal("身份证号码格式不正确");
        String level = null;
        for (JsonElement s : section("config").getAsJsonObject("join").getAsJsonArray("show")) {
            JsonArray vs = s.getAsJsonObject().getAsJsonArray("value");
            for (int i = 0; vs != null && i < vs.size(); i++) {
                if (String.valueOf(q.get("type")).equals(str(vs.get(i).getAsJsonObject(), "value"))) level = str(vs.get(i).getAsJsonObject(), "name");
            }
        }
        if (level == null) throw new Refusal("请选择合伙级别");
        double amount = Double.parseDouble(level.substring(level.indexOf("￥") + 1, level.indexOf(")")));
        JsonObject intro = q.get("introducer") == null ? me : find("users", "mobile", q.get("introducer"));
        JsonObject applicant = find("users", "mobile", mobile);
        if (applicant == null) {
            applicant = obj("uid", nextId("uid"), "realname", q.need("realname"), "mobile", mobile, "agreement", 1,
                    "group", 1, "groupName", "普通会员", "type", UserApi.CUSTOMER, "store", lng(me, "store"),
                    "intro", intro == null ? 0 : lng(intro, "uid"));
            table("users").add(applicant);
        }
        JsonObject o = create(applicant, me, null, level, 2, "合伙人申请", amount, new JsonArray(), new JsonArray());
        o.addProperty("intro", intro == null ? 0 : lng(intro, "uid"));
        o.addProperty("idcard", idcard);
        o.add("address", obj("contact", q.get("realname"), "phone", mobile, "province", "", "city", "", "dist", ""));
        PayApi.batch(str(o, "id"), me, o);
        return str(o, "id");
    }
}
