/*
 * Receives AppRaiseListRequest results, merges them into the activity's item list and asks the
 * adapter to redraw.
 */
package com.mivazo.activity;

import com.mivazo.bean.AppRaiseListBean;
import com.mivazo.networks.request.AppRaiseListRequest;

class AppRaiseListCallback implements AppRaiseListRequest.AppRaiseListener {
    final AppRaiseActivity activity;

    AppRaiseListCallback(AppRaiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppRaiseListBean bean, boolean isRefresh) {
        // A refresh drops the old items before the new page is appended, while a load-more keeps
        // them and adds to the end.
        if (isRefresh) {
            activity.items.clear();
        }
        activity.items.addAll(bean.getResult().getDatas());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int returnCode, String message) {

    }
}
