/*
 * Fetches header data for the hot screen from the show-scan endpoint. requestData asks by page and
 * topicActivityId, and loadByUserId asks by a user id. onSuccess only forwards the bean to the
 * Listener with the refresh flag set to false. It does not call addData, does not read pageInfo
 * and posts nothing on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.HotHeadItmeBean;
import com.mivazo.callbacks.HotHeadItmeCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 热门头部数据的请求
 */
public class HotHeadLoader extends PageLoader<HotHeadItmeBean.ShouldPlayItemInfo> implements ResponseListener<HotHeadItmeBean>{

    private Context context;
    private BaseVolleyCallback<HotHeadItmeBean> requester;

    private String topicActivityId;


    public HotHeadLoader(Context context){
        this.context = context;
        pageInfo = new PagedList<>();
        requester = new HotHeadItmeCallback(context);
        // Setting this loader as the callback routes the responses to both kinds of request into
        // the same onSuccess and onError.
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {
            Map<String, String> maps = new HashMap<>();
            maps.put("page", pageInfo.getCurrentPage()+"");
            maps.put("topicActivityId", topicActivityId);
            maps.put("token", PrefsHelper.getString(context, "TOKEN"));
            requester.get(ApiUrls.homeShowScanUrl, HotHeadItmeBean.class, maps, context);
    }

    /**
     * Only userId and token are sent here, with no page, so pageInfo plays no part in this
     * request.
     */
    public void loadByUserId(String userId){
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", userId);
        maps.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.homeShowScanUrl, HotHeadItmeBean.class, maps, context);
    }

    public interface Listener {
        void onSuccess(HotHeadItmeBean circleStarBean, boolean isRefresh);

        void onFailure(int code, String msg);
    }

    private Listener listener13 = null;

    public void setListener(Listener listener) {
        this.listener13 = listener;
    }

    @Override
    public void onSuccess(HotHeadItmeBean details) {

        // Every successful response reaches the Listener with false as its second argument,
        // whichever method sent the request.
        if (null != listener13)
            listener13.onSuccess(details, false);
    }

    @Override
    public void onError(int code, String msg) {
        if (null != listener13)
            listener13.onFailure(code, msg);
    }
}
