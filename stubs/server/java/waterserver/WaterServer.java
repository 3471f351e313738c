// Replacement backend used by tests and the README: HTTP plumbing, in-memory state seeded from stubs/server/data.json.
package waterserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WaterServer {
    public interface Handler { JsonElement handle(Req r); }

    public static final class Part {
        final String name, filename; final byte[] data;
        Part(String name, String filename, byte[] data) { this.name = name; this.filename = filename; this.data = data; }
    }

    /** One request: query + form/multipart/json fields, uploaded files, and the path rest after a prefix route. */
    public static final class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        String tail = "";
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        boolean has(String k) { return !s(k).isEmpty(); }
        int i(String k) { return has(k) ? Integer.parseInt(s(k)) : 0; }
        double d(String k) { return has(k) ? Double.parseDouble(s(k)) : 0; }
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Pattern OFFSET = Pattern.compile("@(-?\\d+)(?: (\\d\\d:\\d\\d))?");

    private final HttpServer http;
    private final Map<String, JsonArray> tables = new LinkedHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    private WaterServer(int port) throws IOException {
        String path = System.getProperty("waterserver.data", "stubs/server/data.json");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        LocalDate today = LocalDate.now();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) if (e.getValue().isJsonArray()) tables.put(e.getKey(), (JsonArray) dates(e.getValue(), today));
        AuthRoutes.register(this);
        OrderRoutes.register(this);
        PatrolRoutes.register(this);
        MonitorRoutes.register(this);
        StatisticsRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static WaterServer start(int port) throws IOException { return new WaterServer(port); }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public synchronized JsonArray table(String name) { return tables.computeIfAbsent(name, k -> new JsonArray()); }

    public synchronized String login(String username, String password) {
        for (JsonObject u : rows("users", u -> gs(u, "username").equals(username) && gs(u, "password").equals(password))) {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, gi(u, "id"));
            return token;
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        WaterServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 10017);
        System.out.println("WaterServer listening on port " + s.port());
    }

    /** "@-3 08:30" becomes a time 3 days before today, "@-3" a date. */
    private static JsonElement dates(JsonElement e, LocalDate today) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(dates(x, today));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), dates(x.getValue(), today));
            return o;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = OFFSET.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate d = today.plusDays(Integer.parseInt(m.group(1)));
                return new JsonPrimitive(m.group(2) == null ? d.toString() : d + " " + m.group(2) + ":00");
            }
        }
        return e;
    }

    void on(String path, Handler h) { routes.put(path, h); }

    void prefix(String path, Handler h) { prefixes.put(path, h); }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        String path = ex.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        try {
            Req r = parse(ex);
            byte[] pic;
            synchronized (this) { pic = files.get(path); }
            if (pic != null) {
                out = pic;
                type = "image/jpeg";
            } else {
                Handler h = routes.get(path);
                if (h == null) for (Map.Entry<String, Handler> e : prefixes.entrySet())
                    if (path.startsWith(e.getKey())) { r.tail = path.substring(e.getKey().length()); h = e.getValue(); break; }
                JsonElement reply;
                if (h == null) { code = 404; reply = fail("无此接口: " + path); }
                else synchronized (this) { reply = h.handle(r); }
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            out = GSON.toJson(fail("参数错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        if (body.length == 0) return r;
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) {
            String boundary = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher n = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(part);
                if (h < 0 || !n.find() || n.start() > h) continue;
                String v = part.substring(h + 4);
                byte[] data = (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(StandardCharsets.ISO_8859_1);
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
                if (f.find()) r.files.add(new Part(n.group(1), f.group(1), data));
                else r.p.put(n.group(1), new String(data, StandardCharsets.UTF_8));
            }
        } else if (ct.contains("json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
                r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            p.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    // ---- state helpers used by the route classes (called under the server lock) ----

    /** Also public: tests read the tables through it, under the lock, while requests change them. */
    public synchronized List<JsonObject> rows(String t, Predicate<JsonObject> keep) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table(t)) if (keep.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> rows(String t) { return rows(t, o -> true); }

    JsonObject find(String t, String key, int v) {
        List<JsonObject> l = rows(t, o -> gi(o, key) == v);
        return l.isEmpty() ? null : l.get(0);
    }

    int remove(String t, Predicate<JsonObject> drop) {
        JsonArray a = table(t);
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--) if (drop.test(a.get(i).getAsJsonObject())) { a.remove(i); n++; }
        return n;
    }

    int nextId(String t) {
        int max = 0;
        for (JsonObject o : rows(t)) max = Math.max(max, gi(o, "id"));
        return max + 1;
    }

    JsonObject insert(String t, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId(t));
        table(t).add(row);
        return row;
    }

    /** JSON array text (org.json writes "\/") is stored in Gson's plain form; other text as sent. */
    static String pics(String v) {
        try {
            return GSON.toJson(JsonParser.parseString(v).getAsJsonArray());
        } catch (RuntimeException e) {
            return v;
        }
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    static int gi(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || "".equals(e.getAsString()) ? 0 : e.getAsInt();
    }

    static double gd(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String gs(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An absent, empty or "0" parameter does not filter. */
    static boolean eq(Req r, JsonObject o, String param, String key) {
        return !r.has(param) || r.s(param).equals("0") || gi(o, key) == r.i(param);
    }

    static boolean eq(Req r, JsonObject o, String key) { return eq(r, o, key, key); }

    static boolean inCsv(String csv, int id) {
        for (String s : csv.split(",")) if (s.trim().equals(String.valueOf(id))) return true;
        return false;
    }

    /** Inclusive range on time text; a bound of 10 characters compares the date part; empty means open. */
    static boolean inRange(String time, String start, String end) {
        if (!start.isEmpty() && time.compareTo(start) < 0) return false;
        if (end.isEmpty()) return true;
        return (end.length() == 10 && time.length() >= 10 ? time.substring(0, 10) : time).compareTo(end) <= 0;
    }

    static List<JsonObject> sort(List<JsonObject> l, String key, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparing((JsonObject o) -> gs(o, key)).thenComparingInt(o -> gi(o, "id"));
        l.sort(desc ? c.reversed() : c);
        return l;
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    /** {count, data} with 1-based page and limit (0 or absent = all). */
    static JsonObject page(List<JsonObject> l, Req r) {
        int limit = r.i("limit"), from = limit == 0 ? 0 : Math.max(0, r.i("page") - 1) * limit;
        List<JsonObject> part = l.subList(Math.min(from, l.size()), limit == 0 ? l.size() : Math.min(from + limit, l.size()));
        return obj("count", l.size(), "data", arr(part));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject ok(String msg, JsonElement data) { return obj("ret", 1, "msg", msg, "data", data); }

    static JsonObject ok(JsonElement data) { return ok("成功", data); }

    static JsonObject done(String msg) { return obj("ret", 1, "msg", msg); }

    static JsonObject fail(String msg) { return obj("ret", 0, "msg", msg); }
}
