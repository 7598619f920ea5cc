/*
 * Lists and submits reviews through one loader that sends every response back to this object.
 * requestData, called by the PageLoader base, sends the current page and stored token to
 * authReviewIssueUrl, and submitReview sends a caller-built map to the same URL, so both end in
 * the same onSuccess. onSuccess only forwards the response to the listener with firstPage false;
 * it does not call addData. submitReviewWithLoader builds its parameters from a review info object
 * and sends them through a loader the caller passes in.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.ReviewBean;
import com.mivazo.bean.TopicInfoBean;
import com.mivazo.callbacks.ReviewRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论列表
 */
public class ReviewListRequest extends PageLoader<ReviewBean> implements ResponseListener<ReviewBean>
{

    /** ReviewListRequest loader. */
    private BaseVolleyCallback<ReviewBean> loader;
    private Context context;
    /**
     * Null until setListener is called; callbacks skip it when unset.
     */
    private ReviewListListener listener4 = null;

    /**
     * 构造函数.
     *
     * @param context 上下文
     */
    public ReviewListRequest(Context context)
    {
        this.context = context;
        this.pageInfo = new PagedList<ReviewBean>();

        loader = new ReviewRequest(context);
        // Registers this object so page loads and submitReview responses come back to onSuccess
        // and onError.
        loader.setCallback(this);
    }

    /**
     * 加载 数据方法的实现.
     */
    @Override
    protected void requestData()
    {
        Map<String, String> params = new HashMap<String, String>();
        Log.i("","postPage:"+pageInfo.getCurrentPage());
        params.put("page", "" + pageInfo.getCurrentPage());
        params.put("token", PrefsHelper.getString(context, "TOKEN"));
        loader.get(ApiUrls.authReviewIssueUrl, ReviewBean.class, params, context);
    }

    /**
     * The map is sent as given; no token is added, so the caller must include one if the server
     * needs it.
     */
    public void submitReview(Map<String, String> params)
    {
        loader.get(ApiUrls.authReviewIssueUrl, ReviewBean.class, params, context);
    }

    /**
     * Interface definition for a callback to be invoked
     *
     * @param l listener
     */
    public void setListener(ReviewListListener l)
    {
        listener4 = l;
    }

    /**
     * sucess回调
     *
     * @param response response
     */
    @Override
    public void onSuccess(ReviewBean response)
    {

         if (listener4 != null)
        {
            // firstPage is false for page loads and submissions alike.
            listener4.onResult(response, false);
        }

    }

    /**
     * Error回调
     *
     * @param errNo Error 号
     * @param errMsg Error msg
     */
    @Override
    public void onError(int errNo, String errMsg)
    {
        // Only forwards; paging state is left as it was.
        if (listener4 != null)
        {
            listener4.onError(errNo, errMsg);
        }
    }



    /**
     * 提交评论 (评论列表)
     *
     * @param mineReviewInfo mineTopicInfo
     */
    public void submitReviewWithLoader(final TopicInfoBean.ReviewListInfo mineReviewInfo, String token, BaseVolleyCallback<ReviewBean>loader/**提交评论**/)
    {
        // The loader parameter hides the field, so the response goes to the caller's loader and
        // its callback, not to listener4.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("module",""+mineReviewInfo.getModule());
        params.put("objectId", mineReviewInfo.getObjectId());
        params.put("scene", ""+mineReviewInfo.getScene());
        params.put("content", mineReviewInfo.getContent());
        params.put("reviewId",mineReviewInfo.getId());
        Log.i("","-----------module------"+mineReviewInfo.getModule());
        Log.i("","-----------objectId------"+mineReviewInfo.getObjectId());
        Log.i("","-----------scene------"+mineReviewInfo.getScene());
        Log.i("","-----------content------"+mineReviewInfo.getContent());
        Log.i("","-----------reviewId------"+mineReviewInfo.getId());
        // Sent to authReviewUrl, while the other requests in this class use authReviewIssueUrl.
        loader.get(ApiUrls.authReviewUrl, ReviewBean.class, params, context);
    }

    /**
     * Interface definition for a callback to be invoked
     */
    public static interface ReviewListListener
    {
        /**
         * Response results listener
         *
         * @param response response
         */
        void onResult(ReviewBean response, boolean firstPage);

        /**
         * Response error listener
         *
         * @param errNo error no
         * @param errMsg error msg
         */
        void onError(int errNo, String errMsg);
    }
}
