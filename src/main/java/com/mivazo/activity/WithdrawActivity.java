/*
 * Withdraws money from the wallet to one of the bank cards passed in the intent. onCreate reads
 * the card list and the available amount in cents, converting it to yuan. It prompts for identity
 * verification when the stored "authtag" is "0", and it shows the first card. The user can request
 * an SMS code for the selected card's mobile number, choose another card in MyBankCardActivity, or
 * submit. A submit is checked first, then sends the amount in cents with the code, bank id and
 * token. selectedIndex ties the displayed card to the card used by both requests.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.bean.BankListBean;
import com.mivazo.bean.RegisterBean;
import com.mivazo.callbacks.ObjectCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backLayout;// 返回
	private MyNormalTopBar topBar;// 顶部栏
	private TextView bankNameView;// 银行名字
	private TextView cardNoView;// 银行卡号
	private ImageView bankImageView;// 银行卡图片
	TextView withdrawButton;// 提现
	private RaceLoader withdrawRequest;
	TextView getCodeButton;// 获取验证码
	private EditText codeInput;// 验证码
	private EditText amountInput;// 提现金额
	CheckBox agreementBox;// 同意提现须知
	private TextView taxButton;// 纳税提醒
	android.support.v7.app.AlertDialog taxDialog;
	private BaseVolleyCallback codeRequest;
	CodeCountdownTimer codeTimer;

	/**
	 * Identifies the result coming back from MyBankCardActivity in onActivityResult.
	 */
	private final int requestCode = 1000;
	/**
	 * Index into bankCards of the card that is shown and used for the SMS and withdraw requests.
	 */
	int selectedIndex = 0;
	/**
	 * Available balance in yuan; it stays 0 when the extra is missing or 0.
	 */
	double availableMoney = 0;
	ArrayList<BankListBean.ShouldPlayItemInfo> bankCards = new ArrayList<BankListBean.ShouldPlayItemInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdraw_activity);
		bankCards = (ArrayList<BankListBean.ShouldPlayItemInfo>) getIntent()
				.getSerializableExtra("bankcards");
		// The extra is in cents; for example, 12345 becomes 123.45.
		long availableCents = getIntent().getLongExtra("availableMoney", 0);
		if (availableCents != 0) {
			availableMoney = availableCents / 100.0;
		}
		String authTag = PrefsHelper.getStringOrDefault(getApplicationContext(),
				"authtag", "0");
		// The dialog does not stop the rest of onCreate, so the screen is still built behind it.
		if (authTag.equals("0")) {
			ConfirmDialogs.showCancelableDialog(this, "温馨提示",
					"根据国家相关监管要求，首次提现需完成身份认证。", "去认证", "取消",
					new WithdrawToEnterpriseListener(this),
					new WithdrawCancelListener(this));
		}
		initTopBar();
		// A 60-second countdown that ticks once per second and drives the SMS code button.
		codeTimer = new CodeCountdownTimer(60000, 1000);
		getCodeButton = (TextView) findViewById(R.id.tv_register_getcheckcode);
		getCodeButton.setOnClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.withdraw_activity_back);
		backLayout.setOnClickListener(this);
		bankNameView = (TextView) findViewById(R.id.my_bank_card_list_bank);
		// The screen starts on bankCards.get(0), matching the initial selectedIndex of 0.
		bankNameView.setText(bankCards.get(0).getBankName());
		bankImageView = (ImageView) findViewById(R.id.my_bank_card_list_bank_image);
		if (bankCards.get(0).getBankImg() != null
				&& !bankCards.get(0).getBankImg().equals("")) {
			imageLoader.displayImage(bankCards.get(0).getBankImg(), bankImageView,
					imageLoaderConfig);
		} else {
			imageLoader.displayImage("drawable://2130837582",
					bankImageView, imageLoaderConfig);
		}
		cardNoView = (TextView) findViewById(R.id.my_bank_card_list_cardno);
		// Shows only the last four characters of the card number; for example, "123456789"
		// displays as "尾号6789".
		cardNoView.setText("尾号"
				+ bankCards.get(0).getBankNo()
						.substring(bankCards.get(0).getBankNo().length() - 4));
		withdrawButton = (TextView) findViewById(R.id.withdraw_activity_with);
		withdrawButton.setOnClickListener(this);
		taxButton = (TextView) findViewById(R.id.withdraw_activity_cont);
		taxButton.setOnClickListener(this);
		codeInput = (EditText) findViewById(R.id.et_reg_checkcode);
		amountInput = (EditText) findViewById(R.id.et_reg_pay);
		// The hint drops the fraction; for example, 123.45 shows as 123.
		amountInput.setHint("最大金额不能超过" + (int) availableMoney + "元");
		amountInput.addTextChangedListener(new WithdrawAmountTextWatcher(this));
		withdrawRequest = new RaceLoader(getApplicationContext());
		withdrawRequest.setListener(new WithdrawSubmitCallback(this));
		codeRequest = new ObjectCallback(getApplicationContext());
		codeRequest.setCallback(new WithdrawSmsCallback(this));
		agreementBox = (CheckBox) findViewById(R.id.cb_agreement);
		agreementBox
				.setOnCheckedChangeListener(new WithdrawAgreementCheckListener(
						this));
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("我要提现");
		topBar.setTitleL("我的钱包");
		topBar.setOnBackListener(new WithdrawBackClickListener(this));

	}

	private void showTaxDialog() {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
				this);
		View view = View.inflate(this, R.layout.alerdialog_single_button, null);
		((TextView) view.findViewById(R.id.dialog_titile)).setText("纳税提醒");
		((TextView) view.findViewById(R.id.dialog_content))
				.setText("在影视街出售才艺所得的个人收入由本人根据相关税法依法自行纳税，本人不委托影视街代缴纳税");
		(view.findViewById(R.id.dialog_btn_enter))
				.setOnClickListener(new WithdrawDismissClickListener(this));
		builder.setView(view);
		builder.setCancelable(true);
		taxDialog = builder.create();
		taxDialog.show();
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view ID for the SMS code, card selection, tax notice and withdraw buttons.
		switch (v.getId()) {
		case R.id.tv_register_getcheckcode:
			Map<String, String> checkCodeParams = new HashMap<String, String>();
			// The code goes to the selected card's mobile number, the same number later sent with
			// the withdraw request.
			String mobile = bankCards.get(selectedIndex).getMobile();
			checkCodeParams.put("channel", mobile);
			checkCodeParams.put("verifyType", "" + ApiUrls.requestCodeTwo);
			checkCodeParams.put("scence", "" + ApiUrls.requestCodeThirtySix);
			codeRequest.get(ApiUrls.verifyCodeUrl, RegisterBean.class,
					checkCodeParams, this);
			break;
		case R.id.withdraw_activity_back:
			Intent intent = new Intent(getApplicationContext(),
					MyBankCardActivity.class);
			intent.putExtra("bankcards", bankCards);
			// Passes the current card list so the picker can return either a new card or an index
			// into this list.
			startActivityForResult(intent, requestCode);
			break;
		case R.id.withdraw_activity_cont:
			showTaxDialog();
			break;
		case R.id.withdraw_activity_with:
			// The checks run in order, and the first failure shows a toast and returns without
			// sending anything.
			if (!agreementBox.isChecked()) {
				ToastUtils.show(getApplicationContext(), "请先同意提醒");
				return;
			}
			if (cardNoView.getText().toString().trim().equals("")) {
				ToastUtils.show(getApplicationContext(), "银行卡不能为空！");
				return;
			}
			if (amountInput.getText().toString().trim().equals("")) {
				ToastUtils.show(getApplicationContext(), "提现金额不能为空！");
				return;
			}
			if (codeInput.getText().toString().trim().equals("")) {
				ToastUtils.show(getApplicationContext(), "验证码不能为空！");
				return;
			}
			// The amount is entered in whole yuan and sent in cents; for example, "50" becomes
			// 5000.
			long readyMoney = Long.parseLong(amountInput.getText().toString()
					.trim()) * 100;
			if (readyMoney == 0) {
				ToastUtils.show(getApplicationContext(), "提现金额不能为0元！");
				return;
			}
			// The button is disabled before the request goes out, so repeated taps do not send
			// another one from this screen.
			withdrawButton.setClickable(false);
			Map<String, String> takeMoneyParams = new HashMap<String, String>();
			takeMoneyParams.put("mobile", bankCards.get(selectedIndex)
					.getMobile());
			takeMoneyParams.put("takeMoney", "" + readyMoney);
			takeMoneyParams
					.put("verifyCode", codeInput.getText().toString().trim());
			takeMoneyParams.put("bankId", bankCards.get(selectedIndex)
					.getBankId());
			takeMoneyParams.put("token",
					PrefsHelper.getString(getApplicationContext(), "TOKEN"));
			withdrawRequest.requestUrlWithParams(ApiUrls.takeMoneyUrl,
					takeMoneyParams);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == this.requestCode) {
			// A type of 1001, which is also the default, means a new card arrives as JSON in
			// "bankcard"; any other value is an index into bankCards.
			int selected = data.getIntExtra("type", 1001);
			if (selected == 1001) {
				BankListBean.ShouldPlayItemInfo info = JSON.parseObject(
						data.getStringExtra("bankcard"),
						BankListBean.ShouldPlayItemInfo.class);
				// Inserting at the front shifts every existing card down by one, so selectedIndex
				// is reset to 0 to point at the new card.
				bankCards.add(0, info);
				selectedIndex = 0;
				bankNameView.setText(bankCards.get(0).getBankName());
				if (bankCards.get(0).getBankImg() != null
						&& !bankCards.get(0).getBankImg().equals("")) {
					imageLoader.displayImage(bankCards.get(0).getBankImg(), bankImageView,
							imageLoaderConfig);
				} else {
					imageLoader.displayImage("drawable://2130837582",
							bankImageView, imageLoaderConfig);
				}
				cardNoView.setText("尾号"
						+ bankCards
								.get(0)
								.getBankNo()
								.substring(
										bankCards.get(0).getBankNo().length() - 4));
			} else {
				// The returned index is used directly, and the display is refreshed from that
				// card.
				selectedIndex = selected;
				bankNameView.setText(bankCards.get(selected).getBankName());
				if (bankCards.get(selected).getBankImg() != null
						&& !bankCards.get(selected).getBankImg().equals("")) {
					imageLoader.displayImage(bankCards.get(selected).getBankImg(),
							bankImageView, imageLoaderConfig);
				} else {
					imageLoader.displayImage("drawable://2130837582",
							bankImageView, imageLoaderConfig);
				}
				cardNoView.setText("尾号"
						+ bankCards
								.get(selected)
								.getBankNo()
								.substring(
										bankCards.get(selected).getBankNo().length() - 4));
			}
		}
	}

	/**
	 * On each tick, disables the code button and shows the remaining whole seconds; for example,
	 * 59000 ms shows "59秒". When it finishes, it shows the retry text and makes the button
	 * clickable again.
	 */
	class CodeCountdownTimer extends CountDownTimer {

		public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeButton.setText("重新获取");
			getCodeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeButton.setClickable(false);
			getCodeButton.setText((millisUntilFinished / 1000) + "秒");
		}
	}
}
