/*
 * Lets the user pick a region and returns it to the caller with result code 1002. The region comes
 * either from tapping the auto-located address or from moving down a province list to a city list
 * read through AreaDao. onCreate fills provinces with the top-level areas and binds three adapters
 * to the shared lists provinces, cities and districts. The separate click-listener classes change
 * those lists, the selected fields and view visibility through package-visible members.
 * initLocation starts repeating location requests that run until onDestroy stops the client, and
 * back presses climb one level before leaving.
 */
package com.mivazo.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mivazo.R;
import com.mivazo.activity.BaseActivity;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressChooseActivity extends BaseActivity implements View.OnClickListener {


    private MyNormalTopBar topBar;

    /**
     * Row showing the auto-located address; tapping it returns that address only once located is
     * true.
     */
    private LinearLayout autoPositionLayout;
    /**
     * Breadcrumb tab shown after a province is picked; tapping it returns to the province list.
     */
    LinearLayout provinceTab;
    private LinearLayout cityTab;
    ListView provinceListView;
    ListView cityListView;
    private ListView districtListView;

    private ArrayAdapter<String> provinceAdapter;
    ArrayAdapter<String> cityAdapter;
    ArrayAdapter<String> districtAdapter;

    Button retryButton;
    TextView provinceText;
    TextView cityText;
    TextView autoText;

    /**
     * Current drill-down choices, written by the item click listeners; onBackPressed checks
     * whether they are empty to decide which level to return to.
     */
    String selectedProvince;
    String selectedCity;
    String selectedDistrict;
    /**
     * Auto-location result sent back by the auto-position row; located starts false, so until it
     * is set a tap there only shows a toast.
     */
    String province;
    String city;
    String code;
    List<String> provinces = new ArrayList<>();
    List<String> cities = new ArrayList<>();
    List<String> districts = new ArrayList<>();
    boolean located = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_set_addresschoose);
        initTopBar();
        initLocation();
        retryButton = (Button) findViewById(R.id.btn_retry);
        autoPositionLayout = (LinearLayout) findViewById(R.id.ll_auto_position);
        provinceTab = (LinearLayout) findViewById(R.id.my_set_adresschoose_2);
        cityTab = (LinearLayout) findViewById(R.id.my_set_adresschoose_3);
        autoPositionLayout.setOnClickListener(this);
        provinceTab.setOnClickListener(this);
        cityTab.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        provinceText = (TextView) findViewById(R.id.my_set_adresschoose_sheng);
        cityText = (TextView) findViewById(R.id.my_set_adresschoose_shi);
        autoText = (TextView) findViewById(R.id.my_set_auto_adresschoose);

        // Shared with ProvinceClickListener and CityClickListener, which look up area codes and
        // child areas through this field.
        areaDao = AreaDao.getInstance(getBaseContext());
        // Top-level areas are the rows whose superior is "1"; each name becomes a province entry
        // in the order the query returns them.
        List<Area> areas = areaDao.query("superior=?", new String[]{"1"});
        // When the query returns null, no adapters, list views or item listeners are set up.
        if (areas != null) {
            for (Area area : areas) {
                provinces.add(area.getName());
            }
            provinceAdapter = new ArrayAdapter<String>(this, R.layout.my_set_addresschoose_listview_item, R.id
                    .my_set_adresschoose_textview, provinces);
            // The city and district adapters start empty and show whatever the listeners later put
            // into cities and districts.
            cityAdapter = new ArrayAdapter<String>(this, R.layout.my_set_addresschoose_listview_item, R.id
                    .my_set_adresschoose_textview, cities);
            districtAdapter = new ArrayAdapter<String>(this, R.layout.my_set_addresschoose_listview_item, R.id
                    .my_set_adresschoose_textview, districts);
            provinceListView = (ListView) findViewById(R.id.my_set_adresschoose_listview_1);
            provinceListView.setAdapter(provinceAdapter);
            cityListView = (ListView) findViewById(R.id.my_set_adresschoose_listview_2);
            cityListView.setAdapter(cityAdapter);
            districtListView = (ListView) findViewById(R.id.my_set_adresschoose_listview_3);
            districtListView.setAdapter(districtAdapter);
            provinceListView.setOnItemClickListener(new ProvinceClickListener(this));
            cityListView.setOnItemClickListener(new CityClickListener(this));
            districtListView.setOnItemClickListener(new DistrictClickListener(this));

        }
    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("选择地区");
        topBar.setOnBackListener(new BackClickListener(this));
        topBar.setShareVisibility(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_auto_position:
                if (located) {
                    Intent intent = new Intent();
                    // Province and city are joined with no separator, so "A" and "B" give the
                    // address "AB".
                    intent.putExtra("address", province + city);
                    intent.putExtra("province", province);
                    intent.putExtra("city", city);
                    intent.putExtra("code", code);
                    setResult(1002, intent);
                    finish();
                } else {
                    ToastUtils.show(AddressChooseActivity.this, "正在定位");
                }
                break;
            case R.id.btn_retry:
                // Restarts location requests on the same client and resets the label to the
                // in-progress text.
                autoText.setText("正在定位");
                locationClient.startLocation();
                break;
            case R.id.my_set_adresschoose_2:
                // Back to the first level: only the province list is visible and both breadcrumb
                // tabs are hidden.
                provinceTab.setVisibility(View.GONE);
                cityTab.setVisibility(View.GONE);
                provinceListView.setVisibility(View.VISIBLE);
                cityListView.setVisibility(View.GONE);
                districtListView.setVisibility(View.GONE);
                break;
            case R.id.my_set_adresschoose_3:
                // Second level: the province tab stays visible as a way back while the city list
                // is shown.
                provinceTab.setVisibility(View.VISIBLE);
                cityTab.setVisibility(View.GONE);
                provinceListView.setVisibility(View.GONE);
                cityListView.setVisibility(View.VISIBLE);
                districtListView.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Undoes the deepest choice first: with a city selected it clears it and shows the city
        // list; with only a province it returns to the province list; with neither the activity
        // closes normally.
        if (!TextUtils.isEmpty(selectedCity)) {
            selectedCity = "";
            cityTab.setVisibility(View.GONE);
            provinceListView.setVisibility(View.GONE);
            cityListView.setVisibility(View.VISIBLE);
            districtListView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(selectedProvince)) {
            selectedProvince = "";
            provinceTab.setVisibility(View.GONE);
            cityTab.setVisibility(View.GONE);
            provinceListView.setVisibility(View.VISIBLE);
            cityListView.setVisibility(View.GONE);
            districtListView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    AreaDao areaDao;

    public AMapLocationClient locationClient = null;

    public AMapLocationClientOption locationOption = null;

    /**
     * Built during construction, before onCreate runs, so it is non-null when initLocation
     * registers it.
     */
    public AMapLocationListener locationListener = new AddressLocationListener(this);

    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        // High-accuracy mode with address data, repeated requests every 2000 ms rather than a
        // single fix, active Wi-Fi scanning and mock locations disabled.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating requests and releases the client; the field is then nulled so the
        // destroyed client is not used again.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

}
