/*
 * Reports the result of the post delete request by toasting the server message. On success it also
 * finishes the detail activity, which it reaches through the ConfirmDeleteClickListener and
 * DeleteDialogClickListener chain.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRaceRequest;
import com.mivazo.util.ToastUtils;

class DeleteResultCallback implements MyRaceRequest.MyRaceListener {
   final  ConfirmDeleteClickListener owner;

    DeleteResultCallback(ConfirmDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(MyRaceBean myRaceBean) {
        ToastUtils.show(owner.owner.activity, myRaceBean.getMessage());
        owner.owner.activity.finish();
    }

    @Override
    public void onError(int code, String message) {
        ToastUtils.show(owner.owner.activity, message);
    }
}
