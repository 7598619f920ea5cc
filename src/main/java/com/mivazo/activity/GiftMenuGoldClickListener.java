/*
 * Opens JGoldListActivity from the gift menu with the "sance" extra set to true. It is started for
 * a result, so the menu gets the outcome back under request code 10020.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class GiftMenuGoldClickListener implements View.OnClickListener {
    final GiftMenuActivity activity;

    GiftMenuGoldClickListener(GiftMenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), JGoldListActivity.class);

        intent.putExtra("sance", true);

        activity.startActivityForResult(intent, 10020);
    }
}
