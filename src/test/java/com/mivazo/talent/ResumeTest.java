/*
 * Robolectric tests for the work-experience list reached from the user's own home page and for the
 * add/edit screen it opens. openResume goes from the mine screen to the home page and then into
 * the list. The tests then add, edit and delete an entry, or submit blank entries, and check both
 * the toast and the number of "job" records the server store holds for that user id. One test runs
 * add, edit and delete in that order, because the edit and the delete each find the row that the
 * step before it left.
 */
package com.mivazo.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.JobResumeActivity;
import com.mivazo.activity.JobResumeAddActivity;
import com.mivazo.bean.JobResumeListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    /**
     * Counts the store's job records whose userId matches, so each test only sees its own user's
     * entries.
     */
    private static int jobsOf(String userId) {
        return server.Main.store().where("job", j -> userId.equals(j.getString("userId"))).size();
    }

    /**
     * Opens the home page from the mine screen, then waits until the work-experience button is
     * shown, since it is not there as soon as the page opens.
     */
    private static JobResumeActivity openResume(AppHost host, String phone) {
        host.mineRow(phone, R.id.fragment_mine_go, HotHeadActivity.class);
        Activity head = host.current();
        assertTrue(host.runUntil(() -> head.findViewById(R.id.hot_yr_gzjl_btn).isShown(), 10000));
        head.findViewById(R.id.hot_yr_gzjl_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof JobResumeActivity, 10000));
        return (JobResumeActivity) host.current();
    }

    /** Own home page → work experience → add (date picker, text) → the list shows it; edit; delete. */
    @Test
    public void workExperienceIsAddedEditedAndDeleted() {
        AppHost host = new AppHost();
        JobResumeActivity list = openResume(host, "13800000005");
        int before = jobsOf("1005");
        // On this list the add action sits on the view with this id.
        list.findViewById(R.id.bookinfo_share_iv).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof JobResumeAddActivity, 10000));
        Activity add = host.current();
        add.findViewById(R.id.jobresume_add_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the field is expected to read
        // 2021-05-09.
        picker.updateDate(2021, 4, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The chosen date has to reach the text field before the entry is saved.
        assertTrue(host.runUntil(() -> "2021-05-09".equals(((TextView) add.findViewById(R.id.jobresume_add_time)).getText().toString()), 5000));
        ((TextView) add.findViewById(R.id.jobresume_add_cont)).setText("Stage manager, spring tour");
        add.findViewById(R.id.jobresume_add_btn).performClick();
        assertTrue(host.runUntil(() -> add.isFinishing(), 10000));
        assertEquals("添加成功", AppHost.toast());
        // The list is expected to reload on its own after the add screen closes, so the test waits
        // for the new text.
        assertTrue(host.runUntil(() -> AppHost.texts(list).contains("Stage manager, spring tour"), 10000));
        assertEquals(before + 1, jobsOf("1005"));

        ListView rows = (ListView) list.findViewById(R.id.job_data_list);
        // Scans the adapter for the row with the added text; at stays -1 if no row matches, and
        // the later click would then fail.
        int at = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            if ("Stage manager, spring tour".equals(((JobResumeListBean.ShouldPlayItemInfo) rows.getAdapter().getItem(i)).getContent())) at = i;
        // Tapping a row opens the same add screen in edit mode, filled with that entry's date.
        rows.performItemClick(rows.getChildAt(at), at, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof JobResumeAddActivity && host.current() != add, 10000));
        Activity edit = host.current();
        assertEquals("2021-05-09", ((TextView) edit.findViewById(R.id.jobresume_add_time)).getText().toString());
        ((TextView) edit.findViewById(R.id.jobresume_add_cont)).setText("Stage manager, autumn tour");
        edit.findViewById(R.id.jobresume_add_btn).performClick();
        assertTrue(host.runUntil(() -> edit.isFinishing(), 10000));
        assertEquals("修改成功", AppHost.toast());
        assertTrue(host.runUntil(() -> AppHost.texts(list).contains("Stage manager, autumn tour"), 10000));
        assertFalse(AppHost.texts(list).contains("Stage manager, spring tour"));

        // The edited entry is expected at the same position, so the index found before is reused.
        rows.performItemClick(null, at, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof JobResumeAddActivity && host.current() != edit, 10000));
        Activity del = host.current();
        del.findViewById(R.id.jobresume_add_btn_q).performClick();
        // Delete asks first; the newest dialog's confirm button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(() -> del.isFinishing(), 10000));
        assertEquals("删除成功", AppHost.toast());
        // After the delete the count is back to what it was before the add.
        assertEquals(before, jobsOf("1005"));
    }

    /** Blank text or no date: the code's own message, and nothing is sent. */
    @Test
    public void blankEntryIsRefused() {
        AppHost host = new AppHost();
        JobResumeActivity list = openResume(host, "13800000003");
        int before = jobsOf("1003");
        list.findViewById(R.id.bookinfo_share_iv).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof JobResumeAddActivity, 10000));
        Activity add = host.current();
        // With both fields empty the content message comes first, so the text is checked before
        // the date.
        add.findViewById(R.id.jobresume_add_btn).performClick();
        assertEquals("工作经历不能为空", AppHost.toast());
        ((TextView) add.findViewById(R.id.jobresume_add_cont)).setText("Extra");
        add.findViewById(R.id.jobresume_add_btn).performClick();
        assertEquals("工作时间不能为空", AppHost.toast());
        // The condition never holds, so this only waits 1000 ms to let a request sent by mistake
        // show up in the store.
        host.runUntil(() -> false, 1000);
        assertFalse(add.isFinishing());
        assertEquals(before, jobsOf("1003"));
    }
}
