/*
 * Loads pages of welfare items for one role from the join-list endpoint, with type fixed at 1, and
 * feeds them into the paging base class. setRoleId stores the role and fires a request for the
 * current page at once; requestData repeats the same query with the stored role for later pages.
 * Each reply is checked against the server's total page count, then reported to the listener,
 * handed to addData and posted on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.PlayDetlWelfareBean;
import com.mivazo.callbacks.PlayDetailWelfareRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class PlayWelfareRequest extends PageLoader<PlayDetlWelfareBean.PlayDetlWelfareItemInfo> implements
        ResponseListener<PlayDetlWelfareBean> {

    private BaseVolleyCallback<PlayDetlWelfareBean> requester;
    private Context context;
    /**
     * Stays empty until setRoleId runs, so requestData called before that sends an empty roleId.
     */
    private String roleId = "";

    public PlayWelfareRequest(Context context) {
        super();
        this.context = context;
        pageInfo = new PagedList<>();
        requester = new PlayDetailWelfareRequest(context);
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", (pageInfo.getCurrentPage() + ""));
        map.put("type", "1");
        map.put("roleId", roleId);
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.compPlayJoinListUrl, PlayDetlWelfareBean.class, map, context);

    }

    /**
     * Builds the same parameters as requestData but sends them directly, using whatever page
     * pageInfo currently holds.
     */
    public void setRoleId(String roleId) {
        this.roleId = roleId;

        Map<String, String> map = new HashMap<>();
        map.put("page", (pageInfo.getCurrentPage() + ""));
        map.put("roleId", roleId);
        map.put("type", "1");
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.compPlayJoinListUrl, PlayDetlWelfareBean.class, map, context);
    }

    public interface WelfareCallback {
        void onPageLoaded(PlayDetlWelfareBean welfareBeen, boolean isRefresh);
    }

    private WelfareCallback listener = null;

    public void setListener(WelfareCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(PlayDetlWelfareBean data) {
        // Once the current page passes totalPage, enable turns false. For example, totalPage 3
        // with current page 4 skips the listener, but addData still receives the items with enable
        // false.
        int Page = data.getResult().getTotalPage();
        boolean enable = true;
        if (pageInfo.getCurrentPage() > Page) {
            Log.i("lqi", "----->加载完毕" + Page);
            enable = false;
        }

        boolean isRefresh = pageInfo.getCurrentPage() == 1;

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

    }

}
