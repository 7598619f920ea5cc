/*
 * Routes a VipActivityListBean by retCode to notifyCallback or onFailure, and turns every
 * VolleyError into a failure as well.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.VipActivityListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class VipActivityListCallback extends BaseVolleyCallback<VipActivityListBean> {

    public VipActivityListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(VipActivityListBean vipActivityListBean) {
        int ret = vipActivityListBean.getRetCode();
        String msg = vipActivityListBean.getMessage();
        if (ret == 0) {
            notifyCallback(vipActivityListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    @Override
    protected void handleError(VolleyError error) {
        // Transport errors fail with the fixed code 404 and a fixed network-error text, not the
        // VolleyError's own message.
        onFailure(404, "网络连接错误");
    }
}
