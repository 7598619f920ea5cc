/*
 * Closes the search notice screen when the back view is clicked, by finishing the owning activity.
 */
package com.mivazo.activity;

import android.view.View;

//返回
class SearchNoticeBackClickListener implements View.OnClickListener {

    SearchNoticeBackClickListener(SearchNoticeActivity activity) {
        this.activity = activity;
    }

    final SearchNoticeActivity activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
