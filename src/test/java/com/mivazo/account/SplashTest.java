package com.mivazo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ADActivity;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.HotActivity;
import com.mivazo.activity.SplaneActivity;
import com.mivazo.activity.StartActivity;
import com.mivazo.util.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final AppHost host = new AppHost();
    private final JSONObject guide = server.Main.store().all("guide").get(0);

    /** The server's guide page names an ad (scene 47: film headlines) for this test only. */
    private Activity launchWithAd(int seconds) {
        JSONArray imgs = new JSONArray();
        imgs.add(new JSONObject().fluentPut("imgUrl", server.Main.baseUrl() + "/files/ad.png").fluentPut("uri", "hot")
                .fluentPut("scene", 47).fluentPut("parameters", "{}"));
        guide.fluentPut("hasGuidePage", true).fluentPut("showSecond", seconds).fluentPut("imgs", imgs);
        // the splash waits 2-3 s for the guide page: a first (cold) network round trip is made before it
        host.start(new Intent(host.app(), CctvMainActivity.class));
        assertTrue(host.runUntil(() -> com.mivazo.fragments.HotListFragment.hotListRequest.getPageInfo().size() > 0, 30000));
        host.launch();
        assertTrue(host.runUntil(() -> host.current() instanceof ADActivity, 45000));
        return host.current();
    }

    @After
    public void noAd() {
        guide.fluentPut("hasGuidePage", false).fluentPut("imgs", new JSONArray());
    }

    /**
     * A first run opens the guide where the main screen would open; passed (the host sets its pager to
     * the last page and taps its start button), it is not shown again, and the start goes on to the main
     * screen; a later start opens the main screen without it.
     */
    @Test
    public void aFirstRunShowsTheGuideOnceAndALaterStartGoesToTheMainScreen() {
        host.launch();
        assertTrue(host.runUntil(() -> host.current() instanceof SplaneActivity, 20000));
        Activity guide = host.current();
        assertTrue(host.runUntil(() -> host.current() instanceof CctvMainActivity, 20000));
        assertTrue(guide.isFinishing());
        assertEquals("2", PrefsHelper.getString(host.app(), "isSplane"));
        assertEquals(2, count(StartActivity.class));

        host.launch();
        int started = host.started.size();
        assertTrue(host.runUntil(() -> host.started.size() > started && host.current() instanceof CctvMainActivity, 20000));
        assertEquals(1, count(SplaneActivity.class));
    }

    private long count(Class<?> screen) {
        return host.started.stream().filter(c -> screen.isInstance(c.get())).count();
    }

    /** A guide page whose ad lacks its seconds opens no ad, and the start goes on to the main screen. */
    @Test
    public void anAdWithoutItsSecondsLeavesTheStartToTheMainScreen() {
        launchWithAd(30).findViewById(R.id.ad_activity_goto).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof CctvMainActivity, 10000));
        guide.remove("showSecond");
        int started = host.started.size();
        host.launch();
        assertTrue(host.runUntil(() -> host.started.size() > started + 1 && host.current() instanceof CctvMainActivity, 20000));
        assertEquals(1, count(ADActivity.class));
    }

    @Test
    public void tappingTheAdOpensTheScreenItsSceneNames() {
        launchWithAd(30).findViewById(R.id.ad_activity_image).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof HotActivity, 10000));
    }

    @Test
    public void skippingTheAdOpensTheMainScreen() {
        launchWithAd(30).findViewById(R.id.ad_activity_goto).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof CctvMainActivity, 10000));
    }

    @Test
    public void theAdCountsDownToTheMainScreen() {
        Activity ad = launchWithAd(2);
        assertTrue(host.runUntil(() -> ad.isFinishing() && host.current() instanceof CctvMainActivity, 15000));
    }
}
