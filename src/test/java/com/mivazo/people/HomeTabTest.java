/*
 * Exercises the home tab of the main screen against the in-process server. A shared helper
 * launches the app and waits until the main activity's grid holds more than two cells and "VIP
 * picks" is visible. Each test then acts on that screen: it checks the header texts and opens the
 * tapped artist, rebuilds the screen on rotation, reloads by pulling down, and opens the VIP and
 * search screens.
 */
package com.mivazo.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.widget.GridView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.SouActivity;
import com.mivazo.activity.VIPItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The home tab: header from the star/main answer, a tap on an artist, the VIP grid and the search box. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private static GridView grid(Activity main) {
        return (GridView) main.findViewById(R.id.all_activity_gridview);
    }

    /**
     * Blocks for up to thirty seconds; a count above two means at least one artist cell follows
     * the two header cells, so every caller can use position 2 as an artist.
     */
    private static Activity home(AppHost host) {
        host.launch();
        assertTrue(host.runUntil(() -> host.current() instanceof CctvMainActivity
                && grid(host.current()).getAdapter().getCount() > 2
                && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("VIP picks"), 30000));
        return host.current();
    }

    @Test
    public void homeShowsBannerVipGridTipsAndArtistsAndOpensTheTappedArtist() {
        AppHost host = new AppHost();
        Activity main = home(host);
        List<String> texts = AppHost.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("VIP picks"));
        // Either tip text may be the one shown, so the assertion accepts both.
        assertTrue(texts.toString(), texts.contains("Complete your profile to get more invitations")
                || texts.contains("Spring Story is casting a lead and a supporting role"));
        GridView grid = grid(main);
        // the header row takes two cells of the two-column grid
        String name = ((com.mivazo.bean.HotAndSouListBean.ShouldPlayItemInfo) grid.getAdapter().getItem(2)).getUser().getNickName();
        assertTrue(texts.contains(name));
        // Clicks position 2, the first artist cell; the artist screen that opens must show the
        // same nickname as the grid item.
        grid.performItemClick(null, 2, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof HotHeadActivity
                && name.equals(((TextView) host.current().findViewById(R.id.other_head_name)).getText().toString()), 20000));
    }

    /** Turning the phone rebuilds the main screen, and the app stays open on the new one. */
    @Test
    public void turningThePhoneRebuildsTheMainScreen() {
        AppHost host = new AppHost();
        Activity main = home(host);
        // Finds the controller that started this exact activity among the host's started
        // controllers, so the rotation goes through Robolectric; get() throws if none matched.
        ActivityController<? extends Activity> screen = host.started.stream().filter(c -> c.get() == main).findFirst().get();
        Configuration turned = new Configuration(main.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(turned);
        // configurationChange destroys the old instance, and afterwards screen.get() returns the
        // rebuilt one, which must load its own grid.
        assertTrue(main.isDestroyed());
        assertTrue(host.runUntil(() -> screen.get() != main && grid(screen.get()).getAdapter().getCount() > 2, 30000));
    }

    /** Pulling the home list down loads it again: an artist's new name shows. */
    @Test
    public void pullingTheHomeListDownShowsChangedArtists() {
        AppHost host = new AppHost();
        Activity main = home(host);
        String id = ((com.mivazo.bean.HotAndSouListBean.ShouldPlayItemInfo) grid(main).getAdapter().getItem(2)).getUser().getUserId();
        // The rename is made only in the server store, so the open screen cannot show it until it
        // asks the server again.
        server.Main.store().user(id).put("nickName", "Renamed Star");
        assertFalse(AppHost.visibleTexts(main.getWindow().getDecorView()).contains("Renamed Star"));
        // Simulates the pull-to-refresh gesture on the frame that holds the list.
        AppHost.pull(main.findViewById(R.id.booklist_ptr_frame));
        assertTrue(host.runUntil(() -> AppHost.visibleTexts(main.getWindow().getDecorView()).contains("Renamed Star"), 20000));
    }

    @Test
    public void vipCellAndSearchBoxOpenTheirScreens() {
        AppHost host = new AppHost();
        Activity main = home(host);
        GridView vips = (GridView) main.findViewById(R.id.hot_hand_gridview);
        vips.performItemClick(null, 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof VIPItemActivity, 10000));
        // The VIP screen gets the VIP section's title as its "name" extra.
        assertEquals("VIP picks", host.current().getIntent().getStringExtra("name"));
        // The search box is clicked on the main activity reference kept from before, even though
        // the VIP screen is now current.
        main.findViewById(R.id.hot_list_sou).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof SouActivity, 10000));
        // the hot search words are the style names of the answer
        assertTrue(AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("Advert"));
    }
}
