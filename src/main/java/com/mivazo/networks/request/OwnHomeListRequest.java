/*
 * Loads one user's topic list page by page from homeScanUrl, passing the user id fixed at
 * construction. onSuccess checks the current page against the total page count in the response. It
 * notifies the listener only when the page is in range or page 1 is empty, and feeds the topic
 * list to addData with the same flag. cancelRequests forwards to the loader's cancelRequests with
 * the stored context.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.OwnHomeListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class OwnHomeListRequest extends PageLoader<OwnHomeListBean.ShouldPlayItemInfo> implements ResponseListener<OwnHomeListBean> {
    private OwnHomeListCallback listener = null;
    private Context context;
    private BaseVolleyCallback<OwnHomeListBean> loader;
    private String userId;
    public OwnHomeListRequest(Context context,String userId) {
        this.context = context;
        this.userId=userId;
        pageInfo = new PagedList();
        loader = new com.mivazo.callbacks.OwnHomeListRequest(context);
        loader.setCallback(this);
    }
    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageInfo.getCurrentPage() + "");
        map.put("userId",userId);
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.homeScanUrl, OwnHomeListBean.class, map, context);
    }

    /*停止请求*/
    public void cancelRequests(){
        loader.cancelRequests(context);
    }


    public void setListener(OwnHomeListCallback listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(OwnHomeListBean result) {
        // Here the bound is the total page count: page 2 of 3 is safe and page 4 of 3 is not. Page
        // 1 with a total of 0 ends up safe after the second check.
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
        // This response carries its items in the topic list, not in a datas field.
        addData(result.getResult().getTopicList(), safe);
    }
    @Override
    public void onError(int code, String error) {
        //有错误
        if(listener != null) listener.onError(code, error);
    }
    public static interface OwnHomeListCallback {
        void onSuccess(OwnHomeListBean result, boolean isFirstPage);

        void onError(int code, String error);
    }
}
