/*
 * Casts the response to PlayDetlWelfareBean and passes it to deliverResult, which notifies success
 * on return code zero and reports failure with code and message otherwise.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.PlayDetlWelfareBean;
import com.mivazo.networks.BaseVolleyCallback;

public class PlayDetailWelfareRequest extends BaseVolleyCallback {


    public PlayDetailWelfareRequest(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(Object response) {
        // A null response gets through the cast and then throws NullPointerException at
        // getRetCode.
        PlayDetlWelfareBean obj = (PlayDetlWelfareBean) response;
        deliverResult(obj);
    }

    @Override
    protected void handleError(VolleyError volleyError) {

    }

    protected void deliverResult(PlayDetlWelfareBean response) {
        if (response.getRetCode() == 0) {
            notifyCallback(response);
        } else {
            onFailure(response.getRetCode(), response.getMessage());
        }
    }
}
