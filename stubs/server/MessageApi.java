package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Backend.*;

/**
 * Part of the backend replacement standing in for the app's server: messages. A user's messages
 * (their own and those sent to everyone, uid 0), paged and filtered by the config's messageSelect
 * keys (type: 0 all, else that type; state: 0 all, 1 read, 2 unread), the detail and the read flag
 * kept per user. Orders and payments send their messages through {@link #notify}.
 */
final class MessageApi {
    private MessageApi() {
    }

    static void register(Map<String, Route> r) {
        r.put("Message/getUserMessage", q -> {
            JsonObject u = q.user();
            List<JsonObject> l = new ArrayList<>();
            int unread = 0;
            for (JsonElement e : table("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (!to(m, u)) continue;
                boolean read = read(m, u);
                if (!read) unread++;
                long type = q.num("type", 0), state = q.num("state", 0);
                if ((type == 0 || type == lng(m, "type")) && (state == 0 || state == 1 == read)) l.add(m);
            }
            l.sort((a, b) -> Long.compare(lng(b, "createtime"), lng(a, "createtime")));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject m : page(l, q.page())) {
                out.add(obj("mid", str(m, "mid"), "title", str(m, "title"), "content", str(m, "content"),
                        "createtime", lng(m, "createtime"), "isread", read(m, u) ? 1 : 0));
            }
            return obj("data", arr(out), "size", unread, "uid", lng(u, "uid"));
        });
        r.put("Message/messageDetail", q -> {
            JsonObject m = mine(q);
            return obj("title", str(m, "title"), "content", str(m, "content"), "mtime", str(m, "createtime"));
        });
        r.put("Message/messageRead", q -> {
            JsonObject m = mine(q);
            if (!read(m, q.user())) m.getAsJsonArray("read").add(new JsonPrimitive(lng(q.user(), "uid")));
            return null;
        });
    }

    private static boolean to(JsonObject m, JsonObject u) {
        return lng(m, "uid") == 0 || lng(m, "uid") == lng(u, "uid");
    }

    private static boolean read(JsonObject m, JsonObject u) {
        if (!m.has("read")) m.add("read", new JsonArray());
        return m.getAsJsonArray("read").contains(new JsonPrimitive(lng(u, "uid")));
    }

    private static JsonObject mine(Req q) {
        JsonObject m = find("messages", "mid", q.need("id"));
        if (m == null || !to(m, q.user())) throw new Refusal("消息不存在");
        return m;
    }

    /** Sends an order message (type 2) to one user. */
    static void notify(long uid, String title, String content) {
        table("messages").add(obj("mid", String.valueOf(nextId("message")), "uid", uid, "type", 2, "title", title,
                "content", content, "createtime", System.currentTimeMillis(), "read", new JsonArray()));
    }
}
