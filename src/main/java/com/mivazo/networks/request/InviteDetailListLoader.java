/*
 * Loads the list of users who joined an invitation, identified by the invite id given at
 * construction. requestData sends the current page, that id and the token to the join-user
 * endpoint. onSuccess uses the response's currPage to decide whether the result counts as loadable
 * and whether it was for page 1. It notifies the Listener on that basis and posts the bean on the
 * event bus. The items are not passed to addData in this class.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.DetInviteListBean;
import com.mivazo.callbacks.DetInviteListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请详情列表的请求
 */
public class InviteDetailListLoader extends PageLoader<DetInviteListBean.ShouldPlayItemInfo> implements ResponseListener<DetInviteListBean>{

    private Context context;
    private BaseVolleyCallback<DetInviteListBean> requester;
    private String inviteId;

    public InviteDetailListLoader(Context context, String inviteId){
        this.context = context;
        this.inviteId = inviteId;
        pageInfo = new PagedList<>();
        requester = new DetInviteListCallback(context);
        // Setting this loader as the callback routes responses into onSuccess and onError below.
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("page", pageInfo.getCurrentPage()+"");
        // Appending "" turns a null inviteId into the text "null" rather than leaving the value
        // null.
        maps.put("id", inviteId+"");
        maps.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.noticeJoinUserGetUrl, DetInviteListBean.class, maps, context);
    }

    public interface Listener {
        void onSuccess(DetInviteListBean detInviteListBean, boolean isRefresh);

        void onFailure(int code, String msg);
    }

    private Listener listener9 = null;

    public void setListener(Listener listener) {
        this.listener9 = listener;
    }

    @Override
    public void onSuccess(DetInviteListBean details) {
        int lastPage = details.getResult().getCurrPage();
        // The limit is the response's currPage. For example, page 2 with currPage 2 gives true,
        // and page 3 with currPage 2 gives false, which is also logged.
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
        // When the flag is false, only the event bus post follows, because this class makes no
        // addData call.
        if (null != listener9 && isLoadMore)
            listener9.onSuccess(details, isFrist);
        /**
         * 请求成功后通过事件总线发出结果
         */
        EventBusHelper.getBus().post(details);
    }

    @Override
    public void onError(int code, String msg) {
        if (null != listener9)
            listener9.onFailure(code, msg);
    }
}
