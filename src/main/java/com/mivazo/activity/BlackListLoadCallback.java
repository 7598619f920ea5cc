/*
 * Applies a loaded page of blocked users to BlackListActivity. On a clear load the old rows are
 * dropped first; then the page's blocks are appended, the empty view is toggled and the adapter
 * redrawn. Errors are shown as a toast.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.PrivatrMesgListBean;
import com.mivazo.networks.request.PrivateMesgListRequest;
import com.mivazo.util.ToastUtils;

class BlackListLoadCallback implements PrivateMesgListRequest.PrivateMesgListCallback {
    final BlackListActivity activity;

    BlackListLoadCallback(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PrivatrMesgListBean privatrMesgListBean, boolean isClear) {
        // isClear drops the old rows so that a reloaded list does not repeat them. Without it the
        // page is appended after the rows already shown.
        if (isClear) {
            activity.items.clear();
        }
        activity.items.addAll(privatrMesgListBean.getResult().getBlocks());
        // The empty view is hidden when rows exist and shown when the list is empty.
        if (activity.items.size() > 0) {
            activity.emptyLayout.setVisibility(View.GONE);
        } else {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int i, String s) {
        ToastUtils.show(activity.getApplicationContext(), s);
    }
}
