/*
 * Fetches one MyRaceBean from the share endpoint, sending only the stored token, and passes the
 * result to an optional MyRaceCallback. The constructor wires a MyRaceRequest to call back into
 * this object, so onSuccess and onError hand their arguments straight to whatever listener
 * setListener installed. With no listener set, replies are dropped.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.callbacks.MyRaceRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class MyRaceShareRequest extends PageLoader<MyRaceBean> implements
        ResponseListener<MyRaceBean> {

    private BaseVolleyCallback<MyRaceBean> requester;
    private Context context;

    public MyRaceShareRequest(Context context) {

        super();
        this.context = context;
        pageInfo = new PagedList<>();
        requester = new MyRaceRequest(context);
        // Registers this object as the receiver of replies, which is the only route by which
        // onSuccess and onError below are reached.
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {

        Map<String, String> map = new HashMap<String, String>();
        // No page parameter is sent, so every request asks for the same data whatever page
        // pageInfo is on.
        map.put("token", PrefsHelper.getString(context, "TOKEN"));

        requester.get(ApiUrls.shareUrl, MyRaceBean.class, map, context);
    }

    public interface MyRaceCallback {

        public void onError(int error, String msg);

        public void onSuccess(MyRaceBean data);
    }

    private MyRaceCallback listener = null;

    public void setListener(MyRaceCallback listener) {

        this.listener = listener;
    }

    @Override
    public void onSuccess(MyRaceBean data) {
        if (listener != null) {

            listener.onSuccess(data);
        }
    }

    @Override
    public void onError(int code, String error) {
        if (listener != null) {
            listener.onError(code, error);
        }
    }

}
