/*
 * Loads one topic activity's item list page by page. The PageLoader base drives requestData, which
 * sends the current page, activity type, topic activity id and stored token through the loader.
 * The constructor registers this object as the loader's callback, so every response comes back
 * through onSuccess or onError. onSuccess checks the page the server returned against the page
 * that was asked for, then notifies the listener, passes the item list to addData and posts the
 * whole response on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.ActivityItmeBean;
import com.mivazo.callbacks.ActivityItemRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动条目列表
 */
public class ActivityItemsRequest extends PageLoader<ActivityItmeBean.ShouldPlayItemInfo> implements ResponseListener<ActivityItmeBean>
{

    /** ActivityItemsRequest loader. */
    private BaseVolleyCallback<ActivityItmeBean> loader;
    /**
     * Sent as the type parameter by both requestData and loadByType; it stays 0 until loadByType
     * sets it, so paging before that call sends type 0.
     */
    private int activityType;
    private Context context;
    private String topicActivityId;
    /**
     * Null until setListener is called; both callbacks check it, so a response with no listener
     * still reaches addData and the event bus.
     */
    private ActivityItemsListener listener2 = null;

    /**
     * 构造函数.
     *
     * @param context 上下文
     */
    public ActivityItemsRequest(Context context, String topicActivityId)
    {
        this.context = context;
        this.topicActivityId = topicActivityId;
        this.pageInfo = new PagedList<ActivityItmeBean.ShouldPlayItemInfo>();
        loader = new ActivityItemRequest(context);
        // Without this registration the loader's results would never reach onSuccess or onError
        // below.
        loader.setCallback(this);
    }

    /**
     * 加载 数据方法的实现.
     */
    @Override
    protected void requestData()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + pageInfo.getCurrentPage());
        params.put("type", "" + activityType);
        params.put("topicActivityId", topicActivityId);
        // The token is read through PrefsHelper on each request, so a token stored after
        // construction is still picked up.
        params.put("token", PrefsHelper.getString(context, "TOKEN"));
        loader.get(ApiUrls.activityQryDetailUrl, ActivityItmeBean.class, params, context);
    }

    /**
     * Stores the type for later page loads, then sends the same request as requestData for the
     * page already current; the page number is not changed here.
     */
    public void loadByType( int activityType)
    {
        this.activityType = activityType;
        Map<String, String> params = new HashMap<String, String>();

        params.put("page", "" + pageInfo.getCurrentPage());
        params.put("type", "" + activityType);
        params.put("topicActivityId", topicActivityId);
        params.put("token", PrefsHelper.getString(context, "TOKEN"));

        loader.get(ApiUrls.activityQryDetailUrl, ActivityItmeBean.class, params, context);
    }

    /**
     * Interface definition for a callback to be invoked
     * 
     * @param l listener
     */
    public void setListener(ActivityItemsListener l)
    {
        listener2 = l;
    }

    /**
     * sucess回调
     * 
     * @param response response
     */
    @Override
    public void onSuccess(ActivityItmeBean response)
    {
        int currPage = response.getResult().getCurrPage();
        boolean success = true;
        // A requested page past the server's current page counts as no more data; for example,
        // asking for page 3 when the server answers currPage 2 gives success false.
        if (pageInfo.getCurrentPage() > currPage)
        {
            Log.i("", "" + currPage);
            success = false;
        }
        // 第一页时服务端页码为0也视为成功
        if (pageInfo.getCurrentPage() == 1)
            if(currPage==0)
            {
                success = true;
            }
        // Taken from the page that was requested, not from the server's page, so the listener can
        // tell a refresh from an appended page.
        boolean isFirstPage = pageInfo.getCurrentPage() == 1;
        if (listener2 != null && success)
        {
            listener2.onResult(response, isFirstPage);
        }
        // Called whether or not the page succeeded; the flag passes the outcome on.
        addData( response.getResult().getTopicList(), success);
        // Posted after the listener and addData have run, even for a page judged unsuccessful.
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
        // Only forwards the error; the current page is left as it was.
        if (listener2 != null)
        {
            listener2.onError(errNo, errMsg);
        }
    }

    /**
     * Interface definition for a callback to be invoked
     */
    public static interface ActivityItemsListener
    {
        /**
         * Response results listener
         * 
         * @param response response
         */
        void onResult(ActivityItmeBean response, boolean firstPage);

        /**
         * Response error listener
         * 
         * @param errNo error no
         * @param errMsg error msg
         */
        void onError(int errNo, String errMsg);
    }
}
