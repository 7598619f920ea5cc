/*
 * Passes the raw response string of a POST request made by HttpRequestHelper to the helper's
 * HttpCallback, together with its request id.
 */
package com.mivazo.networks;

import com.android.volley.Response;

class PostSuccessListener implements Response.Listener<String> {
    final HttpRequestHelper owner;
    final int requestId;
    PostSuccessListener(HttpRequestHelper owner, int reqId) {
            this.owner = owner;
            requestId = reqId;
    }
    @Override
    public void onResponse(String response) {
            // If no callback is set when the response arrives, it is dropped.
            if (owner.callback != null) {
                    owner.callback.onSuccess(requestId, response);
            }
    }
}
