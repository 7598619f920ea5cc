/*
 * Sends race report requests through a loader built in the constructor and passes each parsed
 * MyRaceBean to the listener set with setListener. requestData and report both read the token when
 * they are called and both use the same URL. Responses to either call come back to onSuccess or
 * onError and are forwarded whole, with no page check.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class MyRaceReportRequest extends PageLoader<MyRaceBean> implements ResponseListener<MyRaceBean> {
    private MyRaceCallback listener = null;
    private Context context;
    private BaseVolleyCallback<MyRaceBean> loader;
    /**
     * Registers this object as the loader's callback, so responses come back to onSuccess and
     * onError below.
     */
    public MyRaceReportRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList();
        loader = new com.mivazo.callbacks.MyRaceRequest(context);
        loader.setCallback(this);
    }
    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageInfo.getCurrentPage() + "");
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        // Sends only page and token. report sends module and objectId to the same URL
        // instead.
        loader.get(ApiUrls.authReportUrl, MyRaceBean.class, map, context);
    }

    /**
     * module is sent as decimal text, so 3 becomes "3". No page number is included.
     */
    public void report(int module, String objectId) {
        Map<String, String> map = new HashMap<>();
        map.put("module",module+"");
        map.put("objectId",objectId);
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.authReportUrl, MyRaceBean.class, map, context);
    }

    public void setListener(MyRaceCallback listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(MyRaceBean result) {
        if(listener != null) listener.onSuccess(result);
    }
    @Override
    public void onError(int code, String error) {
        //有错误
        if(listener != null) listener.onError(code, error);
    }
    public static interface MyRaceCallback {
        void onSuccess(MyRaceBean result);
        void onError(int code, String error);
    }
}
