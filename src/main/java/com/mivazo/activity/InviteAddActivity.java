/*
 * Lets the user choose an address from a paged place search around a location. A location client
 * from the AMap SDK runs continuously with the listener held in a field. Text typed into the
 * search box, scrolling and pull-to-refresh go to listener classes that hold this activity and
 * call back into requestPoiList with the page to load. Results fill poiItems, which the inner
 * adapter reads directly. Two child screens report back through onActivityResult: a detail screen
 * whose text is appended to the chosen address, and a manual-entry screen whose data is passed
 * through. Each one then finishes this screen with a JSON result.
 */
package com.mivazo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mivazo.R;
import com.mivazo.bean.AddressBean;
import com.mivazo.bean.SearchDataItmeBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.SearchLoader;
import com.mivazo.widget.AlertDialogHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class InviteAddActivity extends BaseActivity implements
		View.OnClickListener {
	private MyNormalTopBar topBar;

	ListView listView;
	PoiAdapter adapter;
	/**
	 * Stays null until a list item is picked elsewhere. requestPoiList uses its coordinates as the
	 * search centre when it is set.
	 */
	SearchDataItmeBean.PoiItem selectedPoi;
	ImageView clearImage;
	private EditText searchEdit;
	AlertDialogHelper loadingDialog;
	private SearchLoader request;
	

	PtrFrameLayout ptrFrame;
	LinearLayout emptyLayout;
	ArrayList<SearchDataItmeBean.PoiItem> poiItems = new ArrayList<>();

	/**
	 * Current result page. The clear button resets it to 1 before searching again.
	 */
	int page = 1;
	private final int addressRequestCode = 1001;
	private final int diyRequestCode = 1002;
	String cityCode = "";
	/**
	 * Read from the "hasdiy" extra. When it is true, the manual-entry action is left off the top
	 * bar.
	 */
	private boolean hasDiy = false;
	/**
	 * The address being built up. The search fallback sets its code, and the detail result
	 * completes its address text before the bean is returned as JSON.
	 */
	AddressBean address = new AddressBean();
	
	/**
	 * requestPoiList searches only while this is true. When it is false, the call does nothing.
	 */
	boolean autoLocate = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_add_activity);

		hasDiy = getIntent().getBooleanExtra("hasdiy", false);
				
		initTopBar();

		emptyLayout = (LinearLayout) findViewById(R.id.ll_null_data_1);
		
		request = new SearchLoader(getApplicationContext());
		request.setListener(new InviteAddSearchCallback(this));
		
		loadingDialog = new AlertDialogHelper();
		// The loading dialog is shown before location starts.
		loadingDialog.show(this, true);
		
		initLocation();
		
		listView = (ListView) findViewById(R.id.invite_add_choose_list);
		adapter = new PoiAdapter(getApplicationContext());
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new InviteAddItemClickListener(this));
		
		initRefresh();
		listView.setOnScrollListener(new InviteAddScrollListener(this));

		
		clearImage = (ImageView) findViewById(R.id.sou_top_title_del);
		clearImage.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.sou_top_title_edt);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnKeyListener(new InviteAddKeyListener(this));
	}

	private void initRefresh() {

		ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);

		final MyCustomPtrHeader header = new MyCustomPtrHeader(this.getApplicationContext());
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setDurationToCloseHeader(1500);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		ptrFrame.setPtrHandler(new InviteAddRefreshHandler(this));
	}
	
	private void initLocation(){		
		// locationListener is declared at the bottom of the class, but its field initializer runs
		// when the object is constructed, so it is already set when this runs in onCreate.
		locationClient = new AMapLocationClient(this.getApplicationContext());
		locationClient.setLocationListener(locationListener);
		// 初始化定位参数
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		locationOption.setNeedAddress(true);
		// 设置是否只定位一次
		locationOption.setOnceLocation(false);
		// 设置是否强制刷新WIFI
		locationOption.setWifiActiveScan(true);
		// 设置是否允许模拟位置
		locationOption.setMockEnable(false);
		// 设置定位间隔,单位毫秒
		locationOption.setInterval(2000);
		// 给定位客户端对象设置定位参数
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();
		
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("自动定位");
		topBar.setOnBackListener(new InviteAddCloseListener(this));
		if(!hasDiy){
			topBar.settvAction("手动填写");
			topBar.setOnActionListener(new InviteAddDiyClickListener(this));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sou_top_title_del:
			// The clear icon restarts the search at page 1 with whatever text the box holds.
			page = 1;
			requestPoiList(page);
			
			break;
		
		}
	}

	/**
	 * 搜索地址
	 * 
	 * @param currentPage
	 */
	void requestPoiList(int currentPage) {
		try {
			if ((autoLocate)) {
				// With a selected place, the search is centred on its latitude and longitude, with
				// cityCode and the trimmed search text.
				if (selectedPoi != null)
					request.searchNearby(selectedPoi.getLatitude(),
							selectedPoi.getLongitude(), cityCode,
							searchEdit.getText().toString().trim(), currentPage);
				else {
					// When no place has been selected, the search falls back to fixed coordinates
					// and a fixed region code, and that same code is stored on the address.
					request.searchNearby("22.5540603298611", "113.887685275608", "440306",
							searchEdit.getText().toString().trim(), currentPage);
					address.setCode("440306");
				}
			}
		} catch (UnsupportedEncodingException e) {
			// An encoding failure while building the search is only printed. No request is sent
			// and the list is left unchanged.
			e.printStackTrace();
		}
	}

	class PoiAdapter extends BaseAdapter {
		private Context context;
		private PoiViewHolder holder;

		public PoiAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// The count and the items come straight from the outer poiItems list, so the adapter
			// has no copy of its own to keep in step.
			return poiItems.size();
		}

		@Override
		public Object getItem(int position) {
			return poiItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so item ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// The holder is stored in a field and reassigned on every getView call, whether it
				// is newly inflated or taken back from a recycled row's tag.
				holder = new PoiViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.invite_add_activity_list, null);
				holder.addressText = (TextView) convertView
						.findViewById(R.id.invite_add_list_cont);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.invite_add_list_name);
				convertView.setTag(holder);
			} else {
				holder = (PoiViewHolder) convertView.getTag();
			}
			
			// The address line joins the getPname, getCityName, getAdname and getAddress parts in
			// that order, with null parts treated as empty. For example, a null first part makes
			// the line begin with the city name.
			String addStr = nullToEmpty(poiItems.get(position).getPname()) + nullToEmpty(poiItems.get(position).getCityName()) + 
					nullToEmpty(poiItems.get(position).getAdname()) + nullToEmpty(poiItems.get(position).getAddress());
			holder.addressText.setText(addStr);
			holder.nameText.setText(poiItems.get(position).getName());

			return convertView;
		}

		private class PoiViewHolder {
			private TextView nameText;
			private TextView addressText;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Detail result: the extra "cont" is saved as the supplement and also appended to the
	    // current address text. The whole bean is then returned as JSON under "data".
	    if (requestCode == addressRequestCode && resultCode == RESULT_OK){
	    	address.setSupplement(data.getStringExtra("cont"));
	    	address.setAddress(address.getAddress() + data.getStringExtra("cont"));
		   	
			Intent intent = new Intent();
			intent.putExtra("data",  JSON.toJSONString(address));
			setResult(RESULT_OK, intent);
			finish();
	    }else if(requestCode == diyRequestCode && resultCode == RESULT_OK){
	    	
	    	// Manual-entry result: its "data" string is passed back unchanged as this screen's own
	    	// result.
	    	Intent intent = new Intent();
			intent.putExtra("data", data.getStringExtra("data"));
			setResult(RESULT_OK, intent);
			finish();
	    } 
	    	
	}
	
	/**
	 * Used by the adapter so that a null part adds nothing to the joined address line.
	 */
	public String nullToEmpty(String obj){
		if(obj == null )
			return "";
		return obj;
	}
	
	public AMapLocationClient locationClient = null;
	//声明AMapLocationClientOption对象
	public AMapLocationClientOption locationOption = null;

	public AMapLocationListener locationListener = new InviteAddLocationListener(this);
    
   
}
