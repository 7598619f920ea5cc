/*
 * Actor recruitment list with an ad carousel header, pull-to-refresh and load-more, and this
 * activity itself as the ShouldPlayRequest callback. Each page goes to onPageLoaded, which
 * rebuilds or extends items, ads and adUrls. The adapter shows items and the FlashView header
 * shows adUrls. onError only ends the refresh and load-more indicators using the request's page
 * info.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.AuditionListAdapter;
import com.mivazo.bean.ShouldPlayListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.FlashView;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.ShouldPlayRequest;
import com.mivazo.widget.AroundPtrFrame;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class AuditionActivity extends BaseActivity implements ShouldPlayRequest.ShouldPlayCallback {

	private MyNormalTopBar topBar;
	ShouldPlayRequest request;
	// null Layout
	private LinearLayout emptyLayout;

	ListView listView;
	AroundPtrFrame ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	private AuditionListAdapter adapter;
	private View footerView;
	private View headerView;

	TextView footerText;

	private FlashView flashView;

	ArrayList<ShouldPlayListBean.ShouldPlayItemInfo> items = new ArrayList<>();
	ArrayList<ShouldPlayListBean.ADItemInfo> ads = new ArrayList<>();
	private ArrayList<String> adUrls = new ArrayList<>();
	private ImageView sendDemandButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oneir_mancy_fragment);

		initTopBar();
		emptyLayout = (LinearLayout) findViewById(R.id.ll_null_data_1);
		listView = (ListView) findViewById(R.id.all_activity_gridview);
		ptrFrame = (AroundPtrFrame) findViewById(R.id.topic_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.topic_loadmore_listview);
		sendDemandButton = (ImageView)findViewById(R.id.send_demand);
		// The floating send-demand button opens its action through AuditionClickListener.
		sendDemandButton.setOnClickListener(new AuditionClickListener(this));

		// initListView must follow the ptrFrame lookup above, because the carousel is nested in
		// ptrFrame there.
		initListView();
		initPtrHeader();
		initLoadMore();
		loadData();

		// Created after the event subscriber is registered, and refreshed at once against
		// ApiUrls.compPlayListUrl.
		request = new ShouldPlayRequest(getApplicationContext(), ApiUrls.compPlayListUrl);
		request.setListener(this);
		request.refresh();
	}


	@Override
	public void onPageLoaded(ShouldPlayListBean bean, boolean refresh) {
		try {
			if (refresh) {
				items.clear();
				ads.clear();
				adUrls.clear();
				if (bean.getResult().getData().getAdvertises().size() > 0) {
					ads.addAll(bean.getResult().getData().getAdvertises());
					for (int i = 0; i < ads.size(); i++) {
						adUrls.add(ads.get(i).getImgUrl());
					}
					flashView.setImageUris(adUrls);
					// The header count check stops the same header from being added twice when a
					// refresh follows an earlier one.
					if (listView.getHeaderViewsCount() == 0) {
						listView.addHeaderView(headerView);
					}
				}
			}
			items.addAll(bean.getResult().getDatas());

			if (items.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
			}

			adapter.notifyDataSetChanged();
			// With no ads the carousel header is removed; on a non-refresh page ads stay as the
			// last refresh left them.
			if (ads.size() == 0) {
				listView.removeHeaderView(headerView);
			}
		}catch (Exception e){
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(int errCode, String msg) {
		ptrFrame.refreshComplete();
		// Load-more is closed with the request's own emptiness and has-more flags, so the footer
		// shows the right state after a failure.
		loadMoreContainer.loadMoreFinish(request.getPageInfo().isEmpty(), request.getPageInfo().canLoadMore());
	}

	private void initListView() {
		adapter = new AuditionListAdapter(getApplicationContext(), items);

		headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.moneir_hand, null);
		flashView = (FlashView) headerView.findViewById(R.id.flash_view_page);
		// Nesting the carousel under ptrFrame lets horizontal swipes on the ads work inside the
		// pull-to-refresh frame.
		flashView.setNestParent(ptrFrame);
		flashView.setOnPageClickListener(new AdItemClickHandler(this));
		// Header and footer are added before setAdapter, as older ListView versions require.
		listView.addHeaderView(headerView);

		footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.load_more_footer_one, null);
		footerText = (TextView) footerView.findViewById(R.id.load_more_footer_text_view);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShouldPlayItemClickListener(this));
	}

	private void initPtrHeader() {
		MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setDurationToCloseHeader(1500);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		ptrFrame.setPtrHandler(new AuditionRefreshHandler(this));
	}

	private void initLoadMore() {
		// No load-more view is set here; the footer added in initListView takes that role.
		loadMoreContainer.setLoadMoreUIHandler(new LoadMoreUiHandler(this));
		loadMoreContainer.setLoadMoreHandler(new LoadMoreDataHandler(this));
	}

	private void loadData() {

		EventBusHelper
				.attachComponent(this, new ShouldPlayEventSubscriber(this))
				.register();
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("演员招募");
		topBar.setTitleL("发现");
		topBar.setOnBackListener(new FinishClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Errors from clearing the list's views are swallowed, so destroying the screen goes
			// on even if this throws.
			listView.removeAllViewsInLayout();
		}catch (Throwable exception){

		}
		listView.destroyDrawingCache();
		System.gc();
	}
}
