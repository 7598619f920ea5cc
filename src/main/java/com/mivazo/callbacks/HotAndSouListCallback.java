/*
 * Routes a HotAndSouListBean by retCode: 0 sends the bean to notifyCallback, and any other code
 * sends code and message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class HotAndSouListCallback extends BaseVolleyCallback<HotAndSouListBean> {

    public HotAndSouListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(HotAndSouListBean hotAndSouListBean) {
        int ret = hotAndSouListBean.getRetCode();
        String msg = hotAndSouListBean.getMessage();
        if (ret == 0) {
            notifyCallback(hotAndSouListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so no callback runs for a VolleyError.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
