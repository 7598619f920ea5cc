/*
 * Searches users through the channel and user search endpoints and pages the results as
 * HomeListBean.User items, while the replies arrive as SouUsertBean. The typed search path keeps
 * type and keyword in fields: search starts it, and requestData continues it for later pages.
 * checkInitialized and searchKeyword send one-off queries to the recommendation endpoint and the
 * untyped search endpoint. All replies share onSuccess, which checks the current page against the
 * total, tells the listener, calls addData and posts the bean on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.SouUsertBean;
import com.mivazo.callbacks.SouUserCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class SouUserRequest extends PageLoader<HomeListBean.User> implements
        ResponseListener<SouUsertBean> {

    private BaseVolleyCallback<SouUsertBean> requester;
    private Context context;
    /**
     * requestData sends these on every page; until search runs they are empty and 0.
     */
    private String keyword = "";
    private int type = 0;

    public SouUserRequest(Context context) {
        super();
        this.context = context;
        pageInfo = new PagedList<>();
        requester = new SouUserCallback(context);
        requester.setCallback(this);
    }


    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", (pageInfo.getCurrentPage() + ""));

        map.put("type", type + "");
        map.put("keyword", keyword);

        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.searchChannelsUsersTypeUrl, SouUsertBean.class, map, context);
    }


    /**
     * Stores type and keyword so requestData repeats this search for later pages. It starts
     * again from page 1.
     */
    public void search(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
        // Runs before the map is built, so the page parameter reflects the reset rather than the
        // previous search's position.
        pageInfo.refresh();
        Map<String, String> map = new HashMap<>();
        map.put("page", (pageInfo.getCurrentPage() + ""));

        map.put("type", type + "");
        map.put("keyword", keyword);

        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.searchChannelsUsersTypeUrl, SouUsertBean.class, map, context);
    }

    /**
     * Uses a different endpoint and sends no page or keyword, yet its reply goes through the same
     * onSuccess and addData as paged searches.
     */
    public void checkInitialized() {
        Map<String, String> map = new HashMap<>();
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.channelRecommendListUrl, SouUsertBean.class, map, context);
    }


    public void searchKeyword(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        map.put("keyword", keyword);
        requester.get(ApiUrls.searchChannelsUsersUrl, SouUsertBean.class, map, context);
    }

    public interface SouUserListener {
        public void onError(int code, String msg);

        public void onPageLoaded(SouUsertBean data, boolean isRefresh);
    }

    private SouUserListener listener = null;

    public void setListener(SouUserListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(SouUsertBean data) {

        // A page past totalPage, such as page 3 of 2, is disabled: the listener is not called and
        // addData gets enable false. Page 1 with totalPage 0 is re-enabled and reported as a
        // refresh.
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
