// The stand-in for the app's backend: dispatch by the URL table (stubs/server/routes.txt) and the
// generic operations on the store. Each table line is "path op [kind] [key=value ...]". Generic
// ops: list, get, add, upsert, upd, del, rel (praise/collect/follow/vote/block/read toggles that
// count), rec (record an action); "auth" makes a login necessary (paths under /auth/ always need
// one). Any other op names a method of Ops. Parameter names may have alternatives: a/b/c.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;

import static server.Main.*;

final class Routes {


    static final Map<String, String[]> MAP = new HashMap<>();

    /** Reads routes.txt: "path op [kind] [key=value ...]" per line, # comments. */
    static void load(java.nio.file.Path file) throws java.io.IOException {
        MAP.clear();
        for (String line : java.nio.file.Files.readAllLines(file, java.nio.charset.StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] w = line.split("\\s+");
            MAP.put(w[0], Arrays.copyOfRange(w, 1, w.length));
        }
    }

    static final Map<String, String> LISTS = new HashMap<>();
    static { LISTS.put("period", "period"); LISTS.put("tags", "tags"); LISTS.put("childTypesStr", "childTypes"); LISTS.put("childTypes", "childTypes"); }
    static final Set<String> SKIP = new HashSet<>(Arrays.asList("token", "versionNo", "deviceType", "sign", "page", "pageSize", "runTime"));

    static Object dispatch(Req r) throws Exception {
        String[] w = MAP.get(r.path);
        if (w == null && r.path.startsWith("/page/")) return Ops.itemPage(r.path.substring(6));
        if (w == null) return null;
        String op = w[0];
        Map<String, String> a = new HashMap<>();
        String kind = null;
        for (int i = 1; i < w.length; i++) {
            int e = w[i].indexOf('=');
            if (e > 0) a.put(w[i].substring(0, e), w[i].substring(e + 1));
            else if (i == 1 && !w[i].equals("auth") && !w[i].equals("data") && !w[i].equals("arr")) kind = w[i];
            else a.put(w[i], "1");
        }
        if (op.equals("html")) return Ops.html(kind);
        if (r.badToken) return err(BAD_TOKEN, "登录已失效，请重新登录");
        boolean needLogin = r.path.startsWith("/auth/") || a.containsKey("auth") || a.containsKey("mine")
                || op.equals("add") || op.equals("upd") || op.equals("del") || op.equals("upsert") || op.equals("rel");
        if (needLogin && r.viewer == null) return err(BAD_TOKEN, "请先登录");
        switch (op) {
            case "list": return list(r, kind, a);
            case "get": return get(r, kind, a);
            case "add": return ok(added(r, kind, a, db.add(kind, fill(r, new JSONObject(true), kind, a, true))));
            case "upsert": {
                JSONObject it = db.get(kind, r.p("id"));
                if (it != null) return upd(r, kind, a);
                return ok(added(r, kind, a, db.add(kind, fill(r, new JSONObject(true), kind, a, true))));
            }
            case "upd": return upd(r, kind, a);
            case "del": return del(r, kind, a);
            case "rel": return rel(r, kind, a);
            case "rec": {
                JSONObject it = fill(r, new JSONObject(true), kind, a, true);
                it.put("path", r.path);
                return ok(view(db.add(kind, it), r));
            }
            default: return Ops.class.getDeclaredMethod(op, Req.class, String.class, Map.class).invoke(null, r, kind, a);
        }
    }

    // ------------------------------------------------------------------ generic operations

    static JSONObject list(Req r, String kind, Map<String, String> a) {
        List<JSONObject> l = filter(r, db.all(kind), a);
        if (a.containsKey("arr")) {
            JSONArray arr = new JSONArray();
            for (JSONObject o : l) arr.add(view(o, r));
            return ok(arr);
        }
        JSONObject res = page(l, r, a.get("as"));
        if (a.containsKey("data")) res.put("data", Ops.header(r));
        return ok(res);
    }

    static List<JSONObject> filter(Req r, List<JSONObject> in, Map<String, String> a) {
        List<JSONObject> l = new ArrayList<>(in);
        if (a.containsKey("mine")) l.removeIf(o -> !r.viewer.equals(o.getString(a.get("mine"))));
        if (a.containsKey("mine0") && r.p("userId") == null && r.viewer != null) l.removeIf(o -> !r.viewer.equals(o.getString(a.get("mine0"))));
        if (a.containsKey("f")) for (String f : a.get("f").split(",")) {
            String[] pf = f.split(":");
            String v = r.p(pf[0]);
            if (v != null) l.removeIf(o -> !matches(o.get(pf[1]), v));
        }
        String kw = r.p("keyword");
        if (kw != null && a.containsKey("kw")) l.removeIf(o -> {
            for (String f : a.get("kw").split("/")) if (String.valueOf(o.get(f)).toLowerCase().contains(kw.toLowerCase())) return false;
            return true;
        });
        String tags = r.p("tags");
        if (tags != null && a.containsKey("tags")) l.removeIf(o -> !matches(o.get("tags"), tags));
        if (a.containsKey("top")) l.removeIf(o -> o.getString("reviewId") != null);
        return l;
    }

    static boolean matches(Object field, String v) {
        if (field instanceof List) { for (Object x : (List<?>) field) if (v.equals(String.valueOf(x))) return true; return false; }
        return v.equals(String.valueOf(field));
    }

    static JSONObject get(Req r, String kind, Map<String, String> a) {
        JSONObject it = db.get(kind, r.p(a.getOrDefault("id", "id")));
        if (it == null) return err(NOT_FOUND, "内容不存在或已删除");
        if (a.containsKey("read")) it.put("readNum", it.getIntValue("readNum") + 1);
        JSONObject v = view(it, r);
        v.putIfAbsent("shareUrl", baseUrl() + "/page/" + kind + "/" + it.getString("id"));
        v.putIfAbsent("accessUrl", baseUrl() + "/page/" + kind + "/" + it.getString("id"));
        return ok(v);
    }

    /** Copies the request's fields into an item; files become URLs (upload* parts go to files=field). */
    static JSONObject fill(Req r, JSONObject it, String kind, Map<String, String> a, boolean create) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (SKIP.contains(e.getKey()) || (create && e.getKey().equals("id"))) continue; // ids are the store's
            it.put(e.getKey(), e.getValue());
            String lf = LISTS.get(e.getKey()); // comma lists the beans read as List<String>
            if (lf != null) it.put(lf, new JSONArray(new ArrayList<Object>(Arrays.asList(e.getValue().trim().isEmpty() ? new String[0] : e.getValue().split("\\s*[,，]\\s*")))));
        }
        if (a.containsKey("from")) { String[] f = a.get("from").split(":"); it.put(f[1], r.p(f[0])); }
        if (create && r.viewer != null) {
            String asked = it.getString("userId");
            if (asked != null && !asked.equals(r.viewer) && !it.containsKey("conUserId")) it.put("conUserId", asked);
            it.put("userId", r.viewer);
        }
        if (a.containsKey("set")) for (String s : a.get("set").split(";")) {
            String[] kv = s.split(":", 2);
            it.put(kv[0], kv[1].matches("-?\\d+") ? (Object) Integer.parseInt(kv[1]) : kv[1]);
        }
        files(r, it, a.get("files"));
        return it;
    }

    static void files(Req r, JSONObject it, String spec) {
        if (r.files.isEmpty()) return;
        if (spec == null) spec = "imgs:imglist"; // upload0.. parts: a list of image objects, and img = the first
        String field = spec.split(":")[0], mode = spec.contains(":") ? spec.split(":")[1] : "url";
        JSONArray imgs = new JSONArray();
        String firstImg = null;
        for (String[] f : r.files) {
            boolean video = f[0].toLowerCase().contains("video") || f[1].endsWith(".mp4");
            if (video) {
                JSONObject v = new JSONObject(true);
                v.put("videoPath", "@url:" + f[1]);
                v.put("imagePath", firstImg == null ? "@url:video.png" : firstImg);
                v.put("imgStorePath", v.get("imagePath"));
                it.put("video", v);
                it.put("videos", new JSONArray(Collections.singletonList(v)));
                it.put("videoUrl", "@url:" + f[1]);
                continue;
            }
            if (firstImg == null) firstImg = "@url:" + f[1];
            if (f[0].startsWith("upload") || f[0].equals("file") || f[0].equals(field)) {
                if (mode.equals("albumimgs")) {
                    JSONObject im = new JSONObject(true);
                    im.put("id", db.nextId());
                    for (String k : new String[]{"originalImg", "thumBig", "thumMedium", "thumSmall"}) im.put(k, "@url:" + f[1]);
                    imgs.add(im);
                } else imgs.add((mode.equals("imglist") ? "@img:" : "@url:") + f[1]);
            } else it.put(f[0], "@url:" + f[1]);
        }
        if (imgs.isEmpty()) return;
        if (mode.equals("imglist") || mode.equals("albumimgs")) {
            JSONArray old = it.getJSONArray(field);
            if (old != null && mode.equals("albumimgs")) { old.addAll(imgs); imgs = old; }
            it.put(field, imgs);
            if (mode.equals("imglist")) it.put("img", imgs.get(0));
        } else if (mode.equals("img")) it.put(field, "@img:" + imgs.getString(0).substring(5));
        else it.put(field, imgs.get(0));
    }

    static JSONObject added(Req r, String kind, Map<String, String> a, JSONObject it) {
        if (a.containsKey("parent")) {
            String[] pc = a.get("parent").split(":");
            JSONObject p = db.byId.get(it.getString(pc[0]));
            if (p != null) p.put(pc[1], p.getIntValue(pc[1]) + 1);
        }
        if (a.containsKey("count")) {
            JSONObject u = db.user(r.viewer);
            String f = a.get("count").substring(5);
            if (u != null) u.put(f, u.getIntValue(f) + 1);
        }
        JSONObject v = view(it, r);
        v.put(kind + "Id", it.getString("id"));
        v.put("topicId", it.getString("id"));
        v.put("shareUrl", baseUrl() + "/page/" + kind + "/" + it.getString("id"));
        return v;
    }

    static JSONObject upd(Req r, String kind, Map<String, String> a) {
        JSONObject it = db.get(kind, r.p(a.getOrDefault("id", "id")));
        if (it == null) return err(NOT_FOUND, "内容不存在或已删除");
        if (!mayChange(r, it)) return err(BAD_STATE, "无权修改");
        String owner = it.getString("userId");
        fill(r, it, kind, a, false);
        if (owner != null) it.put("userId", owner);
        return ok(added(r, kind, new HashMap<>(), it));
    }

    static boolean mayChange(Req r, JSONObject it) {
        String o = it.getString("userId");
        return "invite".equals(db.kindOf.get(it.getString("id"))) ? Ops.party(r, it) : o == null || o.equals(r.viewer);
    }

    static JSONObject del(Req r, String kind, Map<String, String> a) {
        JSONObject it = db.get(kind, r.p(a.getOrDefault("id", "id")));
        if (it == null) return err(NOT_FOUND, "内容不存在或已删除");
        if (!mayChange(r, it)) return err(BAD_STATE, "无权删除");
        db.remove(it.getString("id"));
        if (a.containsKey("parent")) {
            String[] pc = a.get("parent").split(":");
            JSONObject p = db.byId.get(it.getString(pc[0]));
            if (p != null) p.put(pc[1], Math.max(0, p.getIntValue(pc[1]) - 1));
        }
        return ok(it.getString("id"));
    }

    /** Praise, collect, follow, vote, block, read: a relation of the viewer to an object, counted on it. */
    static JSONObject rel(Req r, String rel, Map<String, String> a) {
        String id = r.p(a.getOrDefault("id", "id"));
        if (id == null) return err(BAD_INPUT, "缺少参数");
        String mode = a.getOrDefault("mode", "toggle");
        JSONObject extra = new JSONObject();
        for (String k : new String[]{"module", "scene", "scence", "type"}) if (r.p(k) != null) extra.put(k, r.p(k));
        JSONObject customer = db.user(r.p("csUserId/")); // removing an agent's customer sends the customer under the blank key
        String who = customer != null && r.viewer.equals(customer.getString("csUserId")) ? customer.getString("id") : r.viewer; // an agent acts for its customer
        boolean before = db.has(rel, who, id);
        if (rel.equals("vote") && before) return err(BAD_STATE, "已经投过票了");
        boolean now = db.rel(rel, who, id, mode.equals("on") ? Boolean.TRUE : mode.equals("off") ? Boolean.FALSE : null, extra);
        JSONObject target = db.byId.get(id);
        String count = a.get("count");
        if (target != null && count != null && now != before) target.put(count, Math.max(0, target.getIntValue(count) + (now ? 1 : -1)));
        JSONObject res = new JSONObject(true);
        int n = now ? 1 : 0;
        res.put("praise", n); res.put("status", n); res.put("attention", n); res.put(rel, n);
        res.put("count", count != null && target != null ? target.getIntValue(count) : db.rels(rel, null, id).size());
        return ok(res);
    }
}
