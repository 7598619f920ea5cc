/*
 * Routes a LoginBean by retCode: 0 goes to notifyCallback, and otherwise onFailure gets the code
 * plus getMessage(), which is read only on that path.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.LoginBean;
import com.mivazo.networks.BaseVolleyCallback;

public class LoginCallback extends BaseVolleyCallback<LoginBean> {

    public LoginCallback(Context context) {
        super(context);
    }

    /**
     * The body is empty, so a VolleyError reaches neither notifyCallback nor onFailure.
     */
    @Override
    protected void handleError(VolleyError error) {

    }

    @Override
    protected void handleResponse(LoginBean loginBean) {
        int ret = loginBean.getRetCode();
        if (ret == 0) {
            notifyCallback(loginBean);
        } else {
            onFailure(ret, loginBean.getMessage());
        }
    }


}
