/*
 * Routes a CastListBean by retCode: 0 passes the bean to notifyCallback, and any other code passes
 * code and message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.CastListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class CastListCallback extends BaseVolleyCallback<CastListBean> {

    public CastListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(CastListBean castListBean) {
        int ret = castListBean.getRetCode();
        String msg = castListBean.getMessage();
        // A retCode of -1, for instance, goes to onFailure just as 1 would.
        if (ret == 0) {
            notifyCallback(castListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    @Override
    protected void handleError(VolleyError error) {

    }
}
