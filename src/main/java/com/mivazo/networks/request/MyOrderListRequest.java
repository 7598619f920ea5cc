/*
 * Loads a paged order list filtered by an invite status and hands each page to a listener, to the
 * paging base class and to the event bus. PageLoader calls requestData to fetch the page held in
 * pageInfo, and the reply returns through onSuccess or onError because the constructor registers
 * this object as the request helper's callback. onSuccess works out from the page counter and the
 * server's totalPage whether the page counts as data and whether it is the first page, and only
 * then notifies anyone.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.MyOrderListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class MyOrderListRequest extends PageLoader<MyOrderListBean.ShouldPlayItemInfo> implements ResponseListener<MyOrderListBean> {

    private BaseVolleyCallback<MyOrderListBean> request;
    private Context context;
    /**
     * Sent as the inviteStatus parameter and set only by the constructor, so a different status
     * needs a new instance.
     */
    private int inviteStatus=-1;

    /**
     * 构造方法
     *
     * @param context
     */
    public MyOrderListRequest(Context context,int inviteStatus) {
        this.context = context;
        this.inviteStatus=inviteStatus;
        pageInfo = new PagedList<>();

        request = new com.mivazo.callbacks.MyOrderListRequest(context);
        request.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + pageInfo.getCurrentPage());
        map.put("inviteStatus", "" + inviteStatus);
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        request.get(ApiUrls.inviteOrderListUrl, MyOrderListBean.class, map, context);
    }

    private OrderListCallback listener = null;

    public void setListener(OrderListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(MyOrderListBean response) {
        // Example: page 3 with totalPage 2 gives hasData false, so the listener is skipped and
        // addData gets false. Page 1 with totalPage 0 first sets hasData false, then the page-1
        // branch sets it back to true, so an empty first page still reaches the listener with
        // isFirstLoad true.
        boolean isFirstPage = true;
        int totalPage = response.getResult().getTotalPage();
        boolean hasData = true;
        if (pageInfo.getCurrentPage() > totalPage) {
            Log.i("lqi", "----->加载完毕" + totalPage);
            hasData = false;
        }

        if (pageInfo.getCurrentPage() == 1) {
            isFirstPage = true;
            if (totalPage == 0) {
                hasData = true;
            }
        } else {
            isFirstPage = false;
        }

        if (listener != null && hasData) {
            listener.onLoaded(response, isFirstPage);
        }

        addData(response.getResult().getDatas(), hasData);
        // The whole response is posted on every success, including replies held back from the
        // listener.
        EventBusHelper.getBus().post(response);
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    public interface OrderListCallback {
        void onLoaded(MyOrderListBean response, boolean isFirstLoad);

        void onError(int code, String msg);
    }
}
