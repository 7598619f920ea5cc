/*
 * Fetches another user's header data from otherUserUrl, either by page through requestData or by
 * user id through loadByUserId. Both read the token when called. Every response reaches onSuccess
 * or onError and goes straight to the listener, with no paging check.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.OtherHeadBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class OtherHeadRequest extends PageLoader<OtherHeadBean> implements ResponseListener<OtherHeadBean> {
    private OtherHeadCallback listener = null;
    private Context context;
    private BaseVolleyCallback<OtherHeadBean> loader;
    /**
     * Responses come back to this object. If no listener has been set by then, they are dropped.
     */
    public OtherHeadRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList();
        loader = new com.mivazo.callbacks.OtherHeadRequest(context);
        loader.setCallback(this);
    }
    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageInfo.getCurrentPage() + "");
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.otherUserUrl, OtherHeadBean.class, map, context);
    }

    /*通过 userId 获取其他人信息*/
    public void loadByUserId(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.otherUserUrl, OtherHeadBean.class, map, context);
    }

    public void setListener(OtherHeadCallback listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(OtherHeadBean result) {
        if(listener != null) listener.onSuccess(result);
    }
    @Override
    public void onError(int code, String error) {
        //有错误
        if(listener != null) listener.onError(code, error);
    }
    /**
     * Callers implement this to receive either the result or the error code and message.
     */
    public static interface OtherHeadCallback {
        void onSuccess(OtherHeadBean result);

        void onError(int code, String error);
    }
}
