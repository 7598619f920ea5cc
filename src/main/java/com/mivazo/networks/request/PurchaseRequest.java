package com.mivazo.networks.request;

import android.app.Activity;
import android.content.Context;

import com.mivazo.bean.ConPayBean;
import com.mivazo.callbacks.GenericCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买
 */
public class PurchaseRequest implements ResponseListener<ConPayBean>
{

    /** Purchase loader. */
    private BaseVolleyCallback<ConPayBean> loader;
    private Context context;
    private Activity activity;
    private String objectKey;
    private PurchaseListener listener = null;

    /**
     * 构造函数.
     *
     * @param activity entity
     */
    public PurchaseRequest(Activity activity)
    {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        loader = new GenericCallback<ConPayBean>(this.context);
        loader.setCallback(this);
    }
    
    /**
     * 请求 Purchase.
     *
     * @param objectId 对象id
     * @param type type
     * @param joinId 报名id
     * @param orderCount  购买数量
     */
    public void requestPurchase(String objectId, int type, String joinId, int orderCount)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", PrefsHelper.getString(context, "TOKEN"));
        params.put("objectId", objectId);
        params.put("scence", "" + type);
        params.put("joinId", joinId);
        params.put("num", "" + orderCount);
        loader.get(ApiUrls.orderCreateUrl, ConPayBean.class, params, context);
    } 

    /**
     * 设置监听方法.
     *
     * @param l Listener
     */
    public void setListener(PurchaseListener l)
    {
        listener = l;
    }

    /**
     * Response results listener
     *
     * @param response entity
     */
    @Override
    public void onSuccess(ConPayBean response)
    {
        if (response.getRetCode() == 0)
        {
            if (listener != null)
            {
                listener.onSuccess(response);
            }
        }
        else
        {
            if (listener != null)
            {
                listener.onFailure(response);
            }
        }
    }

    /**
     * Error response listener
     *
     * @param errNo error no
     * @param errMsg error msg
     */
    @Override
    public void onError(int errNo, String errMsg)
    {
    }

    /**
     * Interface definition for a callback to be invoked.
     */
    public static interface PurchaseListener
    {
        void onSuccess(ConPayBean response);
        void onFailure(ConPayBean response);
    }

}
