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
import com.mivazo.bean.BankListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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

    /** Beside the seeded card, a card added from the wallet is kept and counted; deleting it leaves the other. */
    @Test
    public void aSecondBankCardIsAddedAndThenDeletedAlone() {
        AppHost host = new AppHost();
        MyWalletActivity wallet = wallet(host, "13800000001");
        int before = cardsOf("1001").size();
        assertEquals(before + "张", ((TextView) wallet.findViewById(R.id.my_wallet_back_nub)).getText().toString());
        wallet.findViewById(R.id.my_wallet_back).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyBankCardActivity, 20000));
        ListView cards = host.current().findViewById(R.id.my_bank_card_list);
        cards.performItemClick(cards.getAdapter().getView(before, null, cards), before, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof BankCardAddActivtiy, 20000));
        BankCardAddActivtiy add = (BankCardAddActivtiy) host.current();
        add.findViewById(R.id.bank_card_add).performClick();
        assertEquals("持卡人姓名不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.bank_card_add_name)).setText("Lin Xiao");
        ((EditText) add.findViewById(R.id.bank_card_add_card)).setText("6222000011112222");
        ((EditText) add.findViewById(R.id.bank_card_add_cardmold)).setText("Debit");
        ((EditText) add.findViewById(R.id.bank_card_add_phone)).setText("13800000001");
        add.findViewById(R.id.bank_card_add).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyWalletActivity, 20000));
        assertEquals(before + 1, cardsOf("1001").size());
        assertTrue(cardsOf("1001").stream().anyMatch(c -> "6222000011112222".equals(c.getString("bankNo"))));
        assertTrue(host.runUntil(() -> ((TextView) wallet.findViewById(R.id.my_wallet_back_nub)).getText().toString().equals((before + 1) + "张"), 20000));

        wallet.findViewById(R.id.my_wallet_back).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyBankCardActivity && host.current() != cards.getContext(), 20000));
        ListView both = host.current().findViewById(R.id.my_bank_card_list);
        int row = -1;
        for (int i = 0; i < before + 1; i++) {
            if ("6222000011112222".equals(((BankListBean.ShouldPlayItemInfo) both.getAdapter().getItem(i)).getBankNo())) row = i;
        }
        both.performItemClick(both.getAdapter().getView(row, null, both), row, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof BankCardAddActivtiy && host.current() != add, 20000));
        BankCardAddActivtiy card = (BankCardAddActivtiy) host.current();
        card.findViewById(R.id.bank_card_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(card::isFinishing, 20000));
        assertEquals(before, cardsOf("1001").size());
        assertTrue(cardsOf("1001").stream().noneMatch(c -> "6222000011112222".equals(c.getString("bankNo"))));
        assertTrue("the list keeps the other card", host.runUntil(() -> both.getAdapter().getCount() == before + 1, 20000));
    }
}
