/*
 * Passes every response of any type T straight to notifyCallback with no retCode check, and does
 * nothing on a VolleyError.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.networks.BaseVolleyCallback;

public class GenericCallback<T> extends BaseVolleyCallback<T> {

    public GenericCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleError(VolleyError error) {

    }
    @Override
    protected void handleResponse(T response) {
        notifyCallback(response);
    }
}
