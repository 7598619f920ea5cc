/*
 * Shows a list of users with pull-to-refresh and load-more, built from the same pattern of frame,
 * container, loader and adapter over a shared items list. The top bar's share slot becomes a
 * search button that opens a user-list action. The frame and load-more handlers, the event
 * subscriber and the loader's first refresh are all set up before the list view and its adapter
 * are created in onCreate. The helper classes each get this activity and reach its package-visible
 * fields.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.InviteAboutListAdapter;
import com.mivazo.bean.InviteAboutListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.InviteAboutLoader;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class InviteAboutActivity extends BaseActivity {

	private MyNormalTopBar topBar;
	PtrFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	ListView listView;
	InviteAboutListAdapter adapter;
	InviteAboutLoader request;
	TextView footerText;
	ArrayList<InviteAboutListBean.ShouldPlayItemInfo> items = new ArrayList<>();
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order in onCreate: top bar, refresh frame, load-more plus subscriber, loader refresh,
		// and only then the list view and its adapter.
		setContentView(R.layout.inviteabout_activity);			
		initTopBar();
        ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview);
        initPtrFrame();
		initLoadMoreAndListSubscriber();
		
		request = new InviteAboutLoader(getApplicationContext());
		request.setListener(new InviteAboutLoadCallback(this));
		request.refresh();
		
		listView = (ListView) findViewById(R.id.focus_fans_list);
		adapter = new InviteAboutListAdapter(getApplicationContext(), items);
		listView.setAdapter(adapter);
	}
	
	private void initLoadMoreAndListSubscriber(){
		
        final View footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        loadMoreContainer.setLoadMoreView(footerView);
        // The footer's text view is kept in a package-visible field, so same-package handler
        // classes can change the footer message.
        footerText = (TextView) footerView.findViewById(R.id.load_more_footer_text_view);
        loadMoreContainer.setLoadMoreUIHandler(new InviteAboutLoadMoreUiHandler(this));
        loadMoreContainer.setLoadMoreHandler(new InviteAboutLoadMoreHandler(this));
        
        // Event bus registration happens here together with the load-more setup, before the loader
        // is created and refreshed.
        EventBusHelper.attachComponent(this, new InviteAboutListSubscriber(this))
        .register();
	}
	private void initPtrFrame() {
        final MyCustomPtrHeader header = new MyCustomPtrHeader(this.getApplicationContext());
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new InviteAboutRefreshHandler(this));
    }
	private void initTopBar(){
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("看过我的人");
		topBar.setOnBackListener(new InviteAboutCloseListener(this));
		// The share slot is reused to show a search icon, and its click goes to the user-list
		// listener.
		topBar.setShareVisibility(R.drawable.mivazo_sou_btn);
		topBar.setOnShareIvListener(new InviteAboutUserListClickListener(this));
        
	}
}
