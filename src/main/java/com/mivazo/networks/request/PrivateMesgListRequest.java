/*
 * Loads a paged private message list whose URL and customer-service user id depend on the
 * constructor used. requestData falls back to relationListUrl when no URL was given, and adds
 * csUserId only when both a URL and an id are present. loadByCsUserId instead always targets
 * relationListUrl with the id it receives. onSuccess judges safety by the server's current page,
 * notifies the listener, passes the friends list to addData and posts every result on the event
 * bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.PrivatrMesgListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class PrivateMesgListRequest extends PageLoader<PrivatrMesgListBean.ShouldPlayItemInfo> implements ResponseListener<PrivatrMesgListBean> {
    private PrivateMesgListCallback listener = null;
    private Context context;
    private BaseVolleyCallback<PrivatrMesgListBean> loader;
    /**
     * Both fields default to empty strings, which requestData reads as not given.
     */
    private String url = "";
    private String csUserId = "";

    public PrivateMesgListRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList();
        loader = new com.mivazo.callbacks.PrivateMesgListRequest(context);
        loader.setCallback(this);
    }

    public PrivateMesgListRequest(Context context, String url) {
        this.context = context;
        this.url = url;
        pageInfo = new PagedList();
        loader = new com.mivazo.callbacks.PrivateMesgListRequest(context);
        loader.setCallback(this);
    }

    public PrivateMesgListRequest(Context context, String url, String csUserId) {
        this.context = context;
        this.url = url;
        this.csUserId = csUserId;
        pageInfo = new PagedList();
        loader = new com.mivazo.callbacks.PrivateMesgListRequest(context);
        loader.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageInfo.getCurrentPage() + "");

        // csUserId is sent only together with a custom URL. With the one-argument constructor
        // neither is set, and with a URL but an empty id the key is left out.
        if (url!=null&&!url.equals("")&&csUserId!=null&&!csUserId.equals(""))
            map.put("csUserId",csUserId);

        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        // An empty url selects relationListUrl, as with the constructor that takes only a Context.
        loader.get(url.equals("") ?  ApiUrls.relationListUrl:url, PrivatrMesgListBean.class, map, context);
    }

    /*根据客服获取列表*/
    public void loadByCsUserId(String csUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageInfo.getCurrentPage() + "");
        map.put("csUserId",csUserId);
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.relationListUrl, PrivatrMesgListBean.class, map, context);
    }

    public void setListener(PrivateMesgListCallback listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(PrivatrMesgListBean result) {
        // Local page 1 with server page 0 ends up safe after both checks. Local page 4 with server
        // page 3 is not safe.
        int resultPage = result.getResult().getCurrPage();
        boolean safe = true;
        // //有错误或者已经加载完毕, 不再加载下一页
        if(pageInfo.getCurrentPage() > resultPage) {
            Log.i("lqi", "----->加载完毕" + resultPage);
            safe = false;
        }
        // 页号为1并且返回数据是0个time, 也是安全的
        if(pageInfo.getCurrentPage() == 1 ) {
            if(resultPage == 0) safe = true;
        }
        if(listener != null && safe) listener.onSuccess(result, pageInfo.getCurrentPage() == 1);
        addData(result.getResult().getFriends(), safe);
        EventBusHelper.getBus().post(result);
    }
    @Override
    public void onError(int code, String error) {
        //有错误
        if(listener != null) listener.onError(code, error);
    }
    public static interface PrivateMesgListCallback {
        void onSuccess(PrivatrMesgListBean result, boolean isFirstPage);
        void onError(int code, String error);
    }
}
