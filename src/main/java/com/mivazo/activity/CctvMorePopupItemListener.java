/*
 * Handles taps on the items of the home more menu. For a logged-in user, three items each start
 * their screen with source 1, and the fourth opens the publish option popup. A logged-out user is
 * sent to the login screen instead. In both cases the more menu is dismissed afterwards.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.R;
import com.mivazo.util.AppUtils;

class CctvMorePopupItemListener implements View.OnClickListener {
    final CctvMoreClickListener owner;

    CctvMorePopupItemListener(CctvMoreClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isLoggedIn(owner.activity.getApplicationContext())) {
            switch (view.getId()) {
                case R.id.add_demand:
                    Intent intentAlerts = new Intent(owner.activity.getApplicationContext(), AlertsActivity.class);
                    intentAlerts.putExtra("source", 1);
                    owner.activity.startActivity(intentAlerts);
                    break;
                case R.id.add_audition:
                    Intent intentAudition = new Intent(owner.activity.getApplicationContext(), OneiromancyActivity.class);
                    intentAudition.putExtra("source", 1);
                    owner.activity.startActivity(intentAudition);
                    break;
                case R.id.add_talent:
                    Intent intentInvite = new Intent(owner.activity.getApplicationContext(), InviteFieldAddActivity.class);
                    intentInvite.putExtra("source", 1);
                    owner.activity.startActivity(intentInvite);
                    break;
                case R.id.add_everyone:
                    // This item starts no screen; it opens the publish option popup on the
                    // activity.
                    owner.activity.showOptionPopup();
                    break;
            }
        } else {
            Intent intent = new Intent(owner.activity.getApplicationContext(), LoginActivity.class);
            owner.activity.startActivity(intent);
        }
        // dismiss runs CctvMorePopupDismissListener, which sets morePopup to null, so the field
        // must not be used after this line.
        owner.activity.morePopup.dismiss();
    }
}
