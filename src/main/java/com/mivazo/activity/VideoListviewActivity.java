/*
 * Shows a user's videos in a paged grid with pull-to-refresh, load-more and a jump-to-top button.
 * A VideoListRequest built from the "user_id" extra gets a handler bound to this activity and is
 * refreshed during onCreate. The grid's adapter is built on videoList, and the refresh, load-more,
 * scroll, item-click and event-subscriber handlers all receive this activity. When a screen
 * started with REQUEST_DELETE returns RESULT_OK, the entry whose id equals deleteId is removed
 * from videoList and the grid is redrawn.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.VideoListAdapter;
import com.mivazo.bean.VideoListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.VideoListRequest;
import com.mivazo.widget.AroundPtrFrame;
import com.mivazo.widget.ScrollGridViewWithHeaderAndFooter;
import com.mivazo.widget.ScrollLoadMoreGridViewContainer;

import java.util.ArrayList;

public class VideoListviewActivity extends BaseActivity implements View.OnClickListener{

	ScrollGridViewWithHeaderAndFooter gridView;
	private MyNormalTopBar topBar;
	VideoListAdapter adapter;
	LinearLayout emptyView;
	String userId = "";
	ImageView topButton;
	/**
	 * 0x2711 is 10001. Only results with this code and RESULT_OK change the list.
	 */
	private static final int REQUEST_DELETE = 0x2711;
	AroundPtrFrame ptrFrame;
	ScrollLoadMoreGridViewContainer loadMoreContainer;
	TextView footerText;
	VideoListRequest request;
	/**
	 * Passed to the adapter at construction; onActivityResult removes entries from it and then
	 * calls notifyDataSetChanged.
	 */
	ArrayList<VideoListBean.ShouldPlayItemInfo> videoList = new ArrayList<VideoListBean.ShouldPlayItemInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_listview_activity);
		userId = getIntent().getStringExtra("user_id");
		initTopBar();
		emptyView = (LinearLayout) findViewById(R.id.ll_null_data_1);
		emptyView.setVisibility(View.GONE);
		request = new VideoListRequest(getApplicationContext(), userId);
		request.setListener(new VideoListResponseHandler(this));
		request.refresh();
		topButton = (ImageView) findViewById(R.id.hot_list_top);
		topButton.setOnClickListener(this);
		gridView = (ScrollGridViewWithHeaderAndFooter) findViewById(R.id.all_activity_gridview);
		adapter = new VideoListAdapter(getApplicationContext(), videoList);
		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.load_more_footer, null);
		footerText = (TextView) view.findViewById(R.id.load_more_footer_text_view);
		gridView.addFooterView(view);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new VideoListItemClickListener(VideoListviewActivity.this));
		ptrFrame = (AroundPtrFrame) findViewById(R.id.booklist_ptr_frame);
		loadMoreContainer = (ScrollLoadMoreGridViewContainer) findViewById(R.id.topic_loadmore_listview);
		loadMoreContainer.setOnScrollListener(new VideoListScrollListener(VideoListviewActivity.this));
		initPtr();
		initLoadMore();
		loadData();
	}
	
	String deleteId = "";
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_DELETE && resultCode == Activity.RESULT_OK){
			// The break right after remove ends the for-each before its iterator advances again,
			// which would otherwise throw ConcurrentModificationException. Only the first entry
			// with a matching id is removed, and with no match the list is unchanged but still
			// redrawn.
			for(VideoListBean.ShouldPlayItemInfo info: videoList){
				if(info.getId().equals(deleteId)){
					videoList.remove(info);
					break;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("视频列表");
		topBar.setOnBackListener(new VideoListBackClickListener(this));
	}
	private void initPtr(){
		final MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
		// The refresh header stays at least 1000 ms while loading and takes 1500 ms to close.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setDurationToCloseHeader(1500);
		ptrFrame.setHeaderView(header);
		// The header is both the view shown and a UI handler, so it follows the pull and refresh
		// state.
		ptrFrame.addPtrUIHandler(header);
		ptrFrame.setPtrHandler(new VideoListRefreshHandler(this));
	}
	private void initLoadMore() {
		loadMoreContainer.setLoadMoreUIHandler(new VideoListLoadMoreUiHandler(this));
		loadMoreContainer.setLoadMoreHandler(new VideoListLoadMoreHandler(this));
	}
	private void loadData(){
		// Only registers an event subscriber bound to this activity; no request is made here.
		EventBusHelper.attachComponent(this, new VideoListDataSubscriber(VideoListviewActivity.this)).register();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hot_list_top:
			// Scrolls the grid back to its first item.
			gridView.setSelection(0);
			break;

		default:
			break;
		}
	}
}
