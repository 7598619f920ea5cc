/*
 * Tests pull-to-refresh on the two lists of the wish screen. A record added to the store after the
 * first load stays hidden until its list is pulled, and then it appears. frameOf finds the list by
 * its adapter type through WishTest.listOf and climbs to the enclosing PtrFrameLayout, which
 * AppHost.pull drags down.
 */
package com.mivazo.wishes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.adapters.DataListAdapter;
import com.mivazo.adapters.WishListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WishMineRefreshTest {

    /** The pull-to-refresh frame round the list whose adapter is of this type. */
    static View frameOf(Activity wishes, Class<?> adapter) {
        View v = WishTest.listOf(wishes.getWindow().getDecorView(), adapter);
        while (!(v instanceof in.srain.cube.views.ptr.PtrFrameLayout)) v = (View) v.getParent();
        return v;
    }

    /** Pulling the campaign list down loads it again: a campaign added since the first load shows. */
    @Test
    public void pullingTheCampaignListShowsANewCampaign() {
        AppHost host = WishTest.enter("13800000002");
        Activity wishes = host.current();
        assertTrue(host.runUntil(() -> host.shows("Visit the Spring Story set"), 20000));
        // The new campaign goes straight into the store behind the screen's back, so only a reload
        // can bring it onto the screen.
        server.Main.store().add("wishCus", JSONObject.parseObject("{\"title\":\"Night shoot on the river\",\"content\":\"A night on set.\","
                + "\"img\":\"@img:wishcus1.png\",\"imgs\":[\"@img:wishcus1.png\"],\"price\":\"0\",\"priceCent\":0,\"joinNum\":0,\"targetNum\":5,"
                + "\"joinLimit\":1,\"status\":2,\"tags\":[\"set visit\"],\"praiseNum\":0,\"reviewNum\":0,\"countdown\":86400,\"showTime\":\"2026-12-06\"}"));
        // The campaign is not shown before pulling, which proves the later showing comes from the
        // refresh.
        assertFalse(host.shows("Night shoot on the river"));
        AppHost.pull(frameOf(wishes, DataListAdapter.class));
        // If the wait fails, the assertion message is the screen's texts.
        assertTrue(AppHost.texts(wishes), host.runUntil(() -> host.shows("Night shoot on the river"), 20000));
    }

    /**
     * Pulling the users' wishes down loads them again: a wish published since shows at the top.
     */
    @Test
    public void pullingTheWishListShowsANewWish() {
        AppHost host = WishTest.enter("13800000004");
        Activity wishes = host.current();
        // Switches to the users' wishes tab, whose list uses WishListAdapter.
        wishes.findViewById(R.id.wish_tab_myList_layout).performClick();
        assertTrue(host.runUntil(() -> host.shows("Meet a real stunt team"), 20000));
        server.Main.store().add("wish", JSONObject.parseObject("{\"userId\":\"1002\",\"title\":\"Hold a boom mic\",\"outline\":\"On a real set.\","
                + "\"content\":\"On a real set, for one scene.\",\"tags\":[\"sound\"],\"praiseNum\":0,\"joinNum\":0,\"showTime\":\"2026-12-08\"}"));
        assertFalse(host.shows("Hold a boom mic"));
        AppHost.pull(frameOf(wishes, WishListAdapter.class));
        assertTrue(AppHost.texts(wishes), host.runUntil(() -> host.shows("Hold a boom mic"), 20000));
    }
}
