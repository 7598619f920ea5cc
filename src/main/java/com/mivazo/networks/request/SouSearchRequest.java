/*
 * Runs channel and user searches that return SouListBean, across three endpoints. search stores
 * type and keyword and requests the typed search at the current page, and requestData repeats that
 * search for later pages. checkInitialized fetches the recommended channel list with only the
 * token, and searchKeyword queries the untyped search endpoint with token and keyword. Every
 * reply, whichever endpoint produced it, reaches the same onSuccess, which applies the page
 * checks, informs the listener, calls addData and posts the bean.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.SouListBean;
import com.mivazo.callbacks.SouListRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class SouSearchRequest extends PageLoader<SouListBean.ShouldPlayItemInfo> implements
        ResponseListener<SouListBean> {

    private BaseVolleyCallback<SouListBean> requester;
    private Context context;
    /**
     * keyword and type stay empty and 0 until search sets them; searchKeyword leaves them
     * unchanged.
     */
    private String keyword = "";
    private int type = 0;

    public SouSearchRequest(Context context) {
        super();
        this.context = context;
        pageInfo = new PagedList<>();
        requester = new SouListRequest(context);
        requester.setCallback(this);
    }


    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", (pageInfo.getCurrentPage() + ""));

        map.put("type", type + "");
        map.put("keyword", keyword);

        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.searchChannelsUsersTypeUrl, SouListBean.class, map, context);
    }

    /**
     * pageInfo is not reset here, so the page sent is whatever page the loader is already on.
     */
    public void search(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
        Map<String, String> map = new HashMap<>();
        map.put("page", (pageInfo.getCurrentPage() + ""));

        map.put("type", type + "");
        map.put("keyword", keyword);

        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.searchChannelsUsersTypeUrl, SouListBean.class, map, context);
    }

    /**
     * Sends no page, yet its reply still goes through onSuccess, which judges it against the page
     * pageInfo currently holds.
     */
    public void checkInitialized() {
        Map<String, String> map = new HashMap<>();
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.channelRecommendListUrl, SouListBean.class, map, context);
    }


    public void searchKeyword(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        map.put("keyword", keyword);
        requester.get(ApiUrls.searchChannelsUsersUrl, SouListBean.class, map, context);
    }


    public interface SouListCallback {
        public void onPageLoaded(SouListBean topicItemBeen, boolean isRefresh);

        public void onError(int code, String msg);
    }

    private SouListCallback listener = null;

    public void setListener(SouListCallback listener) {
        this.listener = listener;
    }


    @Override
    public void onSuccess(SouListBean data) {

        // Example: current page 1 with totalPage 0 gives enable true and isRefresh true, so an
        // empty result still reaches the listener as a refresh.
        int Page = data.getResult().getTotalPage();
        boolean enable = true;
        if (pageInfo.getCurrentPage() > Page) {
            Log.i("lqi", "----->加载完毕" + Page);
            enable = false;
        }

        boolean isRefresh = true;
        if (pageInfo.getCurrentPage() == 1) {
            if (Page == 0) {
                enable = true;
            }
        } else {
            isRefresh = false;
        }

        if (listener != null) {
            if (enable) {
                listener.onPageLoaded(data, isRefresh);
            }
        }
        addData(data.getResult().getDatas(), enable);
        EventBusHelper.getBus().post(data);
    }

    @Override
    public void onError(int code, String error) {
        if (listener != null) {
            listener.onError(code, error);
        }
    }

}
