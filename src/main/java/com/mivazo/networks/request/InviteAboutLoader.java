/*
 * Loads the paged visitors list from the home visitors endpoint. requestData sends pageInfo's
 * current page. checkInitialized first calls refresh on pageInfo and then requests page 1
 * explicitly. onSuccess compares the current page with totalPage and tells the Listener only while
 * data is expected, or on an empty first page. It passes the items to addData and posts the bean
 * on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.InviteAboutListBean;
import com.mivazo.callbacks.InviteAboutListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请关于我的列表的请求
 */
public class InviteAboutLoader extends PageLoader<InviteAboutListBean.ShouldPlayItemInfo> implements ResponseListener<InviteAboutListBean>{

    private Context context;
    private BaseVolleyCallback<InviteAboutListBean> requester;
    private int type;
    private String userId;

    public InviteAboutLoader(Context context){
        this.context = context;
        pageInfo = new PagedList<>();
        requester = new InviteAboutListCallback(context);
        // Setting this loader as the callback routes responses to both requests into onSuccess and
        // onError below.
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {
            Map<String, String> maps = new HashMap<>();
            maps.put("page", pageInfo.getCurrentPage()+"");
            maps.put("token", PrefsHelper.getString(context, "TOKEN"));
            // The map holds only page and token, so the result depends on nothing but the page and
            // the stored login token.
            requester.get(ApiUrls.homeVisitorsUrl, InviteAboutListBean.class, maps, context);
    }

    /**
     * Same request with page fixed at 1. pageInfo is reset, so onSuccess judges isFrist
     * by the first page.
     */
    public void checkInitialized() {
        pageInfo.refresh();
        Map<String, String> maps = new HashMap<>();
        // The page is written as a literal 1 here instead of being read back from pageInfo after
        // refresh.
        maps.put("page", 1+"");
        maps.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.homeVisitorsUrl, InviteAboutListBean.class, maps, context);
    }

    public interface Listener {
        void onSuccess(InviteAboutListBean circleBean, boolean isRefresh);

        void onFailure(int code, String msg);
    }

    private Listener listener16 = null;

    public void setListener(Listener listener) {
        this.listener16 = listener;
    }

    @Override
    public void onSuccess(InviteAboutListBean details) {
        int lastPage = details.getResult().getTotalPage();
        // For example, page 2 with totalPage 4 gives true, and page 5 with totalPage 4 gives
        // false. The if below repeats the test in order to log the end.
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
            // Page 1 with totalPage 0 would be 1 > 0 and false, so it is reset to true and the
            // Listener still receives the empty first page.
            if (lastPage == 0) {
                isLoadMore = true;
            }
        }
        // When isLoadMore is false, the Listener is skipped, but addData still receives the items
        // and the false flag.
        if (null != listener16 && isLoadMore)
            listener16.onSuccess(details, isFrist);
        addData(details.getResult().getDatas(), isLoadMore);
        /**
         * 请求成功后通过事件总线发出结果
         */
        EventBusHelper.getBus().post(details);
    }

    @Override
    public void onError(int code, String msg) {
        if (null != listener16)
            listener16.onFailure(code, msg);
    }
}
