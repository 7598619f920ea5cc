/*
 * Pages through ShowOneirListBean items from the URL given at construction, sending only page and
 * token. onSuccess compares the current page with the result's getCurrPage value and works out
 * enable and isRefresh. It then calls the listener when enabled, passes the items to addData and
 * posts the bean on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.ShowOneirListBean;
import com.mivazo.callbacks.ShowOneirListRequest;
import com.mivazo.listener.ResponseListener;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class ShowOneirRequest extends PageLoader<ShowOneirListBean.ShouldPlayItemInfo> implements ResponseListener<ShowOneirListBean> {

    private BaseVolleyCallback<ShowOneirListBean> requester;
    private Context context;
    /**
     * The request URL, which requestData passes straight to the requester.
     */
    private String type;


    public ShowOneirRequest(Context context, String type) {
        super();
        this.context = context;
        this.type = type;
        pageInfo = new PagedList<>();
        requester = new ShowOneirListRequest(context);
        requester.setCallback(this);
    }


    @Override
    protected void requestData() {

        Map<String, String> map = new HashMap<>();
        map.put("page", (pageInfo.getCurrentPage() + ""));
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(type, ShowOneirListBean.class, map, context);
    }


    public interface ShowOneirCallback {
        public void onPageLoaded(ShowOneirListBean topicItemBeen, boolean isRefresh);

        public void onError(int error, String msg);
    }

    private ShowOneirCallback listener = null;

    public void setListener(ShowOneirCallback listener) {
        this.listener = listener;
    }


    @Override
    public void onSuccess(ShowOneirListBean data) {
        // The limit here is read from getCurrPage. A reply reporting 2 while pageInfo is on page 3
        // disables the page. Page 1 with a reported value of 0 is forced back to enabled and
        // treated as a refresh.
        int Page = data.getResult().getCurrPage();
        boolean enable = true;
        if (pageInfo.getCurrentPage() > Page) {
            Log.i("lqi", "----->加载完毕" + Page);
            enable = false;
        }

        boolean isRefresh = true;
        if (pageInfo.getCurrentPage() == 1) {
            if (Page == 0) {
                enable = true;
            }
        } else {
            isRefresh = false;
        }

        if (listener != null) {
            if(enable) {
                listener.onPageLoaded(data, isRefresh);
            }
        }
        addData(data.getResult().getDatas(), enable);
        EventBusHelper.getBus().post(data);
    }

    @Override
    public void onError(int code, String error) {
        if (listener != null) {
            listener.onError(code, error);
        }
    }
}
