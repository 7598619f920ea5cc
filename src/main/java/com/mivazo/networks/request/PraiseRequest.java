/*
 * Wraps three actions that all return a PraiseBean: a paged fetch from praiseUrl, praise on an
 * object (with or without a review id) also sent to praiseUrl, and star praise sent to
 * starPraiseUrl. Every call builds a fresh parameter map, reads the token when called and sends it
 * through the one loader. All results therefore share onSuccess and onError, and the listener
 * cannot tell which call produced a result.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.PraiseBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches and submits praise, and praises a star. Every result goes to the listener whole, with no
 * paging.
 */
public class PraiseRequest extends PageLoader<PraiseBean> implements ResponseListener<PraiseBean> {
    private PraiseCallback listener = null;
    private Context context;
    private BaseVolleyCallback<PraiseBean> loader;
    public PraiseRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList();
        loader = new com.mivazo.callbacks.PraiseRequest(context);
        loader.setCallback(this);
    }
    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        // page comes from the shared page state, so this is the only call here that depends on
        // paging.
        map.put("page", pageInfo.getCurrentPage() + "");
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.praiseUrl, PraiseBean.class, map, context);
    }

    /*提交赞*/
    public void submitPraise(int module,String objectId,String scene) {
        Map<String, String> map = new HashMap<>();
        map.put("module",module+"");
        map.put("objectId",objectId);
        map.put("scene",scene);
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.praiseUrl, PraiseBean.class, map, context);
    }
    /*给明星点赞*/
    public void praiseStar(String id) {
        // Praising a star uses starPraiseUrl and names the star only by id.
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.starPraiseUrl, PraiseBean.class, map, context);
    }

    /*提交评论的赞 ReviewId :评论id */
    public void submitPraiseWithReview(int module,String objectId,String scene,String reviewId) {
        Map<String, String> map = new HashMap<>();
        map.put("module",module+"");
        map.put("objectId",objectId);
        map.put("scene",scene);
        map.put("reviewId",reviewId);
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.praiseUrl, PraiseBean.class, map, context);
    }

    public void setListener(PraiseCallback listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(PraiseBean result) {
        if(listener != null) listener.onSuccess(result);
    }
    @Override
    public void onError(int code, String error) {
        //有错误
        if(listener != null) listener.onError(code,error);
    }
    /**
     * Callers implement this. onError receives the code and message exactly as the loader reported
     * them.
     */
    public static interface PraiseCallback {
        void onSuccess(PraiseBean result);

        void onError(int code, String error);
    }
}
