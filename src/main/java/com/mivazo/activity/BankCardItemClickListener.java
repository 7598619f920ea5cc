/*
 * Routes taps in the bank card list. The row after the last card opens the add-card screen. A card
 * tap either returns that card's position to the caller or opens the card in the add screen,
 * depending on the activity's type.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {

    final MyBankCardActivity activity;

    BankCardItemClickListener(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        // The extra row sits at index bankCards.size(): with 3 cards it is position 3. Its result
        // comes back under request code 1001.
        if (arg2 == activity.bankCards.size()) {
            Intent pagerIntent = new Intent(
                    activity.getApplicationContext(), BankCardAddActivtiy.class);
            activity.startActivityForResult(pagerIntent, 1001);
        } else {
            // For any type other than 1, the tapped position is handed back as extra "type" with
            // RESULT_OK.
            if (activity.type != 1) {
                Intent pagerIntent = new Intent();
                pagerIntent.putExtra("type", arg2);
                activity.setResult(Activity.RESULT_OK, pagerIntent);
                activity.finish();
            } else {
                Intent pagerIntent = new Intent(
                        activity.getApplicationContext(), BankCardAddActivtiy.class);
                // fastjson serializes the card so it can travel as a String extra. "source" is set
                // true and the result returns under code 1002.
                pagerIntent.putExtra("data", JSON.toJSONString(activity.bankCards.get(arg2)));
                pagerIntent.putExtra("source", true);
                activity.startActivityForResult(pagerIntent, 1002);
            }
        }
    }

}
