/*
 * Lists VIP plans and records a purchase. onCreate asks vipComboUrl for plans with type "3" and
 * the saved "TOKEN", using a response handler bound to this activity, and sets up a
 * PurchaseRequest with its own handler. The inner adapter renders the items list, and row clicks
 * go to a listener bound to this activity. When a screen started with REQUEST_BUY returns
 * RESULT_OK, "viptag" is saved as "2", a toast appears, and RESULT_OK goes back to the caller
 * before the screen closes.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.VipListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.PurchaseRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VipListActivity extends BaseActivity{

	/**
	 * 0x7d1 is 2001. Only this code with RESULT_OK counts as a purchase.
	 */
	private static final int REQUEST_BUY = 0x7d1;
	private ListView listView;
	private MyNormalTopBar topBar;
	VipItemAdapter adapter;
	private RaceLoader request;
	String tokenValue;
	ArrayList<VipListBean.ShouldPlayItemInfo> items = new ArrayList<VipListBean.ShouldPlayItemInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_list_activity);
		initTopBar();
		listView = (ListView) findViewById(R.id.jgold_list);
		adapter = new VipItemAdapter(getApplicationContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new VipListItemClickListener(this));
		request = new RaceLoader(getApplicationContext());
		request.setListener(new VipListResponseHandler(this));
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "3");
		// The token is read from preferences each time the screen is created.
		params.put("token", PrefsHelper.getString(getApplicationContext(),  "TOKEN"));
		request.requestUrlWithParams(ApiUrls.vipComboUrl, params);
		payRequest = new PurchaseRequest(VipListActivity.this);
		payRequest.setListener(new VipListPayResponseHandler(VipListActivity.this));
	}
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		// An absent "viptag" reads as "0" and gives the first title. Any other value gives the
		// second, including the "2" saved after a purchase.
		if(PrefsHelper.getStringOrDefault(getApplicationContext(), "viptag", "0").equals("0")){
			topBar.setTitle("开通钻石VIP");
		}else{
			topBar.setTitle("续费钻石VIP");
		}
		topBar.setOnBackListener(new VipListBackClickListener(this));
	}
	/**
	 * Reads the outer items list directly, so rows change only when items changes and the adapter
	 * is notified.
	 */
	class VipItemAdapter extends BaseAdapter{
		private Context context;
		public VipItemAdapter(Context cxt){
			this.context = cxt;
		}

		@Override
		public int getCount() {
			
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			
			// Row ids are not used; every row reports 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// New rows inflate the layout and keep their views in a ViewHolder tag, and recycled
			// rows reuse that tag.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.vip_list_item, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.jgold_list_nub);
				holder.descriptionText = (TextView) convertView.findViewById(R.id.jgold_list_z);
				holder.priceText = (TextView) convertView.findViewById(R.id.jgold_list_pir);
				convertView.setTag(holder);
			}else{

				holder = (ViewHolder) convertView.getTag();
			}
			if(items.get(position).getDescription() == null || items.get(position).getDescription().equals("")){
				holder.descriptionText.setVisibility(View.GONE);
			}else{
				// Visibility is set on both branches because a recycled row may still be hidden
				// from an earlier item that had no description.
				holder.descriptionText.setVisibility(View.VISIBLE);
			}
			holder.descriptionText.setText(items.get(position).getDescription());
			holder.nameText.setText(items.get(position).getName());
			holder.priceText.setText(items.get(position).getPriceStr());
			return convertView;
		}
		/**
		 * Shared across getView calls; it only holds the row being bound at that moment.
		 */
		private ViewHolder holder;
		private class ViewHolder{
			private TextView nameText;
			private TextView descriptionText;
			private TextView priceText;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_BUY){
			PrefsHelper.saveString(getApplicationContext(), "viptag", "2");
			ToastUtils.show(getApplicationContext(), "购买成功");
			// The result is set before finish so the caller receives RESULT_OK.
			setResult(Activity.RESULT_OK, new Intent());
			finish();
		}
	}

	PurchaseRequest payRequest;
}
