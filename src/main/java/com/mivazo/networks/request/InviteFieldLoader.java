/*
 * Loads invitation-related star lists for one user from the promise star list endpoint.
 * requestData sends only the user id and token, with no page number. onSuccess still reads
 * pageInfo's current page against the response's currPage to set its flags. The Listener is
 * notified when the result counts as loadable. The inviteListFail list is passed to addData with
 * the same flag, and the bean is posted on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.InviteFieldListBean;
import com.mivazo.callbacks.InviteFieldRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请列表的请求
 */
public class InviteFieldLoader extends PageLoader<InviteFieldListBean.ShouldPlayItemInfo> implements ResponseListener<InviteFieldListBean>{

    private Context context;
    private BaseVolleyCallback<InviteFieldListBean> requester;
    private String userId = "";

    public InviteFieldLoader(Context context, String userId){
        this.context = context;
        this.userId = userId;
        pageInfo = new PagedList<>();
        requester = new InviteFieldRequest(context);
        // Setting this loader as the callback routes responses into onSuccess and onError below.
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {
        // No page key is put in the map, so every call sends the same query whatever pageInfo
        // holds.
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", userId);
        maps.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.promiseStarListUrl, InviteFieldListBean.class, maps, context);

    }

    public interface Listener {
        void onSuccess(InviteFieldListBean shouldPlayBean, boolean isFirstCall);

        void onFailure(int code, String msg);
    }

    private Listener listener17 = null;

    public void setListener(Listener listener) {
        this.listener17 = listener;
    }

    @Override
    public void onSuccess(InviteFieldListBean details) {
        int lastPage = details.getResult().getCurrPage();
        // For example, page 1 with currPage 1 gives true, and page 2 with currPage 1 gives false,
        // which is also logged.
        boolean isLoadMore = (pageInfo.getCurrentPage() > lastPage) ? false : true;
        /**
         * 当前页超出服务器返回的页数时，判断为加载完毕
         */
        if (pageInfo.getCurrentPage() > lastPage) {
            isLoadMore = false;
            Log.i("ListLoader", "----->加载完毕" + lastPage);
        }
        /**
         * 判断是否为第一页；第一页时返回页数为0也照常回调
         */
        boolean isFrist = false;
        if (pageInfo.getCurrentPage() == 1) {
            isFrist = true;
            // Page 1 with currPage 0 would be false, so it is reset to true and the Listener still
            // hears the first response.
            if (lastPage == 0) {
                isLoadMore = true;
            }
        }
        if (null != listener17 && isLoadMore) {
            listener17.onSuccess(details, isFrist);
        }

        // The items come from getInviteListFail. They go to addData even when the Listener was
        // skipped, and the bus post follows.
        addData(details.getResult().getInviteListFail(), isLoadMore);
        EventBusHelper.getBus().post(details);
    }

    @Override
    public void onError(int code, String msg) {
        if (null != listener17)
            listener17.onFailure(code, msg);
    }
}
