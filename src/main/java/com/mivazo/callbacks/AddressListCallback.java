/*
 * Routes a parsed AddressListBean by its retCode: a code of 0 hands the whole bean to
 * notifyCallback, and any other code goes to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.AddressListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class AddressListCallback extends BaseVolleyCallback<AddressListBean> {

    public AddressListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(AddressListBean addressListBean) {
        int ret = addressListBean.getRetCode();
        String msg = addressListBean.getMessage();
        if (ret == 0) {
            notifyCallback(addressListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError calls neither notifyCallback nor onFailure here.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
