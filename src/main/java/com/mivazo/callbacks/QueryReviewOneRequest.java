/*
 * Forwards every QueryReviewOneBean response straight to notifyCallback; no status field is
 * checked, so nothing here ever calls onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.QueryReviewOneBean;
import com.mivazo.networks.BaseVolleyCallback;

public class QueryReviewOneRequest extends BaseVolleyCallback {


    public QueryReviewOneRequest(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(Object response) {
        QueryReviewOneBean obj = (QueryReviewOneBean) response;
        deliverResult(obj);
    }

    /**
     * Empty, so network errors produce no callback from this class either.
     */
    @Override
    protected void handleError(VolleyError volleyError) {

    }

    protected void deliverResult(QueryReviewOneBean response) {
            notifyCallback(response);
    }
}
