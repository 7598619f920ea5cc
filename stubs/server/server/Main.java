// The stand-in for the app's backend.
// A small HTTP server on the JDK's com.sun.net.httpserver that answers, under the base path
// /app-portal, every URL of com.mivazo.config2.ApiUrls (and the AMap place search at
// /v3/place/around) in the shape of the bean that the caller parses. Its data lives in memory,
// seeded from stubs/server/seed.json; every answer is computed from the request and that store.
// The URL table (stubs/server/routes.txt) maps each path to a generic operation on a collection (list,
// detail, create, update, delete, relation toggle) or to one of the named operations of Ops.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Main {

    public static final String BASE = "/app-portal";
    /** Error codes the app handles: 800 bad or missing token (BaseVolleyCallback opens login). */
    public static final int BAD_TOKEN = 800, BAD_CODE = 1001, USER_EXISTS = 1002, BAD_PASSWORD = 1003,
            NOT_FOUND = 1004, BAD_STATE = 1005, BAD_INPUT = 1006, NOT_ENOUGH = 1007;

    private static HttpServer http;
    private static int port;
    static Store db;
    static Path filesDir;

    public static void main(String[] args) throws Exception {
        int p = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("mivazo server stand-in on " + baseUrl());
        System.out.println("  -Dmivazo.baseUrl=" + baseUrl() + "  -Dmivazo.placeSearchUrl=" + placeSearchUrl());
        System.out.println("  seeded users: 13800000001 .. 13800000005, password 123456 (port " + p + ")");
    }

    /** Starts the server on the given port (0: a free one), seeding a fresh store; returns the port. */
    public static synchronized int start(int wantedPort) throws IOException {
        if (http != null) return port;
        System.setProperty("sun.net.httpserver.nodelay", "true"); // no 40 ms Nagle/delayed-ACK stall per call
        System.setProperty("java.awt.headless", "true");
        Path seed = seedFile();
        db = Store.load(seed);
        Routes.load(seed.resolveSibling("routes.txt"));
        filesDir = Files.createTempDirectory("mivazo-files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
        http.createContext("/", Main::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        port = http.getAddress().getPort();
        return port;
    }

    /** Seeds a fresh store, as at start, so that each test begins from the seed. */
    public static synchronized void reset() throws IOException {
        db = Store.load(seedFile());
    }

    public static synchronized void stop() {
        if (http != null) { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }
        http = null;
    }

    public static String baseUrl() { return "http://127.0.0.1:" + port + BASE; }
    public static String placeSearchUrl() { return "http://127.0.0.1:" + port + "/v3/place/around"; }
    /** The last SMS code the verify-code URL issued for a phone (what the user reads off the SMS). */
    public static String codeFor(String phone) { return db == null ? null : db.codes.get(phone); }
    public static Store store() { return db; }

    static Path seedFile() {
        String s = System.getProperty("mivazo.seed");
        if (s != null) return Paths.get(s);
        for (String c : new String[]{"stubs/server/seed.json", "seed.json", "../stubs/server/seed.json"})
            if (new File(c).isFile()) return Paths.get(c);
        java.net.URL u = Main.class.getResource("/seed.json");
        if (u != null) try { return Paths.get(u.toURI()); } catch (Exception ignored) { }
        throw new IllegalStateException("seed.json not found (set -Dmivazo.seed=...)");
    }

    // ------------------------------------------------------------------ HTTP

    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/v3/place/around")) { JSONObject o; synchronized (db) { o = Ops.places(Req.parse(ex, "")); } json(ex, o); return; }
            if (!path.startsWith(BASE)) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
            String p = path.substring(BASE.length());
            if (p.startsWith("/files/")) { file(ex, p.substring(7)); return; }
            Object out;
            synchronized (db) { out = Routes.dispatch(Req.parse(ex, p)); } // one call at a time
            if (out instanceof String) send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            else if (out == null) send(ex, 404, "application/json; charset=utf-8", JSON.toJSONString(err(NOT_FOUND, "no such URL: " + p)).getBytes(StandardCharsets.UTF_8));
            else json(ex, (JSONObject) out);
        } catch (Throwable t) {
            t.printStackTrace();
            try { json(ex, err(500, "server error: " + t)); } catch (Exception ignored) { }
        } finally { ex.close(); }
    }

    static void json(HttpExchange ex, JSONObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(o, com.alibaba.fastjson.serializer.SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    /** Uploaded files are kept under up/; any other image name is drawn on request (seed pictures). */
    static void file(HttpExchange ex, String name) throws IOException {
        if (name.contains("..")) { send(ex, 404, "text/plain", new byte[0]); return; }
        Path f = filesDir.resolve(name);
        if (Files.isRegularFile(f)) { send(ex, 200, mime(name), Files.readAllBytes(f)); return; }
        if (name.startsWith("page/")) { send(ex, 200, "text/html; charset=utf-8", Ops.itemPage(name.substring(5)).getBytes(StandardCharsets.UTF_8)); return; }
        if (!name.matches(".*\\.(png|jpg|jpeg|gif)$")) { send(ex, 404, "text/plain", new byte[0]); return; }
        send(ex, 200, "image/png", picture(name));
    }

    static String mime(String n) {
        n = n.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.matches(".*\\.(jpg|jpeg)$") ? "image/jpeg" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    static byte[] picture(String name) throws IOException {
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 160, 160);
        g.setColor(Color.WHITE);
        g.fillOval(50, 50, 60, 60);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    // ------------------------------------------------------------------ envelopes

    static JSONObject ok(Object result) { return env(0, "success", result); }
    static JSONObject err(int code, String msg) { return env(code, msg, ""); }
    static JSONObject env(int code, String msg, Object result) {
        JSONObject o = new JSONObject(true);
        o.put("retCode", code);
        o.put("message", msg);
        o.put("runTime", now());
        o.put("result", result);
        return o;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    // ------------------------------------------------------------------ request

    /** One request: path below the base, parameters from the query, the form or the multipart parts, files. */
    static final class Req {
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<String[]> files = new ArrayList<>(); // {partName, storedName}
        String viewer;       // user id of a valid token, else null
        boolean badToken;    // a token was sent and is unknown

        /** The first non-blank of the named parameters "a/b/c"; an empty name (a trailing "/") is the
         *  blank key "" under which some of the app's requests send an id. */
        String p(String names) {
            for (String n : names.split("/", -1)) { String v = params.get(n); if (v != null && !v.trim().isEmpty()) return v.trim(); }
            return null;
        }
        String p(String names, String def) { String v = p(names); return v == null ? def : v; }
        int i(String names, int def) { try { return Integer.parseInt(p(names, "" + def)); } catch (NumberFormatException e) { return def; } }
        double d(String names) { try { return Double.parseDouble(p(names, "")); } catch (Exception e) { return Double.NaN; } }

        static Req parse(HttpExchange ex, String path) throws IOException {
            Req r = new Req();
            r.path = path;
            form(r.params, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) multipart(r, body, ct);
            else if (body.length > 0) form(r.params, new String(body, StandardCharsets.UTF_8));
            String tok = r.p("token");
            if (tok != null) { r.viewer = db.tokens.get(tok); r.badToken = r.viewer == null; }
            return r;
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] b = new byte[8192]; int n;
            while ((n = in.read(b)) > 0) bo.write(b, 0, n);
            return bo.toByteArray();
        }

        static void form(Map<String, String> m, String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("[&?]")) { // "?token=" is appended to URLs that already have a query
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                String k = dec(e < 0 ? kv : kv.substring(0, e)), v = e < 0 ? "" : dec(kv.substring(e + 1));
                m.put(k, v);
            }
        }

        static String dec(String s) { try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; } }

        static void multipart(Req r, byte[] body, String ct) throws IOException {
            String b = null;
            for (String part : ct.split(";")) { part = part.trim(); if (part.startsWith("boundary=")) b = part.substring(9).replace("\"", ""); }
            if (b == null) return;
            byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name"), fn = attr(head, "filename");
                if (name != null) {
                    if (fn == null) r.params.put(name, new String(content, StandardCharsets.UTF_8));
                    else {
                        String safe = db.nextId() + "_" + (fn.isEmpty() ? "file" : fn.replaceAll("[^A-Za-z0-9._-]", "_"));
                        if (!safe.contains(".")) safe += head.toLowerCase().contains("video") ? ".mp4" : ".jpg";
                        Files.createDirectories(filesDir.resolve("up"));
                        Files.write(filesDir.resolve("up").resolve(safe), content);
                        r.files.add(new String[]{name, "up/" + safe});
                    }
                }
                pos = next;
            }
        }

        static String attr(String head, String a) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        static int indexOf(byte[] h, byte[] n, int from) {
            outer:
            for (int i = Math.max(0, from); i <= h.length - n.length; i++) {
                for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    // ------------------------------------------------------------------ store

    /** Collections of JSON objects keyed by kind, relations (praise, follow, ...), tokens and SMS codes. */
    public static final class Store {
        final Map<String, List<JSONObject>> kinds = new LinkedHashMap<>();
        final Map<String, JSONObject> byId = new HashMap<>();
        final Map<String, String> kindOf = new HashMap<>();
        final Map<String, JSONObject> rels = new LinkedHashMap<>(); // "rel|user|object" -> record
        final Map<String, String> tokens = new HashMap<>();
        final Map<String, String> codes = new HashMap<>();
        private long seq = 100000;

        static Store load(Path seed) throws IOException {
            Store s = new Store();
            JSONObject o = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
            for (String k : o.keySet()) {
                if (k.startsWith("_")) continue;
                for (Object it : o.getJSONArray(k)) s.add(k, (JSONObject) it);
                Collections.reverse(s.all(k)); // keep the file's order
            }
            JSONArray rels = o.getJSONArray("_rel");
            if (rels != null) for (Object x : rels) {
                JSONObject rec = (JSONObject) x;
                s.rel(rec.getString("rel"), rec.getString("userId"), rec.getString("objectId"), true, rec);
            }
            for (JSONObject u : s.all("user")) {
                if (u.containsKey("password")) u.put("password", md5(u.getString("password")));
                u.putIfAbsent("userName", u.getString("mobile"));
                u.putIfAbsent("easemobPwd", md5("im" + u.getString("id")).substring(0, 12));
            }
            return s;
        }

        public synchronized String nextId() { return "" + (++seq); }

        public synchronized List<JSONObject> all(String kind) { return kinds.computeIfAbsent(kind, k -> new ArrayList<>()); }

        public synchronized JSONObject add(String kind, JSONObject item) {
            if (item.getString("id") == null) item.put("id", nextId());
            item.putIfAbsent("showTime", now());
            item.putIfAbsent("createDate", now());
            all(kind).add(0, item);
            byId.put(item.getString("id"), item);
            kindOf.put(item.getString("id"), kind);
            return item;
        }

        public synchronized JSONObject get(String kind, String id) {
            JSONObject o = id == null ? null : byId.get(id);
            return o != null && (kind == null || kind.equals(kindOf.get(id))) ? o : null;
        }

        public synchronized boolean remove(String id) {
            JSONObject o = byId.remove(id);
            if (o == null) return false;
            all(kindOf.remove(id)).remove(o);
            return true;
        }

        public synchronized List<JSONObject> where(String kind, Predicate<JSONObject> f) {
            return all(kind).stream().filter(f).collect(Collectors.toList());
        }

        public JSONObject user(String id) { return get("user", id); }

        public JSONObject userByPhone(String phone) {
            for (JSONObject u : all("user")) if (phone != null && (phone.equals(u.getString("mobile")) || phone.equals(u.getString("userName")))) return u;
            return null;
        }

        public boolean has(String rel, String user, String obj) { return user != null && rels.containsKey(rel + "|" + user + "|" + obj); }

        /** Sets (on=true), clears (false) or toggles (null) a relation; returns whether it now holds. */
        boolean rel(String rel, String user, String obj, Boolean on, JSONObject extra) {
            String k = rel + "|" + user + "|" + obj;
            boolean now = on == null ? !rels.containsKey(k) : on;
            if (now && !rels.containsKey(k)) {
                JSONObject rec = extra == null ? new JSONObject() : extra;
                rec.put("rel", rel); rec.put("userId", user); rec.put("objectId", obj); rec.put("showTime", now());
                rels.put(k, rec);
            } else if (!now) rels.remove(k);
            return now;
        }

        List<JSONObject> rels(String rel, String user, String obj) {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : rels.values())
                if (r.getString("rel").equals(rel) && (user == null || user.equals(r.getString("userId"))) && (obj == null || obj.equals(r.getString("objectId")))) l.add(r);
            Collections.reverse(l);
            return l;
        }
    }

    // ------------------------------------------------------------------ views

    /** The answer form of a stored item: images and URLs made absolute, user ids joined, the viewer's flags. */
    static Object view(Object v, Req r, int depth) {
        if (v instanceof String) {
            String s = (String) v;
            if (s.startsWith("@img:")) return image(s.substring(5));
            if (s.startsWith("@url:")) return baseUrl() + "/files/" + s.substring(5);
            return s;
        }
        if (v instanceof JSONArray || v instanceof List) {
            JSONArray a = new JSONArray();
            for (Object x : (List<?>) v) a.add(view(x, r, depth));
            return a;
        }
        if (!(v instanceof JSONObject)) return v;
        JSONObject in = (JSONObject) v, o = new JSONObject(true);
        boolean isUser = "user".equals(db.kindOf.get(in.getString("id"))) && in == db.byId.get(in.getString("id"));
        for (Map.Entry<String, Object> e : in.entrySet()) {
            if (e.getKey().equals("password")) continue;
            o.put(e.getKey(), view(e.getValue(), r, depth));
        }
        String id = in.getString("id");
        if (isUser) o.put("userId", id);
        if (isUser && !o.containsKey("email")) o.put("email", "");   // none given: blank, as the profile shows it
        if (isUser && !o.containsKey("address"))                    // where the user is: the stored province and city
            o.put("address", Objects.equals(in.getString("province"), in.getString("city")) ? Objects.toString(in.getString("city"), "")
                    : (Objects.toString(in.getString("province"), "") + " " + Objects.toString(in.getString("city"), "")).trim());
        if (isUser && !o.containsKey("stylesString"))   // the user's approved talents, by name
            o.put("stylesString", db.where("talent", t -> id.equals(t.getString("userId")) && t.getIntValue("verifyStatus") == 1)
                    .stream().map(t -> t.getString("name")).collect(java.util.stream.Collectors.joining(" ")));
        if (depth > 1) return o;
        if (isUser) {
            if (depth == 0) o.put("user", view(in, r, 2));
            o.put("attention", db.has("follow", r == null ? null : r.viewer, id) ? 1 : 0);
            o.put("attentionNum", db.rels("follow", null, id).size());
        } else {
            for (String k : new ArrayList<>(in.keySet())) {
                if (!k.endsWith("Id") || k.length() < 3) continue;
                JSONObject u = db.user(in.getString(k));
                String name = k.substring(0, k.length() - 2);
                if (u != null && !o.containsKey(name)) o.put(name, view(u, r, 2));
            }
            String owner = in.getString("userId");
            if (owner != null) o.put("attention", db.has("follow", r == null ? null : r.viewer, owner) ? 1 : 0);
            if (id != null && r != null) {
                int pr = db.has("praise", r.viewer, id) ? 1 : 0, co = db.has("collect", r.viewer, id) ? 1 : 0;
                o.put("hasPraise", pr); o.put("ispraise", pr); o.put("isfavorite", pr);
                o.put("hasCollect", co); o.put("iscollect", co);
                o.put("isVote", db.has("vote", r.viewer, id) ? 0 : 1); // the app reads 1 as "may still vote"
            }
        }
        if (r != null && in.containsKey("lat") && !Double.isNaN(r.d("lat")) && (r.d("lat") != 0 || r.d("lon") != 0)) {
            double km = km(r.d("lat"), r.d("lon"), in.getDoubleValue("lat"), in.getDoubleValue("lon"));
            o.put("distance", String.format(Locale.ROOT, "%.1fkm", km));
        }
        if ("topic".equals(db.kindOf.get(id)) && in == db.byId.get(id)) { // a post: its channel, and how far it is from the viewer
            JSONObject ch = db.get("channel", in.getString("channelId"));
            if (ch != null) o.put("channel", Ops.obj("channelId", ch.getString("id"), "channelName", ch.getString("name"), "push", in.getBooleanValue("push")));
            JSONObject me = r == null ? null : db.user(r.viewer);
            if (!o.containsKey("distance"))
                o.put("distance", me == null || !located(me) || !located(in) ? ""
                        : String.format(Locale.ROOT, "%.1fkm", km(me.getDoubleValue("lat"), me.getDoubleValue("lon"), in.getDoubleValue("lat"), in.getDoubleValue("lon"))));
        }
        return o;
    }

    /** Whether an item holds a place (lat and lon, not both 0). */
    static boolean located(JSONObject o) {
        try {
            return (Double.parseDouble(o.getString("lat")) != 0 || Double.parseDouble(o.getString("lon")) != 0);
        } catch (Exception e) { return false; }
    }

    static JSONObject view(JSONObject o, Req r) { return (JSONObject) view(o, r, 0); }

    static JSONObject image(String name) {
        String u = baseUrl() + "/files/" + name;
        JSONObject o = new JSONObject(true);
        o.put("originalImg", u); o.put("thumBig", u); o.put("thumMedium", u); o.put("thumSmall", u);
        return o;
    }

    static double km(double la1, double lo1, double la2, double lo2) {
        double dLa = Math.toRadians(la2 - la1), dLo = Math.toRadians(lo2 - lo1);
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A page of items in the list shape the beans share: datas (also list), totalPage, currPage. */
    static JSONObject page(List<JSONObject> items, Req r, String as) {
        int size = Math.max(1, r.i("pageSize/rows/limit", 10)), pg = Math.max(1, r.i("page/pageNo/currPage", 1));
        int total = items.size(), pages = Math.max(1, (total + size - 1) / size);
        List<Object> part = new JSONArray();
        for (int i = (pg - 1) * size; i < Math.min(total, pg * size); i++) part.add(view(items.get(i), r));
        JSONObject res = new JSONObject(true);
        res.put("datas", part);
        res.put("list", part);
        if (as != null) for (String a : as.split("/")) res.put(a, part);
        res.put("totalPage", pages);
        res.put("currPage", pg);
        res.put("pageSize", size);
        res.put("total", total);
        return res;
    }
}
