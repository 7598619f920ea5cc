/*
 * Merges interview message pages into the activity's shared item list. A refresh replaces the list
 * and a later page appends to it; failures change nothing.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.InterMsgListBean;
import com.mivazo.networks.request.InterMsgLoader;

class InterviewMessageLoadCallback implements InterMsgLoader.Listener {
    final InterviewMessageActivtiy activity;

    InterviewMessageLoadCallback(InterviewMessageActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InterMsgListBean users, boolean isRefresh) {
        // Because only a refresh clears the list, a load-more page is appended after the rows
        // already shown.
        if (isRefresh) {
            activity.items.clear();
        }
        activity.items.addAll(users.getResult().getDatas());
        // The empty-data layout is hidden once any row exists, and shown when there are none.
        if (activity.items.size() > 0) {
            activity.nullDataLayout.setVisibility(View.GONE);
        } else {
            activity.nullDataLayout.setVisibility(View.VISIBLE);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
    }
}
