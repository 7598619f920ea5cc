/*
 * Maps a VipCashBackListBean's retCode onto the base callback: 0 delivers the bean via
 * notifyCallback, and any other code goes to onFailure with the bean's message.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.VipCashBackListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class VipCashBackListCallback extends BaseVolleyCallback<VipCashBackListBean> {

    public VipCashBackListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(VipCashBackListBean vipCashBackListBean) {
        int ret = vipCashBackListBean.getRetCode();
        String msg = vipCashBackListBean.getMessage();
        if (ret == 0) {
            notifyCallback(vipCashBackListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so VolleyErrors get no callback here.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
