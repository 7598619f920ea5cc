package com.mivazo.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AlertsAboutActivity;
import com.mivazo.activity.InviteFieldActivity;
import com.mivazo.activity.InviteFieldAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TalentTest {

    private static List<JSONObject> talentsOf(String userId) {
        return server.Main.store().where("talent", t -> userId.equals(t.getString("userId")));
    }

    /** Mine → my talents → "+" → pick a work scope and its type, periods, price, agreement → publish. */
    @Test
    public void addedTalentWaitsForReviewInMyList() {
        AppHost host = new AppHost();
        InviteFieldActivity list = (InviteFieldActivity) Mine.open(host, "13800000004", R.id.mine_talent, InviteFieldActivity.class);
        assertTrue(host.runUntil(() -> Mine.texts(list).contains("暂无待审核的才艺哦~"), 10000));
        int before = talentsOf("1004").size();

        list.findViewById(R.id.bookinfo_share_iv).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof InviteFieldAddActivity, 10000));
        Activity add = host.current();
        host.runUntil(() -> false, 1500); // the type list
        add.findViewById(R.id.invitefiled_add_cont).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AlertsAboutActivity && Mine.find(host.current().getWindow().getDecorView(), "Print advert") != null, 10000));
        Mine.tap(host.current().getWindow().getDecorView(), "Print advert");
        assertTrue(host.runUntil(() -> host.current() == add && Mine.find(add.getWindow().getDecorView(), "Print") != null, 10000));
        Mine.tap(add.getWindow().getDecorView(), "Print");
        ((CheckBox) add.findViewById(R.id.add_invit_3)).setChecked(true);
        ((TextView) add.findViewById(R.id.invitefiled_add_pir)).setText("300");
        ((TextView) add.findViewById(R.id.add_invit_cont)).setText("Magazine shoots");
        ((CheckBox) add.findViewById(R.id.cb_agreement)).setChecked(true);
        add.findViewById(R.id.invitefiled_add_btn).performClick();

        assertTrue(host.runUntil(() -> add.isFinishing(), 10000));
        assertEquals("添加成功", Mine.toast());
        assertTrue(host.runUntil(() -> Mine.texts(list).contains("Print advert"), 10000));
        assertTrue(Mine.texts(list).contains("300元/次"));
        assertEquals(before + 1, talentsOf("1004").size());
    }
}
