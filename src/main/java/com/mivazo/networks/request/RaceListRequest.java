/*
 * Requests MyRaceBean data from the guide-page query endpoint in two ways: by page and token
 * through requestData, or by device code and screen size through loadByScreenSize. Both use one
 * MyRaceRequest that calls back into this object. onSuccess and onError pass the reply unchanged
 * to the RaceListCallback if one is set.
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

public class RaceListRequest extends PageLoader<MyRaceBean> implements ResponseListener<MyRaceBean> {

    private BaseVolleyCallback<MyRaceBean> requester;
    private Context context;

    public RaceListRequest(Context context) {

        super();
        this.context = context;
        pageInfo = new PagedList<>();
        requester = new MyRaceRequest(context);
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("page", (pageInfo.getCurrentPage() + ""));
        map.put("token", PrefsHelper.getString(context, "TOKEN"));

        requester.get(ApiUrls.guidePageQueryUrl, MyRaceBean.class, map, context);
    }

    /**
     * Sends no token or page, only the device code and the given width and height as decimal
     * strings, so 1080 and 1920 become "1080" and "1920". The reply arrives through the same
     * onSuccess as paged requests.
     */
    public void loadByScreenSize(int width, int height) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("device", ApiUrls.requestCodeTwo + "");
        map.put("width", width + "");
        map.put("height", height + "");

        requester.get(ApiUrls.guidePageQueryUrl, MyRaceBean.class, map, context);

    }

    public interface RaceListCallback {

        public void onError(int error, String msg);

        public void onSuccess(MyRaceBean data);
    }

    private RaceListCallback listener = null;

    public void setListener(RaceListCallback listener) {

        this.listener = listener;
    }

    /**
     * No paging bookkeeping happens here, because addData is not called. Within this class,
     * pageInfo only supplies the page number for requests.
     */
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
