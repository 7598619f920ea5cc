/*
 * Fills the résumé list from a loader response. It replaces the items, refreshes the adapter, then
 * shows the data layout or the empty layout depending on whether any items came back.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.JobResumeListBean;

class ResumeListCallback implements com.mivazo.networks.request.JobResumeLoader.Listener {
    final JobResumeActivity activity;

    ResumeListCallback(JobResumeActivity jobresumeactivity) {
        activity = jobresumeactivity;
    }

    @Override
    public void onSuccess(JobResumeListBean data, boolean refresh) {
        // The refresh flag is not read, so every success replaces the whole list rather than
        // appending.
        activity.items.clear();
        activity.items.addAll(data.getResult().getDatas());
        activity.adapter.notifyDataSetChanged();
        // 8 and 0 are View.GONE and View.VISIBLE; an empty result shows the empty layout
        // instead.
        if(activity.items.size() > 0)
        {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.dataLayout.setVisibility(View.VISIBLE);
        } else
        {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.dataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The failure body is empty, so the layouts and items keep their previous state and no message
     * is shown.
     */
    @Override
    public void onFailure(int errorCode, String message) {
    }
}
