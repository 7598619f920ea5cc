/*
 * Delivers the PlayDetlActorBean parsed for a request: a zero return code is forwarded to
 * notifyCallback, and any other code goes to onFailure with the bean's message.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.PlayDetlActorBean;
import com.mivazo.networks.BaseVolleyCallback;

public class PlayDetailActorRequest extends BaseVolleyCallback {


    public PlayDetailActorRequest(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(Object response) {
        PlayDetlActorBean obj = (PlayDetlActorBean) response;
        deliverResult(obj);
    }

    /**
     * Left empty, so a VolleyError produces no onFailure call from this class.
     */
    @Override
    protected void handleError(VolleyError volleyError) {

    }

    protected void deliverResult(PlayDetlActorBean response) {
        if (response.getRetCode() == 0) {
            notifyCallback(response);
        } else {
            onFailure(response.getRetCode(), response.getMessage());
        }
    }
}
