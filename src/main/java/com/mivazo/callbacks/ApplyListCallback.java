/*
 * Maps an ApplyListBean's retCode onto the base callback: 0 means notifyCallback with the bean,
 * anything else means onFailure with code and message.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.ApplyListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class ApplyListCallback extends BaseVolleyCallback<ApplyListBean> {

    public ApplyListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(ApplyListBean applyListBean) {
        int ret = applyListBean.getRetCode();
        String msg = applyListBean.getMessage();
        // For example, a retCode of 1 skips the bean and goes to onFailure with code 1.
        if (ret == 0) {
            notifyCallback(applyListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    @Override
    protected void handleError(VolleyError error) {

    }
}
