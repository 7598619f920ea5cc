/*
 * Hides the face panel of the topic editor when the panel is visible. If the panel is INVISIBLE it
 * is left as it is.
 */
package com.mivazo.activity;

import android.view.View;

class HidePanelListener implements android.view.View.OnClickListener {
    final IssueTopicActivity activity;

    HidePanelListener(IssueTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v1) {
    	if(activity.facePointLayout.getVisibility() == View.VISIBLE) {
            activity.facePointLayout.setVisibility(View.GONE);
        }
    }
}
