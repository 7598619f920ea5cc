/*
 * Routes a WelfareListBean by retCode: 0 sends the bean to notifyCallback, and every other code
 * sends the code and the bean's message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.WelfareListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class WelfareListCallback extends BaseVolleyCallback<WelfareListBean> {

    public WelfareListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(WelfareListBean welfareListBean) {
        int ret = welfareListBean.getRetCode();
        String msg = welfareListBean.getMessage();
        if (ret == 0) {
            notifyCallback(welfareListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError calls neither notifyCallback nor onFailure.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
