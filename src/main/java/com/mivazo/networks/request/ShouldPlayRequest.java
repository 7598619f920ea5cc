/*
 * Pages through ShouldPlayListBean items from a URL chosen by the caller and kept in type.
 * requestData builds the query for the current page, adding a module code when the URL is the
 * collection query and a projectId when projectType is 2. checkInitialized sends the same query
 * without projectId. onSuccess uses the server's total page count to decide whether the page
 * counts as loaded and whether it is a refresh, then notifies the listener, calls addData and
 * posts the bean on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.ShouldPlayListBean;
import com.mivazo.callbacks.ShouldPlayListRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class ShouldPlayRequest extends PageLoader<ShouldPlayListBean.ShouldPlayItemInfo> implements ResponseListener<ShouldPlayListBean> {

    private BaseVolleyCallback<ShouldPlayListBean> requester;
    private Context context;
    /**
     * Holds the request URL, not a type code. It is compared with ApiUrls.collectQryUrl to decide
     * whether the module parameter is added.
     */
    private String type = "";
    /**
     * Only the value 2 has an effect: it makes requestData send projectId. The two-argument
     * constructor leaves it at 0.
     */
    private int projectType = 0;
    private String projectId = "";

    public ShouldPlayRequest(Context context, String url) {
        super();
        this.context = context;
        this.type = url;
        pageInfo = new PagedList<>();
        requester = new ShouldPlayListRequest(context);
        requester.setCallback(this);
    }

    public ShouldPlayRequest(Context context, String url, int type, String projectId) {
        super();
        this.context = context;
        this.type = url;
        this.projectType = type;
        this.projectId = projectId;
        pageInfo = new PagedList<>();
        requester = new ShouldPlayListRequest(context);
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {

        Map<String, String> map = new HashMap<>();
        if (ApiUrls.collectQryUrl.equals(type)) {
            map.put("module", ApiUrls.requestCodeSeven + "");
        }
        if (projectType == 2) {
            map.put("projectId",projectId);
        }
        map.put("page", (pageInfo.getCurrentPage() + ""));
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(type, ShouldPlayListBean.class, map, context);
    }

    /**
     * Unlike requestData, this never adds projectId, even when projectType is 2.
     */
    public void checkInitialized() {
        Map<String, String> map = new HashMap<>();
        if (ApiUrls.collectQryUrl.equals(type)) {
            map.put("module", ApiUrls.requestCodeSeven + "");
        }
        map.put("page", (pageInfo.getCurrentPage() + ""));
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(type, ShouldPlayListBean.class, map, context);

    }

    public interface ShouldPlayCallback {
        public void onPageLoaded(ShouldPlayListBean shouldPlayBean, boolean isRefresh);

        public void onError(int error, String msg);
    }

    private ShouldPlayCallback listener = null;

    public void setListener(ShouldPlayCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ShouldPlayListBean data) {
        int Page = data.getResult().getTotalPage();
        boolean enable = true;
        // Worked cases: page 1 of 0 total is re-enabled and counts as a refresh; page 2 of 3 is
        // enabled and is not a refresh; page 4 of 3 is disabled, so only addData sees it, with
        // enable false.
        if (pageInfo.getCurrentPage() > Page) {
            enable = false;
        }

        boolean isRefresh = true;
        if (pageInfo.getCurrentPage() == 1) {
            // an empty first page still counts as loaded
            if (Page == 0) {
                enable = true;
            }
        } else {
            isRefresh = false;
        }

        if (listener != null) {
            if(enable) {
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
