/*
 * Form for typing an address by hand. Tapping the region row opens a region chooser for a result.
 * The chosen region fills the address bean, and the typed detail is then appended to the province
 * and city. Submit is refused until a region has been chosen and the detail is not blank. The
 * finished bean is returned to the caller as JSON under "data".
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.address.AddressChooseActivity;
import com.mivazo.bean.AddressBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.util.ToastUtils;

public class InviteDiyAddActivity extends BaseActivity implements View.OnClickListener {
	private MyNormalTopBar topBar;
	private LinearLayout diyAddLayout;
	private TextView addressText;
	private EditText detailEdit;
	private TextView submitButton;
	
	/**
	 * Empty until the region chooser returns. Submit checks it to require a region before anything
	 * else.
	 */
	private String regionCode = "";
	private AddressBean addressBean = new AddressBean();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_diy_add_activity);
		
		initTopBar();
		
		diyAddLayout = (LinearLayout) findViewById(R.id.diy_add);
		diyAddLayout.setOnClickListener(this);
		addressText = (TextView) findViewById(R.id.diy_add_cont);
		detailEdit = (EditText) findViewById(R.id.add_del_cont);
		submitButton = (TextView) findViewById(R.id.add_del_btn);
		submitButton.setOnClickListener(this);
		
	}
	
	
	private void initTopBar(){
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("填写地址");
		topBar.setOnBackListener(new InviteDiyAddCloseListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.diy_add:
			
			// Request code 1001 is the one onActivityResult matches.
			startActivityForResult(new Intent(getApplicationContext(), AddressChooseActivity.class), 1001);
			
			break;
		case R.id.add_del_btn:
			if(regionCode.equals("")){
				ToastUtils.show(getApplicationContext(), "请先选择所在地区");
				return;
			}
			
			if(detailEdit.getText().toString().trim().equals("")){
				ToastUtils.show(getApplicationContext(), "详细地址不能为空");
				return;
			}
			
			// The full address is the province, then the city, then the trimmed detail text,
			// joined with no separators.
			addressBean.setAddress(addressBean.getProvince() + addressBean.getCity() + detailEdit.getText().toString().trim());
			Intent intent = new Intent();
			intent.putExtra("data", JSON.toJSONString(addressBean));
			setResult(RESULT_OK, intent);
			finish();
						
			break;
		}
		
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chooser's reply is accepted only with result code 1002, not RESULT_OK. Any other
        // reply leaves the region unset.
        if (requestCode == 1001 && resultCode == 1002){
        	addressText.setText(data.getStringExtra("address"));
        	regionCode = data.getStringExtra("code");
        	addressBean.setCode(regionCode);
        	addressBean.setCity(data.getStringExtra("city"));
        	addressBean.setProvince(data.getStringExtra("province"));
        	// Manual entry has no coordinates, so longitude and latitude are set to "0", and the
        	// supplement and snippet to empty strings.
        	addressBean.setLon("0");
        	addressBean.setLat("0");
        	addressBean.setSupplement("");
        	addressBean.setSnippet("");
        	
        	
        }
        	
        
	}
	
}
