/*
 * Displays a 2D map in one of two modes, chosen by the latitude intent extra. With latitude 0 the
 * activity acts as the map's LocationSource: the map calls activate, which starts a high-accuracy
 * location client, and each successful fix is forwarded to the map and kept in lastLocation. With
 * any other latitude the map centres on the given point with a marker, and both the location
 * button and the send action are hidden. The MapView lifecycle calls are forwarded from the
 * activity's own, and onPause stops location updates.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;

public class EaseAmapActivity extends Activity implements
		AMapLocationListener, LocationSource{
	private AMap aMap;
	private MapView mapView;
	private LocationSource.OnLocationChangedListener locationChangedListener;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	
	/**
	 * Only fixes with error code 0 are stored here.
	 */
	AMapLocation lastLocation;
	private MyNormalTopBar topBar;

	/**
	 * 0.0 is the default when the extra is missing and selects the current-location mode.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basicmap_activity);
		initTopBar();
		mapView = (MapView) findViewById(R.id.map);
		// The MapView must receive onCreate with the saved state before getMap is used.
		mapView.onCreate(savedInstanceState);

		Intent intent = getIntent();
		
		latitude = intent.getDoubleExtra("latitude", 0.0);
		longitude = intent.getDoubleExtra("longitude", 0.0);
		
		// Called after the extras are read because setupLocationStyle branches on latitude.
		ensureMap();
	}

	private void ensureMap() {
		if (aMap == null){
			aMap = mapView.getMap();
			setupLocationStyle();
		}
	}

	private void setupLocationStyle() {
		// 自定义系统定位蓝点
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		 myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.address));
		myLocationStyle.strokeColor(Color.BLACK);
		myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
		// 自定义精度范围的圆形边框宽度
		myLocationStyle.strokeWidth(1.0f);
		aMap.setMyLocationStyle(myLocationStyle);
		
		// Only latitude is tested. For example, latitude 0 with longitude 120 still enters the
		// current-location mode.
		if(latitude==0){
			aMap.setLocationSource(this);// 设置定位监听
			aMap.moveCamera(CameraUpdateFactory.zoomTo(15.0f));
			aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
			aMap.setMyLocationEnabled(true);
		}else{
			topBar.settvActionVisibilityGone();
			// 显示传过来的地址
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude),15));
			aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
			aMap.setMyLocationEnabled(false);
			
			com.amap.api.maps2d.model.MarkerOptions m = new MarkerOptions();
			// The marker is built from the same drawable as the location icon and set draggable.
			m.position(new LatLng(latitude, longitude)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
							.decodeResource(getResources(), R.drawable.address))).draggable(true);
			
			aMap.addMarker(m);

			
		}
		
	}
	
	
	private void initTopBar(){
		topBar = (MyNormalTopBar)findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setOnBackListener(new EaseAmapCloseClickListener(this));
		topBar.setTitle("\u4f4d\u7f6e\u4fe1\u606f");
		topBar.settvAction("\u53d1\u9001");
		topBar.setOnActionListener(new LocationConfirmClickListener(this));
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops and destroys the location client; activate builds a new one because deactivate
		// sets it to null.
		deactivate();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * 定位回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes are ignored while no map listener is attached, that is, before activate or after
		// deactivate.
		if (locationChangedListener != null && amapLocation != null) {
			if (amapLocation != null
					&& amapLocation.getErrorCode() == 0) {
				lastLocation = amapLocation;
				locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
			} else {				
				// A fix with a non-zero error code is only logged; lastLocation keeps its previous
				// value.
				Log.e("AmapErr", "\u5b9a\u4f4d\u5931\u8d25," + amapLocation.getErrorCode()
						+ ": " + amapLocation.getErrorInfo());
			}
		}
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationChangedListener = listener;
		// The client is created once per activate/deactivate cycle; a repeated activate only
		// replaces the listener.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为高精度定位模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		locationChangedListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}
}
