/*
 * Fetches a notice's detail from noticeDetailUrl and passes the answer to one listener.
 * requestData, driven by PageLoader, sends a page number, and loadNoticeDetail sends an id
 * instead. Both add the token and a location, and both are answered through the same onSuccess,
 * registered by the constructor's setCallback(this).
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.NoticeDetlBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class NoticeDetailRequest extends PageLoader<NoticeDetlBean.PlayDetlResult> implements ResponseListener<NoticeDetlBean> {

    private BaseVolleyCallback<NoticeDetlBean> request;
    private Context context;

    /**
     * 构造方法
     *
     * @param context
     */
    public NoticeDetailRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList<>();
        request = new com.mivazo.callbacks.NoticeDetailRequest(context);
        request.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + pageInfo.getCurrentPage());
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        // lon and lat are read from preferences on each call, so the most recently saved position
        // is sent.
        map.put("lon", PrefsHelper.getString(context, "lon"));
        map.put("lat", PrefsHelper.getString(context, "lat"));
        request.get(ApiUrls.noticeDetailUrl, NoticeDetlBean.class, map, context);
    }

    /**
     * Sends an id instead of a page and leaves pageInfo untouched. The reply arrives at the same
     * onSuccess as a paged request.
     */
    public void loadNoticeDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        map.put("lon", PrefsHelper.getString(context, "lon"));
        map.put("lat", PrefsHelper.getString(context, "lat"));
        request.get(ApiUrls.noticeDetailUrl, NoticeDetlBean.class, map, context);
    }

    private NoticeDetailCallback listener = null;

    public void setListener(NoticeDetailCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(NoticeDetlBean response) {

        // If no listener is set, the reply is dropped.
        if (listener != null) {
            listener.onLoaded(response);
        }

    }

    @Override
    public void onError(int code, String msg) {
    }

    public interface NoticeDetailCallback {
        void onLoaded(NoticeDetlBean response);
    }
}
