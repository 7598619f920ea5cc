/*
 * Fetches play information pages and single-item details, both answered as MyRaceBean, and passes
 * each answer or error to one listener. requestData, driven by PageLoader, queries
 * playQueryInfoUrl with the current page, and loadRaceDetail queries playRejoinUrl with an id.
 * Both go through one request helper whose callback is this object, so onSuccess cannot tell which
 * call a reply answers.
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

public class MyRacePlayInfoRequest extends PageLoader<MyRaceBean> implements ResponseListener<MyRaceBean> {

    private BaseVolleyCallback<MyRaceBean> request;
    private Context context;

    /**
     * 构造方法
     *
     * @param context
     */
    public MyRacePlayInfoRequest(Context context) {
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
        request.get(ApiUrls.playQueryInfoUrl, MyRaceBean.class, map, context);
    }

    /**
     * Sends no page parameter and leaves the page counter in pageInfo as it was.
     */
    public void loadRaceDetail(String id){
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        request.get(ApiUrls.playRejoinUrl, MyRaceBean.class, map, context);
    }

    private MyRaceCallback listener = null;

    public void setListener(MyRaceCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(MyRaceBean response) {
        // If no listener is set, the reply is dropped.
        if (listener != null) {
            listener.onLoaded(response);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    public interface MyRaceCallback {
        void onLoaded(MyRaceBean response);

        void onError(int code, String msg);
    }
}
