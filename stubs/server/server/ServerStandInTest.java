// Tests of the stand-in for the app's backend (stubs/server): it runs in-process on a free port and
// is called the way the app calls it (form posts, multipart uploads); answers are parsed into the
// app's beans by name (com.mivazo.bean.*, skipped while a bean is not in the build yet).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;

public class ServerStandInTest {
    static String base;
    static final String PWD = Main.md5("123456");

    @BeforeClass public static void up() throws Exception { Main.start(0); base = Main.baseUrl(); }
    @AfterClass public static void down() { Main.stop(); }

    static byte[] http(String url, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) { c.setDoOutput(true); c.setRequestProperty("Content-Type", type); c.getOutputStream().write(body); }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            in.transferTo(bo);
            return bo.toByteArray();
        }
    }

    static JSONObject post(String path, String... kv) throws Exception {
        StringBuilder b = new StringBuilder("versionNo=52&deviceType=2");
        for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        return JSON.parseObject(new String(http(base + path, "application/x-www-form-urlencoded; charset=UTF-8", b.toString().getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
    }

    static String login(String phone) throws Exception { return post("/user/login", "loginName", phone, "password", PWD, "loginType", "0").getString("token"); }
    static JSONObject ok(JSONObject o) { assertEquals(o.toJSONString(), 0, o.getIntValue("retCode")); return o; }

    @Test public void registerWithIssuedCodeThenLogin() throws Exception {
        ok(post("/verify/code", "channel", "13911110000", "verifyType", "2", "scence", "21"));
        assertEquals(1001, post("/user/reg", "mobile", "13911110000", "password", PWD, "verifyCode", "x").getIntValue("retCode"));
        JSONObject reg = ok(post("/user/reg", "mobile", "13911110000", "password", PWD, "verifyCode", Main.codeFor("13911110000"), "selType", "1"));
        assertNotNull(reg.getString("token"));
        ok(post("/verify/code", "channel", "13911110000"));
        assertEquals(1002, post("/user/reg", "mobile", "13911110000", "password", PWD, "verifyCode", Main.codeFor("13911110000")).getIntValue("retCode"));
        assertEquals(1003, post("/user/login", "loginName", "13911110000", "password", "wrong").getIntValue("retCode"));
        String t = login("13911110000");
        assertEquals("13911110000", ok(post("/app/user/get-user", "token", t)).getJSONObject("result").getString("mobile"));
        assertEquals(800, post("/auth/app/collect", "token", "not-a-token", "objectId", "2001").getIntValue("retCode"));
        assertEquals(800, post("/auth/app/collect", "objectId", "2001").getIntValue("retCode"));
        ok(post("/user/logout", "token", t));
        assertEquals(800, post("/app/user/get-user", "token", t).getIntValue("retCode"));
    }

    @Test public void publishedTopicIsListedFirstAndItsImageIsServed() throws Exception {
        String t = login("13800000002");
        byte[] png = Main.picture("x.png");
        String bnd = "----b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + bnd + "\r\nContent-Disposition: form-data; name=\"content\"\r\n\r\nHello set\r\n--" + bnd
                + "\r\nContent-Disposition: form-data; name=\"upload0\"; filename=\"p.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(png);
        body.write(("\r\n--" + bnd + "--\r\n").getBytes(StandardCharsets.UTF_8));
        JSONObject pub = ok(JSON.parseObject(new String(http(base + "/app/topic/publish?token=" + t, "multipart/form-data; boundary=" + bnd, body.toByteArray()), StandardCharsets.UTF_8)));
        assertNotNull(pub.getJSONObject("result").getString("topicId"));
        JSONObject first = ok(post("/app/queryTopicList", "token", t, "page", "1")).getJSONObject("result").getJSONArray("datas").getJSONObject(0);
        assertEquals("Hello set", first.getString("content"));
        assertArrayEquals(png, http(first.getJSONArray("imgs").getJSONObject(0).getString("thumSmall"), null, null));
        assertTrue(http(base + "/files/anything.png", null, null).length > 0);
    }

    @Test public void pagingFollowsThePageParameters() throws Exception {
        JSONObject p1 = ok(post("/app/queryTopicList", "page", "1", "pageSize", "1")).getJSONObject("result");
        JSONObject p2 = ok(post("/app/queryTopicList", "page", "2", "pageSize", "1")).getJSONObject("result");
        assertTrue(p1.getIntValue("totalPage") >= 2);
        assertNotEquals(p1.getJSONArray("datas").getJSONObject(0).getString("id"), p2.getJSONArray("datas").getJSONObject(0).getString("id"));
    }

    @Test public void praiseTogglesAndCounts() throws Exception {
        String t = login("13800000003");
        int before = ok(post("/app/play/notice/detail", "id", "7002")).getJSONObject("result").getIntValue("praiseNum");
        assertEquals(1, ok(post("/auth/app/praise", "token", t, "objectId", "7002", "module", "31")).getJSONObject("result").getIntValue("praise"));
        assertEquals(before + 1, ok(post("/app/play/notice/detail", "id", "7002", "token", t)).getJSONObject("result").getIntValue("praiseNum"));
        assertEquals(0, ok(post("/auth/app/praise", "token", t, "objectId", "7002", "module", "31")).getJSONObject("result").getIntValue("praise"));
    }

    @Test public void ordersStayUnpaidAndMoveOnlyAsTheirActionsSay() throws Exception {
        String buyer = login("13800000005"), artist = login("13800000002");
        String id = ok(post("/app/promise/invite/add", "token", buyer, "conUserId", "1002", "promiseStarId", "9002", "duration", "2")).getJSONObject("result").getString("id");
        assertEquals(1, ok(post("/app/promise/invite/order/detail", "token", buyer, "id", id)).getJSONObject("result").getIntValue("inviteStatus"));
        assertEquals(1005, post("/app/promise/invite/confirm-arrive", "token", buyer, "inviteId", id).getIntValue("retCode"));
        assertEquals(2, ok(post("/app/promise/invite/accept-refuse", "token", artist, "id", id, "type", "1")).getJSONObject("result").getIntValue("inviteStatus"));
        String pay = ok(post("/auth/app/pay/order/create", "token", buyer, "objectId", id, "scence", "12", "num", "1")).getJSONObject("result").getString("orderId");
        assertEquals("unpaid", ok(post("/auth/app/pay/confirm", "token", buyer, "orderId", pay, "channelId", "1")).getJSONObject("result").getString("status"));
        assertEquals(2, ok(post("/app/promise/invite/order/detail", "token", buyer, "id", id)).getJSONObject("result").getIntValue("inviteStatus"));
        assertEquals(19, ok(post("/app/promise/invite/cancel", "token", buyer, "id", id)).getJSONObject("result").getIntValue("inviteStatus"));
    }

    @Test public void placeSearchAnswersNearbySeededPlaces() throws Exception {
        JSONObject o = JSON.parseObject(new String(http(Main.placeSearchUrl() + "?key=k&location=121.47,31.23&output=json&radius=2000&keywords=&page=1&offset=0", null, null), StandardCharsets.UTF_8));
        assertEquals("1", o.getString("status"));
        assertEquals("Harbour Stage", o.getJSONArray("pois").getJSONObject(0).getString("name"));
    }

    /** Path, bean (simple name under com.mivazo.bean; "-": envelope only), parameters; every list has items. */
    static final String[] SHAPES = {
        "/app/topic/activity/qrydetail ActivityItmeBean topicActivityId=4101", "/app/topic/activity/qrylist ActivityListBean",
        "/app/mine/queryMyAddressList AddressListBean", "/app/my/home/show/imgs/all AllPicListBean userId=1001",
        "/app/promise/invite/review/list AppRaiseListBean userId=1001", "/app/my/home/imgs AtlasPageListBean userId=1001",
        "/app/wallet/list/bankcard BankListBean", "/app/project/queryProjectCastList CastListBean projectId=6501",
        "/app/topic/channel/mine/attention ChannelAttListBean", "/app/pay/getPaychannel ChannelBean",
        "/auth/app/pay/order/create ConPayBean objectId=8601&scence=35", "/app/play/notice/join-user-get DetInviteListBean id=7001",
        "/app/queryTopicDetail DynamicDetailsListBean topicId=2001", "/app/my/home/attention FocusFansListBean userId=1001&type=2",
        "/app/star/main HotAndSouListBean", "/app/star/img-scan HotAndSouListBean", "/app/vip/star/list HotAndSouListBean",
        "/app/my/home/show/scan HotHeadItmeBean userId=1002", "/app/topic/hot/list HotListBean", "/app/my/home/visitors InviteAboutListBean",
        "/app/promise/star/list InviteFieldListBean userId=1001", "/app/home/show/job/experience/list JobResumeListBean",
        "/app/pay/getPaychannel MivaZoPayListBean", "/app/gift/mine/query MyGiftListBean type=1",
        "/app/promise/invite/order/list MyOrderListBean", "/app/wallet/mine/coupon MyRebEnvelopeListBean type=1",
        "/app/gift/mine/finish/record/list MygiftfishListBean", "/app/play/notice/detail NoticeDetlBean id=7001",
        "/app/play/notice/list NoticeListBean", "/auth/app/play/queryMyCompetePlayJoin OrderListBean",
        "/app/user/QueryOtherUser OtherHeadBean userId=1002", "/app/my/home/scan OwnHomeListBean userId=1001",
        "/app/play/queryCompetePlayRoleList PlayDetlActorBean playId=6001", "/app/play/queryComPepePlayDetail PlayDetlBean playId=6001",
        "/app/play/queryCompetePlayJoinList PlayDetlWelfareBean playId=6001", "/app/chat/easemob/relation/list PrivatrMesgListBean",
        "/app/review/query/list QueryReviewOneBean objectId=2001", "/app/message/broadcast/qrylist RadioListBean",
        "/app/mine/collect/qry ShouldPlayListBean module=7", "/app/play/queryComPepePlayList ShouldPlayListBean",
        "/app/topic/channel/recomend/list SouListBean", "/app/search/channels/users SouUsertBean keyword=lin",
        "/app/ranklist/star/reload StarReloadBean", "/app/project/queryProjectStillList StillListBean projectId=6501",
        "/app/queryTopicList TopicListBean", "/app/user/get-videos VideoListBean userId=1001", "/app/vip/activity/list VipActivityListBean",
        "/app/welfare/list WelfareListBean", "/app/welfare/list WelfareItemResponse objectId=8301", "/app/wish/QueryWishCusDetail WishCusInfoBean wishCusId=8201",
        "/app/wish/queryWishCusList WishCusBean", "/app/wish/queryWishDetail WishListInfoBean WishID=8001", "/app/wish/queryWishList WishListBean",
        "/app/play/join/user/detail XRankDetlBean id=6201", "/user/login LoginBean loginName=13800000002&password=" + PWD,
        "/app/gift/list MyRaceBean", "/app/mine/vip/info MyRaceBean", "/app/user/vip/info MyRaceBean", "/app/user/vip/combo MyRaceBean",
        "/app/coin/mine/query MyRaceBean", "/app/wallet/query/mywallet MyRaceBean", "/app/wallet/coupon/luckyers MyRaceBean id=9801",
        "/app/topic/hot/detail MyRaceBean id=3001", "/app/ranklist/star/filter MyRaceBean", "/app/play/notice/type/get MyRaceBean",
        "/app/promise/invite/parameters/get MyRaceBean", "/app/promise/invite/plead/reason/get MyRaceBean", "/app/mine/play/role/detail MyRaceBean id=9601",
        "/app/play/join/meet/detail MyRaceBean id=9701", "/app/business/main MyRaceBean", "/app/guide/page/query MyRaceBean",
        "/app/version/query/latest MyRaceBean versionNo=52", "/app/user/location/get MyRaceBean lon=116.4&lat=39.9",
    };

    @Test public void answersParseIntoTheAppsBeans() throws Exception {
        String t = login("13800000001");
        for (String line : SHAPES) {
            String[] w = line.split(" ");
            java.util.List<String> kv = new java.util.ArrayList<>(java.util.Arrays.asList("token", t, "page", "1"));
            if (w.length > 2) for (String p : w[2].split("&")) { kv.add(p.split("=")[0]); kv.add(p.split("=")[1]); }
            JSONObject o = post(w[0], kv.toArray(new String[0]));
            assertEquals(line + " -> " + o, 0, o.getIntValue("retCode"));
            Object res = o.get("result");
            if (res instanceof JSONObject && ((JSONObject) res).get("datas") instanceof JSONArray)
                assertFalse(line + " has no items", ((JSONObject) res).getJSONArray("datas").isEmpty());
            Class<?> bean;
            try { bean = Class.forName("com.mivazo.bean." + w[1]); } catch (ClassNotFoundException e) { continue; }
            assertNotNull(line, JSON.parseObject(o.toJSONString(), bean));
        }
    }
}
