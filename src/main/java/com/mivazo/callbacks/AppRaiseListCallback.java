/*
 * Routes an AppRaiseListBean by retCode: 0 sends the bean to notifyCallback, any other value sends
 * that code and the bean's message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.AppRaiseListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class AppRaiseListCallback extends BaseVolleyCallback<AppRaiseListBean> {

    public AppRaiseListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(AppRaiseListBean appRaiseListBean) {
        int ret = appRaiseListBean.getRetCode();
        String msg = appRaiseListBean.getMessage();
        if (ret == 0) {
            notifyCallback(appRaiseListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError reaches neither callback path.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
