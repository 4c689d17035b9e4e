package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import static server.Backend.*;

/**
 * Part of the backend replacement standing in for the app's server: daily sign-in. The page
 * style (from the data file's signStyle, with the user's days signed this week and credits), the
 * adverts, whether today is signed, signing (once a day, for the credits the style names) and the
 * month's signed days. Days are counted in GMT+8, as the app's calendar does.
 */
final class SignApi {
    static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    private SignApi() {
    }

    static void register(Map<String, Route> r) {
        r.put("sign/isSign", q -> {
            if (!days(q.user()).contains(new JsonPrimitive(day(0)))) throw new Refusal("今日还未签到");
            return null;
        });
        r.put("sign/goSign", q -> {
            JsonObject u = q.user();
            if (days(u).contains(new JsonPrimitive(day(0)))) throw new Refusal("今日已签到");
            days(u).add(new JsonPrimitive(day(0)));
            u.addProperty("credits", lng(u, "credits") + lng(section("signStyle"), "reward"));
            return null;
        });
        r.put("sign/getUserSign", q -> {
            JsonObject u = q.user();
            JsonObject s = copy(section("signStyle"));
            Calendar c = cal();
            int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // days since Monday
            int week = 0;
            for (int i = 0; i <= back; i++) if (days(u).contains(new JsonPrimitive(day(-i)))) week++;
            s.add("user", UserApi.view(u));
            s.addProperty("signed_val", "本周已签到 " + week + "天");
            s.addProperty("credit_val", "我的积分：" + lng(u, "credits"));
            s.remove("reward");
            return s;
        });
        r.put("sign/media", q -> table("signAdverts"));
        r.put("sign/seeSign", q -> {
            JsonObject u = q.user();
            Calendar c = cal();
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.HOUR_OF_DAY, 12);
            long start = c.getTimeInMillis() / 1000L;
            String month = day(0).substring(0, 7);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            JsonArray signed = new JsonArray();
            for (JsonElement d : days(u)) {
                if (d.getAsString().startsWith(month)) signed.add(new JsonPrimitive(String.valueOf(Integer.parseInt(d.getAsString().substring(8)))));
            }
            JsonObject s = section("signStyle");
            return obj("start_time", start, "end_time", c.getTimeInMillis() / 1000L, "number_days", signed,
                    "text1", "本月已签到" + signed.size() + "天", "text2", "累计积分" + lng(u, "credits"),
                    "explain", "每日签到可得" + lng(s, "reward") + "积分，积分可在积分商城兑换礼品", "img", str(s, "bg_logo"));
        });
    }

    private static JsonArray days(JsonObject u) {
        if (!u.has("signs")) u.add("signs", new JsonArray());
        return u.getAsJsonArray("signs");
    }

    private static Calendar cal() {
        return Calendar.getInstance(ZONE);
    }

    /** The date (yyyy-MM-dd, GMT+8) offset days from today. */
    static String day(int offset) {
        Calendar c = cal();
        c.add(Calendar.DAY_OF_MONTH, offset);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(ZONE);
        return f.format(c.getTime());
    }
}
