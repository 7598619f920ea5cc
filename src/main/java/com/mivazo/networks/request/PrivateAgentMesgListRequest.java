/*
 * Loads a paged customer-service message list from csListUrl, sending page and token. onSuccess
 * uses the page number the server echoes back to decide whether the result is safe and notifies
 * the listener only when it is. It then hands the item list to addData with that flag and posts
 * every result on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.PrivatrAgentMesgListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class PrivateAgentMesgListRequest extends PageLoader<PrivatrAgentMesgListBean.ShouldPlayItemInfo> implements ResponseListener<PrivatrAgentMesgListBean> {
    private PrivateAgentMesgListCallback listener = null;
    private Context context;
    private BaseVolleyCallback<PrivatrAgentMesgListBean> loader;
    private String extra = "";

    public PrivateAgentMesgListRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList();
        loader = new com.mivazo.callbacks.PrivateAgentMesgListRequest(context);
        loader.setCallback(this);
    }
    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageInfo.getCurrentPage() + "");
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.csListUrl, PrivatrAgentMesgListBean.class, map, context);
    }

    public void setListener(PrivateAgentMesgListCallback listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(PrivatrAgentMesgListBean result) {
        // The check uses the server's current page, not a total. Local page 2 with server page 2
        // is safe, and local page 3 with server page 2 is not. Local page 1 with server page 0 is
        // made safe again by the second test.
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
        // The result is posted even when safe is false, so bus subscribers see every response.
        EventBusHelper.getBus().post(result);
    }
    @Override
    public void onError(int code, String error) {
        //有错误
        if(listener != null) listener.onError(code, error);
    }
    public static interface PrivateAgentMesgListCallback {
        void onSuccess(PrivatrAgentMesgListBean result, boolean isFirstPage);
        void onError(int code, String error);
    }
}
