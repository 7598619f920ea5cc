// The stand-in for the app's backend: the URL table and the generic operations on the store.
// Each line of TABLE is "path op [kind] [key=value ...]". Generic ops: list, get, add, upd, del,
// rel (praise/collect/follow/vote/block/read toggles that count), rec (record an action);
// "auth" makes a login necessary (paths under /auth/ always need one). Any other op names a
// method of Ops. Parameters named in args may have alternatives: a/b/c (the first one sent).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;

import static server.Main.*;

final class Routes {

    static final String[] TABLE = {
        // ---- account: codes, registration, login, password, profile
        "/verify/code code",
        "/user/reg reg",
        "/user/login login",
        "/user/thirdReg third",
        "/user/forgetPwd forgot",
        "/auth/user/updatePwd pwd",
        "/app/mine/bindingPhone bind auth",
        "/user/logout logout",
        "/app/chat/easemob/regist user auth",
        "/app/mine/updateUserInfo updme auth",
        "/app/my/home/info/update updme auth",
        "/user/info/finish updme auth",
        "/app/mine/updateHeadIcon updme auth files=headIcon",
        "/app/my/home/coverimg updme auth files=coverImgs",
        "/app/ranklist/star/edit updme auth files=showImg",
        "/app/user/get-user user",
        "/app/user/QueryOtherUser user",
        "/app/mine/vip/info vipinfo auth",
        "/app/user/vip/info vipinfo auth",
        "/app/vip/query/money vipmoney",
        "/app/user/vip/combo list vipCombo arr",
        "/app/vip/style/list list vipCombo",
        "/app/ranklist/accert accert auth",
        "/app/ranklist/star/create certadd auth type=1",
        "/app/ranklist/realname/create certadd auth type=4",
        "/app/ranklist/star/reload certget auth",
        "/app/ranklist/cooperater/reload certget auth",
        "/app/ranklist/star/upload/idcard-img upload",
        "/app/admin/get-ysj-account cs",
        "/app/user/ysj-cs cs",
        "/app/user/cs/list list user auth mine=csUserId",
        "/app/user/location/get locget",
        "/app/user/location/visible locvis auth",
        "/app/user/location/von locvon auth",
        "/app/user/qrcode/query/relationship qrcode auth",
        "/app/my/query/grade grade auth",
        "/app/relationship/query/list people user auth rel=follow",
        // ---- wallet, coins, bank cards, red envelopes
        "/app/coin/mine/query coins auth",
        "/app/wallet/query/mywallet wallet auth",
        "/app/wallet/take/money takemoney auth",
        "/app/wallet/add/bankcard add bankcard",
        "/app/wallet/list/bankcard list bankcard auth mine=userId as=bankcards",
        "/app/wallet/delete/bankcard del bankcard id=bankId/id",
        "/app/wallet/coupon/type/get single couponType",
        "/app/wallet/coupon/create add coupon set=paid:0",
        "/app/wallet/coupon/share couponshare auth",
        "/app/wallet/coupon/share/finish rec share",
        "/app/wallet/coupon/scan couponscan",
        "/app/wallet/coupon/grab coupongrab auth",
        "/app/wallet/coupon/luckyers couponscan",
        "/app/wallet/mine/coupon mycoupons auth",
        // ---- feed: topics, comments, praise, collect, follow, channels, headlines, activities
        "/app/queryTopicList list topic f=userId:userId,channelId:channelId,topicActivityId/activityId:activityId",
        "/app/topic/front-page list topic",
        "/app/queryTopicDetail topicdetail",
        "/app/topic/publish add topic files=imgs:imglist count=user.topicNum set=type:1",
        "/app/topic/upload/image upload",
        "/uploadimg/image upload",
        "/app/topic/mine/delete del topic id=topicId/id",
        "/app/review/query/list reviews",
        "/app/mine/review/query/list list review auth mine=toUserId",
        "/auth/app/review reviewadd",
        "/auth/app/review/issue reviewadd",
        "/app/review/issue/plus reviewadd",
        "/app/mine/review/delete del review id=reviewId/id parent=objectId:reviewNum",
        "/auth/app/praise rel praise id=reviewId/objectId/id count=praiseNum",
        "/app/ranklist/star/praise rel praise auth id=id/userId/objectId count=praiseNum",
        "/auth/app/collect rel collect id=objectId/id mode=on",
        "/auth/app/collect/cancel rel collect id=objectId/id mode=off",
        "/app/mine/collect/qry collected auth",
        "/app/attention/user rel follow auth id=userId/objectId/id",
        "/app/attention/content rel follow auth id=objectId/id",
        "/app/topic/channel/check/authority channelcheck",
        "/app/topic/channel/recomend/list list channel",
        "/app/topic/channel/recomend/top list channel",
        "/app/topic/channel/mine/attention people channel auth rel=follow",
        "/app/topic/channel/push rel follow auth id=channelId/id",
        "/app/topic/channel/edit upd channel id=channelId/id",
        "/app/search/channels/users search",
        "/app/search/channels/users/type search",
        "/app/topic/hot/list list hot",
        "/app/topic/hot/detail get hot id=id/objectId page=1",
        "/app/topic/activity/qrylist list activity",
        "/app/activity/list list activity",
        "/app/topic/activity/qrydetail actdetail",
        "/app/activity/activityDetail actdetail",
        // ---- people: stars, homepages, albums, videos, talents, work experience
        "/app/star/main stars",
        "/app/star/list stars",
        "/app/vip/star/list stars vip=1",
        "/app/vip/cashback/list list user auth mine=inviterId f=grade:grade",
        "/app/star/img-scan list cover",
        "/app/ranklist/star/filter regions",
        "/app/my/home/show/scan home",
        "/app/my/home/scan ownhome",
        "/app/my/home/attention people user rel=follow",
        "/app/my/home/visitors people user auth rel=visit incoming",
        "/app/my/home/imgs list album f=userId:userId",
        "/app/my/home/show/imgs/all list album f=userId:userId",
        "/app/my/home/show/imgs/list get album id=id/albumId",
        "/app/my/home/show/imgs/create add album files=imgs:albumimgs",
        "/app/my/home/show/imgs/add upd album id=id/albumId files=imgs:albumimgs",
        "/app/my/home/show/imgs/delete del album id=id/albumId",
        "/app/my/home/show/img/delete imgdel",
        "/app/home/show/job/experience/list list job f=userId:userId mine0=userId",
        "/app/home/show/job/experience/add-edit upsert job",
        "/app/home/show/job/experience/delete del job",
        "/app/user/get-videos list video f=userId:userId",
        "/app/user/delete-video del video id=videoId/id",
        "/app/user/video/front videofront auth",
        "/user/info/upload/video add video files=video",
        "/app/promise/star/list talents",
        "/app/promise/star/add upsert talent set=verifyStatus:0",
        "/app/promise/star/delete del talent id=promiseStarId/id",
        "/app/play/notice/type/get list noticeType arr0",
        "/app/promise/invite/parameters/get inviteparams",
        "/app/promise/invite/unit/get list unit",
        // ---- orders (invites) and payments
        "/app/promise/invite/add inviteadd auth",
        "/app/promise/invite/mine/orders orders auth",
        "/app/promise/invite/order/list orders auth",
        "/app/promise/invite/order/detail orderdetail auth",
        "/app/user/cs/order-list orders auth cs=1",
        "/app/user/cs/order-detail orderdetail auth",
        "/app/user/cs/order-process upd invite auth id=orderId/id set=csProcessed:1",
        "/app/user/cs/order-mark upd invite auth id=orderId/id",
        "/app/promise/invite/accept-refuse order action=accept",
        "/app/promise/invite/cancel order action=cancel",
        "/app/promise/invite/cancel/req order action=cancelreq",
        "/app/promise/invite/cancel/off order action=canceloff",
        "/app/promise/invite/cancel/force order action=cancelforce",
        "/app/promise/invite/cancel/agree-or-not order action=cancelagree",
        "/app/promise/invite/confirm-pay order action=confirmpay",
        "/app/promise/invite/confirm-arrive order action=arrive",
        "/app/promise/invite/scan-qrcode order action=scan",
        "/app/promise/invite/review order action=review",
        "/app/promise/invite/plead order action=plead",
        "/app/promise/invite/plead/cancle order action=pleadcancel",
        "/app/promise/invite/remind-pay order action=remind",
        "/app/promise/invite/delete order action=delete",
        "/app/promise/invite/plead/reason/get list reason",
        "/app/promise/invite/review/list list inviteReview f=userId:objectUserId",
        "/app/pay/getPaychannel list payChannel arr",
        "/auth/app/pay/order/create paycreate",
        "/auth/app/pay/confirm payconfirm",
        "/auth/app/pay/straight paystraight",
        "/auth/app/pay/wallet paywallet",
        // ---- casting: plays, roles, sign-ups, votes, auditions, interviews, projects, demands
        "/app/play/queryComPepePlayList list play data",
        "/app/play/queryComPepePlayDetail get play id=playId/id",
        "/app/play/queryCompetePlayRoleList roles",
        "/app/play/competePlayRole joinadd auth",
        "/app/play/queryCompetePlayJoinList list join f=playId:playId,roleId:roleId kw=realName data",
        "/app/play/queryCompetePlayJoinDetail get join id=playJoinId/id",
        "/app/play/join/user/detail get join id=id/playJoinId",
        "/auth/app/user/vote rel vote id=objectId/id count=voteNum mode=on",
        "/app/play/join/user/rejoin upd join auth id=id set=status:1",
        "/auth/app/play/query/info myjoin",
        "/auth/app/play/queryMyCompetePlayJoin list join mine=userId",
        "/app/play/queryCompetePlayJoinByCust list wishCusJoin auth mine=userId f=custId:wishCusId",
        "/app/mine/play/role/list list oneir auth mine=userId",
        "/app/mine/play/role/detail get oneir id=id",
        "/app/play/role/create-edit upsert oneir files=img:img set=status:0;statusStr:Offline;signStatus:0;verifyStatus:1",
        "/app/play/oooline oneirtoggle field=status",
        "/app/play/ooosign oneirtoggle field=signStatus",
        "/app/play/join/meet/invite meetadd auth",
        "/app/play/join/meet/list list meet auth mine=conUserId",
        "/app/play/join/meet/detail get meet id=id",
        "/app/project/queryProjectCastList list cast f=projectId:projectId",
        "/app/project/queryProjectStillList list still f=projectId:projectId",
        "/app/play/notice/list notices",
        "/app/play/notice/publish add notice files=coverImgUrl count=user.noticeNum set=periodStatus:1;joinNum:0",
        "/app/play/notice/detail noticedetail",
        "/app/play/notice/join noticejoin auth",
        "/app/play/notice/join-user-get people user rel=noticeJoin incoming param=id/noticeId",
        "/app/play/notice/delete del notice",
        // ---- wishes and campaigns, shows, welfare
        "/app/wish/queryWishList list wish f=userId:userId kw=title tags",
        "/app/wish/queryWishDetail wishdetail",
        "/app/wish/QueryWishJoinList list wishJoin f=wishId/WishID/WishId:wishId",
        "/auth/app/wish/sayWish add wish set=joinNum:0;praiseNum:0",
        "/auth/app/wish/joinWish add wishJoin from=WishId/wishId/WishID:wishId parent=wishId:joinNum",
        "/app/wish/queryWishCusList list wishCus f=searchStatus:status tags",
        "/app/wish/queryWishCusPage list wishCus f=searchStatus:status tags",
        "/app/wish/QueryWishCusDetail wishcusdetail",
        "/auth/app/wishcust/join wishcusjoin",
        "/auth/app/wish/queryMyWishCusList list wishCusJoin mine=userId",
        "/auth/app/show/publish add show",
        "/app/welfare/list welfare",
        // ---- messages, broadcasts, chat relations, gifts
        "/app/message/broadcast/qrylist broadcasts",
        "/app/broadcast/read rel read auth id=id/broadcastId/objectId mode=on",
        "/app/chat/easemob/relation/list relations",
        "/app/chat/easemob/relation/block/list relations",
        "/app/chat/easemob/relation/block/add rel block auth id=userId/conUserId/id mode=on",
        "/app/chat/easemob/relation/block/delete rel block auth id=userId/conUserId/id mode=off",
        "/app/chat/easemob/relation/delete rel chat auth id=conUserId/userId/id mode=off",
        "/app/chat/easemob/relation/first relfirst auth",
        "/app/chat/easemob/isblock isblock auth",
        "/app/chat/easemob/message/delete rec messageDelete",
        "/auth/app/push/PrivateLetter letter",
        "/auth/push/letter/record/list list letter mine=recUserID",
        "/auth/push/letter/clear/unread/record letterclear",
        "/app/frontpage/info frontpage auth",
        "/app/gift/list giftlist",
        "/app/gift/present giftsend auth",
        "/app/gift/receive giftrecv auth",
        "/app/gift/mine/query mygifts auth",
        "/app/gift/mine/finish giftfinish auth",
        "/app/gift/mine/finish/record/list list giftFinish auth mine=userId",
        // ---- VIP, addresses, misc
        "/app/vip/activity/list list vipActivity data",
        "/app/mine/addMyAddressList add address",
        "/app/mine/queryMyAddressList list address auth mine=userId as=addressList",
        "/app/mine/delMyAddress del address id=addressId/id",
        "/app/mine/updateAddress upd address id=addressId/id",
        "/auth/app/report rec report",
        "/auth/app/share share",
        "/app/auth/cooperation/save rec cooperationRequest",
        "/app/business/main list cooperation arr",
        "/app/guide/page/query single guide",
        "/app/version/query/latest version",
        // ---- web pages
        "/app/admin/about html about", "/app/admin/clause html clause", "/app/admin/privacy html privacy",
        "/app/admin/ranklist/clause html rankClause", "/app/admin/vip/clause html vipClause",
        "/app/admin/invite/clause html inviteClause", "/promise/promiseHelp.html html promiseHelp",
        "/spages/howFinishGift.html html howFinishGift",
        "/spages/smartisan/Help&Freedback/index.html html help",
        "/spages/smartisan/sales/agencyType.html html agencyType",
        "/spages/smartisan/Help&Freedback/artistStar.html html artistStar",
        "/spages/smartisan/Help&Freedback/artistStarIntro.html html artistStarIntro",
        "/spages/smartisan/Help&Freedback/transSecurity.html html transSecurity",
        "/spages/smartisan/colService/views/diamondVip/diamondVip.html html diamondVip",
    };

    static final Map<String, String[]> MAP = new HashMap<>();
    static {
        for (String line : TABLE) {
            String[] w = line.trim().split("\\s+");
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
        if (a.containsKey("page")) it.put("readNum", it.getIntValue("readNum") + 1);
        JSONObject v = view(it, r);
        v.putIfAbsent("shareUrl", baseUrl() + "/page/" + kind + "/" + it.getString("id"));
        v.putIfAbsent("accessUrl", baseUrl() + "/page/" + kind + "/" + it.getString("id"));
        return ok(v);
    }

    /** Copies the request's fields into an item; files become URLs (upload* parts go to files=field). */
    static JSONObject fill(Req r, JSONObject it, String kind, Map<String, String> a, boolean create) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (SKIP.contains(e.getKey())) continue;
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
        return o == null || o.equals(r.viewer) || "invite".equals(db.kindOf.get(it.getString("id")));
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
        boolean before = db.has(rel, r.viewer, id);
        if (rel.equals("vote") && before) return err(BAD_STATE, "已经投过票了");
        boolean now = db.rel(rel, r.viewer, id, mode.equals("on") ? Boolean.TRUE : mode.equals("off") ? Boolean.FALSE : null, extra);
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
