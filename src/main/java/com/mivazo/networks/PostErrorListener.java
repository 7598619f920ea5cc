/*
 * Passes a Volley error for a POST request made by HttpRequestHelper on to the helper's
 * HttpCallback, together with the request id.
 */
package com.mivazo.networks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PostErrorListener implements Response.ErrorListener {
    final HttpRequestHelper owner;
    final int requestId;

    PostErrorListener(HttpRequestHelper owner, int reqId) {
        this.owner = owner;
        requestId = reqId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Uses the callback set at delivery time. The code is always 0, and the message can be
        // null.
        if (owner.callback != null) {
            owner.callback.onError(requestId, 0, error.getMessage());
        }
    }

}
