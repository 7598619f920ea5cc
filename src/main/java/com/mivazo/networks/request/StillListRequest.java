/*
 * Pages through StillListBean items for one project, querying the project still list with page,
 * projectId and token. setProjectId stores the id and sends a request for the current page at
 * once; after that, requestData reuses the stored id for later pages. onSuccess compares the
 * current page with the total, tells the listener, passes the items to addData and posts the bean
 * on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.StillListBean;
import com.mivazo.callbacks.StillListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class StillListRequest extends PageLoader<StillListBean.ShouldInfo> implements
        ResponseListener<StillListBean> {

    private BaseVolleyCallback<StillListBean> requester;
    private Context context;
    /**
     * Stays empty until setProjectId is called, so requestData called before that sends an empty
     * projectId.
     */
    private String projectId = "";

    public StillListRequest(Context context) {

        super();
        this.context = context;
        pageInfo = new PagedList<>();
        requester = new StillListCallback(context);
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("page", (pageInfo.getCurrentPage() + ""));
        map.put("projectId", projectId);
        map.put("token", PrefsHelper.getString(context, "TOKEN"));

        requester.get(ApiUrls.projectStillListUrl, StillListBean.class, map, context);
    }

    /**
     * Sends the request itself rather than leaving it to the base class, at whatever page pageInfo
     * is on.
     */
    public void setProjectId(String projectId){
        this.projectId = projectId;

        Map<String, String> map = new HashMap<String, String>();
        map.put("page", (pageInfo.getCurrentPage() + ""));
        map.put("projectId", projectId);
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.projectStillListUrl, StillListBean.class, map, context);
    }


    public interface StillListCallbackListener {

        public void onPageLoaded(StillListBean data, boolean isRefresh);

    }

    private StillListCallbackListener listener = null;

    public void setListener(StillListCallbackListener listener) {

        this.listener = listener;
    }

    @Override
    public void onSuccess(StillListBean data) {
        int Page = data.getResult().getTotalPage();
        boolean enable = true;
        // Example: totalPage 2 with current page 3 gives enable false, so the listener is skipped
        // unless the page is 1.
        if (pageInfo.getCurrentPage() > Page) {
            Log.i("lqi", "----->加载完毕" + Page);
            enable = false;
        }

        // On page 1 with totalPage 0 the listener is still called as a refresh, and addData still
        // runs.
        boolean isRefresh = pageInfo.getCurrentPage() == 1;

        if (listener != null) {
            if(enable || isRefresh) {
                listener.onPageLoaded(data, isRefresh);
            }
        }

        // addData gets the unmodified enable flag. For page 1 with totalPage 0 it therefore
        // receives false, even though the listener was called.
        addData(data.getResult().getDatas(), enable);
        EventBusHelper.getBus().post(data);
    }

    @Override
    public void onError(int code, String error) {}
}
