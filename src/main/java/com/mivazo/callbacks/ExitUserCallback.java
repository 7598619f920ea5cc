/*
 * Routes a parsed ExitUserBean by retCode for the base callback; unlike the list callbacks here,
 * it never reads the bean's message.
 */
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
     * A retCode of 0 reaches notifyCallback; any other code reaches onFailure.
     */
    @Override
    protected void handleResponse(ExitUserBean exitUserBean) {
        int ret = exitUserBean.getRetCode();
        if (ret == 0) {
            notifyCallback(exitUserBean);

        } else {
            // onFailure gets only the code, with an empty string in place of the bean's message.
            onFailure(ret, "");
        }
    }

    /**
     * The body is empty, so VolleyErrors get no callback.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
