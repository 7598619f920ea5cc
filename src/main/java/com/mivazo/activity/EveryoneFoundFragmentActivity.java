/*
 * Shows a paged list of topic items with pull-to-refresh, a load-more footer and a floating button
 * that opens a publish menu popup. onCreate finds the views and wires the handlers, and initList
 * creates the TopicListRequest and adapter before refresh() starts the first load. Refresh,
 * load-more and item handlers each receive this activity and share the topics list through the
 * adapter, and a subscriber is registered on the event bus for list loads. Errors from the request
 * only close the refresh header.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.FoundListAdapter;
import com.mivazo.bean.TopicListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.event.TopicListState;
import com.mivazo.networks.request.TopicListRequest;
import com.mivazo.widget.SendMenuPopup;
import com.mivazo.widget.float_btton.FloatingActionButton;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;

/**
 * Implements the topic request callbacks; onSuccess has an empty body.
 */
public class EveryoneFoundFragmentActivity extends BaseActivity implements TopicListRequest.TopicListCallbackListener{
	public ListView 				topicListView;	
	TopicListRequest				topicLoader;
	PtrFrameLayout 					refreshLayout;
	LoadMoreListViewContainer 		loadMoreContainer;
	private View 			 		footerView;
	private FloatingActionButton	floatButton;
	TextView 						footerText;
	FoundListAdapter 				topicAdapter;
	/**
	 * Backing list handed to the adapter, so changes to it show once the adapter is notified.
	 */
	ArrayList<TopicListBean.TopicItemBean> 		topics = new ArrayList<TopicListBean.TopicItemBean>();
	private MyNormalTopBar 			topBar;
	LinearLayout 					emptyLayout;
	SendMenuPopup 					sharePopup;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_found_attention_layout);
		// This sets up the top bar, so it must run after setContentView.
		initTopBar();
		refreshLayout 									= (PtrFrameLayout)findViewById(R.id.topic_ptr_frame);
		loadMoreContainer 								= (LoadMoreListViewContainer)findViewById(R.id.topic_loadmore_listview);
		topicListView 									= (ListView)findViewById(R.id.topic_listview);
		footerView 										= View.inflate(getApplicationContext(), R.layout.load_more_footer, null);
		footerText 										= (TextView)footerView.findViewById(R.id.load_more_footer_text_view);
		emptyLayout 									= (LinearLayout)findViewById(R.id.ll_null_data_1);
		floatButton 									= (FloatingActionButton)findViewById(R.id.btn_float);
		floatButton.setBackgroundResource(R.drawable.home_add_everyone);
		// Links the floating button to the list's scrolling, passing the scroll listener built
		// with this activity.
		floatButton.attachToListView(topicListView, null, 
			  new TopicListScrollListener(this));
		
		initFloatButton();
		initRefresh();
		initLoadMore();
		initList();
		// Must come after initList, because topicLoader is only created there.
		topicLoader.refresh();
	}
	
	private void initTopBar() {
		topBar =  (MyNormalTopBar)findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("影人圈");
		// Tapping the title runs a listener built with this activity.
		topBar.setTitleOnClickListener(new ScrollToTopClickListener(this));
		topBar.setTitleL("发现");
		topBar.setOnBackListener(new EveryoneFoundFragmentFinishClickListener(this));
		
	}
	
	private void initFloatButton() 
	{
		floatButton.setOnClickListener(new PublishClickListener(this));
	}
	
	final void showPopup() 
	{
    	// The popup is sized with the screen width and uses popupClickListener for its menu items.
    	sharePopup	= new SendMenuPopup(this, screenWidth, popupClickListener);
    	// Anchored at the bottom of the window, 100 pixels up.
    	sharePopup.showAtLocation(floatButton, Gravity.BOTTOM, 0, 100);
	}
	
	/**
	 * A field initializer, so the listener already exists whenever showPopup runs.
	 */
	private View.OnClickListener 		popupClickListener	= new AddMenuClickListener(this);
	
	private void initRefresh() {
		// Initializes the refresh library's display helper before the header is created.
		PtrLocalDisplay.init(getApplicationContext());
		MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
		// The header stays at least 1000 ms while loading and takes 1500 ms to close.
		refreshLayout.setLoadingMinTime(1000);
		refreshLayout.setDurationToCloseHeader(1500);
		refreshLayout.setHeaderView(header);
		refreshLayout.addPtrUIHandler(header);
		// Stops horizontal drags from starting a pull-to-refresh.
		refreshLayout.disableWhenHorizontalMove(true);
		refreshLayout.setPtrHandler(new TopicRefreshHandler(this));
	}
	
	private void initLoadMore() {
		// The inflated footer becomes the load-more view, and footerText inside it is available to
		// the UI handler.
		loadMoreContainer.setLoadMoreView(footerView);
		loadMoreContainer.setLoadMoreUIHandler(new TopicLoadMoreUiHandler(this));
        loadMoreContainer.setLoadMoreHandler(new TopicLoadMoreHandler(this));
	}
	
	private void initList() {
		topicLoader 		= new TopicListRequest(
				this.getApplicationContext(), 0, 1, this);
		topicAdapter 		= new FoundListAdapter(getApplicationContext(), topics, imageLoader, imageLoaderConfig);
		topicListView.setAdapter(topicAdapter);
		topicListView.setOnItemClickListener(new TopicItemClickListener(
				EveryoneFoundFragmentActivity.this));
		EventBusHelper.attachComponent(this, new TopicLoadSubscriber(this)).register();
	}
	
	@Override
	public void onError(int code, String message) {
		// On failure the refresh header closes and the list is left as it was.
		refreshLayout.refreshComplete();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		footerView 					= null;
		try {
			// Any Throwable from clearing the list's child views is caught and ignored, so the
			// rest of the teardown still runs.
			topicListView.removeAllViewsInLayout();
		} catch (Throwable e) {}
		topicListView.destroyDrawingCache();
		// Requests garbage collection after the views are released.
		System.gc();
	}

	@Override
	public void onSuccess(TopicListState state) {
		
	}
	
}
