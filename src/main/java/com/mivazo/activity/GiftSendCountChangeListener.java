/*
 * Maps the five preset quantity radio buttons to the gift's configured counts. Checking button n
 * copies the nth entry of giftInfo.getGiftNums() into the activity's giftNum, shows it in
 * numInput, and puts the cursor at the end.
 */
package com.mivazo.activity;

import android.widget.RadioGroup;

import com.mivazo.R;

class GiftSendCountChangeListener implements RadioGroup.OnCheckedChangeListener {
    final GiftSendActivity activity;

    GiftSendCountChangeListener(GiftSendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each case reads getGiftNums by fixed position, so the list needs five entries, or
        // checking the later buttons throws IndexOutOfBoundsException. For example, with counts
        // [1, 10, 30, 66, 99], checking gift_send_3 sets giftNum to 30. An id that matches no case
        // leaves giftNum unchanged.
        switch (radioGroup.getCheckedRadioButtonId())
        {
            case R.id.gift_send_1:
                activity.giftNum = activity.giftInfo.getGiftNums().get(0);
                activity.numInput.setText("" + activity.giftNum);
                // Moves the cursor past the last digit so further typing appends to the number.
                activity.numInput.setSelection(activity.numInput.getText().length());
                break;
            case R.id.gift_send_2:
                activity.giftNum = activity.giftInfo.getGiftNums().get(1);
                activity.numInput.setText("" + activity.giftNum);
                activity.numInput.setSelection(activity.numInput.getText().length());
                break;
            case R.id.gift_send_3:
                activity.giftNum = activity.giftInfo.getGiftNums().get(2);
                activity.numInput.setText("" + activity.giftNum);
                activity.numInput.setSelection(activity.numInput.getText().length());
                break;
            case R.id.gift_send_4:
                activity.giftNum = activity.giftInfo.getGiftNums().get(3);
                activity.numInput.setText("" + activity.giftNum);
                activity.numInput.setSelection(activity.numInput.getText().length());
                break;
            case R.id.gift_send_5:
                activity.giftNum = activity.giftInfo.getGiftNums().get(4);
                activity.numInput.setText("" + activity.giftNum);
                activity.numInput.setSelection(activity.numInput.getText().length());
                break;
        }
    }
}
