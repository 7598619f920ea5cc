package com.mivazo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.BankCardAddActivtiy;
import com.mivazo.activity.MyBankCardActivity;
import com.mivazo.activity.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    static List<JSONObject> cardsOf(String user) {
        return server.Main.store().where("bankcard", c -> user.equals(c.getString("userId")));
    }

    public static MyWalletActivity wallet(AppHost host, String phone) {
        host.mineRow(phone, R.id.business_pay, MyWalletActivity.class);
        boolean shown = host.runUntil(() -> host.current() instanceof MyWalletActivity
                && ((TextView) host.current().findViewById(R.id.my_wallet_back_nub)).getText().length() > 0, 60000);
        assertTrue(host.current() + " " + AppHost.visibleTexts(host.current().getWindow().getDecorView()), shown);
        return (MyWalletActivity) host.current();
    }

    @Test
    public void aBankCardAddedFromTheWalletIsKeptAndCounted() {
        AppHost host = new AppHost();
        MyWalletActivity wallet = wallet(host, "13800000002");
        int before = cardsOf("1002").size();
        assertEquals(before + "张", ((TextView) wallet.findViewById(R.id.my_wallet_back_nub)).getText().toString());
        wallet.findViewById(R.id.my_wallet_back).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyBankCardActivity, 20000));
        ListView cards = host.current().findViewById(R.id.my_bank_card_list);
        cards.performItemClick(cards.getAdapter().getView(before, null, cards), before, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof BankCardAddActivtiy, 20000));
        BankCardAddActivtiy add = (BankCardAddActivtiy) host.current();
        add.findViewById(R.id.bank_card_add).performClick();
        assertEquals("持卡人姓名不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.bank_card_add_name)).setText("Wang Fang");
        ((EditText) add.findViewById(R.id.bank_card_add_card)).setText("6222000011112222");
        ((EditText) add.findViewById(R.id.bank_card_add_cardmold)).setText("Debit");
        ((EditText) add.findViewById(R.id.bank_card_add_phone)).setText("13800000002");
        add.findViewById(R.id.bank_card_add).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyWalletActivity, 20000));
        assertEquals(before + 1, cardsOf("1002").size());
        assertEquals("6222000011112222", cardsOf("1002").get(before).getString("bankNo"));
        assertTrue(host.runUntil(() -> ((TextView) wallet.findViewById(R.id.my_wallet_back_nub)).getText().toString().equals((before + 1) + "张"), 20000));
    }

}
