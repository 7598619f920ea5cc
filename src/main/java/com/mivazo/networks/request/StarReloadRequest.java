/*
 * Fetches a StarReloadBean from a URL the caller supplies, sending only the stored token, and
 * hands a successful reply to the listener if one is set. The paging hook requestData sends
 * nothing, so data only arrives through loadStar.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.StarReloadBean;
import com.mivazo.callbacks.StarReloadCallback;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class StarReloadRequest extends PageLoader<StarReloadBean.PlayDetlResult> implements
        ResponseListener<StarReloadBean> {

    private BaseVolleyCallback<StarReloadBean> requester;
    private Context context;

    public StarReloadRequest(Context context) {
        super();
        this.context = context;
        pageInfo = new PagedList<>();
        requester = new StarReloadCallback(context);
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {

    }

    // the argument is the request URL
    public void loadStar(String url){
        // No page parameter is sent, so each loadStar call fetches the given URL with only the
        // token.
        Map<String, String> map = new HashMap<>();
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(url, StarReloadBean.class, map, context);
    }

    public interface StarReloadCallbackListener {

        public void onSuccess(StarReloadBean data);
    }

    private StarReloadCallbackListener listener = null;

    public void setListener(StarReloadCallbackListener listener) {

        this.listener = listener;
    }

    /**
     * Passes the whole bean on. addData is not called here, so these replies are not added to the
     * paging list by this class.
     */
    @Override
    public void onSuccess(StarReloadBean data) {
        if (listener != null) {

            listener.onSuccess(data);
        }
    }

    @Override
    public void onError(int code, String error) {

    }

}
