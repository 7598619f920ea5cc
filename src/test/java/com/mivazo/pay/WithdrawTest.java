/*
 * Exercises withdrawal from the wallet against the in-process server store: the amount cap, the
 * agreement box and SMS code checks, the card the money is drawn to, and the certification gate.
 * Each test sets a user's money in the store before opening the wallet, then reads the store's
 * user and withdraw records to see what the server kept. The private helper opens the wallet
 * through WalletTest and presses its withdraw button.
 */
package com.mivazo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.BankCardAddActivtiy;
import com.mivazo.activity.EnterpriseCertificationActivity;
import com.mivazo.activity.MyBankCardActivity;
import com.mivazo.activity.MyWalletActivity;
import com.mivazo.activity.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private static WithdrawActivity withdraw(AppHost host, String phone) {
        // Reuses WalletTest.wallet, so the wallet's card count is loaded before the withdraw
        // button is pressed.
        MyWalletActivity wallet = WalletTest.wallet(host, phone);
        wallet.findViewById(R.id.my_wallet_withdraw).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof WithdrawActivity, 20000));
        return (WithdrawActivity) host.current();
    }

    @Test
    public void withdrawalWithinTheBalanceAndTheSmsCodeIsKept() {
        AppHost host = new AppHost();
        JSONObject me = server.Main.store().get("user", "1001");
        // The test reads this same stored user object after each withdrawal attempt to see whether
        // money was deducted.
        me.put("money", 80);
        WithdrawActivity w = withdraw(host, "13800000001");
        EditText amount = (EditText) w.findViewById(R.id.et_reg_pay);
        // 1080 exceeds the balance of 80, so the field is reset to 80 and a toast names the cap,
        // right away and with no wait.
        amount.setText("1080");
        assertEquals("最大金额不能超过80元", ShadowToast.getTextOfLatestToast());
        assertEquals("80", amount.getText().toString());
        amount.setText("50");
        // The client checks run in order: first the agreement box, then the empty SMS code.
        w.findViewById(R.id.withdraw_activity_with).performClick();
        assertEquals("请先同意提醒", ShadowToast.getTextOfLatestToast());
        ((CheckBox) w.findViewById(R.id.cb_agreement)).setChecked(true);
        w.findViewById(R.id.withdraw_activity_with).performClick();
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        w.findViewById(R.id.tv_register_getcheckcode).performClick();
        assertTrue(host.runUntil(() -> server.Main.codeFor("13800000001") != null, 20000));
        ((EditText) w.findViewById(R.id.et_reg_checkcode)).setText("000000".equals(server.Main.codeFor("13800000001")) ? "111111" : "000000");
        w.findViewById(R.id.withdraw_activity_with).performClick();
        // The button is clickable again once the server has answered; with the wrong code the
        // balance must still be 80.
        assertTrue(host.runUntil(() -> w.findViewById(R.id.withdraw_activity_with).isClickable(), 20000));
        assertEquals(80, me.getDoubleValue("money"), 0.001);
        ((EditText) w.findViewById(R.id.et_reg_checkcode)).setText(server.Main.codeFor("13800000001"));
        w.findViewById(R.id.withdraw_activity_with).performClick();
        assertTrue(host.runUntil(w::isFinishing, 20000));
        // The correct code draws 50, leaving 80 - 50 = 30.
        assertEquals(30, me.getDoubleValue("money"), 0.001);
    }

    @Test
    public void aCardAddedAfterPickingAnotherIsTheOneDrawnTo() {
        AppHost host = new AppHost();
        server.Main.store().get("user", "1001").put("money", 80);
        // Copies the first stored card through its JSON text, so the stored record itself is not
        // changed, then drops the id and gives it a number ending 5678 before adding it.
        JSONObject second = JSONObject.parseObject(server.Main.store().all("bankcard").get(0).toJSONString());
        second.remove("id");
        second.put("bankNo", "6200000000005678");
        server.Main.store().add("bankcard", second);
        second.put("bankId", second.getString("id"));
        WithdrawActivity w = withdraw(host, "13800000001");
        w.findViewById(R.id.withdraw_activity_back).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyBankCardActivity, 20000));
        ListView cards = host.current().findViewById(R.id.my_bank_card_list);
        cards.performItemClick(WalletTest.row(host, cards, 1), 1, 0);
        // Picking row 1 returns to the same withdraw screen, which must then name a card ending
        // 1234.
        assertTrue(host.runUntil(() -> host.current() == w && AppHost.visibleTexts(w.getWindow().getDecorView()).contains("尾号1234"), 20000));
        w.findViewById(R.id.withdraw_activity_back).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyBankCardActivity, 20000));
        ListView again = host.current().findViewById(R.id.my_bank_card_list);
        // With two cards listed, position 2 is the add row; the card added from there is
        // WalletTest.fill's, ending 2222.
        again.performItemClick(WalletTest.row(host, again, 2), 2, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof BankCardAddActivtiy, 20000));
        BankCardAddActivtiy add = (BankCardAddActivtiy) host.current();
        WalletTest.fill(add);
        WalletTest.submit(host, add);
        // Saving returns straight to the same withdraw screen, now naming the new card.
        assertTrue(host.runUntil(() -> host.current() == w && AppHost.visibleTexts(w.getWindow().getDecorView()).contains("尾号2222"), 20000));
        ((EditText) w.findViewById(R.id.et_reg_pay)).setText("50");
        ((CheckBox) w.findViewById(R.id.cb_agreement)).setChecked(true);
        w.findViewById(R.id.tv_register_getcheckcode).performClick();
        assertTrue(host.runUntil(() -> server.Main.codeFor("13800000001") != null, 20000));
        ((EditText) w.findViewById(R.id.et_reg_checkcode)).setText(server.Main.codeFor("13800000001"));
        w.findViewById(R.id.withdraw_activity_with).performClick();
        assertTrue(host.runUntil(w::isFinishing, 20000));
        // The withdrawal record must carry the id of the newly added card, not the one picked
        // earlier.
        String added = WalletTest.cardsOf("1001").stream().filter(c -> "6222000011112222".equals(c.getString("bankNo"))).findFirst().get().getString("id");
        assertEquals(added, server.Main.store().where("withdraw", d -> "1001".equals(d.getString("userId"))).get(0).getString("bankId"));
    }

    @Test
    public void anUncertifiedUserIsSentToCertificationFirst() {
        AppHost host = new AppHost();
        // Gives user 1003 a balance and a card of its own, copied from the first stored card with
        // its id removed and its owner changed.
        server.Main.store().get("user", "1003").put("money", 20);
        JSONObject card = JSONObject.parseObject(server.Main.store().all("bankcard").get(0).toJSONString());
        card.remove("id");
        card.put("userId", "1003");
        server.Main.store().add("bankcard", card);
        WithdrawActivity w = withdraw(host, "13800000003");
        // The certification dialog is already showing once the withdraw screen is current, with no
        // wait.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去认证");
        assertTrue(host.runUntil(() -> host.current() instanceof EnterpriseCertificationActivity, 20000));
        // Choosing certification also finishes the withdraw screen.
        assertTrue(w.isFinishing());
    }
}
