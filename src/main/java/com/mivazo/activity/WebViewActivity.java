/*
 * Runs a recharge screen: it loads the available pay channels into a list, checks the entered
 * amount and login state when the pay button is tapped, then sends a payment request and shows a
 * progress dialog. loadPayChannels fills the channel list through WebViewChannelCallback. onClick
 * reads selectedIndex and channelId, which must be set before a payment can start. The payment
 * result comes back in onActivityResult, which closes the progress dialog and shows the outcome in
 * an alert.
 */
package com.mivazo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.adapters.PayChannelAdapter;
import com.mivazo.bean.ChannelBean;
import com.mivazo.callbacks.GenericCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.request.PaymentRequest;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private MyNormalTopBar topBar;
	ListView payInfoList;
	private PaymentRequest payRequest;

	private TextView payButton;
	private EditText amountInput;
	private BaseVolleyCallback<ChannelBean> channelRequest;
	/**
	 * The adapter is built on this same list object, so changing its contents and notifying the
	 * adapter changes the rows shown.
	 */
	ArrayList<ChannelBean.ChannelInfo> channelList = new ArrayList<ChannelBean.ChannelInfo>();
	PayChannelAdapter channelAdapter;
	// index of the chosen pay channel, -1 while none is selected
	int selectedIndex = -1;
	/**
	 * Sent unchanged as the channelId parameter of the payment request, and stays empty until
	 * something assigns it.
	 */
	String channelId = "";
	/**
	 * Set to true only when onActivityResult receives a "success" result.
	 */
	boolean paySuccess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		initTopBar();

		amountInput = (EditText) findViewById(R.id.webview_activity_pir);
		payButton = (TextView) findViewById(R.id.become_vip_pay);
		payButton.setOnClickListener(this);
		payInfoList = (ListView) findViewById(R.id.become_vip_payinfo);

		channelAdapter = new PayChannelAdapter(WebViewActivity.this,
				channelList);
		payInfoList.setAdapter(channelAdapter);
		payInfoList.setOnItemClickListener(new WebViewChannelClickListener(this));

		loadPayChannels();
	}

	private void loadPayChannels() {
		channelRequest = new GenericCallback<ChannelBean>(WebViewActivity.this);
		channelRequest.setCallback(new WebViewChannelCallback(this));
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", PrefsHelper.getString(getApplicationContext(),
				"TOKEN"));
		params.put("scene", "1");
		// The request carries the stored token and scene "1", and WebViewChannelCallback handles
		// the reply.
		channelRequest.get(ApiUrls.getPaychannelUrl, ChannelBean.class, params, this);

	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("充值");
		topBar.setOnBackListener(new WebViewCloseClick(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.become_vip_pay:
			// The text is trimmed first, so input made only of spaces counts as empty and shows
			// the empty-amount toast.
			if (amountInput.getText().toString().trim().equals("")) {
				ToastUtils.show(getApplicationContext(), "充值金额不能为空");
				break;
			}
			// The trimmed text is parsed as a long. "0" shows the lower-limit toast and "10001"
			// shows the upper-limit toast.
			try {
				if (Long.parseLong(amountInput.getText().toString().trim()) == 0) {
					ToastUtils.show(getApplicationContext(), "充值金额不能小于1元");
					break;
				} else if (Long.parseLong(amountInput.getText().toString()
						.trim()) > 10000) {
					ToastUtils.show(getApplicationContext(), "充值金额不能大于10000元");
					break;
				}
			} catch (Exception e) {
				break;
			}
			String mobile = PrefsHelper.getString(MyApplication.appContext,
					"MOBILE");
			// Checks run in this order: an empty stored mobile opens RegisterGuideActivity, a
			// missing token opens LoginActivity, and only after both pass is a channel required.
			if (!(mobile.toString().equals(""))) {
				String token = PrefsHelper.getString(getApplicationContext(),
						"TOKEN");
				if (token == null || token.length() <= 0) {

					startActivity(new Intent(getApplicationContext(),
							LoginActivity.class));

				} else {
					if (selectedIndex == -1) {
						Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
						break;
					}
					payRequest = PaymentRequest.getInstance(this,
							WebViewActivity.this);
					payRequest.setListener(new WebViewRequestCallback(this));

					Map<String, String> params = new HashMap<String, String>();
					params.put("token", PrefsHelper.getString(getApplicationContext(),
							"TOKEN"));
					params.put("amount", amountInput.getText().toString()
							.trim());
					params.put("channelId", channelId);
					// selectedIndex is passed with the parameters, so the chosen list position
					// also reaches the request.
					payRequest.requestPaymentToUrl(ApiUrls.walletUrl, params,
							selectedIndex);

					// The true flag makes the progress dialog cancelable by the user.
					showJumpDialog(true);
				}
			} else {
				Intent intent = new Intent(getApplicationContext(),
						RegisterGuideActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Kept in a field so that onActivityResult can cancel the dialog opened by showJumpDialog.
	 */
	MaterialDialog loadingDialog;

	private void showJumpDialog(boolean positiveFlag) {
		loadingDialog = new MaterialDialog.Builder(this).content("正在跳转支付页面")
				.progress(true, 0).cancelable(positiveFlag).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent is ignored entirely, so the progress dialog stays open and no result
		// alert appears.
		if (null != data) {
			String msg = "";
			String result = data.getExtras().getString("pay_result");
			// Matching ignores case. A pay_result other than success, fail or cancel leaves msg
			// empty, and the alert then shows no message.
			if (result.equalsIgnoreCase("success")) {
				msg = "支付成功！";
				paySuccess = true;
			} else if (result.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
			} else if (result.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
			}

			if (null != loadingDialog) {
				loadingDialog.cancel();
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定", new WebViewDialogClick(this));
			builder.create().show();
		}
	}

}
