/*
 * Watches the red-envelope amount field in RebEnvelopsSend. Each edit switches sendButton between
 * an inactive and an active look, lowers amounts above maxMoney to that limit, clears an amount of
 * zero, and copies the resulting amount into maxMoneyText.
 */
package com.mivazo.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigInteger;

import com.mivazo.R;
import com.mivazo.util.ToastUtils;

class RebEnvelopAmountWatcher implements TextWatcher {

    private final RebEnvelopsSend envelopSend;

    RebEnvelopAmountWatcher(RebEnvelopsSend envelopSend) {
        this.envelopSend = envelopSend;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field gives sendButton the inactive background and makes it unclickable. Any
        // text restores the active background and clickability.
        if (editable == null || editable.length() == 0) {
            envelopSend.sendButton.setBackgroundResource(R.drawable.hr_bg_f_f);
            envelopSend.sendButton.setClickable(false);
        } else {
            envelopSend.sendButton.setBackgroundResource(R.drawable.mivazo_round_background_f21e4b);
            envelopSend.sendButton.setClickable(true);
        }
        // BigInteger lets digit strings beyond the int or long range still compare. For example,
        // with maxMoney 200 an input of 99999999999999999999 is replaced by 200.
        if (editable.length() > 0 && new BigInteger(editable.toString()).compareTo(BigInteger.valueOf(envelopSend.maxMoney)) > 0) {
            // setText runs afterTextChanged again with the new text before this call returns.
            // setSelection then puts the cursor at the end of the replaced text.
            envelopSend.moneyInput.setText("" + envelopSend.maxMoney);
            envelopSend.moneyInput.setSelection(envelopSend.moneyInput.getText().toString().trim().length());
            ToastUtils.show(envelopSend.getApplicationContext(), "红包上限不能大于" + envelopSend.maxMoney);
        }
        // Any zero value, such as "0" or "000", is cleared, since signum is 0 for each.
        if (editable.length() > 0 && new BigInteger(editable.toString()).signum() == 0) {
            envelopSend.moneyInput.setText("");
            envelopSend.moneyInput.setSelection(envelopSend.moneyInput.getText().toString().trim().length());
            ToastUtils.show(envelopSend.getApplicationContext(), "红包下限不能输入0元");
        }
        // The label reads moneyInput again rather than editable, so it shows the lowered or
        // cleared value. For example, it shows "¥200元" after input is capped at 200.
        if (envelopSend.moneyInput.getText().toString().trim().length() > 0) {
            envelopSend.maxMoneyText.setText("¥" + envelopSend.moneyInput.getText().toString().trim() + "元");
        } else {
            envelopSend.maxMoneyText.setText("");
        }
    }
}
