/*
 * Routes an InterMsgListBean by retCode: 0 hands the bean to notifyCallback, and any other code
 * hands the code and the bean's message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.InterMsgListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class InterMsgListCallback extends BaseVolleyCallback<InterMsgListBean> {

    public InterMsgListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(InterMsgListBean interMsgListBean) {
        int ret = interMsgListBean.getRetCode();
        String msg = interMsgListBean.getMessage();
        if (ret == 0) {
            notifyCallback(interMsgListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError calls neither notifyCallback nor onFailure.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
