/*
 * Fills the list one page at a time. A first page replaces the items and a later page extends
 * them. The adapter is then notified. Errors are ignored.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.ShowOneirListBean;
import com.mivazo.networks.request.ShowOneirRequest.ShowOneirCallback;

class ShowOneiromancyDataCallback implements ShowOneirCallback {
    final ShowOneiromancyActivity activity;

    ShowOneiromancyDataCallback(ShowOneiromancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoaded(ShowOneirListBean result, boolean isFirst) {
        if (isFirst) {
            activity.oneiromancyItems.clear();
        }
        activity.oneiromancyItems.addAll(result.getResult().getDatas());
        // The empty layout is checked only on a first page, and is only ever hidden here, never
        // shown again.
        if (isFirst)
            if (activity.oneiromancyItems.size() != 0) activity.emptyLayout.setVisibility(View.GONE);
        activity.oneiromancyAdapter.notifyDataSetChanged();

    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }
}
