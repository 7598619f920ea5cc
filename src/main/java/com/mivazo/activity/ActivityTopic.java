/*
 * Shows an event detail screen: a header and a list of items below it. The header holds an image,
 * a collapsible description, a participant grid, new/hot sort tabs and a join button.
 * ActivityItemsRequest loads the items in the order set by sortType, and pull-to-refresh and
 * load-more handlers drive further loads. Join and sign actions check login first, then call the
 * report or collect request; after a share completes, pendingAction chooses which one to replay.
 * The first ReleaseEventPayload from EventBus may upload images before a subscriber is attached.
 * onDestroy recycles the bitmaps of visible views and clears the list views.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.ActivityItemAdapter;
import com.mivazo.adapters.EventParticipantGridAdapter;
import com.mivazo.bean.ActivityItmeBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.event.EventBusHelper;
import com.mivazo.event.ReleaseEventPayload;
import com.mivazo.networks.request.ActivityItemsRequest;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.networks.request.ReviewListLoader;
import com.mivazo.util.AppUtils;
import com.mivazo.util.ImageUploader;
import com.mivazo.widget.AddPopup;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Map;

public class ActivityTopic extends BaseShareActivity implements
		View.OnClickListener {

	private MyNormalTopBar topBar;
	private TextView newTab;
	private TextView hotTab;
	private TextView newTabLine;
	private TextView hotTabLine;
	private ReviewListLoader collectRequest;
	private MyRaceReportRequest reportRequest;
	/**
	 * Holds the byte arrays passed to ImageUploader. A new list is made for each handled event,
	 * and the field is set to null in onDestroy.
	 */
	private ArrayList<byte[]> listImages;
	String activityId;
	PtrFrameLayout refreshLayout;
	LoadMoreListViewContainer loadMoreContainer;
	ListView listView;
	private View headerView;
	ActivityItemAdapter activityAdapter;
	EventParticipantGridAdapter imageGridAdapter;
	private GridView imageGrid;
	ImageView topImage;
	TextView contentMinText;
	TextView contentMaxText;
	ImageView expandArrow;
	TextView joinNoText;
	ActivityItemsRequest activityRequest;
	private TextView joinButton;
	boolean autoLoad = true;
	/**
	 * onShareCompleted reads this: 2 replays the collect request, 3 replays the report request,
	 * and any other value does nothing.
	 */
	int pendingAction = 0;
	ProgressDialog rotateDialog;
	AddPopup menuWindow;
	SharePopupWindow storyPopup;

	/**
	 * Both lists are given to their adapters in onCreate. onDestroy checks whether they are empty
	 * before recycling any row or grid bitmaps.
	 */
	ArrayList<ActivityItmeBean.ShouldPlayItemInfo> itemList = new ArrayList<ActivityItmeBean.ShouldPlayItemInfo>();
	ArrayList<ActivityItmeBean.ShouldPlayItemUserInfo> userList = new ArrayList<ActivityItmeBean.ShouldPlayItemUserInfo>();
	ArrayList<String> eventTags;
	Map<String, String> eventParams;
	ContentResolver contentResolver;
	/**
	 * It is set on the first ReleaseEventPayload and never cleared here, so later events are
	 * ignored by this instance.
	 */
	boolean eventHandled = false;
	int sortType = 1; // 排序方式 1 最新 2 最热

	private View.OnClickListener popupClickListener = new ActivityTopicAddListener(
			this);
	private View.OnClickListener storyClickListener = new TopicActionClickListener(
			this);
	boolean sceneType = true;
	/**
	 * Read from the "scane" extra, defaulting to 0. A value of 1 makes onBackPressed also start
	 * CctvMainActivity.
	 */
	int sceneType2 = 0;
	String shareContent;
	String shareImageUrl;
	String shareUrl;
	String shareTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic);
		// Registering here pairs with the unregister at the start of onDestroy. EventBus delivers
		// ReleaseEventPayload to onEvent.
		EventBus.getDefault().register(this);
		activityId = getIntent().getStringExtra("activityId");
		sceneType2 = getIntent().getIntExtra("scane", 0);
		initTopBar();
		listView = (ListView) findViewById(R.id.activity_topic_list);
		refreshLayout = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.activity_hand_item, null, false);
		newTab = (TextView) headerView.findViewById(R.id.activtiy_hand_new);
		newTab.setOnClickListener(this);
		newTabLine = (TextView) headerView
				.findViewById(R.id.activtiy_hand_new_line);
		// The "new" underline starts highlighted to match the starting sortType of 1.
		newTabLine.setBackgroundColor(Color.parseColor("#149bf0"));
		hotTab = (TextView) headerView.findViewById(R.id.activtiy_hand_hot);
		hotTab.setOnClickListener(this);
		hotTabLine = (TextView) headerView
				.findViewById(R.id.activtiy_hand_hot_line);
		joinButton = (TextView) headerView.findViewById(R.id.activity_jion);
		joinButton.setOnClickListener(this);
		topImage = (ImageView) headerView.findViewById(R.id.activity_hand_image);
		contentMinText = (TextView) headerView
				.findViewById(R.id.activity_hand_cont_min);
		contentMaxText = (TextView) headerView
				.findViewById(R.id.activity_hand_cont_max);
		expandArrow = (ImageView) headerView
				.findViewById(R.id.load_more_footer_text_view);
		expandArrow.setOnClickListener(this);
		joinNoText = (TextView) headerView
				.findViewById(R.id.activity_hand_jion_no);
		imageGrid = (GridView) headerView.findViewById(R.id.found_images);
		imageGridAdapter = new EventParticipantGridAdapter(this, userList, imageLoader, appCache,
				5);
		imageGrid.setAdapter(imageGridAdapter);
		imageGrid.setOnItemClickListener(new ActivityTopicItemClickListener(this));
		// The header is added before setAdapter, which older ListView versions require. It takes
		// list position 0, which is why the loop in onDestroy skips index 0.
		listView.addHeaderView(headerView);
		activityAdapter = new ActivityItemAdapter(this, itemList);
		listView.setAdapter(activityAdapter);
		listView.setOnItemClickListener(new ActivityTopicListItemClickListener(this));
		initPullRefresh();
		initLoadMore();
		activityRequest = new ActivityItemsRequest(getApplicationContext(),
				activityId);
		activityRequest.setListener(new ActivityTopicCallback(this));
		// The first load uses the default order, 1 (newest).
		activityRequest.loadByType(sortType);
		reportRequest = new MyRaceReportRequest(getApplicationContext());
		reportRequest.setListener(new ActivityTopicReportCallback(this));
		collectRequest = new ReviewListLoader(getApplicationContext());
		collectRequest.setListener(new ActivityTopicCollectCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_jion:
			if (AppUtils.isLoggedIn(getApplicationContext())) {
				showSharePopup();
			} else {
				Intent loginIntent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(loginIntent);
			}
			break;
		case R.id.load_more_footer_text_view:
			// Expands only when the short text is visible and the long text is gone. Any other
			// combination, including both visible, falls through and collapses back to the short
			// text.
			if (contentMinText.getVisibility() == View.VISIBLE
					&& contentMaxText.getVisibility() == View.GONE) {
				contentMinText.setVisibility(View.GONE);
				contentMaxText.setVisibility(View.VISIBLE);
				expandArrow.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.xuanzhuan_anim_up));
			} else {
				contentMinText.setVisibility(View.VISIBLE);
				contentMaxText.setVisibility(View.GONE);
				expandArrow.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.xuanzhuan_anim_down));
			}
			break;
		case R.id.activtiy_hand_new:
			// Each tab tap sets sortType, restyles both tabs, reloads, and then creates a new
			// spinner dialog that overwrites rotateDialog.
			sortType = 1;
			newTab.setTextColor(Color.parseColor("#149bf0"));
			hotTab.setTextColor(Color.parseColor("#838383"));
			newTabLine.setVisibility(View.VISIBLE);
			newTabLine.setBackgroundColor(Color.parseColor("#149bf0"));
			hotTabLine.setVisibility(View.INVISIBLE);
			activityRequest.loadByType(sortType);
			rotateDialog = new ProgressDialog(ActivityTopic.this);
			rotateDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			rotateDialog.setMessage("加载中...");
			rotateDialog.setCancelable(true);
			rotateDialog.show();
			break;
		case R.id.activtiy_hand_hot:
			sortType = 2;
			newTab.setTextColor(Color.parseColor("#838383"));
			hotTab.setTextColor(Color.parseColor("#149bf0"));
			newTabLine.setVisibility(View.INVISIBLE);
			hotTabLine.setVisibility(View.VISIBLE);
			hotTabLine.setBackgroundColor(Color.parseColor("#149bf0"));
			activityRequest.loadByType(sortType);
			rotateDialog = new ProgressDialog(ActivityTopic.this);
			rotateDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			rotateDialog.setMessage("加载中...");
			rotateDialog.setCancelable(true);
			rotateDialog.show();
			break;
		default:
			break;
		}
	}

	private void showSharePopup() {
		menuWindow = new AddPopup(ActivityTopic.this, 0, popupClickListener);
		// topBar only supplies the window for showAtLocation. The popup sits at the bottom, raised
		// 100 pixels.
		menuWindow.showAtLocation(topBar, Gravity.BOTTOM, 0, 100);
	}

	private void loadEventData() {
		EventBusHelper.attachComponent(this, new ActivityTopicPublishSubscriber(this)).register();
	}

	public void onEvent(ReleaseEventPayload event) {
		if (!eventHandled) {
			eventHandled = true;
			eventTags = event.getList();
			eventParams = event.getPairs();
			listImages = new ArrayList<byte[]>();
			// fileType must be among the pairs, because equals is called on its value. "2" skips
			// the upload; any other value uploads into listImages.
			if (!eventParams.get("fileType").equals("2")) {
				contentResolver = getApplicationContext().getContentResolver();
				ImageUploader imageUploader = new ImageUploader(screenWidth,
						screenWidth, eventParams, contentResolver, this,
						imageLoader);
				imageUploader.uploadImagesWithId(listImages, 1);
			}
			// Runs whatever the fileType, once the optional upload call has returned.
			loadEventData();
		}
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("活动详情");
		topBar.setShareVisibility(true);
		// The share icon's click is handled by ActivityTopicRefreshListener.
		topBar.setOnShareIvListener(new ActivityTopicRefreshListener(this));
		topBar.setOnBackListener(new ActivityTopicBackListener(this));
	}

	public void startShareTask() {
		// The window dims to half opacity while the share popup is up; the dismiss listener set
		// below is attached to undo this.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		storyPopup = new SharePopupWindow(this, storyClickListener);
		storyPopup.showAtLocation(findViewById(R.id.story_info_mainlayout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		storyPopup.setOnDismissListener(new WindowAlphaResetListener(this));
	}

	/**
	 * Login is checked first. Without it, LoginActivity opens and no request is sent. requestSign
	 * follows the same pattern with the collect request.
	 */
	final void requestJoin() {
		if (!AppUtils.isLoggedIn(this)) {
			Intent loginIntent = new Intent(this,
					LoginActivity.class);
			startActivity(loginIntent);
			return;
		}
		reportRequest.report(ApiUrls.requestCodeOne, activityId);
	}

	final void requestSign() {
		if (!AppUtils.isLoggedIn(this)) {
			Intent loginIntent = new Intent(getApplicationContext(),
					LoginActivity.class);
			startActivity(loginIntent);
			return;
		}
		collectRequest.collect(ApiUrls.requestCodeOne, activityId);
	}

	@Override
	public void onShareCompleted() {
		super.onShareCompleted();
		// super runs first. Then pendingAction picks which request to repeat with the same request
		// code and activityId.
		if (pendingAction == 2)
			collectRequest.collect(ApiUrls.requestCodeOne, activityId);
		else if (pendingAction == 3)
			reportRequest.report(ApiUrls.requestCodeOne, activityId);
	}

	private void initLoadMore() {
		View loadMoreView = LayoutInflater.from(this).inflate(
				R.layout.load_more_footer, null);
		loadMoreContainer.setLoadMoreView(loadMoreView);
		loadMoreContainer.setLoadMoreUIHandler(new ActivityTopicFooterHandler(this));
		loadMoreContainer.setLoadMoreHandler(new ActivityTopicLoadMoreHandler(this));
	}

	private void initPullRefresh() {
		MyCustomPtrHeader header = new MyCustomPtrHeader(
				getApplicationContext());
		// The refresh header stays at least 1000 ms and takes 1500 ms to close.
		refreshLayout.setLoadingMinTime(1000);
		refreshLayout.setDurationToCloseHeader(1500);
		refreshLayout.setHeaderView(header);
		refreshLayout.addPtrUIHandler(header);
		refreshLayout.setPtrHandler(new ActivityTopicRefreshHandler(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super has already started finishing this screen. CctvMainActivity is opened in addition
		// only when scane was 1.
		if (sceneType2 == 1) {
			Intent toCctvMainIntent = new Intent(getApplicationContext(),
					CctvMainActivity.class);
			startActivity(toCctvMainIntent);
		}

	}

	@Override
	public void onDestroy() {
		// Unregistering comes first, so no event arrives while views are being torn down.
		EventBus.getDefault().unregister(this);
		listImages = null;
		BitmapDrawable drawable = ((BitmapDrawable) topImage.getDrawable());
		if (drawable != null) {
			Bitmap currentBitmap = drawable.getBitmap();
			if (currentBitmap != null && !currentBitmap.isRecycled()) {
				currentBitmap.recycle();
			}
		}
		try {
			if (itemList.size() > 0) {
				// Child views are indexed from the first visible row, so the child index is i
				// minus first. For example, rows 3 to 6 map to children 0 to 3. Row 0 is the
				// header, which has no TopicHolder tag, so it is skipped.
				for (int i = listView.getFirstVisiblePosition(); i < listView
						.getLastVisiblePosition() + 1; i++) {
					if (i != 0) {
						ActivityItemAdapter.TopicHolder holder = (ActivityItemAdapter.TopicHolder) listView.getChildAt(
								i - listView.getFirstVisiblePosition()).getTag();
						drawable = ((BitmapDrawable) holder.avatar
								.getDrawable());
						if (drawable != null) {
							Bitmap currentBitmap = drawable.getBitmap();
							if (currentBitmap != null
									&& !currentBitmap.isRecycled()) {
								currentBitmap.recycle();
							}
						}
						drawable = ((BitmapDrawable) holder.videoView
								.getVideoDrawable());
						if (drawable != null) {
							Bitmap currentBitmap = drawable.getBitmap();
							if (currentBitmap != null
									&& !currentBitmap.isRecycled()) {
								currentBitmap.recycle();
							}
						}
						if(holder.imageGrid.getAdapter()!=null){
						// At most the first three grid cells are recycled, and fewer when the grid
						// holds fewer.
						for (int j = 0; j < holder.imageGrid
								.getCount() && j < 3; j++) {
							drawable = ((BitmapDrawable) ((ActivityItemAdapter.ImageGridAdapter.ImageHolder) holder.imageGrid
									.getChildAt(j).getTag()).imageView
									.getDrawable());
							if (drawable != null) {
								Bitmap currentBitmap = drawable.getBitmap();
								if (currentBitmap != null
										&& !currentBitmap.isRecycled()) {
									currentBitmap.recycle();
								}
							}
						}
						}
					}
				}
			}
		} catch (Throwable e) {
		}
		try {
			if (userList.size() > 0) {
				Bitmap currentBitmap;
				// Uses the same first-visible offset as the list loop, applied to the participant
				// grid's children.
				for (int j = imageGrid.getFirstVisiblePosition(); j < imageGrid
						.getLastVisiblePosition() + 1; j++) {
					currentBitmap = ((BitmapDrawable) ((EventParticipantGridAdapter.ImageHolder) imageGrid
							.getChildAt(j - imageGrid.getFirstVisiblePosition()).getTag()).imageView.getDrawable())
							.getBitmap();
					if (currentBitmap != null && !currentBitmap.isRecycled()) {
						currentBitmap.recycle();
					}
				}
			}
		} catch (Throwable e) {
		}
		try {
			// Each call is in its own guard, so an error in one still lets the drawing caches be
			// destroyed below.
			listView.removeAllViewsInLayout();
			imageGrid.removeAllViewsInLayout();
		} catch (Throwable e) {
		}
		listView.destroyDrawingCache();
		imageGrid.destroyDrawingCache();
		headerView = null;
		// super.onDestroy runs only after all view cleanup, and a garbage collection is then
		// requested.
		super.onDestroy();
		System.gc();
	}

}
