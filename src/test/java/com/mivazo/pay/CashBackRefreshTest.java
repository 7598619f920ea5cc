package com.mivazo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.VipCashBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cash-back list (no code starts it, so by its intent): the invitees of one grade, pull-to-refresh and load-more. */
@RunWith(RobolectricTestRunner.class)
public class CashBackRefreshTest {

    /** The names in the list's rows, as its adapter draws them (the list is too short on this screen to show them all). */
    static List<String> names(Activity cash) {
        ListView list = (ListView) cash.findViewById(R.id.vip_cash_back_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.vip_card_itme_name)).getText().toString());
        }
        return names;
    }

    static Activity open(AppHost host) {
        host.signedIn("13800000001");
        Activity cash = host.start(new Intent(host.app(), VipCashBackActivity.class).putExtra("money", "12.00"));
        assertTrue(host.runUntil(() -> names(cash).equals(Arrays.asList("Chen Yu")), 20000)); // user 1003, invited by 1001 at grade 1
        return cash;
    }

    /** An invitee at another grade: each tab loads its own grade; a grade with nobody shows the empty layout. */
    @Test
    public void eachGradeTabListsItsOwnInvitees() {
        AppHost host = new AppHost();
        server.Main.store().user("1005").put("inviterId", "1001"); // Wang Dao, grade 2
        Activity cash = open(host);
        assertEquals(View.GONE, cash.findViewById(R.id.ll_null_data).getVisibility());
        cash.findViewById(R.id.vip_cash_back_two).performClick();
        assertTrue(host.runUntil(() -> names(cash).equals(Arrays.asList("Wang Dao")), 20000));
        cash.findViewById(R.id.vip_cash_back_three).performClick();
        assertTrue(host.runUntil(() -> names(cash).isEmpty(), 20000));
        assertEquals(View.VISIBLE, cash.findViewById(R.id.ll_null_data).getVisibility());
    }

    /** Someone invited since the list loaded shows after a pull, and the list is loaded again, not added to. */
    @Test
    public void pullingTheListDownShowsANewInvitee() {
        AppHost host = new AppHost();
        Activity cash = open(host);
        server.Main.store().user("1004").put("inviterId", "1001"); // Studio Helper, grade 1
        AppHost.pull(cash.findViewById(R.id.booklist_ptr_frame));
        assertTrue(host.runUntil(() -> names(cash).equals(Arrays.asList("Chen Yu", "Studio Helper")), 20000));
    }

    /** At its end the list's footer loads the next page; past the last page the footer says there is no more, and a grade tab then shows that grade's first page. */
    @Test
    public void theFooterLoadsTheNextPage() {
        AppHost host = new AppHost();
        for (int i = 1; i <= 10; i++) { // ten newer invitees fill page 1 (10 a page); Chen Yu goes to page 2
            JSONObject u = (JSONObject) server.Main.store().user("1004").clone();
            u.put("id", "19" + i); u.put("mobile", "1390000000" + i); u.put("nickName", "Invitee " + i); u.put("inviterId", "1001");
            server.Main.store().add("user", u);
        }
        server.Main.store().user("1005").put("inviterId", "1001"); // Wang Dao, grade 2
        host.signedIn("13800000001");
        Activity cash = host.start(new Intent(host.app(), VipCashBackActivity.class).putExtra("money", "12.00"));
        assertTrue(host.runUntil(() -> names(cash).size() == 10, 20000));
        ListView list = (ListView) cash.findViewById(R.id.vip_cash_back_list);
        TextView footer = (TextView) cash.findViewById(R.id.load_more_footer_text_view);
        list.setSelection(list.getAdapter().getCount() - 1);
        assertTrue(host.runUntil(footer::isShown, 20000));
        ((View) footer.getParent()).performClick();
        assertTrue(host.runUntil(() -> names(cash).size() == 11, 20000));
        assertEquals("Chen Yu", names(cash).get(10));
        list.setSelection(list.getAdapter().getCount() - 1);
        assertTrue(host.runUntil(footer::isShown, 20000));
        ((View) footer.getParent()).performClick();
        assertTrue(host.runUntil(() -> "没有更多了".equals(footer.getText().toString()), 20000));
        assertEquals(11, names(cash).size());
        cash.findViewById(R.id.vip_cash_back_two).performClick(); // the grade 2 tab starts again from its first page
        assertTrue(names(cash).toString(), host.runUntil(() -> names(cash).equals(Arrays.asList("Wang Dao")), 20000));
    }
}
