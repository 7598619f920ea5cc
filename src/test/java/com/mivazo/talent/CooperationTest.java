/*
 * Robolectric tests that drive the business cooperation form the way a user would and check the
 * result in the in-process server's store. Each test signs in through AppHost and starts the form
 * by class name. It then types into the fields, taps the submit button by its label and reads back
 * the last toast. The number of stored "cooperationRequest" records is taken before submitting, so
 * a request that is accepted shows as exactly one more record and a refused one as no change.
 */
package com.mivazo.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.BusinessCooperationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CooperationTest {

    /**
     * Counts every cooperation request the server store holds, so the tests compare numbers before
     * and after submitting.
     */
    private static int requests() {
        return server.Main.store().all("cooperationRequest").size();
    }

    /** No code starts the form: opened by its manifest entry once logged in, filled and sent; the server keeps it. */
    @Test
    public void businessCooperationRequestIsSent() {
        AppHost host = new AppHost();
        host.signedIn("13800000001");
        Activity form = host.start(new Intent().setClassName(host.app(), BusinessCooperationActivity.class.getName()));
        // The phone field is expected to already hold the signed-in number, so the happy path
        // never types a phone.
        assertEquals("13800000001", ((TextView) form.findViewById(R.id.business_cooperation_phone)).getText().toString());
        int before = requests();
        ((TextView) form.findViewById(R.id.business_cooperation_name)).setText("Zhao Lei");
        ((TextView) form.findViewById(R.id.business_cooperation_cont)).setText("Studio space for rent");
        // The button is found by its visible label inside the window's view tree, not by id.
        AppHost.tap(form.getWindow().getDecorView(), "提交");
        assertTrue(host.runUntil(form::isFinishing, 10000));
        assertEquals("感谢您的支持，如果资料符合，我们会尽快与您联系！", AppHost.toast());
        assertEquals(before + 1, requests());
        // Reading index before relies on the new request being placed after the ones that existed
        // when the count was taken.
        assertEquals("Studio space for rent", server.Main.store().all("cooperationRequest").get(before).getString("content"));
    }

    /** Missing name, a bad phone number, no description: the form's own messages; nothing is sent. */
    @Test
    public void incompleteRequestIsRefused() {
        AppHost host = new AppHost();
        host.signedIn("13800000002");
        Activity form = host.start(new Intent().setClassName(host.app(), BusinessCooperationActivity.class.getName()));
        int before = requests();
        AppHost.tap(form.getWindow().getDecorView(), "提交");
        // With every field empty, the name check is the first one to fire.
        assertEquals("请填写您的姓名", AppHost.toast());
        ((TextView) form.findViewById(R.id.business_cooperation_name)).setText("Qian");
        ((TextView) form.findViewById(R.id.business_cooperation_phone)).setText("5551234");
        AppHost.tap(form.getWindow().getDecorView(), "提交");
        assertEquals("请填写联系电话", AppHost.toast());
        ((TextView) form.findViewById(R.id.business_cooperation_phone)).setText("13800000002");
        AppHost.tap(form.getWindow().getDecorView(), "提交");
        // Name and phone now pass, so the missing description is the last message.
        assertEquals("请填写资源描述", AppHost.toast());
        // The condition never holds, so this only spends the whole 1000 ms, giving any request
        // sent by mistake time to reach the store before the count is compared.
        host.runUntil(() -> false, 1000);
        assertEquals(before, requests());
    }
}
