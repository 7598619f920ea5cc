/*
 * Reacts to edits of the red packet amount. It enables the send button only while there is text.
 * It replaces any value above maxAmount with maxAmount and clears a zero value. Finally it copies
 * the field into the title, or shows "0.00" when the field is empty.
 */
package com.mivazo.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigInteger;

import com.mivazo.R;
import com.mivazo.util.ToastUtils;

//发送红包editchange逻辑
class SendRebAmountWatcher implements TextWatcher {

    SendRebAmountWatcher(SendRebActivity activity) {
        this.activity = activity;
    }

    final SendRebActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field greys the button and makes it unclickable.
        if (s != null && s.length() != 0) {
            activity.sendButton.setBackgroundResource(R.drawable.mivazo_round_background_f21e4b);
            activity.sendButton.setClickable(true);
        } else {
            activity.sendButton.setBackgroundResource(R.drawable.hr_bg_f_f);
            activity.sendButton.setClickable(false);
        }
        if (s.length() > 0) {
            // BigInteger compares digit strings of any length without overflow; any text other
            // than digits makes it throw. For example, with maxAmount 200, typing "250" replaces
            // the text with "200".
            if (new BigInteger(s.toString()).compareTo(BigInteger.valueOf(activity.maxAmount)) > 0) {
                // setText runs this watcher again with the new text, and that text passes both
                // checks.
                activity.moneyInput.setText(activity.maxAmount + "");
                // The cursor is moved to the end of the rewritten text.
                activity.moneyInput.setSelection(activity.moneyInput.getText().toString().trim().length());
                ToastUtils.show(activity.getApplicationContext(), "红包上限不能大于" + activity.maxAmount);
            }
        }
        if (s.length() > 0) {
            // signum 0 catches zero written in any form, such as "0" or "000", and empties the
            // field.
            if (new BigInteger(s.toString()).signum() == 0) {
                activity.moneyInput.setText("");
                activity.moneyInput.setSelection(activity.moneyInput.getText().toString().trim().length());
                ToastUtils.show(activity.getApplicationContext(), "红包下限不能输入0元");
            }
        }
        // The field is read again instead of s, because the checks above may have replaced its
        // text.
        if (activity.moneyInput.getText().toString().trim().length() > 0) {
            activity.sendRedTitle.setText(activity.moneyInput.getText().toString().trim());
        } else {
            activity.sendRedTitle.setText("0.00");
        }

    }
}
