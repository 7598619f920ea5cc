package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.ExitUserBean;
import com.mivazo.networks.BaseVolleyCallback;

public class ExitUserCallback extends BaseVolleyCallback<ExitUserBean> {

    public ExitUserCallback(Context context) {
        super(context);
    }

    /**
     * Only a retCode of 0 produces a callback.
     */
    @Override
    protected void handleResponse(ExitUserBean exitUserBean) {
        int ret = exitUserBean.getRetCode();
        // A non-zero code triggers neither notifyCallback nor onFailure, so the caller hears
        // nothing.
        if (ret == 0) {
            notifyCallback(exitUserBean);

        }
    }

    @Override
    protected void handleError(VolleyError error) {

    }
}
