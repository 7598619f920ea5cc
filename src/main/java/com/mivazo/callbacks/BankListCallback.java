/*
 * Routes a BankListBean by its retCode: 0 goes to notifyCallback with the bean, and any other code
 * goes to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.BankListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class BankListCallback extends BaseVolleyCallback<BankListBean> {

    public BankListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(BankListBean bankListBean) {
        int ret = bankListBean.getRetCode();
        String msg = bankListBean.getMessage();
        // Only 0 counts as success; every other code carries the bean's message into onFailure.
        if (ret == 0) {
            notifyCallback(bankListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    @Override
    protected void handleError(VolleyError error) {

    }
}
