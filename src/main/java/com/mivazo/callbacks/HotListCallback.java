/*
 * Routes a HotListBean by retCode: 0 passes the bean to notifyCallback, and any other value passes
 * code and message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.HotListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class HotListCallback extends BaseVolleyCallback<HotListBean> {

    public HotListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(HotListBean hotListBean) {
        int ret = hotListBean.getRetCode();
        String msg = hotListBean.getMessage();
        if (ret == 0) {
            notifyCallback(hotListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError reaches no callback.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
