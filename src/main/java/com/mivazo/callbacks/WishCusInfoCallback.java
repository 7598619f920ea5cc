/*
 * Checks a WishCusInfoBean's retCode for the base callback: 0 delivers the bean through
 * notifyCallback, and any other code goes to onFailure with the message.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.WishCusInfoBean;
import com.mivazo.networks.BaseVolleyCallback;

public class WishCusInfoCallback extends BaseVolleyCallback<WishCusInfoBean> {

    public WishCusInfoCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(WishCusInfoBean wishCusInfoBean) {
        int ret = wishCusInfoBean.getRetCode();
        String msg = wishCusInfoBean.getMessage();
        if (ret == 0) {
            notifyCallback(wishCusInfoBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so VolleyErrors reach neither callback path.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
