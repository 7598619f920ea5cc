/*
 * Delivers a JobResumeListBean parsed from the network: a zero return code goes to notifyCallback,
 * anything else to onFailure with the server's code and message.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.JobResumeListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class JobResumeListRequest extends BaseVolleyCallback {


    public JobResumeListRequest(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(Object response) {
        JobResumeListBean obj = (JobResumeListBean) response;
        deliverResult(obj);
    }

    /**
     * Empty override, so a VolleyError produces no call at all from this class.
     */
    @Override
    protected void handleError(VolleyError volleyError) {

    }

    protected void deliverResult(JobResumeListBean response) {
        if (response.getRetCode() == 0) {
            notifyCallback(response);
        } else {
            onFailure(response.getRetCode(), response.getMessage());
        }
    }
}
