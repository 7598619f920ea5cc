package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的赛事列表.
 */
public class MyRaceRequest extends PageLoader<MyRaceBean> implements ResponseListener<MyRaceBean>
{

    /** MyRaceRequest loader. */
    private BaseVolleyCallback<MyRaceBean> loader;

    private Context context;


    private MyRaceListener listener7 = null;

    /**
     * 构造函数.
     *
     * @param context 上下文
     */
    public MyRaceRequest(Context context)
    {
        this.context = context;
        this.pageInfo = new PagedList<MyRaceBean>();

        loader = new com.mivazo.callbacks.MyRaceRequest(context);
        loader.setCallback(this);
    }

    /**
     * 实现 数据方法. 请求数据
     */
    @Override
    protected void requestData()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + pageInfo.getCurrentPage());
        params.put("token", PrefsHelper.getString(context, "TOKEN"));
        loader.get(ApiUrls.praiseUrl, MyRaceBean.class, params, context);
    }

    /**
     * 删除自己的话题 .
     *
     * @param topicId 话题id
     */
    public void deleteTopic(String topicId)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", PrefsHelper.getString(context, "TOKEN"));
        params.put("topicId", topicId);
        loader.get(ApiUrls.mineTopicDeleteUrl, MyRaceBean.class, params, context);
    }

    /**
     * Interface definition for a callback to be invoked
     *
     * @param l listener
     */
    public void setListener(MyRaceListener l)
    {
        listener7 = l;
    }

    /**
     * sucess回调
     *
     * @param response response
     */
    @Override
    public void onSuccess(MyRaceBean response)
    {
        if (listener7 != null)
        {
            listener7.onResult(response);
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
        if (listener7 != null)
        {
            listener7.onError(errNo, errMsg);
        }
    }

    /**
     * Interface definition for a callback to be invoked
     */
    public static interface MyRaceListener
    {
        /**
         * Response results listener
         *
         * @param response Response
         */
        void onResult(MyRaceBean response);

        /**
         * Response error listener
         *
         * @param errNo error no
         * @param errMsg error msg
         */
        void onError(int errNo, String errMsg);
    }
}
