package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend replacement standing in for the app's server (which can't be had): the core.
 * A small HTTP server on loopback (JDK com.sun.net.httpserver) that parses form-urlencoded and
 * multipart requests, routes each path that DaysApi calls to its area class (UserApi, OrderApi,
 * PayApi, MessageApi, SignApi), and answers in the app's bean shapes: MyResponse
 * {"status":1,"message":..,"result":..} for success, status 0 and a message for a refusal, and a
 * bare body for Config/HomeConfig. State lives in memory as JSON, loaded from /data.json (its own
 * data file) and set back by {@link #reset()}. The SMS gateway stand-in is here too: issued codes
 * are kept and logged, and {@link #lastCode(String)} lets a test read them.
 * Tests and the launcher run it in their own JVM: {@code Backend.start(Backend.PORT)}, {@code reset()},
 * {@code stop()}.
 */
public final class Backend {
    /** The port that the app's base_url setting names. */
    public static final int PORT = 18028;
    static final int PAGE_SIZE = 10;

    /** A route: computes the answer from the state and the request. */
    interface Route {
        Object handle(Req r);
    }

    /** A refusal: answered as MyResponse with a status other than 1 and this message. */
    static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    /** An answer sent as it is, not inside MyResponse (Config, HomeConfig). */
    static class Bare {
        final JsonElement body;

        Bare(JsonElement body) {
            this.body = body;
        }
    }

    /** An uploaded file part. */
    static class Upload {
        String field, filename;
        byte[] data;
    }

    /** A parsed request: path, form fields (also text parts) and file parts. */
    static class Req {
        String path;
        final Map<String, String> f = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();

        String get(String k) {
            String v = f.get(k);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        String need(String k) {
            String v = get(k);
            if (v == null) throw new Refusal("缺少参数" + k);
            return v;
        }

        long num(String k, long def) {
            String v = get(k);
            try {
                return v == null ? def : new BigDecimal(v).longValue();
            } catch (NumberFormatException e) {
                throw new Refusal("参数" + k + "有误");
            }
        }

        int page() {
            return (int) Math.max(1, num("page", 1));
        }

        /** The acting user: field uid, which must name a known user. */
        JsonObject user() {
            return UserApi.user(num("uid", 0));
        }
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    static final Map<String, String> CODES = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService pool;
    private static Thread holder;
    private static String dataText;
    /** The in-memory state; only touched while holding the Backend.class lock. */
    static JsonObject db;

    static {
        UserApi.register(ROUTES);
        OrderApi.register(ROUTES);
        PayApi.register(ROUTES);
        MessageApi.register(ROUTES);
        SignApi.register(ROUTES);
        reset();
    }

    private Backend() {
    }

    /** Starts listening on 127.0.0.1:port (does nothing if already running). */
    public static synchronized void start(int port) {
        if (server != null && holder.isAlive()) return;
        // A copy of this class in another class loader (another Robolectric sandbox) may still hold
        // the port; its holder thread, found by name, stops that server when interrupted.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("backend-" + port)) {
                t.interrupt();
                try {
                    t.join(2000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot listen on port " + port, e);
        }
        server.createContext("/", Backend::serve);
        server.createContext("/art/", Backend::picture);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        final HttpServer s = server;
        final ExecutorService p = pool;
        holder = new Thread(() -> {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                s.stop(0);
                p.shutdown();
            }
        }, "backend-" + port);
        holder.setDaemon(true);
        holder.start();
        log("listening on 127.0.0.1:" + port);
    }

    public static synchronized void start() {
        start(PORT);
    }

    public static synchronized void stop() {
        if (server == null) return;
        holder.interrupt(); // stops the server and its threads
        try {
            holder.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = null;
        log("stopped");
    }

    /** Sets the state back to the data file and forgets issued codes. */
    public static synchronized void reset() {
        if (dataText == null) {
            try (InputStream in = Backend.class.getResourceAsStream("/data.json")) {
                if (in == null) throw new IllegalStateException("/data.json not on the classpath");
                dataText = new String(readAll(in), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        db = art(new JsonParser().parse(dataText)).getAsJsonObject();
        CODES.clear();
    }

    /** Replaces each "png:RRGGBB" picture in the data by the URL of a plain picture of that colour. */
    private static JsonElement art(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(art(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, art(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("png:")) {
            // served by picture() below, at this server's own address
            InetSocketAddress at = server != null ? server.getAddress() : new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT);
            return new JsonPrimitive("http://" + at.getAddress().getHostAddress() + ":" + at.getPort() + "/art/" + e.getAsString().substring(4) + ".png");
        }
        return e;
    }

    /** GET /art/RRGGBB.png: a plain 120x120 PNG of that colour (the pictures of the data file). */
    private static void picture(HttpExchange ex) throws IOException {
        Matcher m = Pattern.compile("/art/([0-9A-Fa-f]{6})\\.png").matcher(ex.getRequestURI().getPath());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        if (m.matches()) {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 120 * 120; i++) img.setRGB(i % 120, i / 120, Integer.parseInt(m.group(1), 16));
            ImageIO.write(img, "png", png);
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(png.size() > 0 ? 200 : 404, png.size() > 0 ? png.size() : -1);
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    /** SMS stand-in: the last code sent to this phone, or null. */
    public static synchronized String lastCode(String phone) {
        return CODES.get(phone);
    }

    /** SMS stand-in: issues, keeps and logs a 6-digit code. */
    static String sendSms(String phone) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        CODES.put(phone, code);
        log("SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    private static void serve(HttpExchange ex) throws IOException {
        int http = 200;
        JsonElement out;
        try {
            Req r = parse(ex);
            Route route = route(r.path);
            if (route == null) {
                http = 404;
                out = response(0, "no such path: " + r.path, null);
            } else {
                Object res;
                synchronized (Backend.class) {
                    res = route.handle(r);
                }
                out = res instanceof Bare ? ((Bare) res).body : response(1, "成功", json(res));
            }
            log(ex.getRequestMethod() + " " + r.path + " " + r.f + (r.files.isEmpty() ? "" : " +" + r.files.size() + " file(s)"));
        } catch (Refusal e) {
            out = response(0, e.getMessage(), null);
            log("refused " + ex.getRequestURI() + ": " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            http = 500;
            out = response(-1, "服务器错误: " + e, null);
        }
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Finds the route for a path; leading segments (a base-URL prefix) are dropped until one fits. */
    static Route route(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        while (true) {
            Route r = ROUTES.get(p);
            if (r != null) return r;
            int i = p.indexOf('/');
            if (i < 0) return null;
            p = p.substring(i + 1);
        }
    }

    static JsonObject response(int status, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("result", result == null ? JsonNull.INSTANCE : result);
        return o;
    }

    // ---------------------------------------------------------------- request parsing

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, r.f);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!m.find()) throw new Refusal("multipart without boundary");
            multipart(body, m.group(1), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.f);
        }
        return r;
    }

    static void form(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                into.put(k, v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body; parts with a filename are files, the others text fields. */
    static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            String part = all.substring(all.indexOf("\r\n", start) + 2, next);
            int split = part.indexOf("\r\n\r\n");
            String head = split < 0 ? part : part.substring(0, split);
            String data = split < 0 ? "" : part.substring(split + 4);
            Matcher n = NAME.matcher(head);
            String name = n.find() ? n.group(1) : "";
            Matcher fn = FILENAME.matcher(head);
            if (fn.find()) {
                Upload u = new Upload();
                u.field = name;
                u.filename = fn.group(1);
                u.data = data.getBytes(StandardCharsets.ISO_8859_1);
                r.files.add(u);
            } else {
                r.f.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    // ---------------------------------------------------------------- JSON helpers

    static final Gson GSON = new Gson();

    static JsonElement json(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof JsonElement) return (JsonElement) o;
        return GSON.toJsonTree(o);
    }

    /** Parses a JSON text sent in a form field. */
    static JsonElement parseJson(String s) {
        try {
            return s == null ? JsonNull.INSTANCE : new JsonParser().parse(s);
        } catch (RuntimeException e) {
            throw new Refusal("数据格式有误");
        }
    }

    /** An object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    static JsonObject section(String name) {
        if (!db.has(name)) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long lng(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    static double dbl(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    /** The first row of a table whose field k has value v (compared as text), or null. */
    static JsonObject find(String table, String k, Object v) {
        for (JsonElement e : table(table)) {
            if (String.valueOf(v).equals(str(e.getAsJsonObject(), k))) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject need(String table, String k, Object v, String msg) {
        JsonObject o = v == null ? null : find(table, k, v);
        if (o == null) throw new Refusal(msg);
        return o;
    }

    /** Page p (from 1) of ten. */
    static <T> List<T> page(List<T> all, int p) {
        int from = Math.min(all.size(), (p - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** Next value of a counter kept in the state (ids of new rows). */
    static long nextId(String counter) {
        JsonObject seq = section("seq");
        long n = lng(seq, counter) + 1;
        seq.addProperty(counter, n);
        return n;
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Money rounded to cents. */
    static JsonPrimitive money(double v) {
        return new JsonPrimitive(BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP));
    }

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }
}
