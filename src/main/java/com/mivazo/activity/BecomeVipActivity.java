/*
 * Checkout screen for opening a personal or business VIP membership. onCreate reads the isperson
 * extra, requests the user's VIP info with type 1 or 2, shows the nickname from prefs and binds
 * the payment channel list. Pressing pay checks, in this order, the agreement box, a saved mobile
 * number, a token and a chosen channel. It then sends the payment request with objectId, channelId
 * and selectedPayType and shows a progress dialog. These three fields start as "", "" and -1 and
 * are not assigned in this class. The pay_result that comes back through onActivityResult closes
 * that dialog and shows the outcome.
 */
package com.mivazo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivazo.R;
import com.mivazo.adapters.PayChannelAdapter;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.ChannelBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.PaymentRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 开通VIP
 *
 */
public class BecomeVipActivity extends BaseActivity implements View.OnClickListener{
	/** 顶部条 */
	private MyNormalTopBar topBar;
	/** 个人or企业会员 */
	private TextView vipTypeView;
	/** 昵称 */
	private TextView nicknameView;
	/** 需支付总价 */
	TextView priceView;
	/** 滚动条 */
	ScrollView scrollView;
	/** 支付列表 */
	ListView payInfoList;
	/** 同意会员服务 */
	CheckBox agreementCheck;
	/** 会员服务协议 */
	private TextView agreementLink;
	/** 立即支付 */
	TextView payButton;
	/** 信息请求 */
	private RaceLoader vipRequest;
	/** 支付请求 */
	private PaymentRequest payRequest;
	/** 支付列表适配器 */
	PayChannelAdapter payAdapter;
	/** 支付弹出dialog */
	MaterialDialog payDialog;
	/** 是否是个人会员 */
	boolean isPersonal = false;
	/** 该会员id */
	String objectId = ""; 
	/** 支付方式source */
	ArrayList<ChannelBean.ChannelInfo> channels = new ArrayList<ChannelBean.ChannelInfo>();
	/** 选择的支付方式 */
	int selectedPayType = -1;
	/** 支付渠道 */
	String channelId = "";
	/** 是否支付成功 */
	boolean paySuccess = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.become_vip_activity);
		isPersonal = getIntent().getBooleanExtra("isperson", false);
		initTopBar();
		// 信息请求
		vipRequest = new RaceLoader(getApplicationContext());
        // The listener is attached before the request below is sent, so the response has a
        // receiver.
        vipRequest.setListener(new BecomeVipInfoCallback(this));
		vipTypeView = (TextView) findViewById(R.id.become_vip_is_gr);
		Map<String, String> map = new HashMap<String, String>();
        map.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
		// Type "1" requests personal VIP info and "2" business VIP info. If the isperson extra is
		// missing, isPersonal is false and type "2" is sent.
		if (isPersonal) {
        	map.put("type", "1");
        	vipTypeView.setText("影视街个人VIP会员");
        } else {
        	map.put("type", "2");
        	vipTypeView.setText("影视街企业VIP会员");
        }
		vipRequest.requestUrlWithParams(ApiUrls.userVipInfoUrl, map);   
		nicknameView = (TextView) findViewById(R.id.alerts_activity_name);
		nicknameView.setText(PrefsHelper.getString(getApplicationContext(), "NICKNAME"));
		priceView = (TextView) findViewById(R.id.vip_price);
        scrollView = (ScrollView) findViewById(R.id.become_vip_scrollView);
        payInfoList = (ListView) findViewById(R.id.become_vip_payinfo);
    	// The adapter is built over the channels list while that list is still empty.
    	payAdapter = new PayChannelAdapter(getApplicationContext(), channels);
    	payInfoList.setAdapter(payAdapter);
    	payInfoList.setOnItemClickListener(new BecomeVipChannelItemClickListener(this));
    	agreementCheck = (CheckBox) findViewById(R.id.cb_agreement);
    	agreementCheck.setOnCheckedChangeListener(new AgreementCheckListener(this));
    	agreementLink = (TextView) findViewById(R.id.personal_zhucxyi);
        agreementLink.setOnClickListener(this);
        payButton = (TextView) findViewById(R.id.become_vip_pay);
        payButton.setOnClickListener(this);
        // Registers a pay-success subscriber for this screen for as long as the activity is alive.
        EventBusHelper.attachComponent(this, new VipPaySuccessSubscriber(this)).register();
	}
	
	/**
     * 顶部条
     */
    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("收银台");// 标题
        topBar.setOnBackListener(new BecomeVipCloseClickListener(this));
    }
    
	@Override
	public void onClick(View v) {
		// Only the agreement link and the pay button are handled. Clicks from any other view id
		// fall through and do nothing.
		switch(v.getId()){
		case R.id.personal_zhucxyi:
			// 跳到会员服务协议
			Intent intentMfff = new Intent(getApplicationContext(), AboutMeActivity.class);
			intentMfff.putExtra("type", 8);
			startActivity(intentMfff);
			break;
		case R.id.become_vip_pay:
			// 立即支付，若没同意
			if (agreementCheck.isChecked()) {
				// 判断账号是否存在
				if (PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals("")) {
		        	// 跳去注册登录
		        	Intent intent = new Intent(getApplicationContext(), RegisterGuideActivity.class);
		        	startActivity(intent);
		        } else {
		        	// 判断是否登录
		            String token = PrefsHelper.getString(getApplicationContext(), "TOKEN");
		            if (token == null || token.length() <= 0) {
		                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
		                startActivity(intent);
		            } else {
		            	// 立即支付
		            	if (selectedPayType == -1) {
		            		Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
		            	} else {
		            		// scence is ApiUrls.requestCodeThirtyFive turned into a string, and
		            		// num is fixed at "1". selectedPayType is passed next to the map
		            		// rather than inside it.
		            		payRequest = PaymentRequest.getInstance(this, this);
		            		payRequest.setListener(new VipOpenCallback(this));
		            		Map<String, String> map = new HashMap<String, String>();
		            		map.put("token", token);
		            		map.put("objectId", objectId);
		            		map.put("scence", ApiUrls.requestCodeThirtyFive + "");
		            		map.put("num", "1");
		            		map.put("channelId", channelId);
		            		payRequest.requestPaymentWithParams(map, selectedPayType);
		            		// 弹出支付页面dialog
		    				showPayDialog(true);  
		            	}
		            }
		        }
			} else {
				ToastUtils.show(getApplicationContext(), "同意会员服务协议");
			}
			break;
		}
	}
	
	/**
	 * 支付Dialog
	 */
	private void showPayDialog(boolean cancel) {
		// Shows an indeterminate progress dialog, from progress(true, 0). The pay click passes
		// true, so the user can dismiss it.
		payDialog = new MaterialDialog.Builder(this)
				.content("正在跳转支付页面")
				.progress(true, 0)
				.cancelable(cancel)
				.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 支付: intent
		if (intent != null) {
			String msg = "";
			// pay_result is read with no fallback value. A result other than success, fail or
			// cancel leaves msg empty, and the dialog still shows.
			final String str = intent.getExtras().getString("pay_result");                   		
			if (str.equalsIgnoreCase("success")) {
				msg = "支付成功！";
				// paySuccess is set only here and is never reset by a later fail or cancel result.
				paySuccess = true;
			} else if (str.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
			} else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
			}
			// 关闭支付dialog
			if (payDialog != null) {
				payDialog.cancel();
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			// The dialog has a single button, which is handled by VipSuccessDialogListener.
			builder.setNegativeButton("确定", new VipSuccessDialogListener(this));
			builder.create().show();
		}
	}
}
