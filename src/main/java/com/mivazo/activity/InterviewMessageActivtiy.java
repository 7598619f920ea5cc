/*
 * Shows a list of interview invitation items with pull-to-refresh and load-more. The adapter is
 * built over the same items list field that the same-package callback classes can reach through
 * this activity. onCreate wires the views first, then binds the loader and starts its refresh,
 * then installs the refresh and load-more handlers, and last registers an event subscriber. Every
 * helper class receives this activity and works through its package-visible fields rather than
 * through methods of this class.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.RadioActivityAdapter;
import com.mivazo.bean.InterMsgListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.InterMsgLoader;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class InterviewMessageActivtiy extends BaseActivity {
	private MyNormalTopBar topBar;
	
	ListView orderListView;
	private TextView nullContentText;
	
	LinearLayout nullDataLayout;
	PtrFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	RadioActivityAdapter adapter;
	InterMsgLoader request;
	/**
	 * This list is handed to the adapter in onCreate, so whatever the callback or subscriber
	 * classes put here is what the list view draws from.
	 */
	ArrayList<InterMsgListBean.ShouldPlayItemInfo> items = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interview_msg_activity);
		
		nullDataLayout = (LinearLayout) findViewById(R.id.ll_null_data);
		nullContentText = (TextView) findViewById(R.id.tv_null_content);
		// The empty-state layout is made visible before any data has loaded, so the screen starts
		// in its empty state.
		nullDataLayout.setVisibility(View.VISIBLE);
		initTopBarAndEmptyText();
		
		orderListView = (ListView) findViewById(R.id.order_activity_list);
		adapter = new RadioActivityAdapter(getApplicationContext(), items);
		orderListView.setAdapter(adapter);
		orderListView.setOnItemClickListener(new InterviewMessageItemClickListener(this));
		
		ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview1);

		
		// The loader is bound to the meeting list endpoint, and its listener receives the results.
		// refresh() starts the first load before the refresh and load-more handlers are attached
		// further down.
		request = new InterMsgLoader(getApplicationContext(), ApiUrls.meetListUrl);
		request.setListener(new InterviewMessageLoadCallback(this));
		request.refresh();
		
		initPtrFrame();
		initLoadMore();
		loadData();
	}
	
	private void initTopBarAndEmptyText(){
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("招募邀请");
		nullContentText.setText("没有招募邀请哦~");
		topBar.setOnBackListener(new InterviewMessageBackListener(this));
	
	}
    private void initLoadMore() {
        final View footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        loadMoreContainer.setLoadMoreView(footerView);
        loadMoreContainer.setLoadMoreUIHandler(new InterviewMessageLoadMoreUiHandler(this, footerView));
        loadMoreContainer.setLoadMoreHandler(new InterviewMessageLoadMoreHandler(this));
    }

    private void initPtrFrame() {
        final MyCustomPtrHeader header = new MyCustomPtrHeader(this.getApplicationContext());
        // The header stays up for at least 1000 ms during a load and then takes 1500 ms to close.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        // The same header object serves as the drawn header view and as a UI handler, so it gets
        // the frame's pull and refresh state changes.
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new InterviewMessageRefreshHandler(this));
    }
    /**
     * This fetches nothing itself; it only attaches a subscriber holding this activity to the
     * event bus and registers it.
     */
    private void loadData() {
        EventBusHelper.attachComponent(this, new InterviewMessageEventSubscriber(this))
                .register();
    }

}
