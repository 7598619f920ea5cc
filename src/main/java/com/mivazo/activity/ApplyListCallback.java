/*
 * Handles PlayDetlWelfareRequest results for ApplyListActivity. On success it rebuilds or extends
 * the item list, and on error it shows the server message as a toast.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.PlayDetlWelfareBean;
import com.mivazo.networks.request.PlayDetlWelfareRequest;
import com.mivazo.util.ToastUtils;

class ApplyListCallback implements PlayDetlWelfareRequest.PlayDetlWelfareCallback {
    final ApplyListActivity activity;

    ApplyListCallback(ApplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PlayDetlWelfareBean bean, boolean refresh) {
        // A refresh drops the old items first, while a load-more appends to the existing list.
        if (refresh) {
            activity.items.clear();
        }
        activity.items.addAll(bean.getResult().getDatas());
        // The empty-data layout is hidden only after a refresh that returns items. A load-more
        // never changes it, and nothing here shows it again.
        if (refresh && activity.items.size() != 0) {
            activity.nullDataLayout.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int returnCode, String message) {
        ToastUtils.show(activity.getApplicationContext(), message);
    }
}
