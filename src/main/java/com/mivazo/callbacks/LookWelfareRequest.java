/*
 * Passes a LookWelfareBean from handleResponse to deliverResult, which notifies success when the
 * return code is zero and otherwise reports failure with that code and message.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.LookWelfareBean;
import com.mivazo.networks.BaseVolleyCallback;

public class LookWelfareRequest extends BaseVolleyCallback {


    public LookWelfareRequest(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(Object response) {
        // A null response passes this cast but then throws NullPointerException at getRetCode in
        // deliverResult.
        LookWelfareBean obj = (LookWelfareBean) response;
        deliverResult(obj);
    }

    @Override
    protected void handleError(VolleyError volleyError) {

    }

    protected void deliverResult(LookWelfareBean response) {
        if (response.getRetCode() == 0) {
            notifyCallback(response);
        } else {
            onFailure(response.getRetCode(), response.getMessage());
        }
    }
}
