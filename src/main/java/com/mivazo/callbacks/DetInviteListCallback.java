/*
 * Routes a DetInviteListBean by its retCode: 0 sends the bean to notifyCallback, and any other
 * code sends code and message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.DetInviteListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class DetInviteListCallback extends BaseVolleyCallback<DetInviteListBean> {

    public DetInviteListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(DetInviteListBean detInviteListBean) {
        int ret = detInviteListBean.getRetCode();
        String msg = detInviteListBean.getMessage();
        if (ret == 0) {
            notifyCallback(detInviteListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError triggers no callback here.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
