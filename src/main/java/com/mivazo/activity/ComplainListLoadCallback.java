/*
 * Fills ComplainActivity from a loaded complaint list. It ends the pull-to-refresh, shows the
 * order number and whether customer service has stepped in, shows the cancel button when the
 * server allows it, and replaces the plead items in the adapter. An error only ends the refresh.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.ComplainListBean;
import com.mivazo.networks.request.ComplainListRequest;

class ComplainListLoadCallback implements ComplainListRequest.ComplainListListener {
    final ComplainActivity activity;

    ComplainListLoadCallback(ComplainActivity complainActivity) {
        activity = complainActivity;
    }

    @Override
    public void onResult(ComplainListBean complainListBean, boolean isRefresh) {
        activity.ptrFrame.refreshComplete();
        // label is also read by ComplainDelOpenListener as the orderNo extra.
        activity.label = complainListBean.getResult().getOrderNo();
        activity.orderNoText.setText("订单编号：" + activity.label);
        if (complainListBean.getResult().getPleadcsHasInter() == 1) {
            activity.typeText.setText("客服已介入");
        } else {
            activity.typeText.setText("客服未介入");
        }

        // This callback only ever makes the button visible, so once shown it stays shown after a
        // later result with flag 0.
        if (complainListBean.getResult().getPleadCancleButtonVisible() == 1) {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
        activity.description = complainListBean.getResult().getPleadReasonName();
        activity.pleadItems.clear();
        activity.pleadItems.addAll(complainListBean.getResult().getPleadInfos());
        activity.pleadAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.ptrFrame.refreshComplete();
    }
}
