/*
 * Loads a post's detail together with its paged review list. checkInitialized fetches page 1 from
 * the topic detail endpoint. requestData, driven by the inherited pageInfo, fetches only later
 * pages from the review list endpoint, keyed by objectId. Each response comes back through
 * onSuccess, which tells the Listener whether the response was for page 1, hands the reviews to
 * addData with a load-more flag, and posts the whole bean on the event bus. Errors go only to the
 * Listener.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.DynamicDetailsListBean;
import com.mivazo.callbacks.DynamicDetailsListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态详情及评论列表的请求
 */
public class DynamicDetailsLoader extends PageLoader<DynamicDetailsListBean.ShouldPlayItemInfo> implements ResponseListener<DynamicDetailsListBean>{

    private Context context;
    private BaseVolleyCallback<DynamicDetailsListBean> requester;
    /**
     * Both ids default to empty strings, but the constructor overwrites them with whatever it is
     * given, null included.
     */
    private String userId = "";
    private String topicId = "";

    public DynamicDetailsLoader(Context context, String topicId, String userId){
        this.topicId = topicId;
        this.userId = userId;
        this.context = context;
        pageInfo = new PagedList<>();
        // Registering this loader as the callback routes every response of this requester into
        // onSuccess and onError below.
        requester = new DynamicDetailsListCallback(context);
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {
        // 第一页由 checkInitialized 请求，这里只加载后续页
        if (pageInfo.getCurrentPage()>1){
            Map<String, String> maps = new HashMap<>();
            maps.put("page", pageInfo.getCurrentPage()+"");
            maps.put("objectId", topicId);
            maps.put("module", ApiUrls.requestCodeOne + "");
            maps.put("token", PrefsHelper.getString(context, "TOKEN"));
            requester.get(ApiUrls.reviewQueryListUrl, DynamicDetailsListBean.class, maps, context);
        }

    }

    public void checkInitialized() {
        Map<String, String> maps = new HashMap<>();
        maps.put("page", 1 + "");
        // Page 1 uses different keys from later pages: topicId and conUserId here, but objectId
        // and module in requestData.
        maps.put("topicId", topicId);
        maps.put("conUserId", userId);
        maps.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.topicDetailUrl, DynamicDetailsListBean.class, maps, context);
    }

    public interface Listener {
        void onSuccess(DynamicDetailsListBean shouldPlayBean, boolean isFirstCall);

        void onFailure(int code, String msg);
    }

    /**
     * The Listener stays null until setListener is called, so each callback checks it before use.
     */
    private Listener listener10 = null;

    public void setListener(Listener listener) {
        this.listener10 = listener;
    }

    @Override
    public void onSuccess(DynamicDetailsListBean details) {
        int lastPage = details.getResult().getTotalPage();
        /**
         * 当前页超出总页数时，仅在总页数为0时仍视为可加载
         */
        boolean isLoadMore = (pageInfo.getCurrentPage() > lastPage) ? lastPage == 0 : true;
        boolean isFrist = false;
        if (pageInfo.getCurrentPage() == 1) {
            isFrist = true;
        }
        // The Listener hears every successful response, even one past the last page. isLoadMore
        // only affects what addData receives.
        if (null != listener10 )
            listener10.onSuccess(details, isFrist);
        // The reviews reach addData after the Listener has run, and the event bus post comes last.
        addData(details.getResult().getReviewList(), isLoadMore);
        /**
         * 请求成功后通过事件总线发出结果
         */
        EventBusHelper.getBus().post(details);
    }

    @Override
    public void onError(int code, String msg) {
        if (null != listener10)
            listener10.onFailure(code, msg);
    }
}
