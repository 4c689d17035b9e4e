package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Backend.*;

/**
 * Part of the backend replacement standing in for the app's server: users and stores. SMS-code
 * login and WeChat linking, profiles and their settings (avatar upload), user searches, member
 * cards with remarks (photo upload), the store card, and the server-configured pages
 * (Setting/getConfig, getHomeConfig, getMyConfig, answered bare).
 */
final class UserApi {
    static final int CUSTOMER = 1, STAFF = 2, BOSS = 3;

    private UserApi() {
    }

    static void register(Map<String, Route> r) {
        r.put("User/getCode", q -> {
            String mobile = q.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Refusal("手机号码格式不正确");
            sendSms(mobile);
            return obj();
        });
        r.put("User/login", UserApi::login);
        r.put("user/wechat", q -> {
            String openid = wx(q, "openid", "unionid");
            if (openid == null) throw new Refusal("微信授权失败");
            JsonObject u = find("users", "openid", openid);
            return u == null ? obj("uid", 0) : view(u);
        });
        r.put("User/getUser", q -> view(q.user()));
        r.put("User/getSetting", q -> setting(q.user()));
        r.put("User/saveSetting", UserApi::saveSetting);
        r.put("User/getBusinessData", q -> {
            JsonObject u = q.num("uid", 0) == 0 ? null : q.user();
            JsonObject b = u == null ? null : store(u);
            if (b == null && table("businesses").size() > 0) b = table("businesses").get(0).getAsJsonObject();
            if (b == null) throw new Refusal("暂无门店信息");
            return obj("business", b);
        });
        r.put("User/search", q -> users(q, false));
        r.put("User/memberSearch", q -> users(q, true));
        r.put("User/getMember", UserApi::member);
        r.put("User/addRemark", UserApi::addRemark);
        r.put("Setting/getConfig", q -> new Bare(section("config")));
        r.put("Setting/getHomeConfig", q -> new Bare(section("home")));
        r.put("Setting/getMyConfig", q -> new Bare(section("my")));
    }

    /** The user with this uid; a refusal if there is none. */
    static JsonObject user(long uid) {
        if (uid == 0) throw new Refusal("请先登录");
        return need("users", "uid", uid, "用户不存在");
    }

    static JsonObject store(JsonObject u) {
        return find("businesses", "uid", lng(u, "store"));
    }

    static boolean isStaff(JsonObject u) {
        return lng(u, "type") != CUSTOMER;
    }

    /** A user as the app's User bean sees it: no internal links, plus the store as sourceBusiness. */
    static JsonObject view(JsonObject u) {
        JsonObject v = copy(u);
        for (String k : new String[]{"openid", "store", "intro", "saler", "balance", "credits", "signs"}) v.remove(k);
        v.add("sourceBusiness", json(store(u)));
        JsonObject intro = find("users", "uid", lng(u, "intro"));
        if (intro != null) v.add("introducer", obj("uid", lng(intro, "uid"), "realname", str(intro, "realname"),
                "mobile", str(intro, "mobile"), "avatar", str(intro, "avatar"), "groupName", str(intro, "groupName")));
        return v;
    }

    static JsonArray views(List<JsonObject> us) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject u : us) l.add(view(u));
        return arr(l);
    }

    private static Object login(Req q) {
        String mobile = q.need("mobile");
        String code = q.need("code");
        if (!code.equals(CODES.get(mobile))) throw new Refusal("验证码错误");
        String openid = wx(q, "openid", "unionid");
        String nick = wx(q, "nickname", "screen_name", "name"), head = wx(q, "headimgurl", "iconurl", "profile_image_url");
        JsonObject linked = openid == null ? null : find("users", "openid", openid);
        JsonObject u = find("users", "mobile", mobile);
        if (linked != null && linked != u) throw new Refusal("该微信已绑定其他账号");
        CODES.remove(mobile);
        if (u == null) { // first login of this phone: a new customer of the first store
            u = obj("uid", nextId("uid"), "realname", nick != null ? nick
                            : "用户" + mobile.substring(7), "mobile", mobile, "avatar", head,
                    "agreement", 1, "group", 1, "groupName", "普通会员", "type", CUSTOMER,
                    "store", table("businesses").size() > 0 ? lng(table("businesses").get(0).getAsJsonObject(), "uid") : 0);
            table("users").add(u);
        }
        if (openid != null) {
            u.addProperty("openid", openid);
            if (str(u, "avatar") == null && head != null) u.addProperty("avatar", head);
            if (str(u, "nickname") == null && nick != null) u.addProperty("nickname", nick);
        }
        return view(u);
    }

    /** The first of these WeChat profile fields that was sent (key names differ between SDK versions). */
    private static String wx(Req q, String... keys) {
        for (String k : keys) if (q.get(k) != null) return q.get(k);
        return null;
    }

    /** The profile settings page (UserInfoConfig) of a user. */
    private static Object setting(JsonObject u) {
        JsonObject b = store(u);
        JsonArray head = new JsonArray(), names = new JsonArray(), other = new JsonArray();
        head.add(row("avatar", "头像", "点击更换", str(u, "avatar"), 1));
        names.add(row("realname", "姓名", null, str(u, "realname"), 1));
        names.add(row("nickname", "昵称", null, str(u, "nickname"), 1));
        other.add(row("mobile", "手机号", null, str(u, "mobile"), 0));
        other.add(row("group", "级别", null, str(u, "groupName"), 0));
        other.add(row("store", "来源店", null, b == null ? "" : str(b, "bname"), 0));
        JsonArray list = new JsonArray();
        list.add(head);
        list.add(names);
        list.add(other);
        JsonObject form = obj("realname", form("realname", "修改姓名", "请输入真实姓名", str(u, "realname")),
                "nickname", form("nickname", "修改昵称", "请输入昵称", str(u, "nickname")));
        return obj("setting", obj("list", list, "form", form));
    }

    private static JsonObject row(String key, String label, String excerpt, String value, int editable) {
        return obj("key", key, "label", label, "excerpt", excerpt, "value", value, "editable", editable);
    }

    private static JsonObject form(String name, String title, String placeholder, String value) {
        JsonArray controls = new JsonArray();
        controls.add(obj("name", name, "placeholder", placeholder, "value", value));
        return obj("title", title, "controls", controls);
    }

    private static Object saveSetting(Req q) {
        JsonObject u = q.user();
        for (Upload f : q.files) {
            if (f.field.equals("avatar")) u.addProperty("avatar", save(f));
        }
        String key = q.get("key");
        if (key != null) {
            if (!key.equals("realname") && !key.equals("nickname")) throw new Refusal("该项不能修改");
            String value = q.get("value");
            if (value == null || value.trim().isEmpty()) throw new Refusal("内容不能为空");
            u.addProperty(key, value.trim());
        } else if (q.files.isEmpty()) {
            throw new Refusal("没有要保存的内容");
        }
        return null;
    }

    /** Keeps an uploaded file on disk and gives the URL that the app loads it from. */
    static String save(Upload f) {
        File dir = new File(System.getProperty("java.io.tmpdir"), "backend-uploads");
        dir.mkdirs();
        try {
            File out = File.createTempFile("upload-", "-" + f.filename.replaceAll("[^\\w.]", "_"), dir);
            try (FileOutputStream os = new FileOutputStream(out)) {
                os.write(f.data);
            }
            return out.toURI().toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** User/search: customers by phone or name, any store; memberSearch: the members of my store. */
    private static Object users(Req q, boolean ownStore) {
        JsonObject me = q.user();
        if (!isStaff(me)) throw new Refusal("没有权限");
        String kw = q.get("keyword");
        if (kw == null) throw new Refusal("请输入手机号码或姓名");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (lng(u, "type") != CUSTOMER || ownStore && lng(u, "store") != lng(me, "store")) continue;
            if (String.valueOf(str(u, "mobile")).contains(kw) || String.valueOf(str(u, "realname")).contains(kw)) hits.add(u);
        }
        return obj("users", views(page(hits, q.page())));
    }

    private static Object member(Req q) {
        JsonObject m = q.user();
        JsonObject viewer = user(q.num("loginuser", lng(m, "uid")));
        JsonObject b = store(m);
        int orders = 0, cards = 0;
        for (JsonElement e : table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (lng(o, "buyer") == lng(m, "uid") && lng(o, "status") != 3) {
                orders++;
                if (lng(o, "status") != 1) cards += lng(o, "cards");
            }
        }
        JsonArray show2 = new JsonArray();
        show2.add(obj("key", "订单数", "value", String.valueOf(orders)));
        show2.add(obj("key", "红包", "value", money(dbl(m, "balance")).toString()));
        show2.add(obj("key", "卡数", "value", String.valueOf(cards)));
        List<JsonObject> rs = new ArrayList<>();
        for (JsonElement e : table("remarks")) {
            JsonObject r = e.getAsJsonObject();
            if (lng(r, "uid") == lng(m, "uid") && (lng(r, "useresee") == 1 || lng(r, "author") == lng(viewer, "uid"))) rs.add(r);
        }
        rs.sort((a, c) -> lng(a, "top") != lng(c, "top") ? Long.compare(lng(c, "top"), lng(a, "top"))
                : Long.compare(lng(c, "createtime"), lng(a, "createtime")));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject r : rs) {
            JsonObject v = copy(r);
            v.addProperty("realname", str(find("users", "uid", lng(r, "author")), "realname"));
            out.add(v);
        }
        return obj("show_1", obj("realname", str(m, "realname"), "groupname", str(m, "groupName"),
                "source", b == null ? "" : str(b, "bname"), "mobile", str(m, "mobile"),
                "sourcemobile", b == null ? "" : str(b, "phone")), "show_2", show2, "show_3", arr(out));
    }

    private static Object addRemark(Req q) {
        JsonObject m = q.user();
        JsonObject author = user(q.num("loginuser", 0));
        if (!isStaff(author) && author != m) throw new Refusal("没有权限");
        String text = q.get("remark");
        if (text == null || text.trim().isEmpty()) throw new Refusal("请输入备注内容");
        if (q.files.size() > 4) throw new Refusal("最多上传4张图片");
        JsonObject r;
        if (q.get("id") != null) {
            r = need("remarks", "id", q.get("id"), "备注不存在");
            if (lng(r, "author") != lng(author, "uid")) throw new Refusal("只能修改自己的备注");
        } else {
            r = obj("id", String.valueOf(nextId("remark")), "uid", lng(m, "uid"), "author", lng(author, "uid"),
                    "createtime", System.currentTimeMillis(), "photos", new JsonArray());
            table("remarks").add(r);
        }
        r.addProperty("remark", text.trim());
        r.addProperty("useresee", q.num("useresee", 0));
        r.addProperty("top", q.num("top", 0));
        if (!q.files.isEmpty()) {
            JsonArray photos = new JsonArray();
            for (Upload f : q.files) photos.add(save(f));
            r.add("photos", photos);
        }
        return null;
    }
}
