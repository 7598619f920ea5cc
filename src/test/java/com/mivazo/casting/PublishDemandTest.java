/*
 * Exercises the demand form reached from the main menu's plus button through four tests: a full
 * publish that must show on the board and in the user's own list, a publish at a searched place,
 * the order of the form's refusals, and the interview form's end-date picker. openForm, pickType,
 * openPlaces, pickAddress and pickDate are shared steps. openPlaces sets a system property
 * carrying a location fix, and the @After method clears it. Results are checked against the
 * store's notice records, where the title typed into the form is kept under require.
 */
package com.mivazo.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AlertsActivity;
import com.mivazo.activity.InviteAddActivity;
import com.mivazo.activity.InviteAddDelActivity;
import com.mivazo.activity.OneiromancyFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublishDemandTest {

    /**
     * Runs after every test, failed ones included, so a location fix set by openPlaces never
     * carries over into a later test.
     */
    @After
    public void noFix() {
        System.clearProperty("amap.location");
    }

    /** Main "+" → publish a demand (type, located address, dates, count, price) → the board lists it. */
    @Test
    public void demandPublishedFromTheMainMenuShowsOnTheBoard() {
        AppHost host = new AppHost();
        AlertsActivity form = openForm(host, "13800000005");
        ((TextView) form.findViewById(R.id.alerts_activity_title)).setText("Three extras for a night scene");
        ((TextView) form.findViewById(R.id.add_invite_nub)).setText("3");
        ((TextView) form.findViewById(R.id.alerts_activity_yq)).setText("Night shoot, warm clothes.");
        ((TextView) form.findViewById(R.id.add_invite_pir)).setText("500");
        // The first child of the first type group is expected to read TV advert and to be kept as
        // type code 101.
        pickType(host, form);
        assertEquals("TV advert", ((TextView) form.findViewById(R.id.alerts_activity_js_cont)).getText().toString());
        pickAddress(host, form);
        pickDate(host, form, R.id.alerts_start_time);
        pickDate(host, form, R.id.alerts_asof_time);
        form.findViewById(R.id.invite_first_btn).performClick();
        Casting.awaitToast(host, "发布需求成功，有艺人感兴趣系统将会给您发送通知");
        assertTrue(host.runUntil(() -> host.current() instanceof OneiromancyFragmentActivity, 20000));
        // The form's title field is stored as require, so this query finds the new demand by the
        // title typed above.
        List<JSONObject> kept = server.Main.store().where("notice", n -> "Three extras for a night scene".equals(n.getString("require")));
        assertEquals(1, kept.size());
        assertEquals("101", kept.get(0).getString("noticeTypeCode"));
        // 110101 is the area code field of the location fix that openPlaces sets.
        assertEquals("110101", kept.get(0).getString("areaCode"));
        // The price 500 entered above is kept with its unit appended, as 500元/次.
        assertEquals("500元/次", kept.get(0).getString("priceStr"));
        Activity board = host.current();
        ListView all = board.findViewById(R.id.all_activity_listview);
        assertTrue("on the board", host.runUntil(() -> holds(all, "Three extras for a night scene"), 20000));
        board.findViewById(R.id.wish_tab_cusList_2).performClick();
        ListView mine = board.findViewById(R.id.wish_cus_listView);
        // Besides the adapter holding the item, at least one row must be laid out before the
        // manage control is checked.
        assertTrue("in my demands", host.runUntil(() -> holds(mine, "Three extras for a night scene") && mine.getChildCount() > 0, 20000));
        TextView manage = board.findViewById(R.id.tv_topic_release);
        assertTrue(manage.isShown());
        // Each tap toggles the control's label between 管理 and 取消, so two taps leave it where it
        // started.
        manage.performClick();
        assertEquals("取消", manage.getText().toString());
        manage.performClick();
        assertEquals("管理", manage.getText().toString());
    }

    /** A place from the picker's nearby search (not the located row) is published at its own longitude and latitude. */
    @Test
    public void demandAtASearchedPlaceKeepsItsLongitudeAndLatitude() {
        AppHost host = new AppHost();
        AlertsActivity form = openForm(host, "13800000005");
        ((TextView) form.findViewById(R.id.alerts_activity_title)).setText("Extras at the film park");
        ((TextView) form.findViewById(R.id.add_invite_nub)).setText("2");
        ((TextView) form.findViewById(R.id.alerts_activity_yq)).setText("Day shoot.");
        ((TextView) form.findViewById(R.id.add_invite_pir)).setText("300");
        pickType(host, form);
        ListView places = openPlaces(host, form);
        assertTrue(host.runUntil(() -> Casting.shows(host.current(), "Riverside Film Park"), 20000));
        // Position 1 is a searched place rather than the located row at 0, so its own coordinates
        // must be kept, not the fix's 39.9087/116.3975.
        places.performItemClick(null, 1, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof InviteAddDelActivity, 20000));
        host.current().findViewById(R.id.add_del_btn).performClick();
        // After the detail screen confirms, the form's address field is expected to show the
        // searched place's street.
        Casting.await(host, form, "1 River Road");
        pickDate(host, form, R.id.alerts_start_time);
        pickDate(host, form, R.id.alerts_asof_time);
        form.findViewById(R.id.invite_first_btn).performClick();
        Casting.awaitToast(host, "发布需求成功，有艺人感兴趣系统将会给您发送通知");
        JSONObject kept = server.Main.store().where("notice", n -> "Extras at the film park".equals(n.getString("require"))).get(0);
        // 116.405 and 39.915 are the searched place's longitude and latitude, which differ from
        // the location fix.
        assertEquals("116.405", kept.getString("areaLon"));
        assertEquals("39.915", kept.getString("areaLat"));
    }

    static boolean holds(ListView list, String require) {
        // Scans adapter items rather than child views, so a demand counts even when its row is
        // off-screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof com.mivazo.bean.NoticeListBean.ShouldPlayItemInfo && require.equals(((com.mivazo.bean.NoticeListBean.ShouldPlayItemInfo) o).getRequire())) return true;
        }
        return false;
    }

    /** The form's checks in order (title, count, type), and a start date before today: each shows its message, nothing is kept. */
    @Test
    public void demandFormRefusesMissingFieldsAndAPastStart() {
        AppHost host = new AppHost();
        AlertsActivity form = openForm(host, "13800000005");
        // Counting notices up front lets the final check show that no refused submit was kept.
        int before = server.Main.store().all("notice").size();
        // Each toast is read straight after its click, so each check is expected to refuse at
        // once, without waiting on the host.
        form.findViewById(R.id.invite_first_btn).performClick();
        assertEquals("需求标题不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.alerts_activity_title)).setText("Extras");
        form.findViewById(R.id.invite_first_btn).performClick();
        assertEquals("艺人数量不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.add_invite_nub)).setText("2");
        form.findViewById(R.id.invite_first_btn).performClick();
        assertEquals("需求类型不能为空", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.alerts_start_time).performClick();
        android.widget.PopupWindow picker = shadowOf(host.app()).getLatestPopupWindow();
        com.mivazo.timewheel.WheelView year = picker.getContentView().findViewById(R.id.year);
        // Moving the year wheel back by one puts the start date a year before today.
        year.setCurrentItem(year.getCurrentItem() - 1);
        picker.getContentView().findViewById(R.id.set).performClick();
        assertEquals("开始时间不能小于当前时间", ShadowToast.getTextOfLatestToast());
        // The picker stays open and the field stays empty, so the refused date is neither applied
        // nor dismissed.
        assertTrue(picker.isShowing());
        assertEquals("", ((TextView) form.findViewById(R.id.alerts_start_time_cont)).getText().toString());
        // The condition never holds, so this only lets the host run out its limit, giving any
        // request sent by mistake time to reach the store.
        host.runUntil(() -> false, 1000);
        assertEquals(before, server.Main.store().all("notice").size());
    }

    /** The interview form (as an applicant's page opens it) reopens its end date on the day chosen. */
    @Test
    public void interviewEndDateReopensOnTheChosenDay() {
        AppHost host = new AppHost();
        Activity form = Casting.fromMain(host, "13800000005", com.mivazo.activity.InviteActorActivity.class);
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Two months ahead guarantees that the reopened picker has to move off the current month
        // to match.
        day.add(java.util.Calendar.MONTH, 2);
        InterviewTest.pickDate(form, R.id.alerts_finish_time_cont, day);
        form.findViewById(R.id.alerts_finish_time_cont).performClick();
        // Tapping the end field again opens a DatePickerDialog, whose picker should start at the
        // date chosen before.
        android.widget.DatePicker picker = ((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(day.get(java.util.Calendar.MONTH), picker.getMonth());
        assertEquals(day.get(java.util.Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
    }

    /**
     * Signs in with the given phone, opens the demand form through the plus menu, and returns the
     * form once it is current.
     */
    static AlertsActivity openForm(AppHost host, String phone) {
        Activity main = host.signedIn(phone);
        host.plusMenu(main, R.id.add_demand);
        assertTrue(host.runUntil(() -> host.current() instanceof AlertsActivity, 20000));
        AlertsActivity form = (AlertsActivity) host.current();
        // A one-second settle before returning, so that work the form starts on opening has run
        // before the test types into it.
        host.runUntil(() -> false, 1000);
        return form;
    }

    /**
     * Opens the type popup, expands its first group and clicks flat position 1; that is the
     * group's first child, because position 0 is the group header.
     */
    static void pickType(AppHost host, AlertsActivity form) {
        form.findViewById(R.id.alerts_activity_js).performClick();
        ExpandableListView types = shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.alerts_pop_exview);
        types.expandGroup(0);
        types.performItemClick(null, 1, 0);
    }

    /** The form's address field, with a location fix, opens the picker; its list of places. */
    static ListView openPlaces(AppHost host, AlertsActivity form) {
        // The fix is a comma-separated list: latitude, longitude, two place names, area code
        // 110101, district, street and a name. These tests check only the coordinates, the area
        // code and the street.
        System.setProperty("amap.location", "39.9087,116.3975,Beijing,Beijing,110101,Dongcheng,8 Studio Lane,Studio");
        form.findViewById(R.id.alerts_activity_add).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof InviteAddActivity, 20000));
        return host.current().findViewById(R.id.invite_add_choose_list);
    }

    /**
     * Picks the located row at position 0 and adds Gate 2 as the detail. It then waits for the
     * form to show street and detail joined with no separator, as 8 Studio LaneGate 2.
     */
    static void pickAddress(AppHost host, AlertsActivity form) {
        ListView places = openPlaces(host, form);
        assertTrue(host.runUntil(() -> places.getAdapter().getCount() > 0, 20000));
        places.performItemClick(null, 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof InviteAddDelActivity, 20000));
        Activity det = host.current();
        ((TextView) det.findViewById(R.id.add_del_cont)).setText("Gate 2");
        det.findViewById(R.id.add_del_btn).performClick();
        Casting.await(host, form, "8 Studio LaneGate 2");
    }

    /**
     * Opens the wheel picker for the given field and confirms its default date without turning any
     * wheel.
     */
    static void pickDate(AppHost host, AlertsActivity form, int field) {
        form.findViewById(field).performClick();
        shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.set).performClick();
    }
}
