package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.InviteFieldListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class InviteFieldRequest extends BaseVolleyCallback<InviteFieldListBean> {

    public InviteFieldRequest(Context context) {
        super(context);
    }

    /**
     * Only a retCode of 0 counts as success; any other code goes to onFailure with the server's
     * message.
     */
    @Override
    protected void handleResponse(InviteFieldListBean inviteFieldListBean) {
        int ret = inviteFieldListBean.getRetCode();
        if (ret == 0) {
            notifyCallback(inviteFieldListBean);
        } else {
            onFailure(ret, inviteFieldListBean.getMessage());
        }
    }

    @Override
    protected void handleError(VolleyError error) {

    }
}
