/*
 * Clears the search history when its clear control is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class SouClearClickListener implements View.OnClickListener {
    final SouActivity activity;

    SouClearClickListener(SouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When there are no history views, the click does nothing. Otherwise the saved history is
        // cleared, then the views are removed and the group is hidden.
        if (activity.oldHistoryGroup.getChildCount()>0) {
            activity.clearHistory();
            activity.oldHistoryGroup.removeAllViews();
            activity.oldHistoryGroup.setVisibility(View.GONE);
        }
    }
}
