/*
 * Loads a paged list of interaction messages from an endpoint given at construction, so one class
 * can serve several message kinds. requestData sends the current page and the token to that
 * endpoint. onSuccess compares the current page with the currPage value in the response and
 * notifies the Listener when the result counts as loadable. It then passes the items to addData
 * and posts the bean on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.InterMsgListBean;
import com.mivazo.callbacks.InterMsgListCallback;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 互动消息列表的请求
 */

public class InterMsgLoader extends PageLoader<InterMsgListBean.ShouldPlayItemInfo> implements ResponseListener<InterMsgListBean>{

    private Context context;
    private BaseVolleyCallback<InterMsgListBean> requester;

    // 用作请求地址
    private String messageType;

    public InterMsgLoader(Context context, String messageType){
        this.context = context;
        this.messageType = messageType;
        pageInfo = new PagedList<>();
        requester = new InterMsgListCallback(context);
        // Setting this loader as the callback routes responses into onSuccess and onError below.
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("page", pageInfo.getCurrentPage()+"");
        maps.put("token", PrefsHelper.getString(context, "TOKEN"));
        // messageType is used as the request URL itself, not as a parameter, so no key in the map
        // carries it.
        requester.get(messageType, InterMsgListBean.class, maps, context);
    }

    public interface Listener {
        void onSuccess(InterMsgListBean shouldPlayBean, boolean isRefresh);

        void onFailure(int code, String msg);
    }

    private Listener listener15 = null;

    public void setListener(Listener listener) {
        this.listener15 = listener;
    }

    @Override
    public void onSuccess(InterMsgListBean details) {
        // The limit here is the response's currPage, not a total page count. For example, page 2
        // with currPage 2 gives true, and page 3 with currPage 2 gives false.
        int lastPage = details.getResult().getCurrPage();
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
        // A false flag skips the Listener, but addData is still called with it.
        if (null != listener15 && isLoadMore)
            listener15.onSuccess(details, isFrist);
        addData(details.getResult().getDatas(), isLoadMore);
        /**
         * 请求成功后通过事件总线发出结果
         */
        EventBusHelper.getBus().post(details);
    }

    @Override
    public void onError(int code, String msg) {
        if (null != listener15)
            listener15.onFailure(code, msg);
    }
}
