/*
 * Handles the server reply to a topic deletion that ConfirmDeleteClickListener sent, and reaches
 * the list adapter through that listener's parent chain. On success it shows the server's message,
 * removes the row at the adapter's lastPosition and redraws the list. On error it only shows the
 * error text.
 */
package com.mivazo.adapters;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRaceRequest;
import com.mivazo.util.ToastUtils;

class ActivityDeleteCallback implements MyRaceRequest.MyRaceListener {
    final ConfirmDeleteClickListener parent;

    ActivityDeleteCallback(ConfirmDeleteClickListener confirmDeleteClickListener) {
        this.parent = confirmDeleteClickListener;
    }

    @Override
    public void onResult(MyRaceBean myRaceBean) {
        ToastUtils.show(this.parent.parent.owner.context, myRaceBean.getMessage());
        // The index comes from the adapter's shared lastPosition field rather than from this
        // callback, so that field must still hold the deleted row when the reply arrives.
        this.parent.parent.owner.items.remove(this.parent.parent.owner.lastPosition);
        this.parent.parent.owner.notifyDataSetChanged();
    }

    @Override
    public void onError(int i, String str) {
        ToastUtils.show(this.parent.parent.owner.context, str);
    }
}
