package com.mivazo.casting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CastListActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A project's cast (no screen starts it: by the intent its manifest entry takes): pull-to-refresh and load-more. */
@RunWith(RobolectricTestRunner.class)
public class CastListRefreshTest {

    static Activity cast(AppHost host) {
        host.signedIn("13800000003");
        return host.start(new Intent(host.app(), CastListActivity.class).putExtra("id", "6501").putExtra("actor_id", ""));
    }

    static void addActor(String name) {
        server.Main.store().add("cast", JSONObject.parseObject("{\"projectId\":\"6501\",\"actorType\":3,\"actorName\":\"" + name
                + "\",\"chinesName\":\"" + name + "\",\"englishName\":\"" + name + "\",\"img\":\"@img:show1.png\"}"));
    }

    /** Pulling the list down loads it again: an actor cast since shows, and the header closes. */
    @Test
    public void pullingDownShowsNewCast() {
        AppHost host = new AppHost();
        Activity cast = cast(host);
        ListView rows = cast.findViewById(R.id.cast_list_activity);
        assertTrue(host.runUntil(() -> RecruitmentListsTest.rowTexts(rows).contains("Wang Dao/Wang"), 20000));
        addActor("Chen Yu");
        assertFalse(RecruitmentListsTest.rowTexts(rows).contains("Chen Yu/Chen Yu"));
        PtrFrameLayout frame = cast.findViewById(R.id.booklist_ptr_frame);
        AppHost.pull(frame);
        assertTrue(frame.isRefreshing());
        assertTrue(host.runUntil(() -> RecruitmentListsTest.rowTexts(rows).contains("Chen Yu/Chen Yu") && !frame.isRefreshing(), 20000));
    }

    /** With more than a page of cast, scrolling to the end loads the next page of this project's cast under the first. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        AppHost host = new AppHost();
        server.Main.store().add("cast", JSONObject.parseObject("{\"projectId\":\"6599\",\"actorType\":3,\"actorName\":\"Other Cast\",\"chinesName\":\"Other Cast\",\"englishName\":\"Other Cast\",\"img\":\"@img:show1.png\"}"));
        for (int i = 1; i <= 11; i++) addActor("Extra " + i); // 13 in all: a page of 10, then 3
        Activity cast = cast(host);
        ListView rows = cast.findViewById(R.id.cast_list_activity);
        assertTrue(host.runUntil(() -> RecruitmentListsTest.rowTexts(rows).contains("Extra 2/Extra 2"), 20000));
        assertFalse(RecruitmentListsTest.rowTexts(rows).contains("Wang Dao/Wang"));
        java.util.function.BooleanSupplier nextPage = () -> RecruitmentListsTest.rowTexts(rows).containsAll(java.util.Arrays.asList("Extra 1/Extra 1", "Lin Xiao/Lin", "导演", "Wang Dao/Wang"));
        assertTrue(host.dragUntil(cast.findViewById(R.id.booklist_ptr_frame), nextPage)); // the list scrolls towards its end
        assertFalse(RecruitmentListsTest.rowTexts(rows).contains("Other Cast/Other Cast")); // another project's cast
    }
}
