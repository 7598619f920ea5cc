/*
 * Forwards a MyRaceBean response to notifyCallback when its return code is zero, and to onFailure
 * with that code and the server message otherwise.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.BaseVolleyCallback;

public class MyRaceRequest extends BaseVolleyCallback {


    public MyRaceRequest(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(Object response) {
        MyRaceBean obj = (MyRaceBean) response;
        deliverResult(obj);
    }

    /**
     * Empty override: a VolleyError reaching this class triggers no callback from it.
     */
    @Override
    protected void handleError(VolleyError volleyError) {

    }

    protected void deliverResult(MyRaceBean response) {
        if (response.getRetCode() == 0) {
            notifyCallback(response);
        } else {
            onFailure(response.getRetCode(), response.getMessage());
        }
    }
}
