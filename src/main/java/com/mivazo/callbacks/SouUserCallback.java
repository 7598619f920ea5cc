/*
 * Routes a SouUsertBean by retCode: 0 sends the bean to notifyCallback, and any other code sends
 * the code and message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.SouUsertBean;
import com.mivazo.networks.BaseVolleyCallback;

public class SouUserCallback extends BaseVolleyCallback<SouUsertBean> {

    public SouUserCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(SouUsertBean souUsertBean) {
        int ret = souUsertBean.getRetCode();
        String msg = souUsertBean.getMessage();
        if (ret == 0) {
            notifyCallback(souUsertBean);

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
