/*
 * Checks a DynamicDetailsListBean's retCode for the base callback: a code of 0 delivers the bean
 * via notifyCallback, and every other code goes to onFailure with the bean's message.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.DynamicDetailsListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class DynamicDetailsListCallback extends BaseVolleyCallback<DynamicDetailsListBean> {

    public DynamicDetailsListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(DynamicDetailsListBean dynamicDetailsListBean) {
        int ret = dynamicDetailsListBean.getRetCode();
        String msg = dynamicDetailsListBean.getMessage();
        if (ret == 0) {
            notifyCallback(dynamicDetailsListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError reaches neither notifyCallback nor onFailure.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
