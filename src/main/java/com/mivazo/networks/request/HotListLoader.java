/*
 * Loads the hot list page by page. requestData sends the inherited pageInfo's current page and the
 * stored token to the hot list endpoint. onSuccess compares that page with totalPage from the
 * response and tells the Listener only while data is expected, or on an empty first page. It
 * passes the items to addData with the same flag and posts the bean on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.HotListBean;
import com.mivazo.callbacks.HotListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 热门列表的请求
 */
public class HotListLoader extends PageLoader<HotListBean.ShouldPlayItemInfo> implements ResponseListener<HotListBean>{

    private Context context;
    private BaseVolleyCallback<HotListBean> requester;

    public HotListLoader(Context context){
        this.context = context;
        pageInfo = new PagedList<>();
        requester = new HotListCallback(context);
        // Setting this loader as the callback routes responses into onSuccess and onError below.
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("page", pageInfo.getCurrentPage()+"");
        maps.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.hotListUrl, HotListBean.class, maps, context);
    }

    public interface Listener {
        void onSuccess(HotListBean circleStarBean, boolean isRefresh);

        void onFailure(int code, String msg);
    }

    private Listener listener14 = null;

    public void setListener(Listener listener) {
        this.listener14 = listener;
    }

    @Override
    public void onSuccess(HotListBean details) {
        int lastPage = details.getResult().getTotalPage();
        // For example, page 2 with totalPage 5 gives true, and page 6 with totalPage 5 gives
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
            // Listener sees the empty first page. Page 1 with totalPage of at least 1 is already
            // true.
            if (lastPage == 0) {
                isLoadMore = true;
            }
        }
        // When the flag is false, the Listener is skipped, but addData still runs with that flag.
        if (null != listener14 && isLoadMore)
            listener14.onSuccess(details, isFrist);
        addData(details.getResult().getDatas(), isLoadMore);
        /**
         * 请求成功后通过事件总线发出结果
         */
        EventBusHelper.getBus().post(details);
    }

    @Override
    public void onError(int code, String msg) {
        if (null != listener14)
            listener14.onFailure(code, msg);
    }
}
