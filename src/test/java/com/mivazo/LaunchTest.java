package com.mivazo;

import static org.junit.Assert.assertTrue;

import com.mivazo.activity.CctvMainActivity;
import com.mivazo.fragments.HotListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherReachesTheMainScreenWithArtistsFromTheServer() {
        AppHost host = new AppHost();
        host.launch();
        assertTrue("main screen", host.runUntil(() -> host.current() instanceof CctvMainActivity, 20000));
        assertTrue("artists loaded", host.runUntil(() -> HotListFragment.hotListRequest.getPageInfo().size() > 0, 20000));
        String first = HotListFragment.hotListRequest.getPageInfo().getItem(0).getUser().getNickName();
        assertTrue(first + " shown", AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains(first));
    }
}
