/*
 * Judges a SearchDataItmeBean by two string fields instead of a numeric code and reports success,
 * or a failure with fixed code 999 and an empty message.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.SearchDataItmeBean;
import com.mivazo.networks.BaseVolleyCallback;

public class SearchDataRequest extends BaseVolleyCallback {


    public SearchDataRequest(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(Object response) {
        SearchDataItmeBean obj = (SearchDataItmeBean) response;
        deliverResult(obj);
    }

    @Override
    protected void handleError(VolleyError volleyError) {

    }

    protected void deliverResult(SearchDataItmeBean response) {


        // Both must match exactly: status "1" and info "OK" succeed, while info "ok" fails; a null
        // status throws NullPointerException.
        if(response.getStatus().equals("1")&&response.getInfo().equals("OK")){

            notifyCallback(response);
        }else {

            onFailure(999, "");
        }
    }
}
