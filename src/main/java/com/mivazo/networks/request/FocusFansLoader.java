/*
 * Loads a user's follow or fan list page by page from the attention endpoint, with the list kind
 * set by the type given at construction. requestData sends the inherited pageInfo's current page.
 * checkInitialized sends the same query with the page fixed at 1. onSuccess compares the current
 * page with the server's totalPage and tells the Listener only when the result counts as loadable.
 * It then passes the items to addData and posts the bean on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.FocusFansListBean;
import com.mivazo.callbacks.FocusFansListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注与粉丝列表的请求
 */
public class FocusFansLoader extends PageLoader<FocusFansListBean.ShouldPlayItemInfo> implements ResponseListener<FocusFansListBean>{

    private Context context;
    private BaseVolleyCallback<FocusFansListBean> requester;
    /**
     * The type is sent unchanged as the type parameter, and its value is not checked here.
     */
    private int type;
    private String userId;

    public FocusFansLoader(Context context, int type, String userId){
        this.context = context;
        this.type = type;
        this.userId = userId;
        pageInfo = new PagedList<>();
        requester = new FocusFansListCallback(context);
        // Setting this loader as the callback routes responses into onSuccess and onError below.
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("page", pageInfo.getCurrentPage()+"");
        maps.put("userId", userId);
        maps.put("type", type+"");
        maps.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.homeAttentionUrl, FocusFansListBean.class, maps, context);
    }

    /**
     * pageInfo is left unchanged, so onSuccess uses its current page, not the 1 sent here, when it
     * sets isFrist and isLoadMore.
     */
    public void checkInitialized() {
        Map<String, String> maps = new HashMap<>();
        maps.put("page", 1+"");
        maps.put("userId", userId);
        maps.put("type", type + "");
        maps.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.homeAttentionUrl, FocusFansListBean.class, maps, context);
    }

    public interface Listener {
        void onSuccess(FocusFansListBean circleBean, boolean isRefresh);

        void onFailure(int code, String msg);
    }

    private Listener listener11 = null;

    public void setListener(Listener listener) {
        this.listener11 = listener;
    }

    @Override
    public void onSuccess(FocusFansListBean details) {
        int lastPage = details.getResult().getTotalPage();
        // For example, page 4 against totalPage 3 gives false, and page 3 against 3 gives true.
        // The if below repeats the same test in order to log the end.
        boolean isLoadMore = (pageInfo.getCurrentPage() > lastPage) ? false : true;
        /**
         * 当前页超出总页数时，判断为加载完毕
         */
        if (pageInfo.getCurrentPage() > lastPage) {
            isLoadMore = false;
            Log.i("ListLoader", "----->加载完毕" + lastPage);
        }
        /**
         * 判断是否为第一页；第一页时总页数为0也照常回调
         */
        boolean isFrist = false;
        if (pageInfo.getCurrentPage() == 1) {
            isFrist = true;
            // On an empty first page, 1 > 0 would give false. Resetting it to true lets the
            // Listener still receive the first, empty response.
            if (lastPage == 0) {
                isLoadMore = true;
            }
        }
        // When isLoadMore is false, the Listener is skipped, but addData still runs and receives
        // false.
        if (null != listener11 && isLoadMore)
            listener11.onSuccess(details, isFrist);
        addData(details.getResult().getDatas(), isLoadMore);
        /**
         * 请求成功后通过事件总线发出结果
         */
        EventBusHelper.getBus().post(details);
    }

    @Override
    public void onError(int code, String msg) {
        if (null != listener11)
            listener11.onFailure(code, msg);
    }
}
