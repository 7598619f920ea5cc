/*
 * Routes a StillListBean by retCode: 0 hands the bean to notifyCallback, and any other code hands
 * the code and the bean's message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.StillListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class StillListCallback extends BaseVolleyCallback<StillListBean> {

    public StillListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(StillListBean stillListBean) {
        int ret = stillListBean.getRetCode();
        String msg = stillListBean.getMessage();
        if (ret == 0) {
            notifyCallback(stillListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so no callback runs on a VolleyError.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
