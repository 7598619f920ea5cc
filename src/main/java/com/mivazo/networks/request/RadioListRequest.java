/*
 * Loads a paged broadcast list from broadcastListUrl, reading both the user id and the token from
 * preferences on each request. onSuccess compares the current page with the total page count in
 * the response, and the listener is called only when that check passes. addData always gets the
 * item list along with the result of the check, and every result is posted on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.RadioListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class RadioListRequest extends PageLoader<RadioListBean.ShouldPlayItemInfo> implements ResponseListener<RadioListBean> {
    private RadioListCallback listener = null;
    private Context context;
    private BaseVolleyCallback<RadioListBean> loader;
    public RadioListRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList();
        loader = new com.mivazo.callbacks.RadioListRequest(context);
        loader.setCallback(this);
    }
    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageInfo.getCurrentPage() + "");
        // The user id comes from the stored USERID preference rather than a constructor argument,
        // so it reflects whatever value is saved when the page is requested.
        map.put("userId",PrefsHelper.getString(context,"USERID"));
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.broadcastListUrl, RadioListBean.class, map, context);
    }

    public void setListener(RadioListCallback listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(RadioListBean result) {
        // Page 2 of 5 is safe and page 6 of 5 is not. Page 1 with a total of 0 is reset to safe by
        // the second check.
        int resultPage = result.getResult().getTotalPage();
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
    public static interface RadioListCallback {
        void onSuccess(RadioListBean result, boolean isFirstPage);
        void onError(int code, String error);
    }
}
