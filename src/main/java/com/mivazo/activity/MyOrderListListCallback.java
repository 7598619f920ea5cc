/*
 * Merges a loaded page into the order list activity's orders and updates the empty view, complaint
 * state and top bar. Errors are ignored.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.MyOrderListBean;
import com.mivazo.networks.request.MyOrderListRequest;

class MyOrderListListCallback implements MyOrderListRequest.OrderListCallback {
    final MyOrderListActivity activity;
    MyOrderListListCallback(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(MyOrderListBean bean, boolean isPullDown) {
        // A pull-down reload replaces the list, while a load-more page is appended.
        if (isPullDown) {
            this.activity.orders.clear();
            // For status 3 or 4, a pull-down also resets complaint mode: complaintState returns to
            // 0, the action button hides and the top bar action text is set again.
            if (this.activity.status == 3 || this.activity.status == 4) {
                this.activity.complaintState = 0;
                this.activity.actionButton.setVisibility(View.GONE);
                this.activity.topBar.settvAction("客服申诉");
            }
        }
        this.activity.orders.addAll(bean.getResult().getDatas());
        // With the empty view already hidden, an empty result finishes the activity rather than
        // showing an empty list.
        if (this.activity.emptyView.getVisibility() == View.GONE && this.activity.orders.size() == 0) {
            this.activity.finish();
        }
        this.activity.adapter.notifyDataSetChanged();
        if (this.activity.orders.size() > 0) {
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
