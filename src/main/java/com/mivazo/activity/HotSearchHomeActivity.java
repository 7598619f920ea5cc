/*
 * Shows a grid of search results under a search bar, with pull-to-refresh, load-more and three
 * filter popups above the grid. onCreate reads the category code and keyword from the intent and
 * wires the bar, the refresh frame and the load-more container. It then registers an event
 * subscriber and sends the first search with every filter at 0 and page 1, answered through
 * HotSearchHomeDataListener. The filter fields, page, hasMore, hotList and atlasList are
 * package-visible state, and each listener, handler and popup callback is built with the activity
 * itself. Each popup is rebuilt on every tap from the current field values and gets its own
 * dismiss listener.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.adapters.HotListAdapter;
import com.mivazo.bean.AtlasAboutListBean;
import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.SouTopTitle;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.HotAndSouLoader;
import com.mivazo.popwind.HotAutoScreenPopup;
import com.mivazo.popwind.HotScreenPopup;
import com.mivazo.popwind.SearchTypeMenuPopup;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.AlertDialogHelper;
import com.mivazo.widget.AroundPtrFrame;
import com.mivazo.widget.ScrollGridViewWithHeaderAndFooter;
import com.mivazo.widget.ScrollLoadMoreGridViewContainer;

import java.util.ArrayList;

public class HotSearchHomeActivity extends BaseActivity implements View.OnClickListener {
	HotAndSouLoader searchRequest;
	AroundPtrFrame ptrFrame;
	SouTopTitle topBar;
	ScrollLoadMoreGridViewContainer loadMoreContainer;
	ScrollGridViewWithHeaderAndFooter gridView;
	HotListAdapter adapter;
	LinearLayout  nullDataLayout;
	TextView footerText;
	String keyword="";
	int code = 0;
	int screenType = 0;
	int screenStyle = 0;
	int screenSort = 0;
	int screenAge = 0;
	int page = 1;
	boolean hasMore = true;
	private FrameLayout screenLayout,moodsLayout,distanceLayout;
	TextView screenText,moodsText,distanceText;
	ImageView topButton,handScreenImage,moodsImage,distanceImage;
	ArrayList<HotAndSouListBean.ShouldPlayItemInfo> hotList = new ArrayList<HotAndSouListBean.ShouldPlayItemInfo>();
	HotAutoScreenPopup moodPopup;
	HotScreenPopup screenPopup;
	private SearchTypeMenuPopup distancePopup;

	ArrayList<AtlasAboutListBean.ShouldPlayItemInfo> atlasList = new ArrayList<AtlasAboutListBean.ShouldPlayItemInfo>();
	AlertDialogHelper loadingDialog;

	/**
	 * Passed unchanged to SearchTypeMenuPopup. This class only sets them to 0.
	 */
	int latitude = 0;
	int longitude = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotsearchhome_activity);
		// getIntExtra falls back to 0 when "code" is missing, and keyword becomes null when "name"
		// is missing.
		code=getIntent().getIntExtra("code",0);
		keyword = getIntent().getStringExtra("name");
		initTopBarAndLoadingDialog();
		nullDataLayout = (LinearLayout) findViewById(R.id.ll_null_data_1);
		nullDataLayout.setVisibility(View.GONE);
		topButton = (ImageView) findViewById(R.id.hot_list_top);
		topButton.setOnClickListener(this);
		ptrFrame = (AroundPtrFrame) findViewById(R.id.booklist_ptr_frame);
		loadMoreContainer = (ScrollLoadMoreGridViewContainer) findViewById(R.id.topic_loadmore_listview);
		// The container must be found here, before setupLoadMore uses it.
		loadMoreContainer.setOnScrollListener(new HotSearchHomeScrollListener(HotSearchHomeActivity.this));
		setupPtrFrame();
		setupLoadMore();
		// Only registers the event subscriber; the first request is sent a few lines below.
		loadData();
		screenLayout=(FrameLayout)findViewById(R.id.hot_list_screen);
		screenLayout.setOnClickListener(this);
		moodsLayout=(FrameLayout)findViewById(R.id.hot_list_moods);
		moodsLayout.setOnClickListener(this);
		distanceLayout=(FrameLayout)findViewById(R.id.hot_list_distance);
		distanceLayout.setOnClickListener(this);
		distanceText = (TextView) findViewById(R.id.hot_list_hand_distance);
		screenText = (TextView) findViewById(R.id.hot_list_hand_screen);
		moodsText = (TextView) findViewById(R.id.hot_list_hand_moods);
		handScreenImage = (ImageView) findViewById(R.id.hot_list_hand_screen_image);
		distanceImage = (ImageView) findViewById(R.id.hot_list_hand_distance_image);
		moodsImage = (ImageView) findViewById(R.id.hot_list_hand_moods_image);

		// Built once and reused. Its listener is set before search so the reply has a receiver.
		searchRequest = new HotAndSouLoader(getApplicationContext(), 2);
		searchRequest.setListener(new HotSearchHomeDataListener(HotSearchHomeActivity.this));
		// The first request uses the keyword and code from the intent, the four filter fields at
		// their initial 0, and page 1.
		searchRequest.search(keyword, code, screenType, screenStyle, screenSort, screenAge, page);

		gridView = (ScrollGridViewWithHeaderAndFooter) findViewById(R.id.all_activity_gridview);
		// The same footer layout is inflated twice: this copy becomes a header with its text
		// hidden, and the second copy becomes the real footer. footerText is reassigned below, so
		// afterwards it refers only to the footer's text view.
		View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.load_more_footer, null);
		footerText = (TextView) headView.findViewById(R.id.load_more_footer_text_view);
		footerText.setVisibility(View.GONE);
		gridView.addHeaderView(headView);
		View footView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.load_more_footer, null);
		footerText = (TextView) footView.findViewById(R.id.load_more_footer_text_view);
		gridView.addFooterView(footView);

		// The adapter is given the hotList field, the list the results are meant to fill.
		adapter = new HotListAdapter(getApplicationContext(),1,hotList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new HotSearchHomeItemClickListener(HotSearchHomeActivity.this));
	}

	private void initTopBarAndLoadingDialog() {
		topBar = (SouTopTitle) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitleVisibility();
		topBar.setSouEdtHint("请输入关键字");
		topBar.setSouBreakClickListener(new HotSearchHomeBackListener(HotSearchHomeActivity.this));
		loadingDialog = new AlertDialogHelper();
		topBar.setSouEditText(keyword);
		topBar.setSouEdtClickListener(new HotSearchHomeSearchClickListener(HotSearchHomeActivity.this));

	}

	/**
	 * Uses the same refresh settings as HotActivity: at least 1000 ms of loading, 1500 ms to close
	 * the header, and a header that MyCustomPtrHeader both draws and updates.
	 */
	private void setupPtrFrame() {
		MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setDurationToCloseHeader(1500);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		ptrFrame.setPtrHandler(new HotSearchHomeRefreshHandler(HotSearchHomeActivity.this));
	}


	private void setupLoadMore() {
		// No footer view is set on this container here; both the UI handler and the load handler
		// are separate classes built on the activity.
		loadMoreContainer.setLoadMoreUIHandler(new HotSearchHomeLoadMoreUiHandler(HotSearchHomeActivity.this));
		loadMoreContainer.setLoadMoreHandler(new HotSearchHomeLoadMoreHandler(HotSearchHomeActivity.this));
	}

	private void loadData() {

		EventBusHelper.attachComponent(this, new HotSearchHomeEventSubscriber(this)).register();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.hot_list_screen:
				// A second tap while the popup is showing does nothing, so the same popup is never
				// opened twice.
				if(null != screenPopup && screenPopup.isShowing()){
					return;
				}
				handScreenImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xuanzhuan_anim_up));
				// Built fresh each time from the current screenStyle, screenSort and screenAge, so
				// it opens with the last stored values; the choice comes back through
				// HotSearchHomeFilterConfirmListener.
				screenPopup = new HotScreenPopup(HotSearchHomeActivity.this, screenStyle, screenSort, screenAge, new HotSearchHomeFilterConfirmListener(HotSearchHomeActivity.this));
				screenPopup.setOnDismissListener(new HotSearchHomeXDismissListener(HotSearchHomeActivity.this));
				screenPopup.showAsDropDown(screenLayout);
				break;

			case R.id.hot_list_distance:
				// This popup needs atlasList to be non-empty; with zero entries, only a toast is
				// shown and nothing opens.
				if (atlasList.size()>0) {
					if(null != distancePopup && distancePopup.isShowing()){
						return;
					}
					distanceImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xuanzhuan_anim_up));
					// atlasList is serialized to a JSON string with fastjson and passed along with
					// the two coordinate fields.
					distancePopup = new SearchTypeMenuPopup(HotSearchHomeActivity.this, latitude, longitude, JSON.toJSONString(atlasList));
					distancePopup.setListener(new HotSearchHomeFilterCallback(HotSearchHomeActivity.this));
					distancePopup.setOnDismissListener(new HotSearchHomeYDismissListener(HotSearchHomeActivity.this));
					// All three popups drop down from screenLayout, not from the view that was
					// tapped.
					distancePopup.showAsDropDown(screenLayout);
				}else {
					ToastUtils.show(getApplicationContext(), "类型数据为空");
				}
				break;

			case R.id.hot_list_moods:
				if(null != moodPopup && moodPopup.isShowing()){
					return;
				}
				moodsImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xuanzhuan_anim_up));
				// Receives the current page number as its second argument; selections come back
				// through HotSearchHomeSortCheckListener.
				moodPopup = new HotAutoScreenPopup(HotSearchHomeActivity.this,page,new HotSearchHomeSortCheckListener(HotSearchHomeActivity.this));
				moodPopup.setOnDismissListener(new HotSearchHomeZDismissListener(HotSearchHomeActivity.this));
				moodPopup.showAsDropDown(screenLayout);
				break;

			case R.id.hot_list_top:
				// Jumps the grid straight to its first position without a scroll animation.
				gridView.setSelection(0);
				break;

			default:
				break;
		}
	}

}
