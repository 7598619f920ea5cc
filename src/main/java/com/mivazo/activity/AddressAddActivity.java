/*
 * Adds a delivery address, or edits one when the type extra is 1; in that case the stored fields
 * arrive as extras, fill the form and enable a delete button. Save, delete, area choice and the
 * default checkbox each go to their own listener class, and AddressLoader reports back to this
 * activity through onDataLoaded and onError. The operation field picks the success toast, and an
 * area chosen on another screen returns through onActivityResult.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivazo.R;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.AddressLoader;

/**
 * 描述:新增收货地址
 */
public class AddressAddActivity extends BaseActivity implements AddressLoader.AddressListener {
	private MyNormalTopBar topBar;
	AddressLoader requester;
	int type = 0;	//标记该页用户的操作（添加收货地址，修改收货地址）--1
	/**
	 * Selects the success toast: 1 delete, 2 modify, 3 add; with any other value a successful
	 * reply finishes without a toast.
	 */
	int operation = 0;
	String addressId = "";
	private String consignee = "";
	private String phoneNumber = "";
	private String area = "";
	String detailedAddress = "";
	private String postalCode = "";
	private String defaultState = "";
	int defaultFlag = 0;
	EditText nameEdit;//收件人姓名
	EditText phoneEdit;//手机号码
	EditText addressEdit;//详细地址
	EditText postalCodeEdit;//邮政编码
	private TextView submitButton,deleteButton;
	TextView areaText;
	 private CheckBox defaultCheck;
	 private LinearLayout defaultLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_add_activity);
		// type must be read before initTopBar, which picks the title from it.
		type = getIntent().getIntExtra("type", 0);
		initTopBar();
		nameEdit = (EditText) findViewById(R.id.address_add_activity_name);
		phoneEdit = (EditText) findViewById(R.id.address_add_activity_phone);
		addressEdit = (EditText) findViewById(R.id.address_add_activity_add);
		postalCodeEdit = (EditText) findViewById(R.id.address_add_activity_ybian);
		deleteButton = (TextView) findViewById(R.id.address_del);
		submitButton = (TextView) findViewById(R.id.address_add);
		areaText = (TextView) findViewById(R.id.mine_activity_marksville_cont);
		defaultCheck = (CheckBox)findViewById(R.id.address_add_default);
		defaultLayout = (LinearLayout)findViewById(R.id.address_add_default_title);
		if(type == 1){	
			addressId = getIntent().getStringExtra("id");
			consignee = getIntent().getStringExtra("consignee");
			phoneNumber = getIntent().getStringExtra("phoneNum");
			area = getIntent().getStringExtra("area");
			detailedAddress = getIntent().getStringExtra("detailedAddress");
			postalCode = getIntent().getStringExtra("postalCode");
			defaultState = getIntent().getStringExtra("state");
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setOnClickListener(new AddressAddCityClickListener(this));
			// toString is called on the state extra, so it must be present in edit mode; "0" gives
			// defaultFlag 0, hides the default row and checks the box, while any other value gives
			// defaultFlag 1 and shows the row with an unchecked box and a change listener.
			if(defaultState.toString().equals("0")) {
				defaultFlag = Integer.parseInt("0");
				defaultLayout.setVisibility(View.GONE);
				defaultCheck.setChecked(true);
			} else {
				defaultFlag = Integer.parseInt("1");
				defaultCheck.setChecked(false);
				defaultLayout.setVisibility(View.VISIBLE);
				defaultCheck.setOnCheckedChangeListener(new AddressDefaultCheckListener(this));
			}
			
			
			nameEdit.setText(consignee);
			// Moves the cursor to the end of the filled-in name.
			nameEdit.setSelection(nameEdit.getText().length());
			phoneEdit.setText(phoneNumber);
			areaText.setText(area);
			addressEdit.setText(detailedAddress);
			postalCodeEdit.setText(postalCode);
		}
		// The save and area listeners are wired in both modes; the delete listener only in edit
		// mode.
		submitButton.setOnClickListener(new AddressSaveClickListener(this));
		requester = new AddressLoader(getApplicationContext());
		requester.setListener(this);
		areaText.setOnClickListener(new AddressChooseStartClickListener(this));
	}
	
	private void initTopBar(){
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		if(type == 1){
			topBar.setTitle("修改收货地址");
		} else {
			topBar.setTitle("添加收货地址");
		}
		topBar.setOnBackListener(new AddressAddCloseClickListener(this));
	}
	

	@Override
	public void onDataLoaded(MyRaceBean bean) {
		// Only retCode 0 counts as success and closes the screen; any other code leaves the form
		// open with no message.
		if(bean.getRetCode() == 0){
			if(operation == 1){
				Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();	
			} else if(operation == 2){
				Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();	
			} else if(operation == 3){
				Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();	
			}
			finish();
		}
	}

	@Override
	public void onError(int retCode, String error) {
		// Errors only show the message text, and the form stays open.
		Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
	}
	
	//接收选择的地区
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1001 with result code 1002 is taken; its address extra then replaces
		// area and the shown area text.
		if(requestCode == 1001 && resultCode == 1002){
			area = data.getStringExtra("address");
		    areaText.setText(area);
		}
	}
	
}
