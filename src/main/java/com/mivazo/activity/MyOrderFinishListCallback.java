/*
 * Merges a loaded page of orders into the activity's items and updates the empty view and top bar.
 * Errors are ignored.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.MyOrderListBean;
import com.mivazo.networks.request.MyOrderListRequest;

class MyOrderFinishListCallback implements MyOrderListRequest.OrderListCallback {
    final MyOrderFinishActivity activity;
    MyOrderFinishListCallback(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(MyOrderListBean bean, boolean isPullDown) {
        // A pull-down reload clears items first, so the new first page replaces the list. A
        // load-more page is appended instead.
        if (isPullDown) {
            this.activity.items.clear();
        }
        this.activity.items.addAll(bean.getResult().getDatas());
        // If the empty view is already hidden and the list ends up empty, the activity finishes
        // rather than showing an empty list.
        if (this.activity.emptyView.getVisibility() == View.GONE && this.activity.items.size() == 0) {
            this.activity.finish();
        }
        this.activity.orderAdapter.notifyDataSetChanged();
        if (this.activity.items.size() > 0) {
            this.activity.emptyView.setVisibility(View.GONE);
        } else {
            // On an empty list, the top bar action is hidden and the empty view stays as it is.
            this.activity.topBar.settvActionVisibilityGone();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
