package com.mivazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.LoginActivity;
import com.mivazo.fragments.HotListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The start ends on the main screen: artists from the server, tabs and the login button named in words. */
    @Test
    public void launcherReachesTheMainScreenWithArtistsFromTheServer() {
        AppHost host = new AppHost();
        host.launch();
        assertTrue("main screen", host.runUntil(() -> host.current() instanceof CctvMainActivity, 20000));
        // This polls the fragment's static request, so the check holds only once an answer from
        // the server has been parsed into it.
        assertTrue("artists loaded", host.runUntil(() -> HotListFragment.hotListRequest.getPageInfo().size() > 0, 20000));
        String first = HotListFragment.hotListRequest.getPageInfo().getItem(0).getUser().getNickName();
        List<String> texts = AppHost.visibleTexts(host.current().getWindow().getDecorView());
        assertTrue(first + " shown", texts.contains(first));
        assertTrue(texts.toString(), texts.containsAll(List.of("艺人", "发现", "消息", "未登录")));

        // No login has happened, so the Mine tab leads to the login screen instead of the Mine
        // page.
        AppHost.touch(host.current().findViewById(R.id.tab_mine_layout));
        assertTrue("login", host.runUntil(() -> host.current() instanceof LoginActivity, 10000));
        Activity login = host.current();
        assertEquals("登录", ((TextView) login.findViewById(R.id.btn_login)).getText().toString());
    }
}
