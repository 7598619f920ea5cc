/*
 * Drives the audition publishing form from the main menu's plus button through its validation to a
 * successful submit, then checks the record the server store keeps. Submit is tried three times:
 * without a cover, without a role, and complete. Each try waits for the form's toast, so the
 * checks are expected in that order. pickCover answers both the image picker and the crop request
 * that the form starts. addRole fills the role popup opened from the roles grid, and the date
 * steps come from InterviewTest.
 */
package com.mivazo.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AuditionActivity;
import com.mivazo.activity.OneiromancyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublishAuditionTest {

    /** Main "+" → publish an audition (cover, a role, dates, contact) → back on the auditions; the server keeps it as the publisher's. */
    @Test
    public void auditionPublishedFromTheMainMenuIsKept() throws Exception {
        AppHost host = new AppHost();
        Activity main = host.signedIn("13800000005");
        host.plusMenu(main, R.id.add_audition);
        assertTrue(host.runUntil(() -> host.current() instanceof OneiromancyActivity, 20000));
        Activity form = host.current();
        ((TextView) form.findViewById(R.id.alerts_activity_name)).setText("Summer Lane casting");
        ((TextView) form.findViewById(R.id.alerts_activity_cont)).setText("A short film about a seaside town.");
        // Only the title and description are set at this point, so the first refusal must be about
        // the missing cover.
        AppHost.withText(form.getWindow().getDecorView(), "提交").performClick();
        Casting.awaitToast(host, "请上传封面海报！");
        pickCover(host, form);
        AppHost.withText(form.getWindow().getDecorView(), "提交").performClick();
        Casting.awaitToast(host, "招募角色不能为空！");
        // Once a role is added, the rest of the form is completed before the final submit.
        addRole(host, form, "Fisherman", "Forties, weathered", "1");
        ((TextView) form.findViewById(R.id.alerts_activity_add)).setText("Pier 3, Qingdao");
        ((TextView) form.findViewById(R.id.alerts_activity_people)).setText("Wang");
        ((TextView) form.findViewById(R.id.alerts_activity_phone)).setText("13800000005");
        Calendar day = Calendar.getInstance();
        // The same Calendar is moved on for the end date, so the start is 2 days from today and
        // the end is 2 + 5 = 7 days from today.
        day.add(Calendar.DAY_OF_MONTH, 2);
        InterviewTest.pickDate(form, R.id.alerts_start_time, day);
        day.add(Calendar.DAY_OF_MONTH, 5);
        InterviewTest.pickDate(form, R.id.alerts_finish_time, day);
        AppHost.withText(form.getWindow().getDecorView(), "提交").performClick();
        Casting.awaitToast(host, "发布海选成功，请耐心等待系统审核！");
        assertTrue(host.runUntil(() -> host.current() instanceof AuditionActivity, 20000));
        // Matching by title picks out this run's record; exactly one must exist, so a duplicate
        // submit would fail the size check.
        List<JSONObject> kept = server.Main.store().where("oneir", o -> "Summer Lane casting".equals(o.getString("title")));
        assertEquals(1, kept.size());
        assertEquals("Pier 3, Qingdao", kept.get(0).getString("viewAddress"));
        assertTrue(kept.get(0).getString("roleJson").contains("Fisherman"));

        // The account signed in with 13800000005 is expected to be kept as publisher id 1005.
        assertEquals("1005", kept.get(0).getString("userId"));
    }

    /** The picker returns a picture; the test plays the system crop app and writes its output. */
    static void pickCover(AppHost host, Activity form) throws Exception {
        form.findViewById(R.id.alerts_activity_image).performClick();
        // The cover tap starts an activity for result; the shadow returns that intent so the reply
        // can be delivered against the same request.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // A real 90x60 JPEG is written to the app's cache dir as the chosen photo, because the
        // form goes on to use that file.
        File photo = new File(host.app().getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The picker's reply carries the chosen paths as a string list under select_result.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        // After a photo is picked, the form is expected to follow with the system crop action.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop target is read from the output Uri extra; its parent folder is created because
        // the test itself writes the cropped file there.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        cropped.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop reply has no data intent, so the file written at the output Uri is the only
        // cropped image the form gets.
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /** The roles grid's add tile → the role popup: name, requirement, count, then confirm. */
    static void addRole(AppHost host, Activity form, String name, String need, String count) {
        GridView grid = form.findViewById(R.id.alerts_activity_yq);
        // The add tile is the grid's last item; with no roles yet, it is position 0 (count 1 − 1).
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ViewGroup popup = (ViewGroup) shadowOf(host.app()).getLatestPopupWindow().getContentView();
        List<EditText> fields = new ArrayList<>();
        // The popup's EditTexts are gathered in layout order, and the first three are taken as
        // name, requirement and count in that order.
        collect(popup, fields);
        fields.get(0).setText(name);
        fields.get(1).setText(need);
        fields.get(2).setText(count);
        AppHost.tap(popup, "确定");
        // More than one grid item means the new role now sits beside the add tile.
        assertTrue(host.runUntil(() -> grid.getAdapter().getCount() > 1, 5000));
    }

    /**
     * Pre-order depth-first walk: an EditText is added before its children are visited, and only
     * ViewGroups are descended into.
     */
    static void collect(android.view.View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
