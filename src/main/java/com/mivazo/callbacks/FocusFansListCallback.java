/*
 * Routes a FocusFansListBean by retCode: 0 hands the bean to notifyCallback, and any other code
 * goes to onFailure with the bean's message.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.FocusFansListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class FocusFansListCallback extends BaseVolleyCallback<FocusFansListBean> {

    public FocusFansListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(FocusFansListBean focusFansListBean) {
        int ret = focusFansListBean.getRetCode();
        String msg = focusFansListBean.getMessage();
        if (ret == 0) {
            notifyCallback(focusFansListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError calls neither callback path.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
