/*
 * Routes a WishListBean by retCode: 0 passes the bean to notifyCallback, and any other code passes
 * the code and message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.WishListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class WishListCallback extends BaseVolleyCallback<WishListBean> {

    public WishListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(WishListBean wishListBean) {
        int ret = wishListBean.getRetCode();
        String msg = wishListBean.getMessage();
        if (ret == 0) {
            notifyCallback(wishListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError gets no callback.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
