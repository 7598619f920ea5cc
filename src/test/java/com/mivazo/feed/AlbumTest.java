/*
 * Creates an album from the album list's action button and checks its validation order. A missing
 * name is refused first, then a missing photo. A named album with one photo is saved for user 1002
 * and listed. The image picker is skipped by answering its startActivityForResult call directly.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AddPicActivity;
import com.mivazo.activity.AllPicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /** One's albums → "创建": a nameless or empty album is refused; a named one with a photo is kept and listed. */
    @Test
    public void createAnAlbumFromAllAlbums() throws Exception {
        AppHost host = FeedTest.signedIn("13800000002");
        AllPicActivity all = (AllPicActivity) host.start(new Intent().setClassName(host.app(), AllPicActivity.class.getName()).putExtra("user_id", "1002"));
        // The condition never holds, so this only runs the looper for a second to let the list
        // load. Its result is ignored.
        host.runUntil(() -> false, 1000);
        all.findViewById(R.id.tv_action).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AddPicActivity, 20000));
        Activity add = host.current();
        // With both name and photos empty, the name check fires first.
        add.findViewById(R.id.tv_topic_release).performClick();
        assertEquals("相册名称不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.add_pic_name)).setText("On set 2026");
        add.findViewById(R.id.tv_topic_release).performClick();
        assertEquals("照片不能为空", ShadowToast.getTextOfLatestToast());
        GridView grid = (GridView) add.findViewById(R.id.image_grid_view);
        // The last grid cell is the add cell, which starts the picker for a result.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, last, 0);
        // The pending request is captured, and its intent is answered below instead of opening the
        // picker.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        File photo = new File(host.app().getCacheDir(), "album1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The answer carries the chosen paths under "select_result", in the shape the edit screen
        // reads on RESULT_OK.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        add.findViewById(R.id.tv_topic_release).performClick();
        // The save finishes the screen, which is the signal that the upload completed.
        assertTrue(host.runUntil(add::isFinishing, 20000));
        assertEquals(1, server.Main.store().where("album", a -> "On set 2026".equals(a.getString("name")) && "1002".equals(a.getString("userId"))).size());
        assertTrue(host.runUntil(() -> AppHost.visibleTexts(all.getWindow().getDecorView()).toString().contains("On set 2026"), 20000));
    }
}
