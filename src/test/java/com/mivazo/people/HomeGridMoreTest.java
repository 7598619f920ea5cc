/*
 * Checks that the home screen's artist grid pages in more artists once it is scrolled to its last
 * cell. Extra users go into the in-process server store before launch. The test waits for ten
 * distinct artist names, scrolls to the end, then waits for fifteen, which must include a seeded
 * artist and the last extra one.
 */
package com.mivazo.people;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.bean.HotAndSouListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** The home tab's artist grid loads its next page when scrolled to the end. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridMoreTest {

    /**
     * Collects the nicknames of artist items only, so cells holding other item types are skipped;
     * because the result is a set, two artists sharing a nickname count once.
     */
    private static Set<String> artists(GridView grid) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (grid.getAdapter().getItem(i) instanceof HotAndSouListBean.ShouldPlayItemInfo)
                names.add(((HotAndSouListBean.ShouldPlayItemInfo) grid.getAdapter().getItem(i)).getUser().getNickName());
        return names;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        AppHost host = new AppHost();
        // The users must be stored before launch so that the first page request already sees them.
        for (int i = 1; i <= 12; i++) // 15 artists: a page of 10, then 5
            server.Main.store().add("user", JSONObject.parseObject("{\"nickName\":\"Extra " + i + "\",\"userType\":\"1\",\"sex\":\"1\",\"styleCode\":\"101\",\"praiseNum\":0}"));
        host.launch();
        assertTrue(host.runUntil(() -> host.current() instanceof CctvMainActivity
                && artists(host.current().findViewById(R.id.all_activity_gridview)).size() == 10, 30000));
        Activity main = host.current();
        GridView grid = main.findViewById(R.id.all_activity_gridview);
        // Scrolling to the final adapter position is the action that must trigger the request for
        // the next page.
        grid.smoothScrollToPosition(grid.getAdapter().getCount() - 1);
        assertTrue(host.runUntil(() -> artists(grid).size() == 15, 20000));
        assertTrue(artists(grid).contains("Lin Xiao") && artists(grid).contains("Extra 12"));
    }
}
