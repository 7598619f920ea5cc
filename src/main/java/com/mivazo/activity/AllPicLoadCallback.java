/*
 * Merges a loaded page into activity.items: a fresh load (cleanCache) replaces the list, and a
 * load-more appends to it.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.AllPicListBean;
import com.mivazo.networks.request.AllPicListRequest;

class AllPicLoadCallback implements AllPicListRequest.AllPicListener {
    final AllPicActivity activity;

    AllPicLoadCallback(AllPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AllPicListBean bean, boolean cleanCache) {
        if (cleanCache)
            activity.items.clear();
        activity.items.addAll(bean.getResult().getDatas());
        activity.adapter.notifyDataSetChanged();
        // This callback only hides the no-data layout, once items exist, and never shows it again.
        if (activity.items.size() > 0)
            activity.nullDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(int error, String errMsg) {
    }
}
