// The stand-in for the app's backend: the named operations of the URL table (routes.txt), those
// whose answer joins several collections or follows rules (accounts, homepages, orders, payments,
// gifts, red envelopes, chat relations). Each takes (request, kind from the table, table args).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;
import java.util.stream.Collectors;

import static server.Main.*;

@SuppressWarnings("unused")
final class Ops {
    private Ops() { }

    static final Random RND = new Random();
    static final String[] STATUS_CODES = {"1", "2", "3", "4", "5", "10", "11", "12", "19"};
    static final String[] STATUS_LABELS = {"待接单", "待付款", "待签到", "待确认", "待评价", "已完成", "退款中", "申诉中", "已关闭"};

    static JSONObject me(Req r) { return db.user(r.viewer); }
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
    static JSONArray views(List<JSONObject> l, Req r) { JSONArray a = new JSONArray(); for (JSONObject o : l) a.add(view(o, r)); return a; }
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
    static double num(Object o) { try { return Double.parseDouble(String.valueOf(o)); } catch (Exception e) { return 0; } }
    static JSONObject withToken(JSONObject env, String token) { env.put("token", token); return env; }

    static String issueToken(JSONObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(t, u.getString("id"));
        return t;
    }

    static boolean codeOk(String phone, String code) {
        return phone != null && code != null && code.equals(db.codes.get(phone));
    }

    // ------------------------------------------------------------------ account

    static JSONObject code(Req r, String k, Map<String, String> a) {
        String phone = r.p("channel/mobile/phone");
        if (phone == null || !phone.matches("\\d{6,15}")) return err(BAD_INPUT, "手机号格式不正确");
        String c = String.format("%04d", RND.nextInt(10000));
        db.codes.put(phone, c);
        System.out.println("[server] SMS code for " + phone + ": " + c);
        return ok("");
    }

    static JSONObject reg(Req r, String k, Map<String, String> a) {
        String phone = r.p("mobile/phone"), pwd = r.p("password");
        if (phone == null || pwd == null) return err(BAD_INPUT, "请填写手机号和密码");
        if (!codeOk(phone, r.p("verifyCode/code"))) return err(BAD_CODE, "验证码无效");
        if (db.userByPhone(phone) != null) return err(USER_EXISTS, "用户已存在，不能重复注册");
        db.codes.remove(phone);
        JSONObject u = newUser(phone, r.p("nickName", "User" + phone.substring(Math.max(0, phone.length() - 4))));
        u.put("password", pwd.matches("[0-9a-fA-F]{32}") ? pwd.toLowerCase() : md5(pwd));
        u.put("userType", r.p("selType/userType", "1"));
        u.put("deviceNum", r.p("deviceNum"));
        String t = issueToken(u);
        return withToken(ok(view(u, r)), t);
    }

    static JSONObject newUser(String phone, String nick) {
        JSONObject u = obj("mobile", phone, "userName", phone, "nickName", nick, "headIcon", "@url:head_default.png",
                "showImg", "@url:show_default.png", "sex", "0", "userType", "1", "userLevel", "1", "grade", 1, "vipTag", 0,
                "isAuth", 0, "starGrade", "0", "cstag", 0, "fstatus", 0, "coin", 0, "money", 0, "praiseNum", 0);
        db.add("user", u);
        u.put("easemobPwd", md5("im" + u.getString("id")).substring(0, 12));
        return u;
    }

    static JSONObject login(Req r, String k, Map<String, String> a) {
        String name = r.p("loginName/mobile/userName"), pwd = r.p("password");
        JSONObject u = db.userByPhone(name);
        if (u == null) return err(NOT_FOUND, "用户不存在");
        if ("1".equals(r.p("loginType"))) {
            if (!codeOk(u.getString("mobile"), pwd)) return err(BAD_CODE, "验证码无效");
            db.codes.remove(u.getString("mobile"));
        } else if (pwd == null || !(pwd.equalsIgnoreCase(u.getString("password")) || md5(pwd).equals(u.getString("password"))))
            return err(BAD_PASSWORD, "账号或密码错误");
        return withToken(ok(view(u, r)), issueToken(u));
    }

    static JSONObject third(Req r, String k, Map<String, String> a) {
        String open = r.p("thirdOpenID");
        if (open == null) return err(BAD_INPUT, "缺少参数");
        JSONObject u = null;
        for (JSONObject x : db.all("user")) if (open.equals(x.getString("thirdOpenID"))) u = x;
        if (u == null) {
            u = newUser("", r.p("nickName", "User"));
            u.put("thirdOpenID", open);
            u.put("regFlag", r.p("regFlag"));
            if (r.p("headIcon") != null) u.put("headIcon", r.p("headIcon"));
        }
        return withToken(ok(view(u, r)), issueToken(u));
    }

    static JSONObject forgot(Req r, String k, Map<String, String> a) {
        String phone = r.p("mobile/phone/channel"), pwd = r.p("password/newPassword");
        JSONObject u = db.userByPhone(phone);
        if (u == null) return err(NOT_FOUND, "用户不存在");
        if (!codeOk(phone, r.p("verifyCode/code"))) return err(BAD_CODE, "验证码无效");
        if (pwd == null) return err(BAD_INPUT, "请填写新密码");
        db.codes.remove(phone);
        u.put("password", pwd.matches("[0-9a-fA-F]{32}") ? pwd.toLowerCase() : md5(pwd));
        return ok("");
    }

    static JSONObject pwd(Req r, String k, Map<String, String> a) {
        String pwd = r.p("newPassword/password");
        if (pwd == null) return err(BAD_INPUT, "请填写新密码");
        me(r).put("password", pwd.matches("[0-9a-fA-F]{32}") ? pwd.toLowerCase() : md5(pwd));
        return ok("");
    }

    static JSONObject bind(Req r, String k, Map<String, String> a) {
        String phone = r.p("mobile/phone");
        if (!codeOk(phone, r.p("verifyCode/code"))) return err(BAD_CODE, "验证码无效");
        JSONObject other = db.userByPhone(phone), u = me(r);
        if (other != null && other != u) return err(USER_EXISTS, "该手机号已被绑定");
        db.codes.remove(phone);
        u.put("mobile", phone); u.put("userName", phone); u.put("fstatus", 1);
        if (r.p("nickName") != null) u.put("nickName", r.p("nickName"));
        return ok(view(u, r));
    }

    static JSONObject logout(Req r, String k, Map<String, String> a) {
        String t = r.p("token");
        if (t != null) db.tokens.remove(t);
        return ok("");
    }


    static final Map<String, String> ALIAS = new HashMap<>();
    static { ALIAS.put("nikeName", "nickName"); ALIAS.put("mail", "email"); ALIAS.put("language", "jsonLanguages"); }

    static JSONObject updme(Req r, String k, Map<String, String> a) {
        JSONObject u = me(r);
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            String key = ALIAS.getOrDefault(e.getKey(), e.getKey());
            if (Routes.SKIP.contains(key) || key.matches("id|userId|password|mobile|userName|coin|money|vipTag|isAuth|grade|module|scene|scence|type|sign")) continue;
            u.put(key, e.getValue());
        }
        String[] from = a.containsKey("from") ? a.get("from").split(":") : null; // a picture named by its URL (set as cover)
        if (from != null && r.p(from[0]) != null) u.put(from[1], r.p(from[0]));
        int before = r.files.size();
        Routes.files(r, u, a.get("files"));
        JSONObject v = view(u, r);
        if (before > 0) {
            String url = baseUrl() + "/files/" + r.files.get(0)[1];
            v.put("original", url); v.put("originalImg", url); v.put("url", url);
        }
        return ok(v);
    }

    static JSONObject user(Req r, String k, Map<String, String> a) {
        String id = r.p("userId/id/conUserId/csUserId", r.viewer);
        JSONObject u = db.user(id);
        if (u == null) return err(NOT_FOUND, "用户不存在");
        return ok(view(u, r));
    }

    static JSONObject csUser(JSONObject u) {
        JSONObject cs = u == null ? null : db.user(u.getString("csUserId"));
        if (cs != null) return cs;
        for (JSONObject x : db.all("user")) if ("3".equals(x.getString("userType"))) return x;
        return null;
    }

    static JSONObject vipinfo(Req r, String k, Map<String, String> a) {
        JSONObject u = me(r), v = view(u, r);
        List<JSONObject> visits = db.rels("visit", null, r.viewer);
        JSONObject last = visits.isEmpty() ? null : db.user(visits.get(0).getString("userId"));
        v.put("visitorHeadIcon", last == null ? "" : view(last.getString("headIcon"), r, 2));
        v.put("showTime", u.getString("endDateStr") == null ? "" : u.getString("endDateStr"));
        v.put("csuser", view(csUser(u), r));
        v.put("channelList", views(db.all("payChannel"), r));
        String kind = "0".equals(r.p("isperson")) ? "company" : "person";
        for (JSONObject c : db.all("vipCombo")) if (kind.equals(c.getString("kind"))) { v.put("id", c.getString("id")); v.put("priceStr", c.getString("priceStr")); }
        return ok(v);
    }

    static JSONObject vipmoney(Req r, String k, Map<String, String> a) {
        JSONObject res = new JSONObject(true);
        for (JSONObject c : db.all("vipCombo")) res.put(c.getString("kind"), c.getString("priceStr"));
        return ok(res);
    }

    static JSONObject latest(String kind, String user) {
        for (JSONObject o : db.all(kind)) if (user != null && user.equals(o.getString("userId"))) return o;
        return null;
    }

    static JSONObject accert(Req r, String k, Map<String, String> a) {
        JSONObject c = latest("cert", r.viewer);
        if (c == null) return ok(obj("status", 10, "type", 1, "failReason", ""));
        return ok(obj("status", c.getIntValue("status"), "type", c.getIntValue("type"), "failReason", c.getString("failReason") == null ? "" : c.getString("failReason")));
    }

    static JSONObject certadd(Req r, String k, Map<String, String> a) {
        JSONObject c = Routes.fill(r, new JSONObject(true), "cert", new HashMap<>(), true);
        c.put("status", 0); c.put("type", Integer.parseInt(a.get("type")));
        db.add("cert", c);
        return ok(view(c, r));
    }

    static JSONObject certget(Req r, String k, Map<String, String> a) {
        JSONObject c = latest("cert", r.viewer);
        if (c == null) return ok(obj("id", "", "realName", "", "mobile", me(r).getString("mobile")));
        JSONObject x = (JSONObject) c.clone();
        for (String f : new String[]{"idcardImg1", "idcardImg2", "showImg"}) {
            String s = x.getString(f);
            if (s != null && s.startsWith("@url:")) x.put(f, "@img:" + s.substring(5));
            else if (s != null && !s.startsWith("@img:")) x.remove(f);
        }
        return ok(view(x, r));
    }

    static JSONObject cs(Req r, String k, Map<String, String> a) {
        JSONObject cs = csUser(me(r));
        JSONObject v = cs == null ? new JSONObject() : view(cs, r);
        v.put("csuser", cs == null ? null : view(cs, r));
        v.put("ysjPhone", cs == null ? "" : cs.getString("mobile"));
        v.put("showTime", now());
        return ok(v);
    }

    static JSONObject nearestRegion(double lat, double lon) {
        JSONObject best = null; double bd = Double.MAX_VALUE;
        for (JSONObject g : db.all("region")) {
            double d = km(lat, lon, g.getDoubleValue("lat"), g.getDoubleValue("lon"));
            if (d < bd) { bd = d; best = g; }
        }
        return best;
    }

    static JSONObject locget(Req r, String k, Map<String, String> a) {
        double lat = r.d("lat"), lon = r.d("lon");
        if (Double.isNaN(lat) || Double.isNaN(lon)) return err(BAD_INPUT, "缺少位置");
        JSONObject g = nearestRegion(lat, lon), city = g.getJSONArray("cities").getJSONObject(0);
        if (r.viewer != null) { me(r).put("lat", "" + lat); me(r).put("lon", "" + lon); }
        return ok(obj("province", g.getString("name"), "city", city.getString("name"), "code", city.getString("code"),
                "regionCode", city.getString("code"), "areaStr", g.getString("name") + " " + city.getString("name"), "area", city.getString("name")));
    }

    static JSONObject locvis(Req r, String k, Map<String, String> a) {
        return ok(obj("visible", me(r).getIntValue("visible") == 0 && !me(r).containsKey("visible") ? 1 : me(r).getIntValue("visible")));
    }

    static JSONObject locvon(Req r, String k, Map<String, String> a) {
        String v = r.p("visible"), u = r.p("unvisible");
        int now = me(r).containsKey("visible") ? me(r).getIntValue("visible") : 1;
        // no flag given: the privacy switch toggles it; a message-type call leaves it as it is
        int vis = v != null ? Integer.parseInt(v) : u != null ? ("1".equals(u) ? 0 : 1) : r.p("msgType") != null ? now : 1 - now;
        me(r).put("visible", vis);
        return ok(obj("visible", vis));
    }

    static JSONObject qrcode(Req r, String k, Map<String, String> a) {
        return ok(obj("content", baseUrl() + "/page/user/" + r.viewer, "qrcodeImg", baseUrl() + "/files/qrcode_" + r.viewer + ".png"));
    }

    static JSONObject grade(Req r, String k, Map<String, String> a) {
        JSONObject u = me(r);
        long score = 10L * u.getIntValue("grade") + 2L * db.where("topic", t -> r.viewer.equals(t.getString("userId"))).size()
                + db.where("review", t -> r.viewer.equals(t.getString("userId"))).size();
        int g = (int) Math.min(81, 1 + score / 10);
        u.put("grade", Math.max(u.getIntValue("grade"), g));
        long next = (score / 10 + 1) * 10;
        return ok(obj("grade", u.getIntValue("grade"), "score", score, "currentExp", next, "marginExp", next - score));
    }

    /** Users or items related to someone: follows (type 2: fans), visitors, joiners of a demand, followed channels. */
    static JSONObject people(Req r, String k, Map<String, String> a) {
        String who = a.containsKey("param") ? r.p(a.get("param")) : r.p("userId", r.viewer);
        if (who == null) return err(BAD_TOKEN, "请先登录");
        boolean incoming = a.containsKey("incoming") || "2".equals(r.p("type"));
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject rel : incoming ? db.rels(a.get("rel"), null, who) : db.rels(a.get("rel"), who, null)) {
            JSONObject o = db.get(k, rel.getString(incoming ? "userId" : "objectId"));
            if (o != null) l.add(o);
        }
        return ok(page(l, r, null));
    }

    // ------------------------------------------------------------------ wallet, coins, red envelopes

    static JSONObject coins(Req r, String k, Map<String, String> a) {
        return ok(obj("coinList", views(db.all("coin"), r), "coinNum", me(r).getIntValue("coin")));
    }

    static JSONObject wallet(Req r, String k, Map<String, String> a) {
        JSONObject u = me(r);
        List<JSONObject> cards = db.where("bankcard", c -> r.viewer.equals(c.getString("userId")));
        String m = money(u.getDoubleValue("money"));
        return ok(obj("totalMoney", m, "availableMoney", m, "canUserMoney", Math.round(u.getDoubleValue("money") * 100), "bankcardNum", cards.size(), "bankcards", views(cards, r)));
    }

    /** A bank card added, or edited when its bankId is sent: a card's bankId is its own key in the store,
     *  by which the app deletes, edits and draws money. */
    static JSONObject bankcard(Req r, String k, Map<String, String> a) {
        String id = r.p("bankId");
        JSONObject card = db.get("bankcard", id);
        if (id != null && (card == null || !r.viewer.equals(card.getString("userId")))) return err(NOT_FOUND, "银行卡不存在");
        if (card == null) card = db.add("bankcard", Routes.fill(r, new JSONObject(true), "bankcard", a, true));
        else Routes.fill(r, card, "bankcard", a, false);
        card.put("bankId", card.getString("id"));
        return ok(view(card, r));
    }

    static JSONObject takemoney(Req r, String k, Map<String, String> a) {
        JSONObject u = me(r);
        JSONObject card = db.get("bankcard", r.p("bankId"));
        if (card == null || !r.viewer.equals(card.getString("userId"))) return err(NOT_FOUND, "银行卡不存在");
        double amt = num(r.p("takeMoney/amount")) / 100; // the app sends cents
        if (amt <= 0) return err(BAD_INPUT, "请输入金额");
        String phone = r.p("mobile", u.getString("mobile"));
        if (!codeOk(phone, r.p("verifyCode")) && !codeOk(u.getString("mobile"), r.p("verifyCode"))) return err(BAD_CODE, "验证码无效");
        if (u.getDoubleValue("money") < amt) return err(NOT_ENOUGH, "余额不足");
        u.put("money", u.getDoubleValue("money") - amt);
        db.add("withdraw", obj("userId", r.viewer, "amount", money(amt), "bankId", card.getString("id"), "bankNo", card.getString("bankNo")));
        return ok(obj("money", money(u.getDoubleValue("money"))));
    }

    /** A delivery address added or updated (addressId): its state is the isDefault sent (0 the default, as
     *  the app reads it; none sent: 1, or the state it had); a new default makes the caller's others 1. */
    static JSONObject address(Req r, String k, Map<String, String> a) {
        String id = r.p("addressId/id");
        JSONObject old = db.get("address", id);
        if (id != null && (old == null || !r.viewer.equals(old.getString("userId")))) return err(NOT_FOUND, "地址不存在");
        JSONObject ad = old == null ? db.add("address", Routes.fill(r, new JSONObject(true), "address", a, true)) : Routes.fill(r, old, "address", a, false);
        String isDefault = r.p("isDefault");
        ad.remove("addressId"); ad.remove("isDefault");
        ad.put("state", "0".equals(isDefault) ? 0 : isDefault != null || !ad.containsKey("state") ? 1 : ad.getIntValue("state"));
        if (ad.getIntValue("state") == 0)
            for (JSONObject o : db.where("address", x -> r.viewer.equals(x.getString("userId")) && x != ad)) o.put("state", 1);
        return ok(view(ad, r));
    }

    static JSONObject single(Req r, String k, Map<String, String> a) {
        List<JSONObject> l = db.all(k);
        return ok(l.isEmpty() ? new JSONObject() : view(l.get(0), r));
    }

    /** A red envelope: created unpaid (the payment stand-ins pay nothing), so nobody can grab it yet. */
    static JSONObject couponadd(Req r, String k, Map<String, String> a) {
        double amt = num(r.p("amount"));
        int n = Math.max(1, r.i("num/number", 1));
        if (amt <= 0) return err(BAD_INPUT, "请输入金额");
        JSONObject c = Routes.fill(r, new JSONObject(true), "coupon", new HashMap<>(), true);
        c.put("amount", money(amt)); c.put("amountStr", money(amt)); c.put("num", n); c.put("left", n); c.put("leftMoney", money(amt));
        c.put("paid", 0); c.put("randomStr", "r" + db.nextId()); c.put("tips", "0 of " + n + " taken");
        db.add("coupon", c);
        return ok(obj("id", c.getString("id"), "amount", c.getString("amount")));
    }

    static JSONObject couponshare(Req r, String k, Map<String, String> a) {
        JSONObject c = db.get("coupon", r.p("id/couponId/objectId"));
        if (c == null) return err(NOT_FOUND, "红包不存在");
        String url = baseUrl() + "/page/coupon/" + c.getString("id");
        return ok(obj("shareTitle", "A red envelope for you", "shareConent", c.getString("content"), "shareContent", c.getString("content"),
                "shareImg", baseUrl() + "/files/reb.png", "shareUrl", url, "smsContent", c.getString("content") + " " + url));
    }

    static JSONObject couponscan(Req r, String k, Map<String, String> a) {
        JSONObject c = db.get("coupon", r.p("id/couponId/objectId"));
        if (c == null) return err(NOT_FOUND, "红包不存在");
        JSONObject v = view(c, r);
        List<JSONObject> lk = db.where("luckyer", x -> c.getString("id").equals(x.getString("couponId")));
        v.put("luckyers", views(lk, r));
        v.put("tips", lk.size() + " of " + c.getIntValue("num") + " taken");
        v.put("hasGrab", lk.stream().anyMatch(x -> x.getString("userId").equals(r.viewer)) ? 1 : 0);
        v.put("isOver", c.getIntValue("left") <= 0 || v.getIntValue("hasGrab") == 1 ? 1 : 0);
        return ok(v);
    }

    static JSONObject coupongrab(Req r, String k, Map<String, String> a) {
        JSONObject c = db.get("coupon", r.p("id/couponId/objectId"));
        if (c == null) return err(NOT_FOUND, "红包不存在");
        if (c.getIntValue("paid") != 1) return err(BAD_STATE, "红包尚未支付");
        if (db.where("luckyer", x -> c.getString("id").equals(x.getString("couponId")) && r.viewer.equals(x.getString("userId"))).size() > 0)
            return err(BAD_STATE, "已经抢过了");
        int left = c.getIntValue("left");
        if (left <= 0) return err(BAD_STATE, "红包已抢完");
        double m = left == 1 ? num(c.get("leftMoney")) : Math.floor(num(c.get("leftMoney")) / left * 100) / 100;
        c.put("left", left - 1); c.put("leftMoney", money(num(c.get("leftMoney")) - m));
        me(r).put("money", me(r).getDoubleValue("money") + m);
        db.add("luckyer", obj("couponId", c.getString("id"), "userId", r.viewer, "moneyStr", money(m), "description", "Lucky"));
        return ok(obj("money", money(m)));
    }

    static JSONObject mycoupons(Req r, String k, Map<String, String> a) {
        List<JSONObject> sent = db.where("coupon", c -> r.viewer.equals(c.getString("userId")));
        List<JSONObject> got = db.where("luckyer", c -> r.viewer.equals(c.getString("userId")));
        double in = got.stream().mapToDouble(x -> num(x.get("moneyStr"))).sum(), out = sent.stream().mapToDouble(x -> num(x.get("amount"))).sum();
        JSONObject res = page("2".equals(r.p("type")) ? sent : got, r, null);
        res.put("data", obj("inmoney", money(in), "innum", "" + got.size(), "outmoney", money(out), "outnum", "" + sent.size(), "user", view(me(r), r)));
        return ok(res);
    }

    // ------------------------------------------------------------------ feed

    static JSONObject topicdetail(Req r, String k, Map<String, String> a) {
        JSONObject t = db.get("topic", r.p("topicId/id/objectId"));
        if (t == null) return err(NOT_FOUND, "动态不存在或已删除");
        JSONObject tv = view(t, r);
        tv.put("shareUrl", baseUrl() + "/page/topic/" + t.getString("id"));
        tv.put("title", t.getString("outline"));
        JSONObject res = reviewPage(r, t.getString("id"));
        res.put("topic", tv);
        res.put("attention", tv.getIntValue("attention"));
        res.put("reviewList", res.get("datas"));
        return ok(res);
    }

    static JSONObject reviewPage(Req r, String objectId) {
        List<JSONObject> l = db.where("review", x -> objectId.equals(x.getString("objectId")) && x.getString("reviewId") == null);
        JSONObject res = page(l, r, null);
        for (Object o : res.getJSONArray("datas")) {
            JSONObject v = (JSONObject) o;
            v.put("replys", views(db.where("review", x -> v.getString("id").equals(x.getString("reviewId"))), r));
        }
        return res;
    }

    static JSONObject reviews(Req r, String k, Map<String, String> a) {
        String obj = r.p("objectId/topicId/id");
        if (obj == null) return err(BAD_INPUT, "缺少参数");
        JSONObject res = reviewPage(r, obj);
        String kind = db.kindOf.get(obj);
        if ("welfare".equals(kind) || "activity".equals(kind)) { // the event page reads its details with its reviews
            JSONObject v = view(db.byId.get(obj), r);
            String url = baseUrl() + "/page/" + kind + "/" + obj;
            v.put("url", url); v.put("shareUrl", url);
            res.putAll(v);
        }
        return ok(res);
    }

    static JSONObject upload(Req r, String k, Map<String, String> a) {
        if (r.files.isEmpty()) return err(BAD_INPUT, "没有文件");
        JSONArray urls = new JSONArray();
        for (String[] f : r.files) urls.add(baseUrl() + "/files/" + f[1]);
        String u = urls.getString(0);
        JSONObject res = obj("url", u, "original", u, "originalImg", u, "originalImgUrl", u, "thumBig", u, "thumMedium", u, "thumSmall", u,
                "big", u, "medium", u, "small", u, "imgUrl", u, "urls", urls, "imgUrls", String.join(",", urls.toJavaList(String.class)));
        res.put("id", db.add("file", obj("userId", r.viewer, "urls", urls)).getString("id"));
        return ok(res);
    }

    /** One image of a published post (topicId, sortId): it joins the post's images in its place. */
    static JSONObject topicimg(Req r, String k, Map<String, String> a) {
        JSONObject t = db.get("topic", r.p("topicId"));
        if (t == null) return err(NOT_FOUND, "动态不存在");
        if (r.files.isEmpty()) return err(BAD_INPUT, "没有文件");
        JSONArray imgs = t.getJSONArray("imgs") == null ? new JSONArray() : t.getJSONArray("imgs");
        imgs.add(Math.max(0, Math.min(r.i("sortId", imgs.size()), imgs.size())), "@img:" + r.files.get(0)[1]);
        t.put("imgs", imgs);
        t.put("img", imgs.get(0));
        return upload(r, k, a);
    }

    static JSONObject reviewadd(Req r, String k, Map<String, String> a) {
        if (r.viewer == null) return err(BAD_TOKEN, "请先登录");
        String objId = r.p("objectId/topicId"), content = r.p("content");
        if (objId == null || (content == null && r.files.isEmpty())) return err(BAD_INPUT, "请输入评论内容");
        JSONObject target = db.byId.get(objId), replied = db.get("review", r.p("reviewId"));
        JSONObject rv = obj("userId", r.viewer, "module", r.i("module", 1), "scene", r.i("scene", 1), "objectId", objId, "content", content == null ? "" : content, "praiseNum", 0);
        if (target != null) {
            rv.put("toUserId", target.getString("userId"));
            rv.put("objectTitle", target.getString(target.containsKey("outline") ? "outline" : "title"));
            target.put("reviewNum", target.getIntValue("reviewNum") + 1);
        }
        if (replied != null) {
            rv.put("reviewId", replied.getString("reviewId") != null ? replied.getString("reviewId") : replied.getString("id"));
            rv.put("replyUserId", replied.getString("userId"));
            rv.put("toUserId", replied.getString("userId"));
        }
        Routes.files(r, rv, "img:img");
        db.add("review", rv);
        JSONObject v = view(rv, r);
        v.put("reviewId", rv.getString("id"));
        return ok(v);
    }

    static JSONObject collected(Req r, String k, Map<String, String> a) {
        String module = r.p("module");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject rel : db.rels("collect", r.viewer, null)) {
            JSONObject o = db.byId.get(rel.getString("objectId"));
            if (o != null && (module == null || module.equals(rel.getString("module")) || module.equals(o.getString("module")))) l.add(o);
        }
        return ok(page(l, r, null));
    }

    static JSONObject channelcheck(Req r, String k, Map<String, String> a) {
        return ok(obj("authority", r.viewer == null ? 0 : 1, "canPublish", r.viewer == null ? 0 : 1));
    }

    static JSONObject search(Req r, String k, Map<String, String> a) {
        String kw = r.p("keyword", "").toLowerCase(), type = r.p("type");
        List<JSONObject> l = new ArrayList<>();
        if (type == null || !type.equals("2"))
            l.addAll(db.where("user", u -> String.valueOf(u.get("nickName")).toLowerCase().contains(kw) || kw.equals(u.getString("mobile"))));
        if (type == null || type.equals("2"))
            l.addAll(db.where("channel", c -> String.valueOf(c.get("name")).toLowerCase().contains(kw)));
        return ok(page(l, r, null));
    }

    static JSONObject actdetail(Req r, String k, Map<String, String> a) {
        JSONObject act = db.get("activity", r.p("topicActivityId/activityId/id"));
        if (act == null) return err(NOT_FOUND, "活动不存在");
        JSONObject v = view(act, r);
        List<JSONObject> topics = db.where("topic", t -> act.getString("id").equals(t.getString("activityId")) || act.getString("id").equals(t.getString("topicActivityId")));
        String by = "2".equals(r.p("type")) ? "praiseNum" : "showTime"; // type 1 the newest first, 2 the most praised
        topics.sort((x, y) -> by.equals("praiseNum") ? Integer.compare(y.getIntValue(by), x.getIntValue(by)) : String.valueOf(y.get(by)).compareTo(String.valueOf(x.get(by))));
        JSONObject pg = page(topics, r, null);
        v.put("topicList", pg.get("datas"));
        v.put("currPage", pg.get("currPage"));
        v.put("totalPage", pg.get("totalPage"));
        JSONArray joiners = new JSONArray();
        topics.stream().map(t -> t.getString("userId")).distinct().forEach(u -> joiners.add(obj("userId", u)));
        v.put("joinUserList", joiners);
        v.put("joinNum", joiners.size());
        v.put("shareUrl", baseUrl() + "/page/activity/" + act.getString("id"));
        return ok(v);
    }

    // ------------------------------------------------------------------ people

    static JSONObject header(Req r) {
        JSONObject h = new JSONObject(true);
        h.put("advertises", views(db.all("ad"), r));
        h.put("vips", views(db.all("vipStyle"), r));
        h.put("tips", views(db.all("tip"), r));
        h.put("styleTypes", views(db.all("noticeType"), r));
        h.put("searches", h.get("styleTypes"));
        h.put("cities", views(db.all("region"), r));
        h.put("qryType", 1); h.put("skip", 0); h.put("name", "");
        if (r.viewer != null) h.put("user", view(me(r), r));
        h.put("coinNum", r.viewer == null ? 0 : me(r).getIntValue("coin"));
        return h;
    }

    static JSONObject stars(Req r, String k, Map<String, String> a) {
        String kw = r.p("keyword"), sex = r.p("sex"), style = r.p("styleCode"), style2 = r.p("styleCode2");
        List<JSONObject> l = db.where("user", u -> "1".equals(u.getString("userType"))
                && (kw == null || String.valueOf(u.get("nickName")).toLowerCase().contains(kw.toLowerCase()) || String.valueOf(u.get("introduction")).toLowerCase().contains(kw.toLowerCase()))
                && (sex == null || sex.equals("0") || sex.equals(u.getString("sex")))
                && (style == null || style.equals("0") || String.valueOf(u.get("styleCode")).startsWith(style) || style.startsWith(String.valueOf(u.get("styleCode"))))
                && (style2 == null || style2.equals("0") || style2.equals(String.valueOf(u.get("styleCode"))))
                && (!a.containsKey("vip") || u.getIntValue("vipTag") == 1));
        double lat = r.d("lat"), lon = r.d("lon");
        if ("2".equals(r.p("sortType")) && !Double.isNaN(lat))
            l.sort(Comparator.comparingDouble(u -> km(lat, lon, u.getDoubleValue("lat"), u.getDoubleValue("lon"))));
        else l.sort(Comparator.comparingInt((JSONObject u) -> -u.getIntValue("praiseNum")));
        JSONObject res = page(l, r, null);
        for (Object o : res.getJSONArray("datas")) ((JSONObject) o).put("sortSum", "" + ((JSONObject) o).getIntValue("praiseNum"));
        res.put("data", header(r));
        return ok(res);
    }

    /** Regions for the city filter; "update" 1 with the area list as a JSON string when the caller's vtag is stale. */
    static JSONObject regions(Req r, String k, Map<String, String> a) {
        JSONArray g = views(db.all("region"), r);
        String vtag = md5(com.alibaba.fastjson.JSON.toJSONString(db.all("region"))).substring(0, 8);
        boolean stale = !vtag.equals(r.p("vtag"));
        return ok(obj("update", stale ? 1 : 0, "vtag", vtag, "json", stale ? com.alibaba.fastjson.JSON.toJSONString(obj("vtag", vtag, "area", g)) : "", "area", g, "datas", g));
    }

    static JSONObject home(Req r, String k, Map<String, String> a) {
        String uid = r.p("userId/id", r.viewer);
        JSONObject u = db.user(uid);
        if (u == null) return err(NOT_FOUND, "用户不存在");
        if (r.viewer != null && !r.viewer.equals(uid)) db.rel("visit", r.viewer, uid, true, null);
        JSONObject uv = view(u, r), res = new JSONObject(true);
        for (String f : new String[]{"grade", "introduction", "starGrade", "height", "weight", "chestSize", "waistSize", "hipSize", "shoeSize", "serveScore", "fieldScore"})
            res.put(f, uv.get(f) == null ? "" : uv.get(f));
        res.put("user", uv);
        res.put("attention", uv.get("attention"));
        res.put("hasPraise", db.has("praise", r.viewer, uid) ? 1 : 0);
        res.put("imgs", views(db.where("album", x -> uid.equals(x.getString("userId")) && x.get("imgs") instanceof List), r));   // one entry per album
        res.put("invitedList", views(db.where("talent", t -> uid.equals(t.getString("userId")) && t.getIntValue("verifyStatus") == 1), r));
        res.put("jobList", views(db.where("job", j -> uid.equals(j.getString("userId"))), r));
        JSONObject topic = latest("topic", uid), video = latest("video", uid);
        if (u.getString("frontVideoId") != null && db.get("video", u.getString("frontVideoId")) != null) video = db.get("video", u.getString("frontVideoId"));
        if (topic != null) res.put("topic", view(topic, r));
        JSONObject act = topic == null ? null : db.get("activity", topic.getString("activityId"));
        if (act != null) res.getJSONObject("topic").put("activity", obj("activityId", act.getString("id"), "activityName", act.getString("title"))); // the post's event tag
        if (video != null) res.put("video", view(video.get("video"), r, 1));
        List<JSONObject> inv = db.where("invite", i -> uid.equals(i.getString("conUserId")));
        res.put("invitedTimes", "" + inv.size());
        res.put("inviteOffTimes", "" + inv.stream().filter(i -> "10".equals(i.getString("inviteStatus"))).count());
        res.put("onlineStatus", 1);
        res.put("vipForbid", "0");
        res.put("shareTitle", u.getString("nickName"));
        res.put("shareContent", u.getString("introduction"));
        res.put("shareImg", view(u.getString("headIcon"), r, 1));
        res.put("shareUrl", baseUrl() + "/page/user/" + uid);
        return ok(res);
    }

    static JSONObject ownhome(Req r, String k, Map<String, String> a) {
        String uid = r.p("userId/id", r.viewer);
        JSONObject u = db.user(uid);
        if (u == null) return err(NOT_FOUND, "用户不存在");
        JSONObject res = page(db.where("topic", t -> uid.equals(t.getString("userId"))), r, null);
        JSONObject uv = view(u, r);
        res.put("topicList", res.get("datas"));
        if (uv.get("stylesString") == null) { // the names of the user's work styles (noticeType codes)
            List<String> names = new ArrayList<>();
            for (JSONObject t : db.all("noticeType")) {
                if (String.valueOf(t.get("code")).equals(u.getString("styleCode"))) names.add(t.getString("name"));
                JSONArray ch = t.getJSONArray("children");
                if (ch != null) for (int i = 0; i < ch.size(); i++)
                    if (String.valueOf(ch.getJSONObject(i).get("code")).equals(u.getString("styleCode"))) names.add(ch.getJSONObject(i).getString("name"));
            }
            uv.put("stylesString", String.join(" ", names));
        }
        res.put("user", uv);
        res.put("attention", uv.get("attention"));
        res.put("attentionNum", db.rels("follow", uid, null).size());
        res.put("conAttentionNum", db.rels("follow", null, uid).size());
        res.put("coverImgs", uv.getString("coverImgs"));
        res.put("grade", u.getIntValue("grade"));
        res.put("hasPraise", db.has("praise", r.viewer, uid) ? 1 : 0);
        res.put("starId", uid);
        return ok(res);
    }

    static JSONObject imgdel(Req r, String k, Map<String, String> a) {
        Set<String> ids = new HashSet<>(Arrays.asList(r.p("imgIds/ids/id", "").split(",")));
        int n = 0;
        for (JSONObject al : db.where("album", x -> r.viewer != null && r.viewer.equals(x.getString("userId")))) {
            JSONArray imgs = al.getJSONArray("imgs");
            if (imgs == null) continue;
            int before = imgs.size();
            imgs.removeIf(o -> ids.contains(((JSONObject) o).getString("id")));
            n += before - imgs.size();
        }
        if (r.viewer == null) return err(BAD_TOKEN, "请先登录");
        return n == 0 ? err(NOT_FOUND, "图片不存在") : ok("" + n);
    }

    static JSONObject videofront(Req r, String k, Map<String, String> a) {
        JSONObject v = db.get("video", r.p("videoId/id"));
        if (v == null || !r.viewer.equals(v.getString("userId"))) return err(NOT_FOUND, "视频不存在");
        me(r).put("frontVideoId", v.getString("id"));
        return ok(view(v, r));
    }

    static JSONObject talents(Req r, String k, Map<String, String> a) {
        String uid = r.p("userId", r.viewer);
        if (uid == null) return err(BAD_TOKEN, "请先登录");
        List<JSONObject> l = db.where("talent", t -> uid.equals(t.getString("userId")));
        JSONObject u = db.user(uid), res = new JSONObject(true);
        res.put("inviteListWork", views(l.stream().filter(t -> t.getIntValue("verifyStatus") == 1).collect(Collectors.toList()), r));
        res.put("inviteListWait", views(l.stream().filter(t -> t.getIntValue("verifyStatus") == 0).collect(Collectors.toList()), r));
        res.put("inviteListFail", views(l.stream().filter(t -> t.getIntValue("verifyStatus") == 2).collect(Collectors.toList()), r));
        res.put("currPage", 1);
        res.put("datas", views(l, r));
        res.put("data", obj("starGrade", u == null ? 0 : u.getIntValue("starGrade"), "isStarVip", u == null ? 0 : u.getIntValue("vipTag"), "minMeetMoney", 100));
        return ok(res);
    }

    static JSONObject inviteparams(Req r, String k, Map<String, String> a) {
        return ok(obj("transportList", views(db.all("transport"), r), "unitList", views(db.all("unit"), r), "minMeetMoney", 100));
    }

    // ------------------------------------------------------------------ orders (invites) and payments

    static String label(String code) {
        for (int i = 0; i < STATUS_CODES.length; i++) if (STATUS_CODES[i].equals(code)) return STATUS_LABELS[i];
        return "查询出错";
    }

    static JSONObject inviteadd(Req r, String k, Map<String, String> a) {
        String artist = r.p("conUserId/userId");
        if (db.user(artist) == null) return err(NOT_FOUND, "艺人不存在");
        if (artist.equals(r.viewer)) return err(BAD_STATE, "不能向自己下单");
        JSONObject t = db.get("talent", r.p("promiseStarId"));
        JSONObject inv = Routes.fill(r, new JSONObject(true), "invite", new HashMap<>(), true);
        inv.put("conUserId", artist);
        double price = t != null ? num(t.get("price")) : num(r.p("price"));
        int n = Math.max(1, r.i("num/duration", 1));
        double total = r.p("totalMoney") != null ? num(r.p("totalMoney")) : price * n;
        inv.put("title", t != null ? t.getString("name") : r.p("name", "Interview"));
        inv.put("name", inv.getString("title"));
        inv.put("priceStr", money(price) + "/" + (t != null ? t.getString("unitName") : r.p("unitName", "time")));
        inv.put("totalMoney", Math.round(total * 100));
        inv.put("totalMoneyStr", money(total));
        inv.put("startDateStr", r.p("inviteStartDateStr/startDateStr", ""));
        inv.put("endDateStr", r.p("inviteEndDateStr/endDateStr", ""));
        inv.put("inviteStatus", 1);
        inv.put("typeStr", inv.getString("title"));
        inv.put("hasRead", 0); inv.put("hasPlead", 0); inv.put("complainStatus", 0); inv.put("canRefund", 0);
        inv.put("mobile", me(r).getString("mobile"));
        inv.put("conMobile", db.user(artist).getString("mobile"));
        inv.put("createDateStr", now());
        db.add("invite", inv);
        inv.put("orderNo", "NO" + inv.getString("id"));
        return ok(obj("id", inv.getString("id"), "orderId", inv.getString("id"), "inviteId", inv.getString("id")));
    }

    static boolean party(Req r, JSONObject inv) {
        for (String f : new String[]{"userId", "conUserId"}) {
            JSONObject u = db.user(inv.getString(f));
            if (u != null && (r.viewer.equals(u.getString("id")) || r.viewer.equals(u.getString("csUserId")))) return true;
        }
        return false;
    }

    static JSONObject orders(Req r, String k, Map<String, String> a) {
        String st = r.p("inviteStatus/status"), type = r.p("type"), kw = r.p("keyword");
        String con = r.p("conUserId"), inviter = r.p("inviteUserId");
        List<JSONObject> l = db.where("invite", i -> party(r, i)
                && (st == null || st.equals("0") || st.equals(i.getString("inviteStatus")))
                && (!a.containsKey("cs") || type == null || true)
                && (a.containsKey("cs") || type == null || !type.matches("[12]") || r.viewer.equals(i.getString(type.equals("1") ? "userId" : "conUserId")))
                && (con == null || con.equals(i.getString("conUserId")))
                && (inviter == null || inviter.equals(i.getString("userId")))
                && (kw == null || String.valueOf(i.get("title")).contains(kw) || String.valueOf(i.get("orderNo")).contains(kw)));
        JSONObject res = page(l, r, null);
        for (Object o : res.getJSONArray("datas")) decorate((JSONObject) o);
        return ok(res);
    }

    /** The order hub: per state, how many of the caller's orders and how many unread. */
    static JSONObject mineorders(Req r, String k, Map<String, String> a) {
        JSONArray datas = new JSONArray();
        int unread = 0;
        for (String st : STATUS_CODES) {
            List<JSONObject> l = db.where("invite", i -> party(r, i) && st.equals(i.getString("inviteStatus")));
            int u = (int) l.stream().filter(i -> i.getIntValue("hasRead") == 0).count();
            unread += u;
            datas.add(obj("inviteStatus", Integer.parseInt(st), "totalNum", l.size(), "unreadNum", u));
        }
        return ok(obj("datas", datas, "totalUnreadNum", unread));
    }

    static void decorate(JSONObject v) {
        String st = v.getString("inviteStatus");
        v.put("inviteStatusStr", label(st));
        v.put("statusStr", label(st));
        v.put("canRefund", st.matches("3|4") ? 1 : 0); // paid and not yet confirmed
        v.put("arriveQrcode", obj("qrcodeUrl", baseUrl() + "/files/qr_arrive_" + v.getString("id") + ".png", "randomStr", "A" + v.getString("id")));
        v.put("finishQrcode", obj("qrcodeUrl", baseUrl() + "/files/qr_finish_" + v.getString("id") + ".png", "randomStr", "F" + v.getString("id")));
        JSONObject con = db.user(v.getString("conUserId"));
        v.put("starGrade", con == null ? 0 : con.getIntValue("starGrade"));
    }

    static JSONObject orderdetail(Req r, String k, Map<String, String> a) {
        JSONObject inv = db.get("invite", r.p("id/orderId/inviteId/")); // the appeal details send it under the blank key
        if (inv == null || !party(r, inv)) return err(NOT_FOUND, "订单不存在");
        if (r.viewer.equals(inv.getString("userId")) || r.viewer.equals(inv.getString("conUserId"))) inv.put("hasRead", 1);
        JSONObject v = view(inv, r);
        decorate(v);
        JSONArray pleads = views(db.where("plead", p -> inv.getString("id").equals(p.getString("inviteId"))), r);
        v.put("pleadInfos", pleads);
        v.put("records", pleads);
        if (v.getString("csMark") == null) v.put("csMark", "");
        v.put("pleadCancleButtonVisible", "12".equals(inv.getString("inviteStatus")) ? 1 : 0);
        return ok(v);
    }

    /** The agent's handling of an order: marked processed (type 2) or not (type 1), and the agent's remark. */
    static JSONObject csorder(Req r, String k, Map<String, String> a) {
        JSONObject inv = db.get("invite", r.p("orderId/id"));
        if (inv == null || !party(r, inv)) return err(NOT_FOUND, "订单不存在");
        if (r.p("type") != null) inv.put("dealStatus", r.i("type", 1));
        if (r.p("mark") != null) inv.put("csMark", r.p("mark"));
        return ok(view(inv, r));
    }

    /** Order actions: each is allowed from some states and moves the order to the next (config2.OrderStatus codes). */
    static JSONObject order(Req r, String k, Map<String, String> a) {
        JSONObject inv = db.get("invite", r.p("id/inviteId/orderId/")); // cancel and refuse send it under the blank key
        if (inv == null || !party(r, inv)) return err(NOT_FOUND, "订单不存在");
        String st = inv.getString("inviteStatus"), act = a.get("action"), type = r.p("type", "1");
        boolean buyer = r.viewer.equals(inv.getString("userId"));
        String to;
        switch (act) {
            case "accept": if (!st.equals("1") || buyer) return bad(st); to = type.equals("2") ? "19" : "2"; break;
            case "cancel": if (!st.matches("1|2")) return bad(st); to = "19"; break;
            case "cancelreq":
                if (!st.matches("3|4")) return bad(st);
                inv.put("prevStatus", st); inv.put("refundReason", r.p("refundReason", "")); inv.put("refundReasonDesc", r.p("refundReasonDesc", ""));
                inv.put("otherSideAgree", 0); inv.put("refundType", buyer ? 2 : 1); to = "11"; break;
            case "canceloff": if (!st.equals("11")) return bad(st); to = inv.getString("prevStatus"); break;
            case "cancelagree": if (!st.equals("11")) return bad(st); to = type.equals("1") ? "19" : inv.getString("prevStatus"); inv.put("otherSideAgree", type.equals("1") ? 1 : 2); break;
            case "cancelforce": if (st.matches("10|19")) return bad(st); to = "19"; break;
            case "arrive": if (!st.equals("3")) return bad(st); to = "4"; break;
            case "scan": if (!(type.equals("2") ? st.equals("4") : st.equals("3"))) return bad(st); to = type.equals("2") ? "5" : "4"; break;
            case "confirmpay": if (!st.matches("3|4")) return bad(st); to = "5"; break;
            case "review": {
                if (!st.equals("5")) return bad(st);
                db.add("inviteReview", obj("userId", r.viewer, "conUserId", inv.getString("conUserId"), "objectUserId", inv.getString("conUserId"), "inviteId", inv.getString("id"),
                        "content", r.p("content", ""), "serveScore", r.p("serveScore", "5"), "fieldScore", r.p("fieldScore", "5")));
                to = "10"; break;
            }
            case "plead": {
                if (!st.matches("3|4|5|11")) return bad(st);
                JSONObject p = Routes.fill(r, new JSONObject(true), "plead", new HashMap<>(), true);
                p.put("inviteId", inv.getString("id")); p.put("pleadType", buyer ? 1 : 2);
                db.add("plead", p);
                inv.put("prevStatus", st); inv.put("hasPlead", 1); inv.put("complainStatus", 1);
                inv.put("pleadReasonCode", r.i("pleadReasonCode", 0)); inv.put("pleadReasonName", r.p("pleadReasonName", ""));
                to = "12"; break;
            }
            case "pleadcancel": if (!st.equals("12")) return bad(st); inv.put("complainStatus", 0); to = inv.getString("prevStatus"); break;
            case "remind":
                if (!st.equals("2")) return bad(st);
                db.add("remind", obj("userId", r.viewer, "inviteId", inv.getString("id")));
                return ok(view(inv, r));
            case "delete":
                if (!st.matches("10|19")) return bad(st);
                db.remove(inv.getString("id"));
                return ok(inv.getString("id"));
            default: return err(BAD_INPUT, act);
        }
        inv.put("inviteStatus", Integer.parseInt(to));
        JSONObject v = view(inv, r);
        decorate(v);
        return ok(v);
    }

    static JSONObject bad(String st) { return err(BAD_STATE, "订单状态为" + label(st) + "，不能进行此操作"); }

    /** What is paid for: a VIP package, a coin package, a campaign sign-up, an order, a red envelope. */
    static JSONObject payOrder(Req r, String objectId, String scene, String joinId, int n) {
        JSONObject target = db.byId.get(joinId != null && !joinId.isEmpty() ? joinId : objectId);
        if (target == null && objectId == null) target = db.all("vipCombo").get(0);
        if (target == null) return null;
        String kind = db.kindOf.get(target.getString("id"));
        double amount;
        switch (kind) {
            case "invite": amount = target.getDoubleValue("totalMoney") / 100; break;
            case "coupon": amount = num(target.get("amount")); break;
            default: amount = num(target.get("price"));
        }
        amount *= Math.max(1, n);
        JSONObject o = obj("userId", r.viewer, "objectId", target.getString("id"), "objectKind", kind, "scence", scene, "num", n,
                "amount", money(amount), "orderName", target.getString(target.containsKey("name") ? "name" : "title"), "payStatus", 0, "status", "unpaid");
        db.add("payOrder", o);
        o.put("orderNo", "P" + o.getString("id"));
        return o;
    }

    static JSONObject payInfo(JSONObject o, String channel) {
        String ts = "" + System.currentTimeMillis() / 1000;
        return obj("orderId", o.getString("id"), "amount", o.getString("amount"), "orderName", o.getString("orderName"),
                "orderInfo", "out_trade_no=" + o.getString("orderNo") + "&total_fee=" + o.getString("amount") + "&subject=" + o.getString("orderName") + "&channel=" + channel,
                "noncestr", md5(o.getString("id") + ts).substring(0, 16), "partnerid", "stand-in", "prepayid", "prepay" + o.getString("id"),
                "sign", md5(o.getString("orderNo") + o.getString("amount")), "timestamp", ts, "tn", "TN" + o.getString("id"), "payStatus", 0, "status", "unpaid");
    }

    static JSONObject paycreate(Req r, String k, Map<String, String> a) {
        JSONObject o = payOrder(r, r.p("objectId/id/vipId"), r.p("scence/scene"), r.p("joinId"), r.i("num", 1));
        return o == null ? err(NOT_FOUND, "商品不存在") : ok(payInfo(o, ""));
    }

    static JSONObject payconfirm(Req r, String k, Map<String, String> a) {
        JSONObject o = db.get("payOrder", r.p("orderId"));
        if (o == null || !r.viewer.equals(o.getString("userId"))) return err(NOT_FOUND, "订单不存在");
        o.put("channelId", r.p("channelId"));
        return ok(payInfo(o, r.p("channelId", "")));
    }

    static JSONObject paystraight(Req r, String k, Map<String, String> a) {
        JSONObject o = payOrder(r, r.p("objectId/vipId/id/comboId"), r.p("scence/scene"), r.p("joinId"), r.i("num", 1));
        if (o == null) return err(NOT_FOUND, "商品不存在");
        o.put("channelId", r.p("channelId"));
        return ok(payInfo(o, r.p("channelId", "")));
    }

    static JSONObject paywallet(Req r, String k, Map<String, String> a) {
        if (r.p("amount") != null && r.p("orderId") == null) { // a wallet top-up: an order to pay through the channel, unpaid
            double amt = num(r.p("amount"));
            if (amt < 1 || amt > 10000) return err(BAD_INPUT, "充值金额不正确");
            JSONObject o = obj("userId", r.viewer, "objectKind", "recharge", "amount", money(amt), "orderName", "钱包充值", "payStatus", 0, "status", "unpaid", "channelId", r.p("channelId"));
            db.add("payOrder", o);
            o.put("orderNo", "P" + o.getString("id"));
            return ok(payInfo(o, r.p("channelId", "")));
        }
        JSONObject o = db.get("payOrder", r.p("orderId"));
        if (o == null) o = payOrder(r, r.p("objectId"), r.p("scence/scene"), r.p("joinId"), r.i("num", 1));
        if (o == null || !r.viewer.equals(o.getString("userId"))) return err(NOT_FOUND, "订单不存在");
        JSONObject u = me(r);
        double amt = num(o.get("amount"));
        if (u.getDoubleValue("money") < amt) return err(NOT_ENOUGH, "余额不足");
        u.put("money", u.getDoubleValue("money") - amt);
        o.put("payStatus", 1); o.put("status", "paid");
        JSONObject t = db.byId.get(o.getString("objectId"));
        if (t != null && "invite".equals(o.getString("objectKind")) && "2".equals(t.getString("inviteStatus"))) t.put("inviteStatus", 3);
        if (t != null && "coupon".equals(o.getString("objectKind"))) t.put("paid", 1);
        return ok(obj("orderId", o.getString("id"), "status", "paid"));
    }

    // ------------------------------------------------------------------ casting

    static JSONObject roles(Req r, String k, Map<String, String> a) {
        String play = r.p("playId/id");
        JSONObject p = db.get("play", play);
        if (p == null) return err(NOT_FOUND, "剧目不存在");
        JSONObject res = page(db.where("role", x -> play.equals(x.getString("playId"))), r, null);
        for (Object o : res.getJSONArray("datas")) {
            JSONObject v = (JSONObject) o;
            List<JSONObject> js = db.where("join", j -> v.getString("id").equals(j.getString("roleId")));
            boolean mine = js.stream().anyMatch(j -> j.getString("userId").equals(r.viewer));
            v.put("hasJoin", mine);
            v.put("isAll", js.size() >= Math.max(1, v.getIntValue("roleNum")) * 50);
        }
        // the app's play states: status 0 running, 1 upcoming, else ended; signStatus 1 open, 0 paused
        res.put("data", obj("signStatus", p.containsKey("signStatus") ? p.getIntValue("signStatus") : 1, "status", p.getIntValue("status")));
        return ok(res);
    }

    static JSONObject joinadd(Req r, String k, Map<String, String> a) {
        JSONObject role = db.get("role", r.p("playRoleId/roleId/id"));
        if (role == null) return err(NOT_FOUND, "角色不存在");
        if (!db.where("join", j -> role.getString("id").equals(j.getString("roleId")) && r.viewer.equals(j.getString("userId"))).isEmpty())
            return err(BAD_STATE, "已报名该角色");
        JSONObject play = db.get("play", role.getString("playId"));
        JSONObject j = Routes.fill(r, new JSONObject(true), "join", new HashMap<>(), true);
        j.put("roleId", role.getString("id")); j.put("playId", role.getString("playId"));
        j.put("realName", r.p("name", me(r).getString("nickName")));
        j.put("roleType", role.getString("roleType")); j.put("title", play.getString("title")); j.put("coverImg", play.get("img"));
        j.put("status", 1); j.put("voteNum", 0); j.put("meetStr", "Waiting");
        try { // the sign-up form sends its picture and video lists as JSON text
            if (r.p("imgUrls", "").startsWith("[") && r.files.isEmpty()) j.put("imgs", com.alibaba.fastjson.JSON.parseArray(r.p("imgUrls")));
            if (r.p("videoUrl", "").startsWith("{")) j.put("video", com.alibaba.fastjson.JSON.parseObject(r.p("videoUrl")));
        } catch (Exception ignored) { }
        if (j.get("img") != null) j.put("showImg", j.get("img"));
        else j.put("showImg", "@img:" + String.valueOf(me(r).get("showImg")).replace("@url:", ""));
        db.add("join", j);
        j.put("joinNo", String.format("%03d", db.where("join", x -> role.getString("playId").equals(x.getString("playId"))).size()));
        return ok(view(j, r));
    }

    static JSONObject myjoin(Req r, String k, Map<String, String> a) {
        String id = r.p("id/roleId/playId");
        for (JSONObject j : db.all("join"))
            if (r.viewer.equals(j.getString("userId")) && (id == null || id.equals(j.getString("roleId")) || id.equals(j.getString("playId")))) {
                JSONObject v = view(j, r);
                v.put("name", j.getString("realName"));
                return ok(v);
            }
        JSONObject u = me(r); // no sign-up yet: the artist's own settled-in state and contact
        return ok(obj("status", "1".equals(u.getString("userType")) ? 1 : 0, "name", u.getString("nickName"), "phone", u.getString("mobile")));
    }

    /** The caller's sign-ups, each under its audition's id (joinId is the sign-up's own). */
    static JSONObject myplayjoins(Req r, String k, Map<String, String> a) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject j : db.where("join", x -> r.viewer.equals(x.getString("userId")))) {
            JSONObject v = view(j, r);
            v.put("joinId", j.getString("id"));
            v.put("id", j.getString("playId"));
            l.add(v);
        }
        return ok(page(l, r, null));
    }

    static JSONObject oneirtoggle(Req r, String k, Map<String, String> a) {
        JSONObject o = db.get("oneir", r.p("id"));
        if (r.viewer == null) return err(BAD_TOKEN, "请先登录");
        if (o == null || !r.viewer.equals(o.getString("userId"))) return err(NOT_FOUND, "内容不存在");
        String f = a.get("field");
        o.put(f, o.getIntValue(f) == 1 ? 0 : 1);
        o.put("statusStr", o.getIntValue("status") == 1 ? "Online" : "Offline");
        return ok(obj("status", o.getIntValue("status"), "signStatus", o.getIntValue("signStatus"), "statusStr", o.getString("statusStr")));
    }

    static JSONObject meetadd(Req r, String k, Map<String, String> a) {
        JSONObject j = db.get("join", r.p("joinId/id"));
        String to = j != null ? j.getString("userId") : r.p("conUserId/userId");
        if (db.user(to) == null) return err(NOT_FOUND, "用户不存在");
        JSONObject m = Routes.fill(r, new JSONObject(true), "meet", new HashMap<>(), true);
        m.put("conUserId", to);
        m.put("senderId", r.viewer);
        if (j != null) { m.put("playName", j.getString("title")); j.put("meetStr", "Invited"); }
        m.put("content", "Interview invitation" + (j != null ? " for " + j.getString("title") : ""));
        db.add("meet", m);
        return ok(view(m, r));
    }

    /** The feed: type 1 everyone's posts, 2 those of the users the caller follows, 3 the caller's own (userId is the caller). */
    static JSONObject topics(Req r, String k, Map<String, String> a) {
        String t = r.p("type", "1"), me = r.p("userId", r.viewer), ch = r.p("channelId"), act = r.p("topicActivityId/activityId");
        if (!t.equals("1") && me == null) return err(BAD_TOKEN, "请先登录");
        return ok(page(db.where("topic", x -> (t.equals("2") ? db.has("follow", me, x.getString("userId")) : !t.equals("3") || me.equals(x.getString("userId")))
                && (ch == null || ch.equals(x.getString("channelId"))) && (act == null || act.equals(x.getString("activityId")))), r, null));
    }

    /** A channel's page: its name and a page of its posts (those that carry its channelId). */
    static JSONObject channelpage(Req r, String k, Map<String, String> a) {
        JSONObject c = db.get("channel", r.p("channelId/id"));
        if (c == null) return err(NOT_FOUND, "频道不存在");
        JSONObject res = page(db.where("topic", t -> c.getString("id").equals(t.getString("channelId"))), r, null);
        res.put("name", c.getString("name"));
        return ok(res);
    }

    /** Demands: type 2 the caller's own, 3 those of userId, otherwise all, filtered by type code, keyword and area. */
    static JSONObject notices(Req r, String k, Map<String, String> a) {
        String uid = "2".equals(r.p("type")) ? r.viewer : r.p("userId/user_id"), type = r.p("styleCode/typecode"), kw = r.p("keyword"), area = r.p("areaCode/addcode");
        if ("2".equals(r.p("type")) && uid == null) return err(BAD_TOKEN, "请先登录");
        List<JSONObject> l = db.where("notice", n -> (uid == null || uid.equals(n.getString("userId")))
                && (type == null || type.equals("0") || type.equals(n.getString("noticeTypeCode")))
                && (kw == null || (n.getString("require") + n.getString("requireDetail") + n.getString("playName")).toLowerCase().contains(kw.toLowerCase()))
                && (area == null || area.equals("0") || area.equals(n.getString("areaCode")) || String.valueOf(n.get("areaCode")).startsWith(area.replaceAll("0+$", ""))));
        JSONObject res = page(l, r, null);
        for (Object o : res.getJSONArray("datas")) ((JSONObject) o).put("joinUsers", joinUsers(((JSONObject) o).getString("id"), r, 5));
        res.put("data", header(r));
        return ok(res);
    }

    static JSONArray joinUsers(String id, Req r, int max) {
        JSONArray a = new JSONArray();
        for (JSONObject rel : db.rels("noticeJoin", null, id)) { JSONObject u = db.user(rel.getString("userId")); if (u != null && a.size() < max) a.add(view(u, r, 1)); }
        return a;
    }

    static JSONObject noticedetail(Req r, String k, Map<String, String> a) {
        JSONObject n = db.get("notice", r.p("id/noticeId/objectId"));
        if (n == null) return err(NOT_FOUND, "需求不存在或已删除");
        JSONObject v = view(n, r);
        v.put("joinUsers", joinUsers(n.getString("id"), r, 20));
        v.put("hasJoin", db.has("noticeJoin", r.viewer, n.getString("id")) ? 1 : 0);
        v.putIfAbsent("distance", ""); // the detail screen reads it as text, empty without a location
        v.put("relativeNotices", views(db.where("notice", x -> x != n && String.valueOf(x.get("userId")).equals(n.getString("userId"))), r));
        v.put("createTime", n.getString("createDate"));
        return ok(v);
    }

    static JSONObject noticejoin(Req r, String k, Map<String, String> a) {
        JSONObject n = db.get("notice", r.p("id/noticeId/objectId"));
        if (n == null) return err(NOT_FOUND, "需求不存在或已删除");
        if (r.viewer.equals(n.getString("userId"))) return err(BAD_STATE, "不能报名自己发布的需求");
        if (db.has("noticeJoin", r.viewer, n.getString("id"))) return err(BAD_STATE, "已经报名了");
        db.rel("noticeJoin", r.viewer, n.getString("id"), true, null);
        n.put("joinNum", n.getIntValue("joinNum") + 1);
        return ok(obj("joinNum", n.getIntValue("joinNum")));
    }

    // ------------------------------------------------------------------ wishes, campaigns, welfare

    static JSONObject wishdetail(Req r, String k, Map<String, String> a) {
        JSONObject w = db.get("wish", r.p("WishID/wishId/WishId/id"));
        if (w == null) return err(NOT_FOUND, "心愿不存在");
        JSONObject v = view(w, r);
        JSONObject pg = page(db.where("wishJoin", j -> w.getString("id").equals(j.getString("wishId"))), r, null);
        v.put("datas", pg.get("datas")); v.put("wishJoinList", pg.get("datas")); v.put("totalPage", pg.get("totalPage"));
        JSONArray rec = new JSONArray();
        for (JSONObject c : db.all("wishCus")) rec.add(obj("custId", c.getString("id"), "img", view(c.get("img"), r, 1), "title", c.getString("title")));
        v.put("wishCusRecList", rec);
        v.put("shareUrl", baseUrl() + "/page/wish/" + w.getString("id"));
        return ok(v);
    }

    static JSONObject wishcusdetail(Req r, String k, Map<String, String> a) {
        JSONObject c = db.get("wishCus", r.p("wishCusId/id/custId"));
        if (c == null) return err(NOT_FOUND, "活动不存在");
        JSONObject v = view(c, r);
        JSONObject pg = page(db.where("wishCusJoin", j -> c.getString("id").equals(j.getString("wishCusId"))), r, null);
        v.put("wishCusJoinList", pg.get("datas")); v.put("datas", pg.get("datas")); v.put("totalPage", pg.get("totalPage"));
        v.put("shareUrl", baseUrl() + "/page/wishCus/" + c.getString("id"));
        JSONObject res = page(Collections.singletonList(c), r, null);
        res.putAll(v);
        return ok(res);
    }

    static JSONObject wishcusjoin(Req r, String k, Map<String, String> a) {
        JSONObject c = db.get("wishCus", r.p("wishCusId/id/custId"));
        if (c == null) return err(NOT_FOUND, "活动不存在");
        long mine = db.where("wishCusJoin", j -> c.getString("id").equals(j.getString("wishCusId")) && r.viewer.equals(j.getString("userId"))).size();
        if (c.getIntValue("joinLimit") > 0 && mine >= c.getIntValue("joinLimit")) return err(BAD_STATE, "已达到参与上限");
        if (c.getIntValue("targetNum") > 0 && c.getIntValue("joinNum") >= c.getIntValue("targetNum")) return err(BAD_STATE, "名额已满");
        JSONObject j = db.add("wishCusJoin", obj("wishCusId", c.getString("id"), "wishCustId", c.getString("id"), "userId", r.viewer, "title", c.getString("title"),
                "coverImg", c.get("img"), "price", c.getString("price"), "amount", c.getString("price"), "status", 0, "content", r.p("content", "")));
        j.put("orderNo", "W" + j.getString("id"));
        j.put("joinId", j.getString("id"));
        c.put("joinNum", c.getIntValue("joinNum") + 1);
        return ok(obj("joinId", j.getString("id"), "price", c.getString("price")));
    }

    static JSONObject welfare(Req r, String k, Map<String, String> a) {
        String id = r.p("objectId");
        if (id == null) {
            JSONObject res = page(db.all("welfare"), r, "showList");
            return ok(res);
        }
        JSONObject w = db.get("welfare", id);
        if (w == null) return err(NOT_FOUND, "福利不存在");
        JSONObject v = view(w, r);
        String url = baseUrl() + "/page/welfare/" + id;
        v.put("url", url); v.put("sharedUrl", url); v.put("shareUrl", url); v.put("shareImg", baseUrl() + "/files/welfare_share.png");
        return ok(v);
    }

    // ------------------------------------------------------------------ messages, gifts

    static JSONObject broadcasts(Req r, String k, Map<String, String> a) {
        List<JSONObject> l = db.where("broadcast", b -> b.getString("toUserId") == null || b.getString("toUserId").equals(r.viewer));
        JSONObject res = page(l, r, null);
        for (Object o : res.getJSONArray("datas")) {
            JSONObject v = (JSONObject) o;
            v.put("readStatus", db.has("read", r.viewer, v.getString("id")) ? 1 : 0);
            v.put("broadcastId", v.getString("id"));
        }
        res.put("data", header(r));
        return ok(res);
    }

    static JSONObject relations(Req r, String k, Map<String, String> a) {
        String uid = r.p("csUserId", r.viewer);
        if (uid == null) return err(BAD_TOKEN, "请先登录");
        JSONArray friends = new JSONArray(), blocks = new JSONArray();
        for (JSONObject rel : db.rels("chat", uid, null)) {
            JSONObject u = db.user(rel.getString("objectId"));
            if (u == null || db.has("block", uid, u.getString("id"))) continue;
            int unread = rel.getIntValue("unread");
            friends.add(obj("user", view(u, r, 1), "content", rel.getString("content"), "unreadNum", unread, "hasUnread", unread > 0, "showTime", rel.getString("showTime")));
        }
        for (JSONObject rel : db.rels("block", uid, null)) { JSONObject u = db.user(rel.getString("objectId")); if (u != null) blocks.add(obj("user", view(u, r, 1))); }
        JSONObject res = obj("friends", friends, "blocks", blocks, "hasChange", 0, "currPage", 1);
        res.put("datas", r.path.contains("block") ? blocks : friends);
        res.put("totalPage", 1);
        return ok(res);
    }

    static String other(Req r) { return r.p("conUserId/userId/recUserID/id"); }

    static void chat(String from, String to, String content) {
        for (String[] p : new String[][]{{from, to}, {to, from}}) {
            JSONObject old = db.rels.get("chat|" + p[0] + "|" + p[1]);
            int unread = old == null ? 0 : old.getIntValue("unread");
            db.rel("chat", p[0], p[1], false, null);
            db.rel("chat", p[0], p[1], true, obj("content", content, "unread", p[0].equals(to) ? unread + 1 : 0));
        }
    }

    static JSONObject relfirst(Req r, String k, Map<String, String> a) {
        String o = other(r);
        if (db.user(o) == null) return err(NOT_FOUND, "用户不存在");
        boolean first = !db.has("chat", r.viewer, o);
        JSONObject last = db.rels.get("chat|" + r.viewer + "|" + o);
        chat(r.viewer, o, r.p("content", last == null ? "" : last.getString("content")));
        return ok(obj("first", first ? 1 : 0));
    }

    static JSONObject isblock(Req r, String k, Map<String, String> a) {
        String o = other(r);
        boolean iBlock = db.has("block", r.viewer, o), heBlocks = db.has("block", o, r.viewer);
        String msg = heBlocks ? "对方已将你拉黑" : iBlock ? "你已将对方拉黑，无法发送消息" : "";
        return ok(obj("isBlock", iBlock ? 1 : 0, "block", iBlock ? 1 : 0, "beBlocked", heBlocks ? 1 : 0, "canSee", heBlocks ? 0 : 1,
                "canSend", iBlock || heBlocks ? 0 : 1, "showMsg", msg));
    }

    static JSONObject letter(Req r, String k, Map<String, String> a) {
        String to = r.p("recUserID/userId");
        if (db.user(to) == null) return err(NOT_FOUND, "用户不存在");
        if (db.has("block", to, r.viewer)) return err(BAD_STATE, "对方已将你拉黑");
        JSONObject l = db.add("letter", obj("userId", r.viewer, "senderId", r.viewer, "recUserID", to, "content", r.p("content", ""), "issendok", 1, "read", 0));
        chat(r.viewer, to, l.getString("content"));
        return ok(view(l, r));
    }

    static JSONObject letterclear(Req r, String k, Map<String, String> a) {
        int n = 0;
        for (JSONObject l : db.where("letter", x -> r.viewer.equals(x.getString("recUserID")) && x.getIntValue("read") == 0)) { l.put("read", 1); n++; }
        for (JSONObject rel : db.rels("chat", r.viewer, null)) rel.put("unread", 0);
        return ok("" + n);
    }

    /** The front page's gift: status 1 and its text while a gift to the caller waits to be received, else status 0. */
    static JSONObject frontpage(Req r, String k, Map<String, String> a) {
        JSONObject res = obj("content", "", "gift", obj("status", 0, "content", ""));
        for (JSONObject g : db.all("giftRecord"))
            if (r.viewer.equals(g.getString("toUserId")) && g.getIntValue("received") == 0) {
                JSONObject v = view(g, r);
                String text = "You received " + g.getIntValue("giftNum") + " x " + g.getString("giftName");
                v.put("status", 1);
                v.put("content", text);
                res.put("gift", v);
                res.put("content", text);
                break;
            }
        return ok(res);
    }

    static JSONObject giftlist(Req r, String k, Map<String, String> a) {
        JSONObject res = page(db.all("gift"), r, null);
        int coin = r.viewer == null ? 0 : me(r).getIntValue("coin");
        res.put("data", obj("coinNum", coin, "coin", coin, "user", r.viewer == null ? null : view(me(r), r, 1)));
        return ok(res);
    }

    static JSONObject giftsend(Req r, String k, Map<String, String> a) {
        JSONObject g = db.get("gift", r.p("giftId")), to = db.user(r.p("userId/conUserId"));
        if (g == null || to == null) return err(NOT_FOUND, "礼物或用户不存在");
        int n = Math.max(1, r.i("giftNum/num", 1));
        int cost = g.getIntValue("price") * n;
        JSONObject u = me(r);
        if (u.getIntValue("coin") < cost) return err(-1, "金币不足，请充值");
        u.put("coin", u.getIntValue("coin") - cost);
        JSONObject rec = db.add("giftRecord", obj("userId", r.viewer, "toUserId", to.getString("id"), "giftId", g.getString("id"), "giftName", g.getString("name"),
                "giftImg", g.getString("imgUrl"), "giftNum", n, "amountStr", "" + cost, "finishStatus", 0, "received", 0, "csUserId", r.p("csUserId")));
        return ok(obj("id", rec.getString("id"), "coinNum", u.getIntValue("coin")));
    }

    static JSONObject giftrecv(Req r, String k, Map<String, String> a) {
        JSONObject g = db.get("giftRecord", r.p("id/objectId/giftId"));
        if (g == null || !r.viewer.equals(g.getString("toUserId"))) return err(NOT_FOUND, "礼物不存在");
        g.put("received", 1);
        return ok(obj("message", "Received " + g.getIntValue("giftNum") + " x " + g.getString("giftName"), "showGift", view(g.getString("giftImg"), r, 1)));
    }

    static JSONObject mygifts(Req r, String k, Map<String, String> a) {
        boolean sent = "2".equals(r.p("type"));
        List<JSONObject> in = db.where("giftRecord", g -> r.viewer.equals(g.getString("toUserId")));
        List<JSONObject> out = db.where("giftRecord", g -> r.viewer.equals(g.getString("userId")));
        JSONObject res = page(sent ? out : in, r, null);
        for (Object o : res.getJSONArray("datas")) {
            JSONObject v = (JSONObject) o;
            if (sent) v.put("user", v.get("toUser"));
            v.put("tips", v.getIntValue("finishStatus") == 1 ? "Cashed" : "Not cashed");
        }
        res.put("data", obj("inmoney", "" + in.stream().mapToDouble(x -> num(x.get("amountStr"))).sum(), "innum", "" + in.size(),
                "outmoney", "" + out.stream().mapToDouble(x -> num(x.get("amountStr"))).sum(), "outnum", "" + out.size()));
        return ok(res);
    }

    static JSONObject giftfinish(Req r, String k, Map<String, String> a) {
        double sum = 0;
        for (JSONObject g : db.where("giftRecord", g -> r.viewer.equals(g.getString("toUserId")) && g.getIntValue("finishStatus") == 0)) {
            sum += num(g.get("amountStr")) * 0.1;
            g.put("finishStatus", 1);
        }
        if (sum == 0) return err(BAD_STATE, "没有可兑现的礼物");
        me(r).put("money", me(r).getDoubleValue("money") + sum);
        db.add("giftFinish", obj("userId", r.viewer, "amountStr", money(sum)));
        return ok(obj("amount", money(sum)));
    }

    static JSONObject share(Req r, String k, Map<String, String> a) {
        JSONObject rec = Routes.fill(r, new JSONObject(true), "share", new HashMap<>(), true);
        db.add("share", rec);
        String id = r.p("objectId/id");
        JSONObject o = id == null ? null : db.byId.get(id);
        String kind = o == null ? "user" : db.kindOf.get(id);
        String url = baseUrl() + "/page/" + kind + "/" + (o == null ? r.viewer : id);
        String title = o == null ? "" : o.getString(o.containsKey("title") ? "title" : o.containsKey("outline") ? "outline" : "nickName");
        return ok(obj("shareTitle", title, "shareConent", title, "shareContent", title, "shareUrl", url, "shareImg", baseUrl() + "/files/share.png", "smsContent", title + " " + url));
    }

    static JSONObject version(Req r, String k, Map<String, String> a) {
        JSONObject v = view(db.all("version").get(0), r);
        int mine = r.i("versionNo", 0), latest = v.getIntValue("versionNo");
        v.put("update", latest > mine ? 1 : 0);
        if (latest <= mine) v.put("mustUpdate", "0");
        return ok(v);
    }

    // ------------------------------------------------------------------ pages and places

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1><p>" + esc(body) + "</p></body></html>";
    }

    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    static String html(String pageId) {
        JSONObject p = db.get("page", pageId);
        return p == null ? html("Not found", pageId) : html(p.getString("title"), p.getString("content"));
    }

    /** /page/KIND/ID: a web page for a stored item (share links, headline details, campaign pages). */
    static String itemPage(String rest) {
        String[] kv = rest.split("/");
        JSONObject o = db.get(null, kv[kv.length - 1]);
        if (o == null) return html("Not found", rest);
        String t = o.getString(o.containsKey("title") ? "title" : o.containsKey("nickName") ? "nickName" : o.containsKey("name") ? "name" : "outline");
        String b = o.getString(o.containsKey("content") ? "content" : o.containsKey("introduction") ? "introduction" : "outline");
        return html(t, b);
    }

    /** The AMap place search (v3/place/around): seeded places near location=lon,lat, by distance. */
    static JSONObject places(Req r) {
        // This stub reads no key parameter and always answers with status 1 and infocode 10000,
        // whereas the AMap web service rejects a request that lacks a valid key.
        String[] loc = r.p("location", "0,0").split(",");
        double lon = Double.parseDouble(loc[0]), lat = Double.parseDouble(loc.length > 1 ? loc[1] : "0");
        double radius = num(r.p("radius", "3000")) / 1000.0;
        String kw = r.p("keywords", "").toLowerCase();
        List<JSONObject> l = db.where("place", p -> kw.isEmpty() || (p.getString("name") + p.getString("address")).toLowerCase().contains(kw));
        l.sort(Comparator.comparingDouble(p -> km(lat, lon, p.getDoubleValue("lat"), p.getDoubleValue("lon"))));
        List<JSONObject> near = l.stream().filter(p -> km(lat, lon, p.getDoubleValue("lat"), p.getDoubleValue("lon")) <= radius).collect(Collectors.toList());
        // When no seeded place lies within the radius, this stub returns the nearest three, or
        // fewer, anyway; the AMap around search does not widen its radius like this and returns an
        // empty poi list instead.
        if (near.isEmpty() && !l.isEmpty()) near = l.subList(0, Math.min(3, l.size()));
        int size = Math.max(1, r.i("offset", 20) == 0 ? 20 : r.i("offset", 20)), pg = Math.max(1, r.i("page", 1));
        JSONArray pois = new JSONArray();
        for (int i = (pg - 1) * size; i < Math.min(near.size(), pg * size); i++) {
            JSONObject p = near.get(i);
            pois.add(obj("id", p.getString("id"), "name", p.getString("name"), "address", p.getString("address"), "location", p.getString("lon") + "," + p.getString("lat"),
                    "longitude", p.getString("lon"), "latitude", p.getString("lat"), "pname", p.getString("pname"), "cityname", p.getString("cityName"),
                    "cityName", p.getString("cityName"), "adname", p.getString("adname"),
                    "distance", "" + Math.round(km(lat, lon, p.getDoubleValue("lat"), p.getDoubleValue("lon")) * 1000)));
        }
        return obj("status", "1", "info", "OK", "infocode", "10000", "count", "" + near.size(), "pois", pois);
    }
}
