/*
 * Drives the client's custom-booking flow under Robolectric. It signs in, opens the artist's
 * service list through BookTalentTest, taps the add-custom entry, picks a kind in
 * AlertsAboutActivity, then fills and submits the InviteFirstActivity form. The first submit has
 * no budget: it must be refused by a toast and leave the server's invite table unchanged. The
 * second submit has a budget: it must close the form and store one invite for that kind, booked
 * with 1001 in status 1.
 */
package com.mivazo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AlertsAboutActivity;
import com.mivazo.activity.InviteFirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Booking a service the artist does not offer: its kind chosen in AlertsAboutActivity, its price the client's. */
@RunWith(RobolectricTestRunner.class)
public class CustomBookingTest {

    @Test
    public void theClientBooksACustomServiceAtItsOwnPrice() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000003", "123456"));
        ListView services = BookTalentTest.services(host);
        services.getRootView().findViewById(R.id.add_invite_diy).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AlertsAboutActivity
                && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("TV advert"), 20000));
        AppHost.tap(host.current().getWindow().getDecorView(), "TV advert");
        assertTrue(host.runUntil(() -> host.current() instanceof InviteFirstActivity, 20000));
        InviteFirstActivity form = (InviteFirstActivity) host.current();
        // Waits out one second of the host's loop, since the condition is never true, so the form
        // can finish its startup work before the test sets its fields.
        host.runUntil(() -> false, 1000);
        ((RadioButton) form.findViewById(R.id.invite_word_2)).setChecked(true);
        BookTalentTest.pickTime(host, form, R.id.invite_first_time_st);
        BookTalentTest.pickTime(host, form, R.id.invite_first_time_en);
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        // Counts the invites before the first submit, so the test can show that the refused submit
        // stored nothing.
        int before = server.Main.store().all("invite").size();
        form.findViewById(R.id.invite_first_btn).performClick();
        assertEquals("预算费用不能为0元", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.Main.store().all("invite").size());

        ((EditText) form.findViewById(R.id.invite_first_newpir)).setText("300");
        form.findViewById(R.id.invite_first_btn).performClick();
        assertTrue(host.runUntil(form::isFinishing, 20000));
        // Finds the new invite by its kind name, since the form gives the test no id; exactly one
        // match also shows the earlier refused submit added none.
        List<JSONObject> made = server.Main.store().where("invite", i -> "TV advert".equals(i.getString("name")));
        assertEquals(1, made.size());
        assertEquals("1001", made.get(0).getString("conUserId"));
        assertEquals(1, made.get(0).getIntValue("inviteStatus"));
    }
}
