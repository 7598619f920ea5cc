/*
 * Loads a paged order list from a URL the caller supplies, sending the current page and the stored
 * token. In onSuccess, the page number the server reports decides whether the result counts as
 * safe. Only a safe result reaches the listener. The items go to addData with that flag either
 * way, and every result is also posted on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.OrderListBean;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class OrderListRequest extends PageLoader<OrderListBean.ShouldPlayItemInfo> implements ResponseListener<OrderListBean> {
    private OrderListCallback listener = null;
    private String url;
    private Context context;
    private BaseVolleyCallback<OrderListBean> loader;
    /**
     * url is kept as given and is used for every page request.
     */
    public OrderListRequest(Context context, String url) {
        this.context = context;
        this.url = url;
        pageInfo = new PagedList();
        loader = new com.mivazo.callbacks.OrderListRequest(context);
        loader.setCallback(this);
    }
    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageInfo.getCurrentPage() + "");
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(url, OrderListBean.class, map, context);
    }

    public void setListener(OrderListCallback listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(OrderListBean result) {
        // Compares the local page with the server's current page: local 3 against server 2 makes
        // safe false. With local page 1 and server page 0, the first check sets false and the next
        // check sets it back to true, so an empty first page is still reported.
        int resultPage = result.getResult().getCurrPage();
        boolean safe = true;
        // //有错误或者已经加载完毕, 不再加载下一页
        if(pageInfo.getCurrentPage() > resultPage) {
            Log.i("lqi", "----->加载完毕" + resultPage);
            safe = false;
        }
        // 页号为1并且返回数据是0个time, 也是安全的
        if(pageInfo.getCurrentPage() == 1 ) {
            if(resultPage == 0) safe = true;
        }
        if(listener != null && safe) listener.onSuccess(result, pageInfo.getCurrentPage() == 1);
        addData(result.getResult().getDatas(), safe);
        EventBusHelper.getBus().post(result);
    }
    @Override
    public void onError(int code, String error) {
        //有错误
        if(listener != null) listener.onError(code, error);
    }
    public static interface OrderListCallback {
        void onSuccess(OrderListBean result, boolean isFirstPage);
        void onError(int code, String error);
    }
}
