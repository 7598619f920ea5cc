/*
 * Pages through the role sign-up list of one cooperative play, identified by the playId given to
 * the constructor. Each page request sends page, playId and token to compPlayRoleListUrl. In
 * onSuccess, a page beyond the reported total is marked not safe, which skips the listener and
 * passes false to addData.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.PlayDetlActorBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 合作互动中的角色报名列表
 */
public class PlayDetlActorRequest extends PageLoader<PlayDetlActorBean.PlayDetlActorItemInfo> implements ResponseListener<PlayDetlActorBean> {
    private PlayDetlActorCallback listener = null;
    /**
     * Starts as an empty string and is replaced by the constructor argument.
     */
    private String playId = "";
    private Context context;
    private BaseVolleyCallback<PlayDetlActorBean> loader;
    public PlayDetlActorRequest(Context context,String playId) {
        this.context = context;
        this.playId=playId;
        pageInfo = new PagedList();
        loader = new com.mivazo.callbacks.PlayDetailActorRequest(context);
        loader.setCallback(this);
    }
    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageInfo.getCurrentPage() + "");
        map.put("playId", playId);
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.compPlayRoleListUrl, PlayDetlActorBean.class, map, context);
    }

    public void setListener(PlayDetlActorCallback listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(PlayDetlActorBean result) {
        // Unlike some sibling loaders, there is no page-1 exception. Page 1 with a total of 0
        // gives 1 > 0, so safe is false and the listener is not called. Page 2 of 2 stays safe.
        int resultPage = result.getResult().getTotalPage();
        boolean safe = true;
        // //有错误或者已经加载完毕, 不再加载下一页
        if(pageInfo.getCurrentPage() > resultPage) {
            Log.i("lqi", "----->加载完毕" + resultPage);
            safe = false;
        }
        if(listener != null && safe) listener.onSuccess(result, pageInfo.getCurrentPage() == 1);
        addData(result.getResult().getDatas(), safe);
    }
    @Override
    public void onError(int code, String error) {
        //有错误
        if(listener != null) listener.onError(code, error);
    }
    public static interface PlayDetlActorCallback {
        void onSuccess(PlayDetlActorBean result, boolean isFirstPage);

        void onError(int code, String error);
    }
}
