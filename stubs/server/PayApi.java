package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static server.Backend.*;

/**
 * Part of the backend replacement standing in for the app's server: payments. Orders awaiting
 * reconciliation, payment batches (Pay/doPay gives an opid), online payment requests and their
 * completion, offline transfers, balances, payment records and their details.
 * A payment record's paytype: 1 Alipay, 2 WeChat, 3 offline transfer.
 */
final class PayApi {
    static final String[] PAY_NAMES = {"", "支付宝支付", "微信支付", "线下转账"};

    private PayApi() {
    }

    static void register(Map<String, Route> r) {
        r.put("Pay/getOrder", PayApi::awaiting);
        r.put("Pay/doPay", q -> {
            JsonObject u = q.user();
            JsonArray sent = parseJson(q.need("orders")).getAsJsonArray();
            if (sent.size() == 0) throw new Refusal("请选择订单");
            List<JsonObject> os = new ArrayList<>();
            for (JsonElement e : sent) {
                JsonObject o = find("orders", "id", str(e.getAsJsonObject(), "id"));
                if (o == null || !open(o, u)) throw new Refusal("订单" + str(e.getAsJsonObject(), "id") + "不能对账");
                os.add(o);
            }
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return str(batch("P" + f.format(new Date()) + String.format("%04d", nextId("batch")), u, os.toArray(new JsonObject[0])), "opid");
        });
        r.put("Pay/onLinePay", q -> {
            JsonObject b = unpaid(q);
            int type = (int) q.num("paytype", 0);
            JsonObject pay = section("merchant");
            String nonce = md5(b + String.valueOf(System.nanoTime())).substring(0, 16);
            b.addProperty("paytype", type);
            if (type == 1) {
                // Alipay signs an app's order string with RSA or RSA2 over more fields than these
                // four; this stub only joins four fields and signs them with MD5 of the string and
                // the merchant key.
                String info = "app_id=" + str(pay, "alipay_appid") + "&out_trade_no=" + str(b, "opid")
                        + "&total_amount=" + str(b, "sum") + "&subject=" + str(b, "subject");
                return obj("orderinfo", info + "&sign=" + md5(info + str(pay, "key")));
            }
            if (type != 2) throw new Refusal("不支持的支付方式");
            // WeChat Pay issues the prepay id from its own unified order call; this stub makes one
            // locally from the opid and the nonce. The sign below uses WeChat's MD5 scheme for the
            // app call: the six fields in key order, then &key=, upper-cased.
            String prepay = "wx" + md5(str(b, "opid") + nonce).substring(0, 24);
            String ts = String.valueOf(now());
            String sign = md5("appid=" + str(pay, "wechat_appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + str(pay, "partnerid") + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + str(pay, "key")).toUpperCase();
            b.addProperty("prepayid", prepay);
            return obj("appid", str(pay, "wechat_appid"), "partnerid", str(pay, "partnerid"), "prepayid", prepay,
                    "noncestr", nonce, "timestamp", ts, "packageX", "Sign=WXPay", "sign", sign);
        });
        r.put("Pay/doOnLinePay", q -> {
            JsonObject b = unpaid(q);
            int type = (int) q.num("paytype", 0);
            if (type != 1 && type != 2 || lng(b, "paytype") != type) throw new Refusal("请先发起支付");
            record(b, q.user(), type, "已付款", null, null);
            return null;
        });
        r.put("Pay/getBalance", q -> money(dbl(q.user(), "balance")));
        r.put("Pay/doOffLinePay", q -> {
            JsonObject b = unpaid(q);
            JsonObject bank = parseJson(q.need("bank")).getAsJsonObject();
            JsonArray datas = parseJson(q.need("datas")).getAsJsonArray();
            double paid = 0;
            for (JsonElement d : datas) {
                JsonObject t = d.getAsJsonObject();
                if (str(t, "name") == null || str(t, "amount") == null) throw new Refusal("请填写完整的转账信息");
                try {
                    paid += Double.parseDouble(str(t, "amount"));
                } catch (NumberFormatException e) {
                    throw new Refusal("转账金额有误");
                }
            }
            if (datas.size() == 0 || paid + 0.005 < dbl(b, "sum")) throw new Refusal("转账金额少于应付金额¥" + str(b, "sum"));
            if (!known(bank)) throw new Refusal("收款账户不存在");
            JsonObject rec = record(b, q.user(), 3, "待审核", bank, datas);
            rec.addProperty("remark", q.get("remark"));
            return str(rec, "id");
        });
        r.put("Pay/getPayList", q -> {
            JsonObject u = q.user();
            long type = q.num("paytype", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : table("payments")) {
                JsonObject p = e.getAsJsonObject();
                if (lng(p, "uid") == lng(u, "uid") && (type == 0 || lng(p, "paytype") == type)) l.add(p);
            }
            l.sort((a, c) -> Long.compare(lng(c, "createtime"), lng(a, "createtime")));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject p : page(l, q.page())) {
                out.add(obj("id", str(p, "id"), "createtime", String.valueOf(lng(p, "createtime") * 1000L),
                        "typename", str(p, "typename"), "status", str(p, "status"), "candelete", 0,
                        "price", str(p, "price"), "paytypename", PAY_NAMES[(int) lng(p, "paytype")]));
            }
            return arr(out);
        });
        r.put("Pay/getPayDetail", PayApi::detail);
    }

    /** Unpaid, not deleted, not yet in a submitted payment, and placed or bought by this user (or of the boss's store). */
    static boolean open(JsonObject o, JsonObject u) {
        return lng(o, "status") == 1 && !o.has("deleted") && str(o, "payid") == null && OrderApi.visible(o, u);
    }

    private static Object awaiting(Req q) {
        JsonObject u = q.user();
        String kw = q.get("keyword");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table("orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject buyer = find("users", "uid", lng(o, "buyer"));
            if (open(o, u) && (kw == null || str(buyer, "realname").contains(kw) || str(buyer, "mobile").contains(kw))) l.add(o);
        }
        l.sort((a, c) -> Long.compare(lng(c, "createtime"), lng(a, "createtime")));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : page(l, q.page())) {
            JsonObject buyer = find("users", "uid", lng(o, "buyer"));
            JsonObject b = find("businesses", "uid", lng(o, "store"));
            out.add(obj("id", str(o, "id"), "name", str(o, "name"), "sum", dbl(o, "sum"), "credits", lng(o, "credits"),
                    "realname", str(buyer, "realname"), "mobile", str(buyer, "mobile"), "createtime", lng(o, "createtime"),
                    "prevuser", OrderApi.name(lng(o, "intro")), "saleuser", OrderApi.name(lng(o, "saler")),
                    "bname", b == null ? "" : str(b, "bname")));
        }
        return arr(out);
    }

    /** A new payment batch over these orders. */
    static JsonObject batch(String opid, JsonObject u, JsonObject... orders) {
        JsonArray ids = new JsonArray();
        double sum = 0;
        for (JsonObject o : orders) {
            ids.add(str(o, "id"));
            sum += dbl(o, "sum");
        }
        JsonObject b = obj("opid", opid, "uid", lng(u, "uid"), "orders", ids, "sum", money(sum).toString(),
                "subject", orders.length == 1 ? str(orders[0], "name") : "批量对账" + orders.length + "笔", "createtime", now());
        table("batches").add(b);
        return b;
    }

    private static JsonObject unpaid(Req q) {
        JsonObject u = q.user();
        JsonObject b = need("batches", "opid", q.need("opid"), "支付单不存在");
        if (lng(b, "uid") != lng(u, "uid")) throw new Refusal("支付单不存在");
        if (str(b, "payid") != null) throw new Refusal("该支付单已支付");
        for (JsonElement id : b.getAsJsonArray("orders")) {
            if (!open(find("orders", "id", id.getAsString()), u)) throw new Refusal("订单状态已变更，请重新对账");
        }
        return b;
    }

    private static boolean known(JsonObject bank) {
        for (JsonElement e : section("config").getAsJsonObject("pay").getAsJsonArray("bank")) {
            if (String.valueOf(str(bank, "account")).equals(str(e.getAsJsonObject(), "account"))) return true;
        }
        return false;
    }

    /** Keeps a payment record for the batch and ties its orders to it; a paid one also pays the orders. */
    private static JsonObject record(JsonObject b, JsonObject u, int type, String status, JsonObject bank, JsonArray transfers) {
        String id = String.valueOf(nextId("payment"));
        boolean paid = status.equals("已付款");
        String typeName = "";
        for (JsonElement oid : b.getAsJsonArray("orders")) {
            JsonObject o = find("orders", "id", oid.getAsString());
            o.addProperty("payid", id);
            typeName = str(o, "_type");
            if (!paid) continue;
            o.addProperty("status", 2);
            JsonObject buyer = find("users", "uid", lng(o, "buyer"));
            buyer.add("balance", money(dbl(buyer, "balance") + lng(o, "credits")));
            if (lng(o, "type") == 2 && lng(buyer, "group") < 2) { // a paid partner application raises the level
                buyer.addProperty("group", 2);
                buyer.addProperty("groupName", "合伙人");
            }
            MessageApi.notify(lng(buyer, "uid"), "支付成功", "订单" + str(o, "ordersn") + "已付款¥" + str(o, "sum") + "。");
        }
        b.addProperty("payid", id);
        JsonObject rec = obj("id", id, "opid", str(b, "opid"), "uid", lng(u, "uid"), "paytype", type, "status", status,
                "typename", b.getAsJsonArray("orders").size() > 1 ? "批量对账" : typeName, "price", str(b, "sum"),
                "createtime", now(), "orders", b.get("orders"), "bank", bank, "transfers", transfers);
        table("payments").add(rec);
        return rec;
    }

    private static Object detail(Req q) {
        JsonObject u = q.user();
        JsonObject p = find("payments", "id", q.need("id"));
        boolean mine = p != null && lng(p, "uid") == lng(u, "uid");
        for (JsonElement id : p == null ? new JsonArray() : p.getAsJsonArray("orders")) {
            mine |= OrderApi.visible(find("orders", "id", id.getAsString()), u);
        }
        if (!mine) throw new Refusal("支付记录不存在");
        JsonObject payer = find("users", "uid", lng(p, "uid"));
        JsonObject store = UserApi.store(payer);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        JsonObject user = obj("uid", lng(payer, "uid"), "avatar", str(payer, "avatar"), "realname", str(payer, "realname"),
                "mobile", str(payer, "mobile"), "groupname", store == null ? "" : str(store, "bname"),
                "paynum", str(p, "opid"), "createtime", f.format(new Date(lng(p, "createtime") * 1000L)),
                "status", str(p, "status"), "price", str(p, "price"));
        JsonArray pay = new JsonArray();
        pay.add(kv("支付方式", PAY_NAMES[(int) lng(p, "paytype")]));
        JsonObject bank = p.get("bank").isJsonObject() ? p.getAsJsonObject("bank") : null;
        if (bank != null) {
            pay.add(kv("收款银行", str(bank, "bankname")));
            pay.add(kv("户名", str(bank, "name")));
            pay.add(kv("账号", str(bank, "account")));
        }
        pay.add(kv("金额", "¥" + str(p, "price")));
        JsonArray money = new JsonArray();
        if (p.get("transfers").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("transfers")) {
                JsonObject t = e.getAsJsonObject();
                JsonArray row = new JsonArray();
                row.add(kv("转账人", str(t, "name")));
                row.add(kv("金额", "¥" + str(t, "amount")));
                row.add(kv("时间", f.format(new Date(lng(t, "time")))));
                money.add(row);
            }
        }
        JsonArray details = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("orders")) {
            JsonObject o = find("orders", "id", id.getAsString());
            JsonArray show = new JsonArray();
            show.add(kv("订单号", str(o, "ordersn")));
            show.add(kv("类型", str(o, "name")));
            show.add(kv("会员", OrderApi.name(lng(o, "buyer"))));
            show.add(kv("金额", "¥" + str(o, "sum")));
            details.add(obj("show", show, "action", obj()));
        }
        return obj("user", user, "pay", pay, "paydetail", money, "detail", details);
    }

    static JsonObject kv(String k, String v) {
        return obj("key", k, "value", v);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
