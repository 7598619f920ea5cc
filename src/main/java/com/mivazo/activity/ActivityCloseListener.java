/*
 * Click handler that closes AlertsAboutActivity when its view is tapped, without setting any
 * result itself.
 */
package com.mivazo.activity;

import android.view.View;

class ActivityCloseListener implements View.OnClickListener {
    final AlertsAboutActivity activity;

    ActivityCloseListener(AlertsAboutActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
