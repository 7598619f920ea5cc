/*
 * End-to-end test of publishing a wish with an inline picture. The user types a title and body,
 * chooses a picture through the picker dialog, and gets a PNG file URI back as the picker's
 * result. The picture is cropped in the crop activity and uploaded as a new file record, then the
 * wish is sent. The stored content must be HTML whose img source is the uploaded URL, with no
 * local file path. The wish's details must render the picture as one loaded ImageSpan, which
 * picture reads.
 */
package com.mivazo.wishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.MyWishRelease;
import com.mivazo.activity.WishListInfoActivity;
import com.mivazo.adapters.WishListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WishReleaseHtmlTest {

    /** The one picture in a text view's text, or null. */
    static android.text.style.ImageSpan picture(TextView view) {
        if (!(view.getText() instanceof android.text.Spanned)) return null;
        android.text.Spanned text = (android.text.Spanned) view.getText();
        android.text.style.ImageSpan[] spans = text.getSpans(0, text.length(), android.text.style.ImageSpan.class);
        return spans.length == 1 ? spans[0] : null;
    }

    /**
     * A wish with a picture goes out as the HTML of its body, the picture's address there being
     * the uploaded one; its details show the text with the picture.
     */
    @Test
    public void aWishWithAPictureIsSentAsHtmlAndShowsItInItsDetails() throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a finger's screen: the lists stay at their tops
        AppHost host = WishTest.enter("13800000005");
        Activity wishes = host.current();
        wishes.findViewById(R.id.right_two_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyWishRelease, 20000));
        Activity release = host.current();
        ((EditText) release.findViewById(R.id.topic_title_et)).setText("Shoot on a glacier");
        EditText body = (EditText) release.findViewById(R.id.topic_content_et);
        body.setText("Like this: ");
        body.setSelection(body.length());
        release.findViewById(R.id.upload_imgView).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Robolectric records the request rather than opening a picker. Its request code is
        // replayed with the result below.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = Shadows.shadowOf(release).getNextStartedActivityForResult();
        java.io.File png = new java.io.File(release.getCacheDir(), "glacier.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            // A blank 300 by 200 PNG is written to the cache directory and returned as the chosen
            // picture.
            android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file count before uploading means the new upload is the record at index files.
        int files = server.Main.store().all("file").size();
        Shadows.shadowOf(release).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        assertTrue(host.runUntil(() -> host.current() instanceof com.soundcloud.android.crop.CropImageActivity, 20000));
        Activity crop = host.current();
        // Reflection reads the crop activity's private cropView field. The wait below lasts until
        // that field is set.
        java.lang.reflect.Field frame = crop.getClass().getDeclaredField("cropView");
        frame.setAccessible(true);
        assertTrue(host.runUntil(() -> { // the crop frame is laid over the picture: Done crops
            try { return frame.get(crop) != null; } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
        }, 20000));
        crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        // Waits until the host is back on the release screen, there is exactly one new file
        // record, and the upload's progress dialog has closed.
        assertTrue(host.runUntil(() -> host.current() == release && server.Main.store().all("file").size() == files + 1
                && !ShadowDialog.getLatestDialog().isShowing(), 20000));
        // The uploaded address is the first entry in the new file record's urls array.
        String uploaded = server.Main.store().all("file").get(files).getJSONArray("urls").getString(0);
        release.findViewById(R.id.send_Topic).performClick();
        // Sending finishes the release screen and returns to the wish screen.
        assertTrue(host.runUntil(() -> release.isFinishing() && host.current() == wishes, 20000));
        List<JSONObject> sent = server.Main.store().where("wish", w -> "Shoot on a glacier".equals(w.getString("title")));
        assertEquals(1, sent.size());
        String content = sent.get(0).getString("content");
        // The content itself is the assertion message. The check rejects any file: scheme left
        // from the local picture.
        assertTrue(content, content.contains("Like this:") && content.contains("<img src=\"" + uploaded + "\">") && !content.contains("file:"));

        wishes.findViewById(R.id.wish_tab_myList_layout).performClick();
        ListView list = WishTest.listOf(wishes.getWindow().getDecorView(), WishListAdapter.class);
        // Waits for more than one item, so the list is loaded beyond any single row, and for the
        // new title to show.
        assertTrue(host.runUntil(() -> list.getAdapter().getCount() > 1 && host.shows("Shoot on a glacier"), 20000));
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Null items such as header rows are skipped. If titles repeat, the last match is
            // used.
            if (item != null && "Shoot on a glacier".equals(((com.mivazo.bean.WishListBean.WishCusResult) item).getTitle())) row = i;
        }
        list.performItemClick(null, row, row);
        assertTrue(host.runUntil(() -> host.current() instanceof WishListInfoActivity
                && host.current().findViewById(R.id.wish_cus_cont) != null, 20000));
        TextView shown = (TextView) host.current().findViewById(R.id.wish_cus_cont);
        // Waits until the text begins with the typed body and holds one picture whose drawable has
        // a width, so the picture has been fetched and sized.
        assertTrue(host.runUntil(() -> shown.getText().toString().startsWith("Like this:") && picture(shown) != null
                && picture(shown).getDrawable().getBounds().width() > 0, 20000)); // the picture has loaded into its place
        // The span's source is the address of the upload, not the local file.
        assertEquals(uploaded, picture(shown).getSource());
        // The span's drawable is a LevelListDrawable whose current drawable is a bitmap.
        assertTrue(((android.graphics.drawable.LevelListDrawable) picture(shown).getDrawable()).getCurrent() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
