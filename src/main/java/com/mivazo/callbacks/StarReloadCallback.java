/*
 * Checks a StarReloadBean's retCode for the base callback: 0 delivers the bean through
 * notifyCallback, and every other code goes to onFailure with the message.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.StarReloadBean;
import com.mivazo.networks.BaseVolleyCallback;

public class StarReloadCallback extends BaseVolleyCallback<StarReloadBean> {

    public StarReloadCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(StarReloadBean starReloadBean) {
        int ret = starReloadBean.getRetCode();
        String msg = starReloadBean.getMessage();
        if (ret == 0) {
            notifyCallback(starReloadBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError calls no callback.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
