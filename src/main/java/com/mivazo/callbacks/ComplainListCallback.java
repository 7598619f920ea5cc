/*
 * Routes a ComplainListBean by retCode to notifyCallback or onFailure, and turns a VolleyError
 * into a failure as well.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.ComplainListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class ComplainListCallback extends BaseVolleyCallback<ComplainListBean> {

    public ComplainListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(ComplainListBean complainListBean) {
        int ret = complainListBean.getRetCode();
        String msg = complainListBean.getMessage();
        if (ret == 0) {
            notifyCallback(complainListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    @Override
    protected void handleError(VolleyError error) {
        // Every transport error fails with the fixed code 404 and a fixed network-error text; the
        // VolleyError's own details are not passed on.
        onFailure(404,"网络链接异常");
    }
}
