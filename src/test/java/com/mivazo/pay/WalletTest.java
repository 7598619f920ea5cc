/*
 * Exercises the wallet's bank cards against the in-process server store: opening the wallet from
 * the profile screen, adding a card through the card form, and deleting it again. The static
 * helpers are shared with the withdrawal tests, which reach the wallet, card rows and card form
 * through them. The test checks the store, the count label on the wallet and the card list's rows,
 * comparing masked card numbers.
 */
package com.mivazo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Queries the store on each call, so every call sees cards added or removed since the last
     * one; user must not be null, since equals is called on it.
     */
    static List<JSONObject> cardsOf(String user) {
        return server.Main.store().where("bankcard", c -> user.equals(c.getString("userId")));
    }

    /**
     * Waits up to 60 seconds until the card-count label has text, so callers read a filled count;
     * on timeout the message lists the screen's visible texts.
     */
    public static MyWalletActivity wallet(AppHost host, String phone) {
        host.mineRow(phone, R.id.business_pay, MyWalletActivity.class);
        boolean shown = host.runUntil(() -> host.current() instanceof MyWalletActivity
                && ((TextView) host.current().findViewById(R.id.my_wallet_back_nub)).getText().length() > 0, 60000);
        assertTrue(host.current() + " " + AppHost.visibleTexts(host.current().getWindow().getDecorView()), shown);
        return (MyWalletActivity) host.current();
    }

    /** A row of the card list once it is laid out, scrolled on screen: the last one is the add row. */
    static View row(AppHost host, ListView list, int position) {
        // Position is zero-based, so with n cards the add row is at position n; the wait ensures
        // the adapter holds it and no layout is pending, so the fetched row has real bounds.
        assertTrue("row " + position, host.runUntil(() -> list.getAdapter().getCount() > position && list.getChildCount() > 0
                && !list.isLayoutRequested(), 20000));
        return AppHost.onScreen(AppHost.row(list, position));
    }

    /** The card form filled with Lin Xiao's debit card 6222000011112222. */
    static void fill(BankCardAddActivtiy add) {
        ((EditText) add.findViewById(R.id.bank_card_add_name)).setText("Lin Xiao");
        ((EditText) add.findViewById(R.id.bank_card_add_card)).setText("6222000011112222");
        ((EditText) add.findViewById(R.id.bank_card_add_cardmold)).setText("Debit");
        ((EditText) add.findViewById(R.id.bank_card_add_phone)).setText("13800000001");
    }

    /** The form's submit touched once the form is laid out. */
    static void submit(AppHost host, BankCardAddActivtiy form) {
        View submit = form.findViewById(R.id.bank_card_add);
        assertTrue(host.runUntil(() -> submit.isLaidOut() && !submit.isLayoutRequested(), 5000));
        AppHost.touch(submit);
    }

    /** How a card reads in the list: its number masked to the last four digits. */
    static String masked(String bankNo) {
        // Keeps the last four characters, so 6222000011112222 reads as **** **** **** 2222; a
        // number shorter than four characters throws.
        return "**** **** **** " + bankNo.substring(bankNo.length() - 4);
    }

    /** Beside the seeded card, a card added from the wallet (the list's add row and the form's submit touched with a finger) is kept and counted; deleting it leaves the other, which the list then shows once. */
    @Test
    public void aSecondBankCardIsAddedAndThenDeletedAlone() {
        AppHost host = new AppHost();
        MyWalletActivity wallet = wallet(host, "13800000001");
        // Seeded cards of user 1001; the wallet label must read this count followed by 张.
        int before = cardsOf("1001").size();
        assertEquals(before + "张", ((TextView) wallet.findViewById(R.id.my_wallet_back_nub)).getText().toString());
        wallet.findViewById(R.id.my_wallet_back).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyBankCardActivity, 20000));
        ListView cards = host.current().findViewById(R.id.my_bank_card_list);
        // Position before is one past the last card, which is the add row.
        View addRow = row(host, cards, before);
        assertTrue(AppHost.visibleTexts(addRow).toString(), AppHost.visibleTexts(addRow).contains("添加银行卡"));
        // Touched through the add row's own button view, as a finger would, rather than as a list
        // item click.
        AppHost.touch(addRow.findViewById(R.id.my_bank_card_list_add));
        assertTrue(host.runUntil(() -> host.current() instanceof BankCardAddActivtiy, 20000));
        BankCardAddActivtiy add = (BankCardAddActivtiy) host.current();
        submit(host, add);
        // An empty form is refused with the empty-holder-name toast before anything is stored.
        assertTrue(AppHost.toast(), host.runUntil(() -> "持卡人姓名不能为空！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        fill(add);
        submit(host, add);
        // Saving returns to the wallet, where both the store and the count label must show one
        // card more.
        assertTrue(host.runUntil(() -> host.current() instanceof MyWalletActivity, 20000));
        assertEquals(before + 1, cardsOf("1001").size());
        assertTrue(cardsOf("1001").stream().anyMatch(c -> "6222000011112222".equals(c.getString("bankNo"))));
        assertTrue(host.runUntil(() -> ((TextView) wallet.findViewById(R.id.my_wallet_back_nub)).getText().toString().equals((before + 1) + "张"), 20000));

        wallet.findViewById(R.id.my_wallet_back).performClick();
        // The second condition waits for a new card list screen, not the one from the first visit.
        assertTrue(host.runUntil(() -> host.current() instanceof MyBankCardActivity && host.current() != cards.getContext(), 20000));
        ListView both = host.current().findViewById(R.id.my_bank_card_list);
        // Finds the added card's adapter position by its number; the loop covers only card rows,
        // and row stays -1 if the card is absent.
        int row = -1;
        for (int i = 0; i < before + 1; i++) {
            if ("6222000011112222".equals(((BankListBean.ShouldPlayItemInfo) both.getAdapter().getItem(i)).getBankNo())) row = i;
        }
        AppHost.touch(row(host, both, row).findViewById(R.id.my_bank_card_list_card));
        // Touching a card row opens the card form for that card, a different instance from the
        // form used to add it.
        assertTrue(host.runUntil(() -> host.current() instanceof BankCardAddActivtiy && host.current() != add, 20000));
        BankCardAddActivtiy card = (BankCardAddActivtiy) host.current();
        // The dialog seen before submitting, so the wait below can tell the new confirmation
        // dialog from an older one.
        android.app.Dialog earlier = ShadowDialog.getLatestDialog();
        submit(host, card);
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != earlier && ShadowDialog.getLatestDialog().isShowing(), 5000));
        // Confirming deletes the card, after which the form finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(card::isFinishing, 20000));
        assertEquals(before, cardsOf("1001").size());
        assertTrue(cardsOf("1001").stream().noneMatch(c -> "6222000011112222".equals(c.getString("bankNo"))));
        // After deleting, the list must settle at before + 1 rows: the remaining cards plus the
        // add row.
        assertTrue("the list keeps the other card", host.runUntil(() -> both.getAdapter().getCount() == before + 1, 20000));
        // Waits until the add row is laid out, so the visible texts below cover every row.
        row(host, both, before);
        List<String> shown = AppHost.visibleTexts(both);
        assertTrue(shown.toString(), !shown.contains(masked("6222000011112222")));
        // Each remaining card must appear exactly once, so no row is duplicated after the
        // deletion; the add row must appear once too.
        for (JSONObject c : cardsOf("1001")) {
            assertEquals(shown.toString(), 1, Collections.frequency(shown, masked(c.getString("bankNo"))));
        }
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "添加银行卡"));
    }
}
