/*
 * Runs the shipping-address screens end to end against the in-process server store, which the
 * tests read directly to count and inspect records. Each test uses a different phone, opens the
 * list from the mine screen, and then drives the add/edit screen and its region chooser. The
 * chooser fills the region either from the app's area table or from a location read from a system
 * property. The property is cleared after each test, so later choosers start without a location.
 */
package com.mivazo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AddressAddActivity;
import com.mivazo.activity.AddressListActivity;
import com.mivazo.activity.MineActivity;
import com.mivazo.address.AddressChooseActivity;
import com.mivazo.address.AreaDao;
import com.mivazo.bean.AddressListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @After
    public void noFix() {
        // System properties live for the whole JVM, so a location set by one test would otherwise
        // reach the region chooser of the next.
        System.clearProperty("amap.location");
    }

    private static int addressesOf(String userId) {
        // Counts the server's address records whose userId matches, so a failed save or a doubled
        // save shows up as a wrong count.
        return server.Main.store().where("address", a -> userId.equals(a.getString("userId"))).size();
    }

    private static AddressListActivity openList(AppHost host, String phone) {
        // After mineRow, the current activity is taken to be the mine screen, so the address entry
        // is touched there.
        host.mineRow(phone, R.id.business_pay_xg, MineActivity.class);
        Activity mine = host.current();
        AppHost.touch(AppHost.onScreen(mine.findViewById(R.id.mine_activity_address)));
        assertTrue(host.runUntil(() -> host.current() instanceof AddressListActivity, 10000));
        return (AddressListActivity) host.current();
    }

    private static Activity chooser(AppHost host, Activity add) {
        // Tapping the add screen's region field opens the chooser, so the caller must pass the add
        // screen that is in front.
        add.findViewById(R.id.mine_activity_marksville_cont).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AddressChooseActivity, 10000));
        return host.current();
    }

    /** The list row of the address with this consignee. */
    private static int rowOf(ListView rows, String consignee) {
        for (int i = 0; i < rows.getCount(); i++) {
            // Each adapter item is cast to the list's bean, so a row of another type throws
            // instead of being skipped.
            if (consignee.equals(((AddressListBean.ShouldPlayItemInfo) rows.getAdapter().getItem(i)).getConsignee())) return i;
        }
        throw new AssertionError("no row for " + consignee);
    }

    private static int stateOf(String consignee) {
        // Takes the first server record with this consignee, so the consignee names used in these
        // tests must be unique in the store.
        return server.Main.store().where("address", a -> consignee.equals(a.getString("consignee"))).get(0).getIntValue("state");
    }

    /** Mine → edit profile → addresses → add a second one (region from the area table) → the list shows it; edit it into the default; delete. */
    @Test
    public void addressIsAddedMadeTheDefaultAndDeleted() {
        AppHost host = new AppHost();
        AddressListActivity list = openList(host, "13800000001");
        // The chooser's lists come from the area table, so the table must be filled before the
        // chooser opens; the message names what is waited for.
        assertTrue("area table filled by the app's service", host.runUntil(() -> AreaDao.getInstance(list).count() > 0, 20000));
        int before = addressesOf("1001");
        list.findViewById(R.id.address_add).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AddressAddActivity, 10000));
        Activity add = host.current();
        Activity choose = chooser(host, add);
        ListView provinces = (ListView) choose.findViewById(R.id.my_set_adresschoose_listview_1);
        // Positions are looked up by label rather than fixed, so the test does not depend on the
        // order of the area data.
        int p = ((android.widget.ArrayAdapter<String>) provinces.getAdapter()).getPosition("江苏省");
        provinces.performItemClick(null, p, p);
        ListView cities = (ListView) choose.findViewById(R.id.my_set_adresschoose_listview_2);
        // Picking a province shows its city list at once, with no wait needed.
        assertTrue(cities.isShown());
        int c = ((android.widget.ArrayAdapter<String>) cities.getAdapter()).getPosition("南京市");
        cities.performItemClick(null, c, c);
        assertTrue(host.runUntil(() -> host.current() == add, 10000));
        // Province and city are joined with no separator, so 江苏省 and 南京市 give 江苏省南京市.
        assertEquals("江苏省南京市", ((TextView) add.findViewById(R.id.mine_activity_marksville_cont)).getText().toString());
        ((TextView) add.findViewById(R.id.address_add_activity_name)).setText("Zhou Min");
        ((TextView) add.findViewById(R.id.address_add_activity_phone)).setText("13912345678");
        ((TextView) add.findViewById(R.id.address_add_activity_add)).setText("9 Zhongshan Road");
        ((TextView) add.findViewById(R.id.address_add_activity_ybian)).setText("210000");
        add.findViewById(R.id.address_add).performClick();
        // A successful save finishes the add screen; the wait checks for that before the toast is
        // read.
        assertTrue(host.runUntil(add::isFinishing, 10000));
        assertEquals("添加成功", AppHost.toast());
        assertTrue(host.runUntil(() -> AppHost.texts(list).contains("Zhou Min"), 10000));
        assertEquals(before + 1, addressesOf("1001"));

        ListView rows = (ListView) list.findViewById(R.id.address_list);
        // The row is found by consignee because the new address's position in the list is not
        // fixed.
        rows.performItemClick(null, rowOf(rows, "Zhou Min"), 0);
        // Tapping a row opens a new add-screen instance filled with the address, so the check
        // excludes the earlier one, which is finishing.
        assertTrue(host.runUntil(() -> host.current() instanceof AddressAddActivity && host.current() != add, 10000));
        Activity edit = host.current();
        assertEquals("9 Zhongshan Road", ((TextView) edit.findViewById(R.id.address_add_activity_add)).getText().toString());
        CheckBox makeDefault = (CheckBox) edit.findViewById(R.id.address_add_default);
        assertTrue("a second address is not the default", makeDefault.isShown() && !makeDefault.isChecked());
        ((TextView) edit.findViewById(R.id.address_add_activity_add)).setText("12 Hunan Road");
        makeDefault.setChecked(true);
        edit.findViewById(R.id.address_add).performClick();
        assertTrue(host.runUntil(edit::isFinishing, 10000));
        assertEquals("修改成功", AppHost.toast());
        assertTrue(host.runUntil(() -> AppHost.texts(list).contains("12 Hunan Road"), 10000));
        // The store's state field marks the default address: 0 for the address just checked, 1 for
        // the account's first address.
        assertEquals("the default now", 0, stateOf("Zhou Min"));
        assertEquals("the first is no longer", 1, stateOf("Lin Xiao"));

        // The same row is opened again and its delete button is used, which brings the count back
        // to its starting value.
        rows.performItemClick(null, rowOf(rows, "Zhou Min"), 0);
        assertTrue(host.runUntil(() -> host.current() instanceof AddressAddActivity && host.current() != edit, 10000));
        Activity del = host.current();
        del.findViewById(R.id.address_del).performClick();
        assertTrue(host.runUntil(del::isFinishing, 10000));
        assertEquals("删除成功", AppHost.toast());
        assertEquals(before, addressesOf("1001"));
        assertTrue(host.runUntil(() -> !AppHost.texts(list).contains("Zhou Min"), 10000));
    }

    /** The located region is offered and chosen; without a fix the chooser says it is still locating. */
    @Test
    public void locatedRegionIsChosenAndNoFixSaysLocating() {
        AppHost host = new AppHost();
        AddressListActivity list = openList(host, "13800000004");
        list.findViewById(R.id.address_add).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AddressAddActivity, 10000));
        Activity add = host.current();

        Activity noFix = chooser(host, add);
        // A condition that never holds simply lets the app run for about 500, so the chooser can
        // finish its location attempt.
        host.runUntil(() -> false, 500);
        assertTrue(AppHost.texts(noFix).contains("定位失败"));
        // With no location, tapping the auto-position row only shows a toast and keeps the chooser
        // open.
        noFix.findViewById(R.id.ll_auto_position).performClick();
        assertEquals("正在定位", AppHost.toast());
        assertTrue(!noFix.isFinishing());
        noFix.finish();
        host.runUntil(() -> host.current() == add, 5000);

        // The value has five comma-separated fields; the third and fourth are the province and
        // city that the chooser then offers as one label.
        System.setProperty("amap.location", "32.06,118.79,江苏省,南京市,320100");
        Activity choose = chooser(host, add);
        assertTrue(host.runUntil(() -> AppHost.texts(choose).contains("江苏省南京市"), 10000));
        choose.findViewById(R.id.ll_auto_position).performClick();
        assertTrue(host.runUntil(() -> host.current() == add, 10000));
        assertEquals("江苏省南京市", ((TextView) add.findViewById(R.id.mine_activity_marksville_cont)).getText().toString());
    }

    /** Missing fields and a bad phone number: the code's own messages, and nothing is stored. */
    @Test
    public void incompleteAddressIsRefused() {
        AppHost host = new AppHost();
        AddressListActivity list = openList(host, "13800000003");
        int before = addressesOf("1003");
        list.findViewById(R.id.address_add).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AddressAddActivity, 10000));
        Activity add = host.current();
        // Each press reports one field, in a fixed order: region, consignee, empty phone, address,
        // then phone format. Each step fills in only the field just reported.
        add.findViewById(R.id.address_add).performClick();
        assertEquals("城市不能为空", AppHost.toast());
        ((TextView) add.findViewById(R.id.mine_activity_marksville_cont)).setText("江苏省南京市");
        add.findViewById(R.id.address_add).performClick();
        assertEquals("收货人不能为空", AppHost.toast());
        ((TextView) add.findViewById(R.id.address_add_activity_name)).setText("Wu");
        add.findViewById(R.id.address_add).performClick();
        assertEquals("手机号不能为空", AppHost.toast());
        ((TextView) add.findViewById(R.id.address_add_activity_phone)).setText("12345");
        add.findViewById(R.id.address_add).performClick();
        assertEquals("收货地址不能为空", AppHost.toast());
        ((TextView) add.findViewById(R.id.address_add_activity_add)).setText("1 Road");
        add.findViewById(R.id.address_add).performClick();
        // The five-digit phone passes the empty check but fails the format check, which runs after
        // the address check.
        assertEquals("请输入正确的手机号码", AppHost.toast());
        // Gives any late request time to land before the store is counted, so a stray save would
        // be caught.
        host.runUntil(() -> false, 1000);
        assertTrue(!add.isFinishing());
        assertEquals(before, addressesOf("1003"));
    }
}
