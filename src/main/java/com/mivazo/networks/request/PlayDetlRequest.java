/*
 * Fetches cooperative play data in two ways: requestData asks compPlayListUrl for a page, and
 * loadByPlayId asks compPlayDetailUrl for one play by id. Successful results go to the listener
 * unchanged.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.PlayDetlBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class PlayDetlRequest extends PageLoader<PlayDetlBean.PlayDetlResult> implements ResponseListener<PlayDetlBean> {
    private PlayDetlCallback listener = null;
    private Context context;
    private BaseVolleyCallback<PlayDetlBean> loader;
    /**
     * The loader calls back into this object, so both request kinds share one listener. The
     * listener cannot tell which call a result belongs to.
     */
    public PlayDetlRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList();
        loader = new com.mivazo.callbacks.PlayDetailRequest(context);
        loader.setCallback(this);
    }
    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageInfo.getCurrentPage() + "");
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.compPlayListUrl, PlayDetlBean.class, map, context);
    }

    /*通过 playId 获取合作互动的详情数据*/
    public void loadByPlayId(String playId) {
        Map<String, String> map = new HashMap<>();
        map.put("playId", playId);
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.compPlayDetailUrl, PlayDetlBean.class, map, context);
    }

    public void setListener(PlayDetlCallback listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(PlayDetlBean result) {
        if(listener != null) listener.onSuccess(result);
    }
    @Override
    public void onError(int code, String error) {
        //有错误
    }
    public static interface PlayDetlCallback {
        void onSuccess(PlayDetlBean result);
    }
}
