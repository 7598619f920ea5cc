/*
 * Covers interview invitations end to end. A recruiter sends one to an applicant of their call,
 * the applicant logs in and finds it with its address, and an invited artist calls or messages the
 * sender from the invitation's details. Screens are reached from the recruitment hub, which is
 * started directly, and pickDate fills the form's date fields through their picker dialogs. The
 * first test switches users partway with host.login, so an invitation written under the
 * recruiter's session is read under the applicant's.
 */
package com.mivazo.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ApplyListActivity;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.InterMsgdetActivity;
import com.mivazo.activity.InterviewMessageActivtiy;
import com.mivazo.activity.InviteActorActivity;
import com.mivazo.activity.MyOneiromancyActivity;
import com.mivazo.activity.ShowOneiromancyActivity;
import com.mivazo.activity.XRankDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class InterviewTest {

    /** My recruitment → my published → sign-ups → an applicant → interview invitation; the applicant's invitations show it. */
    @Test
    public void interviewInvitationReachesTheApplicant() {
        AppHost host = new AppHost();
        // 13800000005 is the recruiter whose call is listed below; the same number is typed as the
        // interview contact.
        Activity hub = Casting.fromMain(host, "13800000005", MyOneiromancyActivity.class);
        AppHost.touch(hub.findViewById(R.id.business_cooperation));
        assertTrue(host.runUntil(() -> host.current() instanceof ShowOneiromancyActivity, 20000));
        Activity mine = host.current();
        // The wait also requires the empty-list message to be gone, so the call has actually
        // replaced it.
        assertTrue(host.runUntil(() -> Casting.shows(mine, "Spring Story open call") && !Casting.shows(mine, "你还没有发布招募哦~"), 20000));
        ListView rows = mine.findViewById(R.id.order_activity_list);
        // The first row is the call just waited for; its button opens that call's sign-ups.
        rows.getChildAt(0).findViewById(R.id.order_activity_itme_ck).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ApplyListActivity, 20000));
        Activity signUps = host.current();
        Casting.await(host, signUps, "Chen Yu");
        ListView applicants = signUps.findViewById(R.id.order_activity_list);
        applicants.getChildAt(0).findViewById(R.id.order_activity_itme_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof XRankDetailsActivity, 20000));
        Activity applicant = host.current();
        Casting.await(host, applicant, "Chen Yu");
        // On an applicant opened from sign-ups, this button leads to the invite form, not to the
        // like it performs in AuditionActionsTest.
        applicant.findViewById(R.id.x_rank_zhan).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof InviteActorActivity, 20000));
        Activity form = host.current();
        ((TextView) form.findViewById(R.id.interview_name)).setText("Wang");
        ((TextView) form.findViewById(R.id.interview_phone)).setText("13800000005");
        ((TextView) form.findViewById(R.id.interview_add)).setText("Studio 7, Chaoyang");
        ((TextView) form.findViewById(R.id.alerts_activity_cont)).setText("Bring a photo.");
        // Dates are set relative to today: the start three days ahead and the finish one day after
        // it. So the finish always follows the start and both lie in the future whenever the test
        // runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        pickDate(form, R.id.alerts_start_time_cont, day);
        day.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(form, R.id.alerts_finish_time_cont, day);
        form.findViewById(R.id.dialog_btn_enter).performClick();
        Casting.awaitToast(host, "邀请成功");

        // Logs in as the applicant by phone and password, taking over from the recruiter's
        // session.
        assertTrue(host.login("13800000003", "123456"));
        Activity hub2 = host.start(new android.content.Intent(host.app(), MyOneiromancyActivity.class));
        AppHost.touch(hub2.findViewById(R.id.fragment_mine_mx));
        assertTrue(host.runUntil(() -> host.current() instanceof InterviewMessageActivtiy, 20000));
        Activity invitations = host.current();
        Casting.await(host, invitations, "Spring Story open call");
        // Only printed to the test output; no assertion depends on it.
        System.out.println("INV " + Casting.texts(invitations));
        ListView list = invitations.findViewById(R.id.order_activity_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof InterMsgdetActivity, 20000));
        Activity detail = host.current();
        // The address typed into the form must appear on the applicant's invitation details.
        Casting.await(host, detail, "Studio 7, Chaoyang");
    }

    /**
     * The invited artist answers an invitation from its details: 拨打电话 dials the contact's number,
     * 发送私信 opens the chat with the sender (whose agent answers for them: cstag 1).
     */
    @Test
    public void theInvitedArtistCallsOrMessagesTheSender() {
        AppHost host = new AppHost();
        Activity hub = Casting.fromMain(host, "13800000001", MyOneiromancyActivity.class);
        AppHost.touch(hub.findViewById(R.id.fragment_mine_mx));
        assertTrue(host.runUntil(() -> host.current() instanceof InterviewMessageActivtiy, 20000));
        Activity invitations = host.current();
        Casting.await(host, invitations, "Spring Story");
        ListView list = invitations.findViewById(R.id.order_activity_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof InterMsgdetActivity, 20000));
        Activity detail = host.current();
        // The sender's number shows on the details; it is the number the call below must dial.
        Casting.await(host, detail, "13800000005");
        detail.findViewById(R.id.is_yes_vip).performClick();
        // The tapped view opens a popup menu, and both taps below go to this same menu view.
        View menu = shadowOf(host.app()).getLatestPopupWindow().getContentView();
        AppHost.tap(menu, "拨打电话");
        // Robolectric records started intents instead of running them, so the call intent can be
        // read back without dialing. ACTION_CALL places the call directly rather than opening the
        // dialer.
        Intent call = shadowOf(host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000005", call.getDataString());
        AppHost.tap(menu, "发送私信");
        assertTrue(host.runUntil(() -> host.current() instanceof ChatActivity, 20000));
        assertEquals("1004", host.current().getIntent().getStringExtra("userId"));
        assertEquals("1005", host.current().getIntent().getStringExtra("userTypeId"));
    }

    /**
     * Clicks a date field, takes the latest dialog as its date picker and sets the day. Calendar
     * months are zero-based, as updateDate expects, so they pass through unchanged.
     */
    static void pickDate(Activity form, int field, Calendar day) {
        form.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted, so the field is filled
        // before the next step.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
