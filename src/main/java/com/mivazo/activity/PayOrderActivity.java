/*
 * Shows an order's name, price and the stored phone number above a list of payment channels, then
 * pays the order with the chosen channel. onCreate reads the name, price and orderId extras and
 * the stored token, fills the header, fetches the channels with the token and registers
 * PayEventSubscriber. Before PaymentRequest is sent, the pay button needs a stored mobile number,
 * a token and a chosen channel. Without a mobile number the user is sent to RegisterGuideActivity,
 * and onResume fills the number in on return. The payment outcome arrives in onActivityResult as a
 * pay_result extra and is shown in a dialog.
 */
package com.mivazo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.ChannelBean;
import com.mivazo.customviews.MyNormalTopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付页
 */
public class PayOrderActivity extends BaseActivity implements
        View.OnClickListener, com.mivazo.listener.ResponseListener<ChannelBean> {
    /*列表*/
    private ListView channelList;
    /*支付列表适配器*/
    com.mivazo.adapters.PayChannelAdapter channelAdapter;
    /*支付渠道列表*/
    ArrayList<ChannelBean.ChannelInfo> channels;
    /*价格*/
    private String price = "";
    /*名字*/
    private String orderName = "";
    /*orderId*/
    private String orderId;
    /*标题栏*/
    private MyNormalTopBar topBar;
    /*标题栏title*/
    private TextView titleView;
    /*名字*/
    private TextView orderTitleView;
    /*价格*/
    private TextView priceView;
    /*电话*/
    private TextView phoneView;
    /*渠道列表网络请求*/
    private com.mivazo.networks.BaseVolleyCallback<ChannelBean> channelRequest;
    /*支付方式*/
    int payType = -1;
    /**
     * Set when the user is sent to add a mobile number, so that onResume shows the number once it
     * is stored.
     */
    private boolean needMobile = false;
    /**
     * Allows one automatic password login when the channel request returns code 800.
     */
    private boolean firstTry = true;
    /*备注*/
    String remark = "";
    private TextView payButton;
    /*支付请求*/
    private com.mivazo.networks.request.PaymentRequest payRequest;
    MaterialDialog loadingDialog;

    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_order_layout);
        orderName = getIntent().getStringExtra("name");
        price = getIntent().getStringExtra("price");
        initTopBar();
        orderId = getIntent().getStringExtra("orderId");
        token = com.mivazo.util.PrefsHelper.getString(this, "TOKEN");
        channels = new ArrayList<>();
        payButton = (TextView) findViewById(R.id.con_pay_btn);
        payButton.setOnClickListener(this);
        // initHeader must run before requestChannels, because it creates the adapter that
        // onSuccess notifies.
        initHeader();
        requestChannels();
        showPayDialogs();
    }

    /*初始化标题栏*/
    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("支付");
        topBar.setOnBackListener(new PayOrderCloseClickListener(
                this));
    }

    /**
     * 显示头
     */
    private void initHeader() {
        channelList = (ListView) findViewById(R.id.pay_channel_list);
        View headerView = LayoutInflater.from(this).inflate(
                R.layout.pay_order_header, null);
        orderTitleView = (TextView) headerView.findViewById(R.id.order_title);
        orderTitleView.setText(orderName);
        priceView = (TextView) headerView.findViewById(R.id.order_price);
        priceView.setText("¥" + price);
        phoneView = (TextView) headerView.findViewById(R.id.order_phone);
        channelList.addHeaderView(headerView);
        channelAdapter = new com.mivazo.adapters.PayChannelAdapter(this,
                channels);
        channelList.setAdapter(channelAdapter);
        channelList.setOnItemClickListener(new ChannelItemClickListener(this));

        // An empty MOBILE preference sends the user to RegisterGuideActivity instead of showing a
        // number.
        if (!com.mivazo.util.PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString()
                .equals("")) {
            phoneView.setText(com.mivazo.util.PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString());
        } else {
            Intent intent = new Intent(getApplicationContext(),
                    RegisterGuideActivity.class);
            needMobile = true;
            startActivity(intent);
        }
    }

    /* 获取支付渠道列表 */
    private void requestChannels() {
        // The token is sent as a request parameter, and the reply comes to this activity's
        // onSuccess or onError.
        channelRequest = new com.mivazo.callbacks.GenericCallback<ChannelBean>(this);
        channelRequest.setCallback(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        channelRequest.get(com.mivazo.config2.ApiUrls.getPaychannelUrl, ChannelBean.class,
                params, this);
    }

    private void showPayDialogs() {
        com.mivazo.event.EventBusHelper.attachComponent(PayOrderActivity.this,
                new PayEventSubscriber(this)).register();
    }

    @Override
    public void onSuccess(ChannelBean result) {
        // A non-null channel list is appended to channels and shown through the adapter.
        if (result.getResult() != null) {
            channels.addAll(result.getResult());
            channelAdapter.notifyDataSetChanged();
        } else if (result.getRetCode() == 800) {
            if (firstTry) {
                firstTry = false;
                loginWithPassword();
            } else {
                //跳转到登陆页面
                Intent intent = new Intent(getApplicationContext(),
                        LoginActivity.class);
                startActivity(intent);
            }
        } else {
            Toast.makeText(getApplicationContext(), "获取支付列表失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int retCode, String errorInfo) {
        Toast.makeText(getApplicationContext(), "获取支付列表失败",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after a trip to RegisterGuideActivity does a newly stored number replace the empty
        // phone field.
        if (needMobile && !com.mivazo.util.PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString()
                .equals("")) {
            phoneView.setText(com.mivazo.util.PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.con_pay_btn: // 确认支付
                // Checks run in order: mobile number, then token, then a chosen channel (payType
                // -1 means none), and the first that fails decides the action.
                if (!com.mivazo.util.PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals("")) {
                    if (token == null || token.length() <= 0) {
                        startActivity(new Intent(this, LoginActivity.class));
                    } else if (payType == -1) {
                        Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    } else {
                        // PaymentRequest comes from getInstance and reports to PayResultCallback,
                        // while a cancellable progress dialog shows during the wait.
                        payRequest = com.mivazo.networks.request.PaymentRequest.getInstance(
                                getApplicationContext(), this);
                        payRequest
                                .setListener(new PayResultCallback(
                                        this));
                        payRequest.requestPayment(token, orderId, payType,
                                remark);
                        showPayingDialog(true);
                    }
                } else {
                    Intent intent = new Intent(getApplicationContext(),
                            RegisterGuideActivity.class);
                    needMobile = true;
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * 显示支付中Dialog
     *
     * @param canCancelable 能否取消
     */
    private void showPayingDialog(boolean canCancelable) {
        loadingDialog = new MaterialDialog.Builder(this)
                .content("正在跳转支付页面")
                .progress(true, 0)
                .cancelable(canCancelable)
                .show();
    }



    /**
     * 支付结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String info;
        // A result with no data intent ends here and shows no dialog.
        if (data == null) {
            return;
        }
        String result = data.getExtras().getString("pay_result");
        // The values success, fail and cancel are matched ignoring case and mapped to messages;
        // any other value shows an empty message.
        if (result.equalsIgnoreCase("success")) {
            info = "支付成功！";
        } else if (result.equalsIgnoreCase("fail")) {
            info = "支付失败！";
        } else if (result.equalsIgnoreCase("cancel")) {
            info = "用户取消了支付";
        } else {
            info = "";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        builder.setMessage(info);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定",
                new PayResultDialogClickListener(
                        this));
        builder.create().show();
    }

}
