/*
 * Routes a MivaZoPayListBean by retCode: a code of 0 hands the bean to notifyCallback, and any
 * other code sends code and message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.MivaZoPayListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class MivaZoPayListCallback extends BaseVolleyCallback<MivaZoPayListBean> {

    public MivaZoPayListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(MivaZoPayListBean mivaZoPayListBean) {
        int ret = mivaZoPayListBean.getRetCode();
        String msg = mivaZoPayListBean.getMessage();
        if (ret == 0) {
            notifyCallback(mivaZoPayListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError gets no callback here.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
