/*
 * Drives an album owner through their album list, one album's photos, the edit screen and
 * deletion, in Robolectric against the in-process server store. Each step waits with runUntil,
 * because screens fill from asynchronous server calls. The test then checks both what the screen
 * shows and what the store holds for album 9301. Album 9301 starts with two photos named
 * "Headshots". The flow needs the steps in order: remove a photo, add one, rename, then delete.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AddPicActivity;
import com.mivazo.activity.AllPicActivity;
import com.mivazo.activity.StillListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

@RunWith(RobolectricTestRunner.class)
public class AlbumEditTest {

    /**
     * The grid's adapter is a WrapperListAdapter, so this counts only the wrapped photo items. It
     * throws ClassCastException if the adapter is not wrapped.
     */
    private static int photos(GridView grid) {
        return ((android.widget.WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount();
    }

    /** One's albums → an album → its photos; "管理": a photo removed, one added and the album renamed; then the album deleted. */
    @Test
    public void ownerEditsAndDeletesAnAlbum() throws Exception {
        AppHost host = new AppHost();
        host.signedIn("13800000001");
        AllPicActivity all = (AllPicActivity) host.start(new Intent().setClassName(host.app(), AllPicActivity.class.getName()).putExtra("user_id", "1001"));
        ListView albums = (ListView) all.findViewById(R.id.atlas_page_list);
        // Rows appear only after the album list loads from the server, so the wait also requires
        // the first row's more button before it is clicked.
        assertTrue(host.runUntil(() -> albums.getChildCount() > 0 && albums.getChildAt(0).findViewById(R.id.other_image_more) != null, 20000));
        albums.getChildAt(0).findViewById(R.id.other_image_more).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof StillListActivity, 20000));
        StillListActivity still = (StillListActivity) host.current();
        GridView grid = (GridView) still.findViewById(R.id.cast_list_activity);
        assertTrue(host.runUntil(() -> photos(grid) == 2 && FeedTest.shows(host, "Headshots"), 20000));

        AppHost.tap(still.getWindow().getDecorView(), "管理");
        assertTrue(host.runUntil(() -> host.current() instanceof AddPicActivity, 20000));
        AddPicActivity edit = (AddPicActivity) host.current();
        TextView name = (TextView) edit.findViewById(R.id.add_pic_name);
        assertEquals("Headshots", name.getText().toString());
        GridView pics = (GridView) edit.findViewById(R.id.image_grid_view);
        // Three cells means the two photos plus the trailing add cell.
        assertEquals(3, pics.getAdapter().getCount());
        // getChildAt below needs laid-out cells, so this waits for them. Its result is not
        // asserted.
        host.runUntil(() -> pics.getChildCount() == 3, 5000);
        pics.getChildAt(0).findViewById(R.id.base_imageview_del).performClick();
        assertTrue(host.runUntil(() -> pics.getAdapter().getCount() == 2, 20000));
        JSONObject album = server.Main.store().get("album", "9301");
        assertEquals(1, album.getJSONArray("imgs").size());
        assertEquals("9312", album.getJSONArray("imgs").getJSONObject(0).getString("id"));

        // The picker lists images from the Pictures directory, so a 40×30 JPEG is written there.
        // mkdirs covers a directory that does not exist yet.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "still3.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // After the deletion the grid holds one photo and the add cell, so position 1 is the add
        // cell.
        pics.performItemClick(null, 1, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof MultiImageSelectorActivity, 20000));
        Activity picker = host.current();
        AppHost.find(picker.getWindow().getDecorView(), GridView.class).performItemClick(null, 1, 0);
        AppHost.find(picker.getWindow().getDecorView(), Button.class).performClick();
        // The picker returns to the same edit screen. Its three cells are the kept photo, the new
        // one and the add cell.
        assertTrue(host.runUntil(() -> host.current() == edit && pics.getAdapter().getCount() == 3, 20000));
        // A blank name must be refused with a toast before anything is sent.
        name.setText("");
        edit.findViewById(R.id.tv_topic_release).performClick();
        assertEquals("相册名称不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("Headshots 2026");
        edit.findViewById(R.id.tv_topic_release).performClick();
        // The save finishes the edit screen and reloads the photo screen: one kept photo plus one
        // uploaded makes 2.
        assertTrue(host.runUntil(() -> host.current() == still && photos(grid) == 2 && FeedTest.shows(host, "Headshots 2026"), 20000));
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("Headshots 2026", album.getString("name"));
        assertEquals(2, album.getJSONArray("imgs").size());

        AppHost.tap(still.getWindow().getDecorView(), "管理");
        // "管理" opens a new AddPicActivity instance, so `!= edit` tells it apart from the finished
        // one.
        assertTrue(host.runUntil(() -> host.current() instanceof AddPicActivity && host.current() != edit, 20000));
        Activity again = host.current();
        again.findViewById(R.id.add_picdir_del).performClick();
        // Deletion goes through a confirm dialog, and its enter button triggers the server call.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(() -> host.current() == all, 20000));
        // Deleting also finishes the photo screen, so the back stack returns to the album list.
        assertTrue(still.isFinishing());
        assertNull(server.Main.store().get("album", "9301"));
        assertTrue(host.runUntil(() -> !FeedTest.shows(host, "Headshots"), 20000));
    }
}
