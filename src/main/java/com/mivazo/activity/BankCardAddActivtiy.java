/*
 * Form for adding a bank card or, when opened with "source" set and a "data" JSON card, showing
 * that card read-only with a "删除" button. In that mode a second RaceLoader, deleteRequest, is
 * built with BankCardAddCallback. The main request always uses BankCardBindCallback. showDialog
 * builds a confirm dialog whose buttons go to the verify and dismiss listeners.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.bean.BankListBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;

/**
 * 
 * 添加银行卡Activity
 * 
 */
public class BankCardAddActivtiy extends BaseActivity {
	// TopBar
	private MyNormalTopBar topBar;
	EditText cardNumberEdit, cardMoldEdit;
	EditText nameEdit;
	EditText phoneEdit;
	// 请求
	RaceLoader request;
	/**
	 * Null unless the screen was opened with "source" true.
	 */
	RaceLoader deleteRequest = null;

	TextView submitButton;
	AlertDialog dialog;
	boolean isReady = false;
	boolean isFromSource = false;
	/**
	 * Filled only when "source" is true and "data" is non-empty; its presence is what locks the
	 * form.
	 */
	BankListBean.ShouldPlayItemInfo bankInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_card_add_activity);
		isFromSource = getIntent().getBooleanExtra("source", false);
		// 拿到要删除或者修改的数据
		initTopBar();
		if (isFromSource) {
			if (getIntent().getStringExtra("data") != null
					&& !getIntent().getStringExtra("data").equals("")) {
				bankInfo = JSON.parseObject(getIntent()
						.getStringExtra("data"),
						BankListBean.ShouldPlayItemInfo.class);
			}
		}
		// With "source" true but no "data", deleteRequest exists while bankInfo stays null, so the
		// form stays editable with its normal button.
		if (isFromSource) {
			deleteRequest = new RaceLoader(getApplicationContext());
			deleteRequest.setListener(new BankCardAddCallback(this));
		}
		cardNumberEdit = (EditText) findViewById(R.id.bank_card_add_card);
		// Card number edits go through CardNumberTextWatcher, which gets this activity.
		cardNumberEdit.addTextChangedListener(new CardNumberTextWatcher(this));
		nameEdit = (EditText) findViewById(R.id.bank_card_add_name);
		phoneEdit = (EditText) findViewById(R.id.bank_card_add_phone);
		// The phone field is prefilled from the stored MOBILE and the cursor moved to its end; an
		// existing card's mobile replaces it below.
		phoneEdit.setText(PrefsHelper.getString(getApplicationContext(),
				"MOBILE"));
		phoneEdit.setSelection(phoneEdit.getText().toString().length());
		cardMoldEdit = (EditText) findViewById(R.id.bank_card_add_cardmold);
		submitButton = (TextView) findViewById(R.id.bank_card_add);
		submitButton.setOnClickListener(new BankCardSubmitClickListener(this));

		// Each field gets the card's value and is made unfocusable and disabled, so only the
		// submit button, now "删除", stays active.
		if (bankInfo != null) {
			nameEdit.setText(bankInfo.getOwner());
			nameEdit.setSelection(nameEdit.getText().toString().length());
			nameEdit.setFocusable(false);
			nameEdit.setEnabled(false);
			cardNumberEdit.setText(bankInfo.getBankNo());
			cardNumberEdit.setFocusable(false);
			cardNumberEdit.setEnabled(false);
			cardMoldEdit.setText(bankInfo.getBankName());
			cardMoldEdit.setFocusable(false);
			cardMoldEdit.setEnabled(false);
			phoneEdit.setText(bankInfo.getMobile());
			phoneEdit.setFocusable(false);
			phoneEdit.setEnabled(false);
			submitButton.setText("删除");
		}

		// Created in both modes, after the views, with BankCardBindCallback as its listener.
		request = new RaceLoader(getApplicationContext());
		request.setListener(new BankCardBindCallback(this));
	}

	/**
	 * The built dialog is kept in the dialog field; enter goes to BankCardVerifyClickListener,
	 * cancel to PopupDismissClickListener, and back or outside touches also close it.
	 */
	final void showDialog(String title, String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.order_qzerr_itme, null);
		((TextView) view.findViewById(R.id.dialog_titile)).setText(title);
		((TextView) view.findViewById(R.id.dialog_content)).setText(content);
		view.findViewById(R.id.dialog_btn_enter).setOnClickListener(
				new BankCardVerifyClickListener(this));
		view.findViewById(R.id.dialog_btn_cancel).setOnClickListener(
				new PopupDismissClickListener(this));
		builder.setView(view);
		builder.setCancelable(true);
		dialog = builder.create();
		dialog.show();
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("添加银行卡");
		topBar.setOnBackListener(new ActivityFinishClickListener(this));
	}

}
