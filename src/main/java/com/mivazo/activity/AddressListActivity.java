/*
 * Lists the user's delivery addresses from AddressListRequest in an AddressListAdapter and opens
 * AddressAddActivity to add one. The list is reloaded by calling refresh from onCreate,
 * onActivityResult and onResume, and onSuccess appends the returned addresses to the list the
 * adapter shows.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.AddressListAdapter;
import com.mivazo.bean.AddressListBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.AddressListRequest;

import java.util.ArrayList;

/**
 * 描述:管理收货地址列表
 */
public class AddressListActivity extends BaseActivity implements View.OnClickListener, AddressListRequest.AddressListListener {
	private MyNormalTopBar topBar;
	private AddressListRequest requester;
	private AddressListAdapter addressAdapter;
	private ListView addressListView;
	private TextView addButton;
	 ArrayList<AddressListBean.ShouldPlayItemInfo> addresses = new ArrayList<AddressListBean.ShouldPlayItemInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_list_activity);
		initTopBar();
		addButton = (TextView) findViewById(R.id.address_add);
		addButton.setOnClickListener(this);
		addressListView = (ListView) findViewById(R.id.address_list);
		addressAdapter = new AddressListAdapter(this, addresses);
		addressListView.setAdapter(addressAdapter);
		addressListView.setOnItemClickListener(new AddressListItemClickListener(this));
		requester = new AddressListRequest(getApplicationContext());
		requester.setListener(this);
		requester.refresh();
	}
	
	
	private void initTopBar(){
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("收货地址");
		topBar.setOnBackListener(new AddressListCloseClickListener(this));
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.address_add:	
				Intent createAddress = new Intent(getApplicationContext(), AddressAddActivity.class);
				// With an empty list onResume does not reload, so the add screen is started for a
				// result and onActivityResult does the reload; otherwise onResume does it.
				if(addresses.size() == 0){
					startActivityForResult(createAddress, 5);	
				} else {
					startActivity(createAddress);	
				}
				break;
		}
	}

	@Override
	public void onSuccess(AddressListBean bean, boolean needLoadMore) {
		// Any exception, such as from a null result, is swallowed, and addresses added before it
		// stay in the list.
		try {
			// A true needLoadMore clears the list before the new entries are appended; false
			// appends to what is already there.
			if(needLoadMore){
				addresses.clear();
			}
			for(int i = 0; i < bean.getResult().getAddressList().size(); i ++){
				addresses.add(bean.getResult().getAddressList().get(i));
			}
			addressAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any request and result code, clearing and reloading the list.
		addresses.clear();
		requester.refresh();
		addressAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when the list already has entries; an empty list is filled by the initial
		// refresh or by onActivityResult.
		if(addresses.size() > 0){
			addresses.clear();
			addressAdapter.notifyDataSetChanged();
			requester.refresh();
		}
	}

}
