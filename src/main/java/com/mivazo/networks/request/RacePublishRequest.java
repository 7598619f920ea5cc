/*
 * Passes every MyRaceBean reply and every error from the shared request helper to one optional
 * listener. The constructor's setCallback(this) ties that helper's answers to onSuccess and
 * onError, so replies to paging and to publishing arrive at the same methods.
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

/**
 * requestData pages showPublishUrl, and publishWish posts to sayWishUrl. Both answers arrive at
 * the same handleResult.
 */
public class RacePublishRequest extends PageLoader<MyRaceBean> implements ResponseListener<MyRaceBean> {

    private BaseVolleyCallback<MyRaceBean> request;
    private Context context;

    /**
     * 构造方法
     *
     * @param context
     */
    public RacePublishRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList<>();

        request = new com.mivazo.callbacks.MyRaceRequest(context);
        request.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + pageInfo.getCurrentPage());
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        request.get(ApiUrls.showPublishUrl, MyRaceBean.class, map, context);
    }

    /**
     * The desc argument is sent as content and address as tags, with the token added last. Nothing
     * is paged, so pageInfo is left untouched.
     */
    public void publishWish(String title, String desc, String address) {
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("content", desc);
        map.put("tags", address);
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        request.get(ApiUrls.sayWishUrl, MyRaceBean.class, map, context);
    }

    private RacePublishCallback listener = null;

    public void setListener(RacePublishCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(MyRaceBean response) {

        // If no listener is set, the reply is dropped. A reply carries nothing to show whether it
        // answers publishWish or requestData.
        if (listener != null) {
            listener.onLoaded(response);
        }

    }

    @Override
    public void onError(int code, String msg) {
        // Errors are forwarded unchanged, with the same code and message the helper reported.
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    public interface RacePublishCallback {
        void onLoaded(MyRaceBean response);

        void onError(int code, String msg);
    }
}
