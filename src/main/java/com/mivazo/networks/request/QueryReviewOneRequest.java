/*
 * Loads the reviews for one object and module page by page for the PageLoader base. requestData
 * sends the current page, object id, module and stored token, and the constructor makes this
 * object the loader's callback so responses come back here. onSuccess compares the requested page
 * with the server's total page count, tells the listener only when the page is valid, then passes
 * the reviews to addData and posts the response on the event bus. onError resets paging before
 * telling the listener.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.QueryReviewOneBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看评论
 */
public class QueryReviewOneRequest extends PageLoader<QueryReviewOneBean.ReviewInfo> implements ResponseListener<QueryReviewOneBean>
{

    /**
     * Cleared at the start of each requestData call.
     */
    private boolean hasMoreData = false;
    /** QueryReviewOneRequest loader. */
    private BaseVolleyCallback<QueryReviewOneBean> loader;
    private Context context;
    private String objectId;
    private String module;

    /**
     * Null until setListener is called; callbacks skip it when unset.
     */
    private QueryReviewOneListener listener3 = null;

    /**
     * 构造函数.
     *
     * @param context 上下文
     */
    public QueryReviewOneRequest(Context context, String objectId, String module)
    {
        this.context = context;
        this.objectId = objectId;
        this.module = module;
        this.pageInfo = new PagedList<QueryReviewOneBean.ReviewInfo>();

        loader = new com.mivazo.callbacks.QueryReviewOneRequest(context);
        // Without this registration responses would never reach onSuccess or onError.
        loader.setCallback(this);
    }

    /**
     * 加载 数据方法的实现.
     */
    @Override
    protected void requestData()
    {
    	hasMoreData=false;
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + pageInfo.getCurrentPage());
        params.put("objectId", objectId);
        params.put("token", PrefsHelper.getString(context, "TOKEN"));
        params.put("module", module);

        loader.get(ApiUrls.reviewQueryListUrl, QueryReviewOneBean.class, params, context);
    }

    /**
     * Interface definition for a callback to be invoked
     *
     * @param l listener
     */
    public void setListener(QueryReviewOneListener l)
    {
        listener3 = l;
    }

    /**
     * sucess回调
     *
     * @param response response
     */
    @Override
    public void onSuccess(QueryReviewOneBean response)
    {
        int totalPage = response.getResult().getTotalPage();
        boolean success = true;
        // Asking past the last page means no more data; for example, page 4 with totalPage 3 gives
        // success false, so the listener is skipped and addData gets false.
        if (pageInfo.getCurrentPage() > totalPage)
        {
            success = false;
        }
        // 第一页时总页数为0也视为成功
        if (pageInfo.getCurrentPage() == 1)
            if(totalPage==0)
            {
                // A first page with totalPage 0 is an empty list, not a failure, so the listener
                // still gets it as the first page.
                success = true;
            }
        boolean isFirstPage = pageInfo.getCurrentPage() == 1;
        if (listener3 != null && success)
        {
            listener3.onResult(response, isFirstPage);
        }
        // Called for both outcomes; the flag tells the base class which case it is.
        addData(response.getResult().getDatas(), success);
        EventBusHelper.getBus().post(response);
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
        // The page is reset before the listener runs, so a retry started from onError uses the
        // reset page.
        resetPage();
        if (listener3 != null)
        {
            listener3.onError(errNo, errMsg);
        }
    }

    /**
     * Interface definition for a callback to be invoked
     */
    public static interface QueryReviewOneListener
    {
        /**
         * Response results listener
         *
         * @param response response
         */
        void onResult(QueryReviewOneBean response, boolean firstPage);

        /**
         * Error listener
         *
         * @param errNo Error 号
         * @param errMsg Error msg
         */
        void onError(int errNo, String errMsg);
    }

}
