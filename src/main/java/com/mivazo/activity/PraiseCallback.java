/*
 * Sets OtherHeadActivity's like image from a PraiseRequest result: praise 1 shows the liked
 * drawable and any other value the unliked one. Errors show the server message and leave the image
 * unchanged.
 */
package com.mivazo.activity;

import com.mivazo.R;
import com.mivazo.bean.PraiseBean;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.util.ToastUtils;

//点赞回调
class PraiseCallback implements PraiseRequest.PraiseCallback {
    private final OtherHeadActivity activity;

    /*package*/
    PraiseCallback(final OtherHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PraiseBean bean) {
        if (bean.getResult().getPraise() == 1) {
            activity.zanView.setBackgroundResource(R.drawable.home_hot_list_dzhan_2);
        } else {
            activity.zanView.setBackgroundResource(R.drawable.home_hot_list_dzhan_1);
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        ToastUtils.show(activity, msg);
    }
}
