/*
 * Tests changing one's avatar and cover. A picture is written to the public Pictures folder so the
 * picker has one to show. The test opens the profile screen, taps the avatar or the cover action,
 * and picks the first picture. It then plays the crop screen: it writes a JPEG to the output Uri
 * the crop intent names and answers RESULT_OK to the caller. Last, it waits until user 1002's
 * field in the server store changes and the app shows or keeps the new image.
 */
package com.mivazo.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.MineActivity;
import com.mivazo.activity.ModifyCoverActivity;
import com.mivazo.util.PrefsHelper;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** One's avatar (MineActivity) and cover (ModifyCoverActivity): picked, cropped by the system's crop screen, uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest {

    /**
     * Writes a 90 by 120 PNG named me.png; tests call it before creating the host so the file
     * already exists when the picker looks.
     */
    private static void picture() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "me.png"))) {
            Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The picker's first picture (tile 0 is the camera), then its done button when it has one. */
    private static void pick(AppHost host) {
        assertTrue(host.runUntil(() -> host.current() instanceof MultiImageSelectorActivity, 10000));
        Activity picker = host.current();
        // The tap alone can finish the picker, so isFinishing decides whether the done button is
        // still there to press.
        AppHost.find(picker.getWindow().getDecorView(), GridView.class).performItemClick(null, 1, 1);
        if (!picker.isFinishing()) AppHost.find(picker.getWindow().getDecorView(), Button.class).performClick();
    }

    /** The system crop screen's part: it writes the cropped picture where it is asked to and answers OK. */
    private static void crop(AppHost host, Activity caller) throws Exception {
        // A one-element array lets the lambda hand the found intent out.
        Intent[] asked = new Intent[1];
        assertTrue(host.runUntil(() -> {
            Intent next = shadowOf(host.app()).peekNextStartedActivity();
            // peekNextStartedActivity leaves the queue as it is, and only an intent with the crop
            // action is recorded.
            if (next != null && "com.android.camera.action.CROP".equals(next.getAction())) asked[0] = next;
            return asked[0] != null;
        }, 10000));
        Uri output = asked[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // output.getPath() is used as a plain file path, so the crop intent's output must be a
        // file Uri.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is delivered with the crop intent itself, so Robolectric matches it to the
        // request that started it.
        shadowOf(caller).receiveResult(asked[0], Activity.RESULT_OK, new Intent());
    }

    @Test
    public void avatarIsUploadedAndKept() throws Exception {
        picture();
        AppHost host = new AppHost();
        Activity mine = host.mineRow("13800000002", R.id.business_pay_xg, MineActivity.class);
        // The old value is read before the tap so the wait below can see it change.
        String before = server.Main.store().user("1002").getString("headIcon");
        AppHost.touch(mine.findViewById(R.id.mine_head_image));
        pick(host);
        crop(host, mine);
        assertTrue(host.runUntil(() -> !before.equals(server.Main.store().user("1002").getString("headIcon")), 20000));
        // The saved avatar preference must come to hold a server path containing "/files/".
        assertTrue(host.runUntil(() -> PrefsHelper.getString(host.app(), "HEADICON").contains("/files/"), 10000));
    }

    @Test
    public void coverIsUploadedAndKept() throws Exception {
        picture();
        AppHost host = new AppHost();
        Activity mine = host.mineRow("13800000002", R.id.business_pay_xg, MineActivity.class);
        String before = server.Main.store().user("1002").getString("showImg");
        AppHost.touch(mine.findViewById(R.id.mine_activity_image));
        assertTrue(host.runUntil(() -> host.current() instanceof ModifyCoverActivity, 10000));
        Activity cover = host.current();
        GridView covers = cover.findViewById(R.id.all_activity_gridview);
        // The grid must be loaded before the action button is used, since the same grid is read
        // again at the end.
        assertTrue(host.runUntil(() -> covers.getAdapter().getCount() > 2, 20000));
        cover.findViewById(R.id.tv_action).performClick();
        pick(host);
        crop(host, cover);
        assertTrue(host.runUntil(() -> "更改封面图成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        String now = server.Main.store().user("1002").getString("showImg");
        assertTrue(!before.equals(now));
        // the preview grid, loaded again, shows the new cover on one's own cell
        assertTrue(host.runUntil(() -> {
            for (int i = 0; i < covers.getAdapter().getCount(); i++) {
                Object item = covers.getAdapter().getItem(i);
                if (item instanceof com.mivazo.bean.HotAndSouListBean.ShouldPlayItemInfo
                        && ((com.mivazo.bean.HotAndSouListBean.ShouldPlayItemInfo) item).getShowImg().endsWith(now.replace("@url:", "/"))) return true;
            }
            return false;
        }, 20000));
    }
}
