package com.mivazo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.VIPActivity;
import com.mivazo.activity.VIPItemActivity;
import com.mivazo.activity.VipWebActivity;
import com.mivazo.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipPagesTest {

    static boolean shows(AppHost host, String text) {
        return AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains(text);
    }

    @Test
    public void vipPageShowsTheServersVipFlagsAndChatsWithCustomerService() {
        AppHost host = new AppHost();
        Activity main = host.signedIn("13800000002");
        main.findViewById(R.id.tab_mine_layout).performClick();
        assertTrue(host.runUntil(() -> "0".equals(PrefsHelper.getString(host.app(), "viptag")) && main.findViewById(R.id.fragment_mine_vip).isShown(), 20000));
        server.Main.store().user("1002").put("vipTag", 1); // bought elsewhere: the stored flag is behind
        main.findViewById(R.id.fragment_mine_vip).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof VipWebActivity, 20000));
        VipWebActivity vip = (VipWebActivity) host.current();
        assertTrue(host.runUntil(() -> ((TextView) vip.findViewById(R.id.wv_content_btn)).getText().toString().equals("续费钻石VIP"), 20000));
        assertEquals("续费钻石VIP", ((TextView) vip.findViewById(R.id.other_head_vip)).getText().toString());
        assertEquals(R.drawable.cctv_show_vip_2, shadowOf(vip.findViewById(R.id.mine_head_image_v).getBackground()).getCreatedFromResId());
        assertEquals("0", PrefsHelper.getString(host.app(), "viptag"));
        vip.findViewById(R.id.bookinfo_share_iv).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ChatActivity, 20000));
        assertEquals("1004", host.current().getIntent().getStringExtra("userId"));
    }

    @Test
    public void vipZoneListsItsEventsAndTheirArtists() {
        AppHost host = new AppHost();
        host.signedIn("13800000001");
        Activity zone = host.start(new Intent(host.app(), VIPActivity.class));
        assertTrue(host.runUntil(() -> shows(host, "VIP screening night"), 20000));
        assertTrue(shows(host, "续费VIP"));
        ListView list = (ListView) zone.findViewById(R.id.vip_activity_listview);
        int row = list.getHeaderViewsCount(); // the banner stays above the events only when there are ads
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof VIPItemActivity, 20000));
        AdapterView<?> grid = (AdapterView<?>) host.current().findViewById(R.id.all_activity_gridview);
        assertTrue(host.runUntil(() -> grid.getAdapter().getCount() > 1, 20000));
        assertTrue(shows(host, "VIP screening night"));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof HotHeadActivity, 20000));
    }
}
