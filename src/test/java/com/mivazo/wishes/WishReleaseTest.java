/*
 * Tests an inline picture on the release screen from picker to publishing. The picker request must
 * be ACTION_GET_CONTENT. A 1200 by 900 PNG comes back as its result, is cropped and is uploaded.
 * The ImageSpan left in the body must be at least one pixel wide and no wider than the screen.
 * Sending then stores the wish under user 1005 and raises the publish-success toast.
 */
package com.mivazo.wishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.MyWishRelease;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WishReleaseTest {

    /** The picture chosen in the system's picker, cropped, sits in the wish's body within the screen's width and is uploaded; the wish is then published. */
    @Test
    public void aWishGetsAnInlinePictureBeforeItIsPublished() throws Exception {
        AppHost host = WishTest.enter("13800000005");
        host.current().findViewById(R.id.right_two_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyWishRelease, 20000));
        Activity release = host.current();
        ((EditText) release.findViewById(R.id.topic_title_et)).setText("Shoot on a glacier");
        ((EditText) release.findViewById(R.id.topic_content_et)).setText("Like this: ");
        // The picture button must be visible on the release screen before it is clicked.
        assertTrue(release.findViewById(R.id.upload_imgView).isShown());
        release.findViewById(R.id.upload_imgView).performClick();
        // The picker is a MaterialDialog, and its first list entry starts the content request.
        com.afollestad.materialdialogs.MaterialDialog pick = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        pick.getListView().performItemClick(null, 0, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(release).getNextStartedActivityForResult();
        // The picker is asked for through ACTION_GET_CONTENT.
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        java.io.File png = new java.io.File(release.getCacheDir(), "glacier.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            // The picture is 1200 pixels wide, so the width check below covers shrinking whenever
            // it exceeds the screen.
            android.graphics.Bitmap.createBitmap(1200, 900, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Baseline count of file records, used to detect exactly one upload.
        int files = server.Main.store().all("file").size();
        org.robolectric.Shadows.shadowOf(release).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(png)));
        assertTrue(host.runUntil(() -> host.current() instanceof com.soundcloud.android.crop.CropImageActivity, 20000));
        Activity crop = host.current();
        // The condition never holds, so this only lets the crop screen run for 1.5 seconds before
        // Done is clicked.
        host.runUntil(() -> false, 1500);
        crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        assertTrue(host.runUntil(() -> host.current() == release && server.Main.store().all("file").size() == files + 1
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 20000)); // the upload's progress closes
        android.text.Editable body = ((EditText) release.findViewById(R.id.topic_content_et)).getText();
        // The body must hold exactly one picture span after the crop.
        assertEquals(1, body.getSpans(0, body.length(), android.text.style.ImageSpan.class).length);
        int width = body.getSpans(0, body.length(), android.text.style.ImageSpan.class)[0].getDrawable().getBounds().width();
        int screen = release.getResources().getDisplayMetrics().widthPixels;
        // The message shows both numbers on failure. A width of 0 fails too, so an empty drawable
        // does not pass.
        assertTrue(width + " > " + screen, width > 0 && width <= screen); // a picture wider than the screen is shrunk to it
        release.findViewById(R.id.send_Topic).performClick();
        // Waits until the release screen is finishing and exactly one wish with this title is
        // stored for user 1005.
        assertTrue(host.runUntil(() -> release.isFinishing() && server.Main.store().where("wish", w -> "Shoot on a glacier".equals(w.getString("title"))
                && "1005".equals(w.getString("userId"))).size() == 1, 20000));
        // Read right after the wait, so the publish toast must be the latest toast.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }
}
