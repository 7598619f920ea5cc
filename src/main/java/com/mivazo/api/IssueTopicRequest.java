package com.mivazo.api;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.IssueTopicBean;
import com.mivazo.networks.BaseVolleyCallback;

/**
 * Answer of a topic (or wish) publication: the published topic on retCode 0, otherwise the
 * server's code and message.
 */
public class IssueTopicRequest extends BaseVolleyCallback<IssueTopicBean> {

    public IssueTopicRequest(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(IssueTopicBean issueTopicBean) {
        int ret = issueTopicBean.getRetCode();
        if (ret == 0) {
            notifyCallback(issueTopicBean);
        } else {
            onFailure(ret, issueTopicBean.getMessage());
        }
    }

    @Override
    protected void handleError(VolleyError error) {

    }
}
