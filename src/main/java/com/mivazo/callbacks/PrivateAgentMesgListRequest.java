/*
 * Takes the PrivatrAgentMesgListBean parsed from the network, forwards it to notifyCallback when
 * its return code is zero, and otherwise calls onFailure with the bean's code and message.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.PrivatrAgentMesgListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class PrivateAgentMesgListRequest extends BaseVolleyCallback {


    public PrivateAgentMesgListRequest(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(Object response) {
        PrivatrAgentMesgListBean obj = (PrivatrAgentMesgListBean) response;
        deliverResult(obj);
    }

    @Override
    protected void handleError(VolleyError volleyError) {

    }

    protected void deliverResult(PrivatrAgentMesgListBean response) {
        // Only 0 is success; retCode -2, for instance, arrives as onFailure(-2, message).
        if (response.getRetCode() == 0) {
            notifyCallback(response);
        } else {
            onFailure(response.getRetCode(), response.getMessage());
        }
    }
}
