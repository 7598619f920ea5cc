/*
 * Robolectric tests for the "my talents" list and its add/edit screen, checked against the
 * "talent" records the server store holds per user id. Adding goes through a separate scope picker
 * activity, which can only list scopes after the form has loaded them from the server, so the
 * tests wait for the form's private sceneList before opening the picker. After a scope is picked,
 * its child types appear on the form as tappable labels, and price, period checkboxes and
 * agreement complete the entry. Edits are expected to move a talent from the on-sale tab back to
 * the review tab. The refusal test pins the order of the form's checks by filling one field after
 * each message.
 */
package com.mivazo.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AlertsAboutActivity;
import com.mivazo.activity.InviteFieldActivity;
import com.mivazo.activity.InviteFieldAddActivity;
import com.mivazo.bean.InviteFieldListBean;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TalentTest {

    /**
     * Returns the store's talent records for one userId; callers use the size or look for a given
     * id.
     */
    private static List<JSONObject> talentsOf(String userId) {
        return server.Main.store().where("talent", t -> userId.equals(t.getString("userId")));
    }

    /** The form has the work scopes from the server (its picker gets them from it). */
    private static boolean typesLoaded(Activity add) {
        try {
            java.lang.reflect.Field f = InviteFieldAddActivity.class.getDeclaredField("sceneList");
            f.setAccessible(true);
            return !((List<?>) f.get(add)).isEmpty();
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field is turned into an unchecked exception, so the test
            // fails at once instead of waiting for its time limit.
            throw new IllegalStateException(e);
        }
    }

    /** Mine → my talents → "+" → pick a work scope and its type, periods, price, agreement → publish. */
    @Test
    public void addedTalentWaitsForReviewInMyList() {
        AppHost host = new AppHost();
        InviteFieldActivity list = (InviteFieldActivity) host.mineRow("13800000004", R.id.mine_talent, InviteFieldActivity.class);
        // The empty placeholder proves the list has finished loading before the count is taken.
        assertTrue(host.runUntil(() -> AppHost.texts(list).contains("暂无待审核的才艺哦~"), 10000));
        int before = talentsOf("1004").size();

        list.findViewById(R.id.bookinfo_share_iv).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof InviteFieldAddActivity, 10000));
        Activity add = host.current();
        // Opening the picker before sceneList is filled would leave it without the scopes the test
        // wants to pick.
        assertTrue(host.runUntil(() -> typesLoaded(add), 10000));
        add.findViewById(R.id.invitefiled_add_cont).performClick();
        // Waits both for the picker to be on top and for the scope label to be drawn in it.
        assertTrue(host.runUntil(() -> host.current() instanceof AlertsAboutActivity && AppHost.withText(host.current().getWindow().getDecorView(), "Print advert") != null, 10000));
        AppHost.tap(host.current().getWindow().getDecorView(), "Print advert");
        // Back on the form, the chosen scope's child type only shows as a label once it has
        // arrived, so the test waits for it before tapping.
        assertTrue(host.runUntil(() -> host.current() == add && AppHost.withText(add.getWindow().getDecorView(), "Print") != null, 10000));
        AppHost.tap(add.getWindow().getDecorView(), "Print");
        ((CheckBox) add.findViewById(R.id.add_invit_3)).setChecked(true);
        ((TextView) add.findViewById(R.id.invitefiled_add_pir)).setText("300");
        ((TextView) add.findViewById(R.id.add_invit_cont)).setText("Magazine shoots");
        ((CheckBox) add.findViewById(R.id.cb_agreement)).setChecked(true);
        add.findViewById(R.id.invitefiled_add_btn).performClick();

        assertTrue(host.runUntil(() -> add.isFinishing(), 10000));
        assertEquals("添加成功", AppHost.toast());
        assertTrue(host.runUntil(() -> AppHost.texts(list).contains("Print advert"), 10000));
        // The list shows price and unit together, here 300 per time.
        assertTrue(AppHost.texts(list).contains("300元/次"));
        assertEquals(before + 1, talentsOf("1004").size());
    }

    /** A talent on sale: tapping it opens the editor filled in; a new price is saved (back to review); then it is deleted. */
    @Test
    public void talentIsEditedThenDeleted() {
        AppHost host = new AppHost();
        // Seeds a talent already on sale (verifyStatus 1) for user 1003, priced per day with one
        // period and one child type, so the editor has stored values to show.
        JSONObject mine = server.Main.store().add("talent", JSONObject.parseObject("{\"userId\":\"1003\",\"code\":201,\"name\":\"Dancer\","
                + "\"price\":\"600\",\"unitCode\":\"1\",\"unitName\":\"天\",\"period\":[\"周末\"],\"childTypes\":[\"Dance\"],\"introduction\":\"Jazz\",\"verifyStatus\":1}"));
        InviteFieldActivity list = (InviteFieldActivity) host.mineRow("13800000003", R.id.mine_talent, InviteFieldActivity.class);
        // The seeded talent is on sale, so it is listed under the second tab and not the review
        // tab.
        list.findViewById(R.id.job_tab_2).performClick();
        assertTrue(host.runUntil(() -> AppHost.texts(list).contains("600元/天"), 10000));
        ListView rows = (ListView) list.findViewById(R.id.job_data_list);
        int at = -1;
        // Finds the seeded row by its price "600"; at stays -1 if none matches.
        for (int i = 0; i < rows.getCount(); i++) if ("600".equals(((InviteFieldListBean.ShouldPlayItemInfo) rows.getItemAtPosition(i)).getPrice())) at = i;
        rows.performItemClick(null, at, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof InviteFieldAddActivity, 10000));
        Activity edit = host.current();
        assertEquals("Dancer", ((TextView) edit.findViewById(R.id.invitefiled_add_cont)).getText().toString());
        // The stored period shows in the editor as this checkbox ticked.
        assertTrue(((CheckBox) edit.findViewById(R.id.add_invit_3)).isChecked());
        // The stored child type is drawn after the form loads, so the test waits for its label.
        assertTrue(host.runUntil(() -> AppHost.withText(edit.getWindow().getDecorView(), "Dance") != null, 10000));
        ((TextView) edit.findViewById(R.id.invitefiled_add_pir)).setText("650");
        ((CheckBox) edit.findViewById(R.id.cb_agreement)).setChecked(true);
        edit.findViewById(R.id.invitefiled_add_btn).performClick();
        assertTrue(host.runUntil(edit::isFinishing, 10000));
        assertEquals("修改成功", AppHost.toast());
        // The store's own record, looked up by the id it was given, now carries the new price.
        assertEquals("650", server.Main.store().get("talent", mine.getString("id")).getString("price"));
        // The saved edit is expected to put the talent back under review, so it is looked for on
        // the first tab.
        list.findViewById(R.id.job_tab_1).performClick();
        assertTrue(host.runUntil(() -> AppHost.texts(list).contains("650元/天"), 10000));

        // Row 0 of the review tab is taken to be the edited talent.
        rows.performItemClick(null, 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof InviteFieldAddActivity && host.current() != edit, 10000));
        Activity del = host.current();
        del.findViewById(R.id.invitefiled_add_btn_q).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(del::isFinishing, 10000));
        assertEquals("删除成功", AppHost.toast());
        // The deleted id is no longer among the user's talents in the store.
        assertTrue(talentsOf("1003").stream().noneMatch(t -> t.getString("id").equals(mine.getString("id"))));
        // The list reloads and drops the deleted entry.
        assertTrue(host.runUntil(() -> !AppHost.texts(list).contains("650元/天"), 10000));
    }

    /** No scope, no price, a zero price, no period, agreement not ticked: the form's own messages; nothing is saved. */
    @Test
    public void incompleteTalentIsRefused() {
        AppHost host = new AppHost();
        InviteFieldActivity list = (InviteFieldActivity) host.mineRow("13800000002", R.id.mine_talent, InviteFieldActivity.class);
        int before = talentsOf("1002").size();
        list.findViewById(R.id.bookinfo_share_iv).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof InviteFieldAddActivity, 10000));
        Activity add = host.current();
        // Pressed before any scope is picked, the scope check is the first to fire.
        add.findViewById(R.id.invitefiled_add_btn).performClick();
        assertEquals("请选择工作范围", AppHost.toast());
        assertTrue(host.runUntil(() -> typesLoaded(add), 10000));
        add.findViewById(R.id.invitefiled_add_cont).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AlertsAboutActivity
                && AppHost.withText(host.current().getWindow().getDecorView(), "TV advert") != null, 10000));
        AppHost.tap(host.current().getWindow().getDecorView(), "TV advert");
        assertTrue(host.runUntil(() -> host.current() == add, 10000));
        add.findViewById(R.id.invitefiled_add_btn).performClick();
        assertEquals("价格不能为空", AppHost.toast());
        ((TextView) add.findViewById(R.id.invitefiled_add_pir)).setText("0");
        add.findViewById(R.id.invitefiled_add_btn).performClick();
        assertEquals("价格不能小于1元", AppHost.toast());
        ((TextView) add.findViewById(R.id.invitefiled_add_pir)).setText("80");
        add.findViewById(R.id.invitefiled_add_btn).performClick();
        assertEquals("工作时段不能为空", AppHost.toast());
        ((CheckBox) add.findViewById(R.id.add_invit_5)).setChecked(true);
        add.findViewById(R.id.invitefiled_add_btn).performClick();
        // The period is set, so the missing child type is the next thing refused.
        assertEquals("选择类型不能为空", AppHost.toast());
        assertTrue(host.runUntil(() -> AppHost.withText(add.getWindow().getDecorView(), "TV") != null, 10000));
        AppHost.tap(add.getWindow().getDecorView(), "TV");
        add.findViewById(R.id.invitefiled_add_btn).performClick();
        // Every field is now valid and only the unticked agreement stops the save.
        assertEquals("您没有同意协议", AppHost.toast());
        // The condition never holds, so this just waits 1000 ms before checking that nothing was
        // saved.
        host.runUntil(() -> false, 1000);
        assertTrue(!add.isFinishing());
        assertEquals(before, talentsOf("1002").size());
    }
}
