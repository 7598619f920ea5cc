package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.ComplainListBean;
import com.mivazo.callbacks.ComplainListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 投诉列表.
 */
public class ComplainListRequest extends PageLoader<ComplainListBean.ShouldPlayItemInfo> implements ResponseListener<ComplainListBean>
{

    /** ComplainListRequest loader. */
    private BaseVolleyCallback<ComplainListBean> loader;
    private Context context;


    private ComplainListListener listener6 = null;

    /**
     * 构造函数.
     *
     * @param context 上下文
     */
    public ComplainListRequest(Context context)
    {
        this.context = context;
        this.pageInfo = new PagedList<ComplainListBean.ShouldPlayItemInfo>();

        loader = new ComplainListCallback(context);
        loader.setCallback(this);
    }

    /**
     * 请求数据
     */
    @Override
    protected void requestData()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + pageInfo.getCurrentPage());
        params.put("token", PrefsHelper.getString(context, "TOKEN"));
        loader.get(ApiUrls.inviteOrderDetailUrl, ComplainListBean.class, params, context);
    }

    /**
     * 根据筛选条件加载 .
     *
     * @param filter 筛选条件
     */
    public void loadByFilter(String filter)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + pageInfo.getCurrentPage());
        params.put("",filter);
        params.put("token", PrefsHelper.getString(context, "TOKEN"));

        loader.get(ApiUrls.inviteOrderDetailUrl, ComplainListBean.class, params, context);
    }


    /**
     * Interface definition for a callback to be invoked
     *
     * @param l listener
     */
    public void setListener(ComplainListListener l)
    {
        listener6 = l;
    }

    /**
     * sucess回调
     *
     * @param response response
     */
    @Override
    public void onSuccess(ComplainListBean response)
    {
        if (listener6 != null)
        {
            listener6.onResult(response, true);
        }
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
        if (listener6 != null)
        {
            listener6.onError(errNo, errMsg);
        }
    }


    /**
     * Interface definition for a callback to be invoked
     */
    public static interface ComplainListListener
    {
        /**
         * Response results listener
         *
         * @param response Response
         */
        void onResult(ComplainListBean response, boolean firstPage);

        /**
         * Response error listener
         *
         * @param errNo error no
         * @param errMsg error msg
         */
        void onError(int errNo, String errMsg);
    }
}
