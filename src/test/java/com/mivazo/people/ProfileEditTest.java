/*
 * Tests editing the profile of user 1002, who signs in as 13800000002. Each test opens the profile
 * screen through host.mineRow and changes one field through its own UI: the text editor screen, a
 * popup or the area chooser. It then waits until both the server store's user record and the
 * screen's value text hold the new value. stored reads the store directly, and text reads a
 * TextView.
 */
package com.mivazo.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.MineActivity;
import com.mivazo.activity.ModifyInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Editing one's own profile (MineActivity, from the Mine tab): a text field through ModifyInformationActivity, gender, birthday, languages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads user 1002's field straight from the in-process server store, not from anything the app
     * holds.
     */
    private static String stored(String field) {
        return server.Main.store().user("1002").getString(field);
    }

    /**
     * Clicks a profile row and returns the text editor screen it opens, after waiting up to ten
     * seconds.
     */
    private static Activity editor(AppHost host, Activity mine, int row) {
        mine.findViewById(row).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ModifyInformationActivity, 10000));
        return host.current();
    }

    @Test
    public void nicknameIsKeptAndShownAndAnEmptyOneIsRefused() {
        AppHost host = new AppHost();
        Activity mine = host.mineRow("13800000002", R.id.business_pay_xg, MineActivity.class);
        Activity edit = editor(host, mine, R.id.mine_activity_nice);
        ((TextView) edit.findViewById(R.id.mideify_infio_edit)).setText("Zhou M");
        edit.findViewById(R.id.invitefiled_add_btn).performClick();
        // The editor finishes only after saving, so the store is checked after this wait.
        assertTrue(host.runUntil(edit::isFinishing, 20000));
        assertEquals("Zhou M", stored("nickName"));
        assertTrue(host.runUntil(() -> host.current() == mine && "Zhou M".equals(text(mine, R.id.mine_activity_nice_cont)), 10000));

        // Reopening the editor must show the saved name already filled in.
        Activity again = editor(host, mine, R.id.mine_activity_nice);
        assertEquals("Zhou M", text(again, R.id.mideify_infio_edit));
        ((TextView) again.findViewById(R.id.mideify_infio_edit)).setText("");
        again.findViewById(R.id.invitefiled_add_btn).performClick();
        // An empty text is refused with a toast shown at once; the editor stays open and the
        // stored name does not change.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing());
        assertEquals("Zhou M", stored("nickName"));
    }

    @Test
    public void genderBirthdayAndLanguagesAreKept() {
        AppHost host = new AppHost();
        Activity mine = host.mineRow("13800000002", R.id.business_pay_xg, MineActivity.class);
        mine.findViewById(R.id.mine_activity_s).performClick();
        // Choosing this popup option must make the stored sex "2" and change the row's text.
        shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.my_show_release_activity_jy).performClick();
        assertTrue(host.runUntil(() -> "2".equals(stored("sex")), 20000));
        assertEquals("女", text(mine, R.id.mine_activity_s_cont));

        mine.findViewById(R.id.mine_activity_birthday).performClick();
        // Pressing the date popup's set button without changing anything saves today's date.
        shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.set).performClick();
        Calendar now = Calendar.getInstance();
        // The expected text is year, month and day with their suffix characters; Calendar months
        // count from zero, so month index 2 becomes 3.
        String today = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日";
        assertTrue(host.runUntil(() -> today.equals(stored("birth")) && today.equals(text(mine, R.id.mine_activity_birthday_cont)), 20000));
        // The sex_cont row must no longer show that literal default text once the birthday is
        // saved.
        assertTrue(!text(mine, R.id.mine_activity_sex_cont).equals("未填写"));

        mine.findViewById(R.id.mine_activity_schooltag).performClick();
        View languages = shadowOf(host.app()).getLatestPopupWindow().getContentView();
        ((CheckBox) languages.findViewById(R.id.user_voice_1)).setChecked(true);
        ((CheckBox) languages.findViewById(R.id.user_voice_3)).setChecked(true);
        languages.findViewById(R.id.hot_screen_ensure).performClick();
        // Checking boxes 1 and 3 stores their codes joined by a comma, and the row shows both
        // language names, each followed by a space.
        assertTrue(host.runUntil(() -> "1,3".equals(stored("jsonLanguages")), 20000));
        assertTrue(host.runUntil(() -> "中文 法文 ".equals(text(mine, R.id.mine_activity_schooltag_cont)), 10000));
    }

    @Test
    public void hometownFromTheAreaChooserIsKept() {
        AppHost host = new AppHost();
        Activity mine = host.mineRow("13800000002", R.id.business_pay_xg, MineActivity.class);
        // The area table is filled in the background, so the chooser is opened only once it has
        // rows.
        assertTrue("area table filled by the app's service", host.runUntil(() -> com.mivazo.address.AreaDao.getInstance(mine).count() > 0, 20000));
        AppHost.touch(AppHost.onScreen(mine.findViewById(R.id.mine_activity_marksville)));
        assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.address.AddressChooseActivity, 10000));
        Activity choose = host.current();
        android.widget.ListView provinces = choose.findViewById(R.id.my_set_adresschoose_listview_1);
        // getPosition finds the index by the exact province name and returns -1 if the name is not
        // in the list.
        int p = ((android.widget.ArrayAdapter<String>) provinces.getAdapter()).getPosition("江苏省");
        // Picking a province fills the city list, so cities is read only after this click.
        provinces.performItemClick(null, p, p);
        android.widget.ListView cities = choose.findViewById(R.id.my_set_adresschoose_listview_2);
        int c = ((android.widget.ArrayAdapter<String>) cities.getAdapter()).getPosition("南京市");
        cities.performItemClick(null, c, c);
        assertTrue(host.runUntil(() -> "南京市".equals(stored("city")) && "江苏省".equals(stored("province")), 20000));
        // The row shows the province and the city joined with no separator.
        assertTrue(host.runUntil(() -> host.current() == mine && "江苏省南京市".equals(text(mine, R.id.mine_activity_marksville_cont)), 10000));
    }

    @Test
    public void ownIntroIsEditedFromOnesArtistPage() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000002", "123456"));
        // The artist page is opened for one's own id, 1002, and its intro edit button is used.
        Activity page = host.start(new android.content.Intent().setClassName(host.app(), "com.mivazo.activity.HotHeadActivity").putExtra("id", "1002"));
        assertTrue(host.runUntil(() -> "Actor and stunt performer.".equals(text(page, R.id.hot_xg_grjl_edit)), 20000));
        page.findViewById(R.id.hot_xg_grjl_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ModifyInformationActivity, 10000));
        Activity edit = host.current();
        assertEquals("Actor and stunt performer.", text(edit, R.id.mideify_infio_edit));
        ((TextView) edit.findViewById(R.id.mideify_infio_edit)).setText("Actor, stunts and horse riding.");
        edit.findViewById(R.id.invitefiled_add_btn).performClick();
        assertTrue(host.runUntil(edit::isFinishing, 20000));
        // The edited intro is stored in the user record's introduction field.
        assertEquals("Actor, stunts and horse riding.", stored("introduction"));
    }
}
