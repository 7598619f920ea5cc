/*
 * Routes a WishListInfoBean by retCode: 0 hands the bean to notifyCallback, and any other code
 * hands the code and the bean's message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.WishListInfoBean;
import com.mivazo.networks.BaseVolleyCallback;

public class WishListInfoCallback extends BaseVolleyCallback<WishListInfoBean> {

    public WishListInfoCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(WishListInfoBean wishListInfoBean) {
        int ret = wishListInfoBean.getRetCode();
        String msg = wishListInfoBean.getMessage();
        if (ret == 0) {
            notifyCallback(wishListInfoBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError calls neither callback.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
