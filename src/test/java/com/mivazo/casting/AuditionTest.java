/*
 * Exercises signing up for an audition role: the full path, and the refusals for a non-artist and
 * for missing fields. openSpringStory reaches the audition's details, and openSignUpForm goes on
 * to the form and runs the app two more seconds before returning it. pickPicture writes a PNG into
 * public storage and picks it through the multi-image selector. The phone passed in chooses which
 * seeded user logs in, and so whether that user counts as an artist.
 */
package com.mivazo.casting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AuditionActivity;
import com.mivazo.activity.MyRaceActivity;
import com.mivazo.activity.PlayDetlOneActivity;
import com.mivazo.activity.XRankListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuditionTest {

    /** Auditions → an audition's details with its roles → its applicants; signing up for a role (intro, picture) marks it signed. */
    @Test
    public void auditionDetailsListRolesApplicantsAndASignUpIsKept() throws Exception {
        AppHost host = new AppHost();
        // 13800000002 logs in as an artist; the non-artist test uses 13800000004 instead.
        Activity detail = openSpringStory(host, "13800000002");
        detail.findViewById(R.id.play_detl_one_xrank).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof XRankListActivity, 20000));
        // Confirms the applicant list loaded before going back to the details for the sign-up.
        Casting.await(host, host.current(), "Lin Xiao");

        // The sign-up is tapped on the detail activity, which still exists under the applicant
        // list that is now current.
        AppHost.withText(detail.getWindow().getDecorView(), "我要报名").performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyRaceActivity, 20000));
        Activity form = host.current();
        Casting.await(host, form, "Lead, daughter");
        // A condition that never holds turns this into a fixed two-second run of the app before
        // the form is filled.
        host.runUntil(() -> false, 2000);
        ((TextView) form.findViewById(R.id.my_race_activity_introduction)).setText("Two years of stage work.");
        pickPicture(host, form);
        AppHost.withText(form.getWindow().getDecorView(), "提交").performClick();
        Casting.awaitToast(host, "提交成功，请等待系统审核");
        assertTrue(host.runUntil(form::isFinishing, 20000));
        // After the form finishes, the same detail screen must show "已报名".
        Casting.await(host, detail, "已报名");
    }

    /** Taps the form's add tile, then a new picture and "done" in the picker. */
    private static void pickPicture(AppHost host, Activity form) throws Exception {
        // The picture goes into the shared Pictures folder so the selector's listing can find it.
        // The nanoTime suffix keeps files from separate runs from overwriting each other.
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // try-with-resources closes the stream, so the PNG is complete on disk before the picker
        // lists it.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, "me" + System.nanoTime() + ".png"))) {
            android.graphics.Bitmap.createBitmap(90, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.widget.GridView grid = form.findViewById(R.id.image_grid_view);
        // The last adapter position is the form's add tile. The click passes that position with no
        // view at all.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof me.nereo.multi_image_selector.MultiImageSelectorActivity, 20000));
        Activity picker = host.current();
        android.widget.GridView pictures = AppHost.find(picker.getWindow().getDecorView(), android.widget.GridView.class);
        // Taps position 1 of the first GridView found in the picker, then the first Button found,
        // to confirm.
        pictures.performItemClick(null, 1, 0);
        AppHost.find(picker.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // A count above 1 means the grid now holds the picked picture as well as the add tile.
        assertTrue(host.runUntil(() -> host.current() == form && grid.getAdapter().getCount() > 1, 20000));
    }

    /** Someone not settled in as an artist is refused with the form's own message. */
    @Test
    public void signUpByANonArtistIsRefused() {
        AppHost host = new AppHost();
        // The form is submitted empty, yet the non-artist refusal is what shows, so that check
        // comes before the field checks.
        Activity form = openSignUpForm(host, "13800000004");
        AppHost.withText(form.getWindow().getDecorView(), "提交").performClick();
        Casting.awaitToast(host, "入驻成功方才能竞演");
        // The refusal leaves the form open.
        assertTrue(!form.isFinishing());
    }

    /** An artist's form checks: no intro, then no picture; each shows its message and nothing is sent. */
    @Test
    public void signUpWithoutIntroOrPictureIsRefused() {
        AppHost host = new AppHost();
        Activity form = openSignUpForm(host, "13800000002");
        AppHost.withText(form.getWindow().getDecorView(), "提交").performClick();
        // The first refusal is for the missing intro; the picture is checked only once an intro is
        // typed.
        Casting.awaitToast(host, "请填写个人简介");
        ((TextView) form.findViewById(R.id.my_race_activity_introduction)).setText("Stage work.");
        host.runUntil(() -> false, 3000); // the submit button takes taps again after 2 s
        AppHost.withText(form.getWindow().getDecorView(), "提交").performClick();
        Casting.awaitToast(host, "请上传个人图片");
        // Neither refusal finishes the form.
        assertTrue(!form.isFinishing());
    }

    /**
     * Adds the same two-second run the full path makes after opening the form, before the caller's
     * first submit.
     */
    private static Activity openSignUpForm(AppHost host, String phone) {
        Activity detail = openSpringStory(host, phone);
        AppHost.withText(detail.getWindow().getDecorView(), "我要报名").performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyRaceActivity, 20000));
        Activity form = host.current();
        host.runUntil(() -> false, 2000);
        return form;
    }

    /**
     * Same steps as AuditionActionsTest.openSpringStory, kept private to this class.
     */
    private static Activity openSpringStory(AppHost host, String phone) {
        Activity list = Casting.fromMain(host, phone, AuditionActivity.class);
        Casting.await(host, list, "Spring Story");
        ListView lv = list.findViewById(R.id.all_activity_gridview);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (AppHost.withText(lv.getChildAt(i), "Spring Story (web series)") != null) {
                lv.performItemClick(lv.getChildAt(i), lv.getFirstVisiblePosition() + i, 0);
            }
        }
        assertTrue(host.runUntil(() -> host.current() instanceof PlayDetlOneActivity, 20000));
        Activity detail = host.current();
        Casting.await(host, detail, "我要报名");
        return detail;
    }
}
