/*
 * Routes a WishCusBean by retCode to notifyCallback or onFailure, and reports any VolleyError as a
 * failure too.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.WishCusBean;
import com.mivazo.networks.BaseVolleyCallback;

public class WishCusCallback extends BaseVolleyCallback<WishCusBean> {

    public WishCusCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(WishCusBean wishCusBean) {
        int ret = wishCusBean.getRetCode();
        String msg = wishCusBean.getMessage();
        if (ret == 0) {
            notifyCallback(wishCusBean);

        } else {
            onFailure(ret, msg);
        }
    }

    @Override
    protected void handleError(VolleyError error) {
        // The fixed code 404 and a fixed connection-failure text replace whatever the VolleyError
        // held.
        onFailure(404,"网络连接失败");
    }
}
