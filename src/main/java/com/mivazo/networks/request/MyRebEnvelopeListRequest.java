/*
 * Loads a paged coupon list filtered by a type number and hands pages to a listener, to PageLoader
 * through addData, and to the event bus. requestData, called through PageLoader, uses the stored
 * type and the page in pageInfo, while reloadByType changes the type and sends page 1 itself.
 * onSuccess derives hasData and isFirstPage from the page counter and the server's totalPage
 * before notifying anyone.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.MyRebEnvelopeListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class MyRebEnvelopeListRequest extends PageLoader<MyRebEnvelopeListBean.ShouldPlayItemInfo> implements ResponseListener<MyRebEnvelopeListBean> {

    private BaseVolleyCallback<MyRebEnvelopeListBean> request;
    private Context context;
    /**
     * Starts at -1 and is sent as "-1" until setType or reloadByType changes it.
     */
    private int type = -1;

    /**
     * 构造方法
     *
     * @param context
     */
    public MyRebEnvelopeListRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList<>();

        request = new com.mivazo.callbacks.MyRebEnvelopeListRequest(context);
        request.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + pageInfo.getCurrentPage());
        map.put("type", "" + type);
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        request.get(ApiUrls.mineCouponUrl, MyRebEnvelopeListBean.class, map, context);
    }

    /**
     * Only stores the type. Nothing is sent until the next requestData or reloadByType.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the type for later pages and asks for page 1 directly. pageInfo starts again at page
     * 1, so the first-page test in onSuccess reads page 1, matching the "1" sent here.
     */
    public void reloadByType(int type) {
        this.type = type;
        pageInfo.refresh();

        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("type", "" + type);
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        request.get(ApiUrls.mineCouponUrl, MyRebEnvelopeListBean.class, map, context);
    }

    private MyRebEnvelopeListCallback listener = null;

    public void setListener(MyRebEnvelopeListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(MyRebEnvelopeListBean response) {
        // Example: page 2 of totalPage 5 gives hasData true and isFirstPage false. Page 6 of 5
        // gives hasData false, so only addData and the bus see that reply. Page 1 of totalPage 0
        // still counts as data.
        boolean isFirstPage = true;
        int totalPage = response.getResult().getTotalPage();
        boolean hasData = true;
        if (pageInfo.getCurrentPage() > totalPage) {
            Log.i("lqi", "----->加载完毕" + totalPage);
            hasData = false;
        }

        if (pageInfo.getCurrentPage() == 1) {
            isFirstPage = true;
            if (totalPage == 0) {
                hasData = true;
            }
        } else {
            isFirstPage = false;
        }

        if (listener != null && hasData) {
            listener.onLoaded(response, isFirstPage);
        }

        addData(response.getResult().getDatas(), hasData);
        // Posted on every success, including replies withheld from the listener.
        EventBusHelper.getBus().post(response);
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    public interface MyRebEnvelopeListCallback {
        void onLoaded(MyRebEnvelopeListBean response, boolean isFirstLoad);

        void onError(int code, String msg);
    }
}
