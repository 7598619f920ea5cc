/*
 * Shows the VIP list screen: a list with an ad banner header, pull-to-refresh and load-more, plus
 * a top-bar action whose label depends on the stored "viptag" value. The first page is requested
 * inside initHeader, and results arrive through VipListCallback into the items list that backs the
 * adapter. loadData only registers an event-bus subscriber. The action label is re-read when a
 * child screen returns RESULT_OK for REQUEST_CODE_VIP.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivazo.R;
import com.mivazo.adapters.VipActivityListAdapter;
import com.mivazo.bean.VipActivityListBean;
import com.mivazo.customviews.FlashView;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyLoadMoreFooterView;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.VipActivityListRequest;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.AroundPtrFrame;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class VIPActivity extends BaseActivity {
    //请求更新状态码
    private static final int REQUEST_CODE_VIP = 2001;

    private MyNormalTopBar topBar;

    LinearLayout emptyView;

    ListView listView;

    AroundPtrFrame ptrFrame;

    LoadMoreListViewContainer loadMoreContainer;

    VipActivityListAdapter adapter;
    VipActivityListRequest vipRequest;
    View headerView;

    /**
     * 滚动广告
     */
    FlashView flashView;

    /**
     * Backing list for the adapter created in initHeader.
     */
    ArrayList<VipActivityListBean.ShouldPlayItemInfo> items = new ArrayList<VipActivityListBean.ShouldPlayItemInfo>();
    ArrayList<VipActivityListBean.ADItemInfo> adItems = new ArrayList<VipActivityListBean.ADItemInfo>();
    ArrayList<String> imageUrls = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_activity);
        initTopBar();
        // All view lookups come before initHeader, which uses listView and ptrFrame.
        emptyView = (LinearLayout) findViewById(R.id.ll_null_data_1);
        listView = (ListView) findViewById(R.id.vip_activity_listview);
        ptrFrame = (AroundPtrFrame) findViewById(R.id.topic_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.topic_loadmore_listview);

        initHeader();
        initPtr();
        initLoadMore();
        // Only registers the event subscriber; the list request has already started in initHeader.
        loadData();

    }

    private void loadData() {
        EventBusHelper.attachComponent(this, new VipEventSubscriber(this)).register();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Repeats the label choice from initTopBar so that a change to viptag made by the child
        // screen shows at once; a missing key counts as "0" and gives the "开通VIP" label.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_VIP) {
            String vip = PrefsHelper.getStringOrDefault(getApplicationContext(), "viptag", "0");
            if (vip.equals("0")) {
                topBar.settvAction("开通VIP", "#f21e4b");
            } else {
                topBar.settvAction("续费VIP", "#f21e4b");
            }
        }

    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("VIP专享");
        topBar.setTitleL("艺人");
        topBar.setOnBackListener(new VipBackListener(this));
        // "0" or a missing key shows "开通VIP"; any other stored value shows "续费VIP".
        String vip = PrefsHelper.getStringOrDefault(getApplicationContext(), "viptag", "0");
        if (vip.equals("0")) {
            topBar.settvAction("开通VIP", "#f21e4b");
        } else {
            topBar.settvAction("续费VIP", "#f21e4b");
        }
        topBar.setOnActionListener(new VipEntryClickListener(this));

    }

    private void initHeader() {

        // Inflated with this activity as context, and added as a list header before setAdapter,
        // the order ListView needs on older Android versions.
        headerView = LayoutInflater.from(this).inflate(R.layout.moneir_hand, null);
        flashView = (FlashView) headerView.findViewById(R.id.flash_view_page);
        // The banner is given ptrFrame as its nest parent.
        flashView.setNestParent(ptrFrame);
        flashView.setOnPageClickListener(new VipAdClickListener(this));
        listView.addHeaderView(headerView);
        adapter = new VipActivityListAdapter(getApplicationContext(),items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new VipItemClickListener(this));


        vipRequest = new VipActivityListRequest(getApplicationContext());
        vipRequest.setListener(new VipListCallback(this));
        // The first load starts here, before initPtr and initLoadMore install their handlers.
        vipRequest.refresh();


    }

    private void initPtr() {
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        // Keeps the refresh header visible for at least 1000 ms and closes it over 1500 ms.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new VipRefreshHandler(this));
    }

    private void initLoadMore() {
        // The footer is 80 dp tall and is both the load-more view and its UI handler.
        MyLoadMoreFooterView footerView = new MyLoadMoreFooterView(getApplicationContext());
        footerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT,
                LocalDisplay.dp2px(80)));
        loadMoreContainer.setLoadMoreView(footerView);
        loadMoreContainer.setLoadMoreUIHandler(footerView);

        loadMoreContainer.setLoadMoreHandler(new VipLoadMoreHandler(this));

    }
}
