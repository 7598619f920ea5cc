/*
 * Maps an InviteAboutListBean's retCode onto the base callback: 0 delivers the bean via
 * notifyCallback, and any other code reaches onFailure with the bean's message.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.InviteAboutListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class InviteAboutListCallback extends BaseVolleyCallback<InviteAboutListBean> {

    public InviteAboutListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(InviteAboutListBean inviteAboutListBean) {
        int ret = inviteAboutListBean.getRetCode();
        String msg = inviteAboutListBean.getMessage();
        if (ret == 0) {
            notifyCallback(inviteAboutListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so VolleyErrors produce no callback from this class.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
