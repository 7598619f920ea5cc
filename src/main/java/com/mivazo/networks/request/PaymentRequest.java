/*
 * Starts a payment in two steps: a request method stores the pay type and sends the order
 * parameters through the loader, and onSuccess picks the payment channel from that stored type.
 * Type 1 starts UnionPay with the returned tn, type 2 starts Alipay with a signed order string,
 * type 3 opens WXPayEntryActivity with the response as JSON, and type 4 reports success at once.
 * Each outcome reaches the single PaymentListener, which the package-private helper classes also
 * read for dialog and Alipay results. getInstance keeps one shared object and replaces it whenever
 * a different activity asks.
 */
package com.mivazo.networks.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.ConPayBean;
import com.mivazo.callbacks.GenericCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.util.SignUtils;
import com.mivazo.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment.
 */
public class PaymentRequest implements ResponseListener<ConPayBean>
{

    /**
     * Shared object handed out by getInstance; it is replaced rather than updated when the
     * activity changes.
     */
    private static PaymentRequest instance = null;
    private Context context;
    /**
     * Holds the sign from the most recent requestPayment call.
     */
    private String sign;
    /** Payment loader. */
    private BaseVolleyCallback<ConPayBean> loader;
    /**
     * Set by each request method and read in onSuccess, so only the most recent request's type
     * decides how a response is handled.
     */
    private int payType;
    /**
     * Package-private so PaymentCancelListener, PaymentInstallListener and PaymentTaskCallback can
     * report through it.
     */
    PaymentListener listener = null;

    /**
     * Package-private because PaymentInstallListener needs it to install the plugin; it is also
     * the host for Alipay, UnionPay and the install dialog.
     */
    Activity activity;
    /**
     * 构造函数.
     *
     * @param context 上下文
     */
    public PaymentRequest(Context context, Activity activity)
    {
        this.context = context;
        this.activity = activity;
        loader = new GenericCallback<ConPayBean>(this.context);
        loader.setCallback(this);
    }

    /**
     * Get 单例方法.
     *
     * @param context 上下文
     * @return Payment
     */
    public static PaymentRequest getInstance(Context context, Activity activity)
    {
        // The check compares references, so the same activity reuses the object (and the context
        // it was built with), while any other activity gets a new one.
        if (instance == null || instance.activity != activity)
        {
            instance = new PaymentRequest(context, activity);
        }
        return instance;
    }

    /**
     * 请求 Payment.
     *
     * @param orderId 订单号
     * @param type type
     * @param channelId 通道id
     */
    public void requestPayment(String token, String orderId, int type, String channelId)
    {
        payType = type;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",token);
        params.put("orderId", orderId);
        params.put("channelId", "" + channelId);
        try
        {
            // Signed before the sign entry is added, so it covers only token, orderId and
            // channelId.
            sign = SignUtils.signParams(params);
            params.put("sign", sign);
        }
        catch (Exception e)
        {
            // If signing throws, the exception is printed and the request below still goes out
            // with no sign entry.
            e.printStackTrace();
        }
        loader.get(ApiUrls.payConfirmUrl, ConPayBean.class, params, context);
    }

    /**
     * Sends the caller's map to payStraightUrl exactly as given; no token or sign is added here.
     */
    public void requestPaymentWithParams(Map<String, String> params, int type)
    {
        payType = type;

        loader.get(ApiUrls.payStraightUrl, ConPayBean.class, params, context);
    }

    /**
     * Same as requestPaymentWithParams, but to a URL the caller chooses.
     */
    public void requestPaymentToUrl(String baseUrl, Map<String, String> params, int type)
    {
        payType = type;

        loader.get(baseUrl, ConPayBean.class, params, context);
    }

    /** Tn. */
    private String tn;

    private String mode = "";

    /**
     * Launch alipay.
     *
     * @param orderInfo 订单信息
     */
    private void launchAlipay(String orderInfo)
    {
        AlipayHelper alipay = new AlipayHelper(activity);
        // PaymentTaskCallback forwards Alipay's result to this object's listener.
        alipay.setCallback(new PaymentTaskCallback(this));
        alipay.pay(orderInfo);
    }

    /**
     * Launch unionpay.
     */
    private void launchUnionPay()
    {
        int flag = UPPayAssistEx.startPay(activity, null, null, tn, mode);
        // For either of these results the user is asked to install the plugin; the dialog's
        // buttons then decide which code the listener gets.
        if (flag == RESULT_NOT_INSTALLED || flag == RESULT_FAILED)
        {
            AlertDialog.Builder dlg = new AlertDialog.Builder(activity);

            dlg.setTitle("");
            dlg.setMessage("完成购买需要安装银联支付控件，是否安装？");
            dlg.setNegativeButton("", new PaymentInstallListener(this));
            dlg.setPositiveButton("", new PaymentCancelListener(this));
            dlg.create().show();
        }
        else
        {
            if (listener != null)
            {
                // When UnionPay starts normally the listener gets code 2000, the same code the
                // WeChat path and the install button report.
                listener.onError(2000,"");
                }
        }

    }


    public static final int RESULT_FAILED = -1;

    public static final int RESULT_NOT_INSTALLED = 2;

    /**
     * 设置监听方法
     *
     * @param l Listener
     */
    public void setListener(PaymentListener l)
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
        // A zero retCode alone is not enough; without a result there is nothing to pay with, so
        // the listener gets the server's code and message.
        if (response.getRetCode() == 0 && response.getResult() != null)
        {
            // Posted before any payment channel starts, so event bus subscribers see the order
            // data first.
            EventBusHelper.getBus().post(response);


            switch (payType)
            {

                case 1:
                    tn = response.getResult().getTn();
                    launchUnionPay();
                    break;
                case 2:
                    // Joins the order info with the quoted sign and an RSA sign_type; for example,
                    // orderInfo a=1 with sign xyz becomes a=1&sign="xyz"&sign_type="RSA".
                    launchAlipay(response.getResult().getOrderInfo()+"&sign=\""+response.getResult().getSign()+"\"&sign_type=\""+ "RSA" +"\"");
                    break;
                case 3:
                    //启动微信支付
                    Intent intent = new Intent(context, WXPayEntryActivity.class);
                    //response转换成JSON字符串后交给WXPayEntryActivity
                    intent.putExtra("data", JSON.toJSONString(response));
                    // Needed because context may not be an Activity, and Android requires this
                    // flag to start an activity from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    if(listener!=null)
                    {
                        listener.onError(2000, "");
                    }
                    break;
                case 4:
                    if(listener!=null)
                    {
                        listener.onSuccess();
                    }
                    break;
                // Any other pay type does nothing and the listener is not called.
                default:

                    break;
            }

        }
        else
        {
            if (listener != null)
            {
                listener.onError(response.getRetCode(), response.getMessage());
            }
        }

    }

    /**
     * 发送微信支付
     * @param api
     * @param appId
     * @param partnerId
     * @param prepayId
     */
    public void sendWeChatPay(IWXAPI api,String appId, String partnerId, String prepayId, String packageValue,
                              String nonceStr, String timeStamp, String sign)
    {
        // Builds a WeChat PayReq with the fixed package value and hands it to the given api to
        // open WeChat's payment screen.
        PayReq request = new PayReq();
        request.appId = "";
        request.partnerId = "";
        request.prepayId= "";
        request.packageValue = "Sign=WXPay";
        request.nonceStr= "";
        request.timeStamp= "";
        request.sign=  "";
        api.sendReq(request);  // 调起微信支付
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
        // Network errors are forwarded as they are, with no dialog and no retry.
        if (listener != null)
        {
            listener.onError(errNo, errMsg);
        }
    }

    /**
     * Interface definition for a callback to be invoked.
     */
    public static interface PaymentListener
    {
        void onSuccess();
        void onError(int errorno, String errMsg);
    }

}
