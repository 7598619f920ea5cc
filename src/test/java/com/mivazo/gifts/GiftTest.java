/*
 * Exercises gift flows against server.Main's store: sending from a profile, a typed count after a
 * preset, too few coins, pushed gifts with and without a running task, and settlement. enter signs
 * in on a new AppHost, coins and sent read the store, and pickFlower goes from a profile through
 * the gift menu to the send screen. pushGift seeds an unreceived record and delivers a JPush
 * message that points at it. rowOf finds a list row by its amount. Counts are taken before each
 * action and compared relatively, not as absolute values.
 */
package com.mivazo.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.GiftGlideActivity;
import com.mivazo.activity.GiftMenuActivity;
import com.mivazo.activity.GiftPayActivity;
import com.mivazo.activity.GiftSendActivity;
import com.mivazo.activity.HaveGiftActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.JGoldListActivity;
import com.mivazo.activity.MyGiftActivity;
import com.mivazo.activity.MyGiftFishActivity;
import com.mivazo.receivers.MyJpushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /**
     * Each call makes a new AppHost.
     */
    static AppHost enter(String phone) {
        AppHost host = new AppHost();
        host.signedIn(phone);
        return host;
    }

    static int coins(String userId) {
        // fastjson's getIntValue gives 0 when coin is absent.
        return server.Main.store().user(userId).getIntValue("coin");
    }

    static int sent(String from, String to) {
        // Counts every gift record from one user to the other, of any gift.
        return server.Main.store().where("giftRecord", g -> from.equals(g.getString("userId")) && to.equals(g.getString("toUserId"))).size();
    }

    /** From the profile's gift button to the send screen of the first gift (the flower, 1 coin). */
    static Activity pickFlower(AppHost host, String toUserId) {
        Activity head = host.start(new Intent(host.app(), HotHeadActivity.class).putExtra("id", toUserId));
        String nick = server.Main.store().user(toUserId).getString("nickName");
        // Waits for the nickname so the profile has loaded before its gift button is touched.
        assertTrue(host.runUntil(() -> AppHost.visibleTexts(head.getWindow().getDecorView()).contains(nick), 20000));
        AppHost.touch(head.findViewById(R.id.hot_head_invite_lw));
        assertTrue(host.runUntil(() -> host.current() instanceof GiftMenuActivity, 20000));
        GridView grid = (GridView) host.current().findViewById(R.id.gift_gridview);
        // Clicks the first grid child at position 0, which is the flower.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof GiftSendActivity, 20000));
        return host.current();
    }

    @Test
    public void sendingAGiftFromAProfileSpendsCoinsAndOpensTheChat() {
        AppHost host = enter("13800000001");
        int before = coins("1001"), records = sent("1001", "1003");
        Activity send = pickFlower(host, "1003");
        ((EditText) send.findViewById(R.id.gift_send_nub)).setText("10");
        // 10 flowers at 1 coin each cost 10 coins and make one record.
        send.findViewById(R.id.gift_send).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ChatActivity, 20000));
        assertEquals(before - 10, coins("1001"));
        assertEquals(records + 1, sent("1001", "1003"));
    }

    @Test
    public void aCountTypedAfterAPresetIsTheCountSent() {
        AppHost host = enter("13800000001");
        int before = coins("1001");
        Activity send = pickFlower(host, "1003");
        // A preset is tapped first, then 3 is typed; the typed 3 must win, both in coins and in
        // giftNum.
        send.findViewById(R.id.gift_send_2).performClick();
        ((EditText) send.findViewById(R.id.gift_send_nub)).setText("3");
        send.findViewById(R.id.gift_send).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ChatActivity, 20000));
        assertEquals(before - 3, coins("1001"));
        // Takes the first 1001→1003 record in store order.
        assertEquals(3, server.Main.store().where("giftRecord", g -> "1001".equals(g.getString("userId")) && "1003".equals(g.getString("toUserId"))).get(0).getIntValue("giftNum"));
    }

    @Test
    public void tooFewCoinsOpensTheCoinPackages() {
        // This account lacks the coins, so send leads to the pay screen and no record is made.
        AppHost host = enter("13800000004");
        Activity send = pickFlower(host, "1003");
        send.findViewById(R.id.gift_send).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof GiftPayActivity, 20000));
        assertEquals(0, sent("1004", "1003"));
        host.current().findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof JGoldListActivity
                && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("60 coins"), 20000));
    }

    @Test
    public void aPushedGiftIsAcceptedAndShown() {
        AppHost host = enter("13800000002");
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
        top.topActivity = host.current().getComponentName();
        JSONObject rec = pushGift(host, java.util.Collections.singletonList(top));
        assertTrue(host.runUntil(() -> host.current() instanceof HaveGiftActivity
                && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("×2"), 20000));
        host.current().findViewById(R.id.have_gift_itme_btn).performClick();
        // The glide screen need not be current, so it is searched for among host.started, each
        // entry yielding its activity through get().
        assertTrue(host.runUntil(() -> host.started.stream().anyMatch(c -> c.get() instanceof GiftGlideActivity), 20000));
        Activity glide = host.started.stream().filter(c -> c.get() instanceof GiftGlideActivity).findFirst().get().get();
        assertEquals("×2", ((android.widget.TextView) glide.findViewById(R.id.gift_itme_nub)).getText().toString());
        // Polls the received field of the record that add returned.
        assertTrue(host.runUntil(() -> rec.getIntValue("received") == 1, 20000));
    }

    /** A gift pushed while the app has no running task (the process was started for the push) still opens the gift screen. */
    @Test
    public void aPushedGiftWithNoRunningTaskIsShown() {
        AppHost host = enter("13800000002");
        // An empty list stands for no running task.
        pushGift(host, java.util.Collections.emptyList());
        assertTrue(host.runUntil(() -> host.current() instanceof HaveGiftActivity
                && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("×2"), 20000));
    }

    /** Pushes a gift of two clapboards from Zhou to the signed-in user, with these tasks running; the gift's record. */
    private static JSONObject pushGift(AppHost host, java.util.List<android.app.ActivityManager.RunningTaskInfo> tasks) {
        // received and finishStatus both start at 0; the extra's objectId is this record's store
        // id, which links the push to it.
        JSONObject rec = server.Main.store().add("giftRecord", new JSONObject().fluentPut("userId", "1005").fluentPut("toUserId", "1002")
                .fluentPut("giftId", "8402").fluentPut("giftName", "Clapboard").fluentPut("giftNum", 2).fluentPut("amountStr", "20").fluentPut("finishStatus", 0).fluentPut("received", 0));
        JSONObject extra = new JSONObject().fluentPut("msgType", 10).fluentPut("objectId", rec.getString("id")).fluentPut("giftName", "Clapboard")
                .fluentPut("giftNum", "2").fluentPut("giftType", 1).fluentPut("senderId", "1005").fluentPut("senderNickName", "Zhou")
                .fluentPut("giftImg", server.Main.baseUrl() + "/files/gift/clapboard.png").fluentPut("showGift", server.Main.baseUrl() + "/files/gift/clapboard.gif");
        // The tasks must be in place before the receiver runs.
        shadowOf((android.app.ActivityManager) host.app().getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(tasks);
        new MyJpushReceiver().onReceive(host.app(), new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "gift").putExtra(JPushInterface.EXTRA_EXTRA, extra.toJSONString()));
        return rec;
    }

    @Test
    public void receivedGiftsAreSettledOnceAndListedInTheSettlements() {
        AppHost host = enter("13800000004");
        // received 1 with finishStatus 0 is a gift that was received but not yet settled.
        JSONObject rec = server.Main.store().add("giftRecord", new JSONObject().fluentPut("userId", "1005").fluentPut("toUserId", "1004")
                .fluentPut("giftId", "8403").fluentPut("giftName", "Trophy").fluentPut("giftImg", "@url:gift/trophy.png").fluentPut("giftNum", 1).fluentPut("amountStr", "50").fluentPut("finishStatus", 0).fluentPut("received", 1));
        Activity mine = host.start(new Intent(host.app(), MyGiftActivity.class));
        android.widget.ListView list = (android.widget.ListView) mine.findViewById(R.id.my_rebenvelope_list);
        assertTrue(host.runUntil(() -> rowOf(list, "50") != null, 20000));
        mine.findViewById(R.id.my_gift_btn).performClick();
        assertTrue(host.runUntil(() -> "申请结算成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(1, rec.getIntValue("finishStatus"));
        // Counted after the first settlement, as the baseline for the repeated click.
        int settlements = server.Main.store().where("giftFinish", f -> "1004".equals(f.getString("userId"))).size();
        mine.findViewById(R.id.my_gift_btn).performClick();
        assertEquals("请不要重复提交结算请求", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this only lets about 1000 pass, giving a late second
        // request time to land before the recount.
        host.runUntil(() -> false, 1000);
        assertEquals(settlements, server.Main.store().where("giftFinish", f -> "1004".equals(f.getString("userId"))).size());
        mine.findViewById(R.id.tv_action).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyGiftFishActivity
                && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("5.00"), 20000));
    }

    /**
     * Scans the rows in order, skips items of other types, and returns null when no amount
     * matches, so it also works as a loading check.
     */
    static com.mivazo.bean.MyGiftListBean.ShouldPlayItemInfo rowOf(android.widget.ListView list, String amount) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.mivazo.bean.MyGiftListBean.ShouldPlayItemInfo
                    && amount.equals(((com.mivazo.bean.MyGiftListBean.ShouldPlayItemInfo) item).getAmountStr())) {
                return (com.mivazo.bean.MyGiftListBean.ShouldPlayItemInfo) item;
            }
        }
        return null;
    }
}
