/*
 * Routes a VoteitemBean by retCode: 0 hands the bean to notifyCallback, and any other code sends
 * the code and message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.VoteitemBean;
import com.mivazo.networks.BaseVolleyCallback;

public class VoteitemCallback extends BaseVolleyCallback<VoteitemBean> {

    public VoteitemCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(VoteitemBean voteitemBean) {
        int ret = voteitemBean.getRetCode();
        String msg = voteitemBean.getMessage();
        if (ret == 0) {
            notifyCallback(voteitemBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError triggers no callback.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
