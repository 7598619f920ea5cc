/*
 * Sends a WeChat Pay request built from the JSON "data" extra and shows the payment result in a
 * dialog. onCreate parses the order and calls sendPay. The result comes back through handleIntent
 * into onResp, which sets paid and payResult and shows a dialog that only its button can close.
 * Each onResume schedules a WXPayResumeTask for one second later, which messages WXPayHandler; if
 * the app is on top and no result has arrived, the handler finishes the activity. onPause cancels
 * that timer.
 */
package com.mivazo.wxapi;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.bean.ConPayBean;
import com.mivazo.util.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WXPayEntryActivity extends Activity implements
        IWXAPIEventHandler {

    private IWXAPI api;
    TimerTask resumeTask;
    Timer resumeTimer;
    /**
     * Holds the result code as text, e.g. errCode -2 becomes "-2"; WXPayClickListener reads it.
     */
    String payResult = "";
    /**
     * Set by onResp and read by WXPayHandler, so the activity stays open once a result is shown.
     */
    boolean paid = false;

    Handler handler = new WXPayHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_view_null);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
        api.registerApp("YOUR_WX_APP_ID");
        // The request is sent only when the client reports an API level of at least 0x22000001;
        // otherwise the user sees a toast and the activity closes.
        boolean flag = api.getWXAppSupportAPI() >= 0x22000001;
        if (flag) {
            // The "data" extra is parsed into a ConPayBean whose result carries the partner id,
            // prepay id, nonce, timestamp and signature.
            ConPayBean bean = JSON.parseObject(getIntent().getStringExtra("data"), ConPayBean.class);
            // The request is sent only on first creation, so a recreated activity does not send
            // the payment again.
            if (savedInstanceState == null) {
                // The package value is the fixed string "Sign=WXPay".
                sendPay(api, "YOUR_WX_APP_ID", bean.getResult().getPartnerid(), bean.getResult().getPrepayid(), "Sign=WXPay", bean.getResult().getNoncestr(), bean.getResult().getTimestamp(), bean.getResult().getSign());
            }
        } else {
            ToastUtils.show(getApplicationContext(), "没有安装微信或微信版本过低");
            finish();
        }
    }

    /**
     * 发送支付请求。打开微信客户端然后跳转。
     */
    public void sendPay(IWXAPI api, String appId, String partnerId, String prepayId,
                        String packageValue, String nonceStr, String timeStamp, String sign) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        api.sendReq(req);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the launching
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 微信支付结果
        if (resp.getType() == 5) {
            paid = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(WXPayEntryActivity.this);
            builder.setTitle("支付结果通知");
            // With cancel turned off and WXPayKeyListener consuming Back and Search, the button is
            // the only way to close the dialog.
            builder.setCancelable(false);
            builder.setOnKeyListener(new WXPayKeyListener(this));

            // Code "0" shows success, "-2" shows cancellation, and any other code shows failure.
            payResult = String.valueOf(resp.errCode);
            if (payResult.equals("0")) {
                builder.setMessage("微信支付结果：支付成功");
            } else if (payResult.equals("-2")) {
                builder.setMessage("微信支付结果：取消支付");
            } else {
                builder.setMessage("微信支付结果：支付失败");
            }
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new WXPayClickListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh one-shot task and timer are created on each resume, 1000 ms ahead.
        resumeTask = new WXPayResumeTask(this);
        resumeTimer = new Timer();
        resumeTimer.schedule(resumeTask, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing both fields also stops a task that has already started: WXPayResumeTask sends
        // nothing while either field is null.
        if (resumeTask != null) {
            resumeTask.cancel();
            resumeTask = null;
        }
        if (resumeTimer != null) {
            resumeTimer.cancel();
            resumeTimer = null;
        }
    }

    /**
     * True when the top activity of the first running task belongs to "com.mivazo". An empty
     * task list gives false.
     */
    final boolean isAppOnTop(Activity activity) {
        // 获取ActivityManager
        ActivityManager manager = (ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 获取栈顶的任务
        List<ActivityManager.RunningTaskInfo> taskList = manager
                .getRunningTasks(1);
        if (taskList.size() > 0) {
            ActivityManager.RunningTaskInfo aRunningTaskInfo = taskList.get(0);
            ComponentName componentInfo = aRunningTaskInfo.topActivity;
            if ("com.mivazo".equals(componentInfo.getPackageName())) {
                return true;
            }
        }
        return false;
    }

}
