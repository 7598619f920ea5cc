/*
 * Tests booking a talent of artist 1001 through the booking form. `services` opens the artist's
 * talent list. `openForm` taps the first talent, and `pickTime` confirms the start and end
 * pickers. The tests cover a refusal for a user without VIP, a booking that leaves one new invite
 * with status 1, and the form's checks. Those checks run in a fixed order, so each assertion only
 * passes once the earlier fields are valid.
 */
package com.mivazo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AddInviteActivity;
import com.mivazo.activity.InviteFirstActivity;
import com.mivazo.timewheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookTalentTest {

    /** Confirms the picker as it opens; the start is moved to tomorrow at 10, so that the hour of the run can't push the end past midnight. */
    static void pickTime(AppHost host, Activity form, int layoutId) {
        form.findViewById(layoutId).performClick();
        android.view.View wheels = shadowOf(host.app()).getLatestPopupWindow().getContentView();
        // Only the start picker is moved. The end picker is confirmed at whatever it shows when it
        // opens.
        if (layoutId == R.id.invite_first_time_st) {
            java.util.Calendar tomorrow = java.util.Calendar.getInstance();
            tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
            ((WheelView) wheels.findViewById(R.id.year)).setCurrentItem(tomorrow.get(java.util.Calendar.YEAR) - 2010);
            ((WheelView) wheels.findViewById(R.id.month)).setCurrentItem(tomorrow.get(java.util.Calendar.MONTH));
            ((WheelView) wheels.findViewById(R.id.day)).setCurrentItem(tomorrow.get(java.util.Calendar.DAY_OF_MONTH) - 1);
            ((WheelView) wheels.findViewById(R.id.hour)).setCurrentItem(10);
        }
        wheels.findViewById(R.id.set).performClick();
    }

    static ListView services(AppHost host) {
        // as the artist's page (HotHeadActivity) sends it
        host.start(new Intent().setClassName(host.app(), AddInviteActivity.class.getName())
                .putExtra("user_id", "1001").putExtra("user_name", "Lin Xiao").putExtra("user_url", ""));
        // Waits up to 40000 ms for more than one row, because row 1 is the one tapped.
        assertTrue(host.runUntil(() -> host.current() instanceof AddInviteActivity
                && ((ListView) host.current().findViewById(R.id.job_data_list)).getAdapter().getCount() > 1, 40000));
        return (ListView) host.current().findViewById(R.id.job_data_list);
    }

    @Test
    public void aVipOnlyArtistCannotBeBookedWithoutVip() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000002", "123456"));
        ListView list = services(host);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertEquals("该艺人只VIP才能约TA", ShadowToast.getTextOfLatestToast());
        // After half a second the user is still on the talent list, so the refusal opened nothing.
        host.runUntil(() -> false, 500);
        assertTrue(host.current() instanceof AddInviteActivity);
    }

    /** Opens the booking form for the artist's first talent, from the artist's page. */
    static InviteFirstActivity openForm(AppHost host) {
        ListView list = services(host);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof InviteFirstActivity, 20000));
        return (InviteFirstActivity) host.current();
    }

    @Test
    public void bookingATalentLeavesAnUnpaidOrderOnTheServer() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000003", "123456"));
        InviteFirstActivity form = openForm(host);
        host.runUntil(() -> false, 1000);
        ((RadioButton) form.findViewById(R.id.invite_word_2)).setChecked(true);
        pickTime(host, form, R.id.invite_first_time_st);
        pickTime(host, form, R.id.invite_first_time_en);
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        List<JSONObject> before = new java.util.ArrayList<>(server.Main.store().all("invite"));
        // a finger taps submit twice before the answer: the first makes it take no more taps
        android.view.View submit = form.findViewById(R.id.invite_first_btn);
        for (int n = 0; n < 2; n++) {
            long t = android.os.SystemClock.uptimeMillis();
            submit.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
            submit.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue("a tap on submit takes no more taps", !submit.isClickable());
        assertTrue(host.runUntil(form::isFinishing, 20000));
        assertEquals("发送邀约成功，请等待艺人接单", ShadowToast.getTextOfLatestToast());
        List<JSONObject> invites = new java.util.ArrayList<>(server.Main.store().all("invite"));
        invites.removeAll(before);
        assertEquals(1, invites.size());
        JSONObject made = invites.get(0);
        assertEquals("1001", made.getString("conUserId"));
        // The new invite names artist 1001 as `conUserId` and starts at status 1.
        assertEquals(1, made.getIntValue("inviteStatus"));
    }

    @Test
    public void theFormRefusesWhatItChecks() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000003", "123456"));
        InviteFirstActivity form = openForm(host);
        host.runUntil(() -> false, 1000);
        int before = server.Main.store().all("invite").size();
        ((RadioButton) form.findViewById(R.id.invite_word_1)).setChecked(true);
        form.findViewById(R.id.invite_first_btn).performClick();
        assertEquals("邀约地点不能为空", ShadowToast.getTextOfLatestToast());
        ((RadioButton) form.findViewById(R.id.invite_word_2)).setChecked(true);
        // The end picker refuses to open before a start is chosen.
        form.findViewById(R.id.invite_first_time_en).performClick();
        assertEquals("请先选择邀约开始时间", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.invite_first_btn).performClick();
        assertEquals("选择开始时间不能为空", ShadowToast.getTextOfLatestToast());
        pickTime(host, form, R.id.invite_first_time_st);
        pickTime(host, form, R.id.invite_first_time_en);
        ((android.widget.EditText) form.findViewById(R.id.invite_first_newpir)).setText("1");
        form.findViewById(R.id.invite_first_btn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("报价不能少于"));
        ((android.widget.EditText) form.findViewById(R.id.invite_first_newpir)).setText("99999999999999999999");
        // Toasts are cleared so the assertion reads the toast from this click only.
        ShadowToast.reset();
        form.findViewById(R.id.invite_first_btn).performClick();
        assertEquals("金额太大", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) form.findViewById(R.id.invite_first_newpir)).setText("");
        ((android.widget.EditText) form.findViewById(R.id.invite_first_newpir)).setText("900");
        form.findViewById(R.id.invite_first_btn).performClick();
        assertEquals("您没有同意协议", ShadowToast.getTextOfLatestToast());
        host.runUntil(() -> false, 500);
        // None of the refused submits wrote an invite.
        assertEquals(before, server.Main.store().all("invite").size());
    }
}
