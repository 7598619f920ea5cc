/*
 * Lists followed users, fans or event participants, chosen by the "source" extra. For sources 1
 * and 2, a FocusFansLoader pages results for the user id from the "id" extra, with pull-to-refresh
 * and a load-more footer. Its onSuccess and onFailure callbacks update both controls and the
 * shared fansItems list behind the adapter. Source 3 takes a ready list from the "content" extra
 * and builds no loader, refresh or load-more handlers, so no paging is wired.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.FocusFansAdapter;
import com.mivazo.bean.FocusFansListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.FocusFansLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 关注与粉丝界面
 */
public class FocusFansActivity extends BaseActivity implements FocusFansLoader.Listener
{
	private PtrFrameLayout 		refreshLayout;
	LoadMoreListViewContainer 	loadMoreContainer;
	private FocusFansAdapter 	fansAdapter;
	ListView 					listView;
	FocusFansLoader				fansRequest;
	View 						footerView;
	TextView 					footerText;
	private MyNormalTopBar 		topBar;
	private LinearLayout 		emptyLayout;
	private int 				source 			= 0;							// 1为关注，2为粉丝，3为参与者列表
	/**
	 * Stays "" for source 3, because only other sources read "id" from the intent.
	 */
	private String 				userId			= "";
	/**
	 * Shared with the adapter. It is replaced for source 3, and otherwise filled by onSuccess.
	 */
	ArrayList<FocusFansListBean.ShouldPlayItemInfo> 					fansItems		= new ArrayList<FocusFansListBean.ShouldPlayItemInfo>();						
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.focus_fans_activity);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_null_data);
		source = getIntent().getIntExtra("source", 0);
		if(source == 3)
		{
			// Uses the serialized list passed in the intent as the adapter data, and the empty
			// view is hidden only when that list has items.
			fansItems = (ArrayList<FocusFansListBean.ShouldPlayItemInfo>) getIntent().getSerializableExtra("content");
			if(fansItems != null && fansItems.size() > 0)
			{
				emptyLayout.setVisibility(View.GONE);
			}
		}
		else
		{
			userId = getIntent().getStringExtra("id");
		}
		initTopBar();
		// Only sources other than 3 page from the network. refreshLayout and loadMoreContainer
		// must be found before initRefresh and initLoadMore use them.
		if (source != 3) 
		{
			refreshLayout = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
			loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview);
			initRefresh();
			// This wires the load-more footer, its handlers and the event
			// subscriber.
			initLoadMore();
			// The listener is set before refresh(), so the first page's result reaches this
			// activity.
			fansRequest = new FocusFansLoader(getApplicationContext(), source, userId);
			fansRequest.setListener(this);
			fansRequest.refresh();
		}
		
		listView = (ListView) findViewById(R.id.focus_fans_list);
		// The adapter gets source too, so it can tell the three list kinds apart.
		fansAdapter = new FocusFansAdapter(FocusFansActivity.this, fansItems, source);
		listView.setAdapter(fansAdapter);
		listView.setOnItemClickListener(new FansItemClickListener(FocusFansActivity.this));
	}
	
	private void initLoadMore()
	{
		footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
		loadMoreContainer.setLoadMoreView(footerView);
		loadMoreContainer.setLoadMoreUIHandler(new FansLoadMoreUiHandler(this));
		loadMoreContainer.setLoadMoreHandler(new FansLoadMoreHandler(this));
		EventBusHelper.attachComponent(this, new FansLoadSubscriber(this)).register();
	}

	private void initRefresh()
	{
		MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
		refreshLayout.setLoadingMinTime(1000);
		refreshLayout.setDurationToCloseHeader(1500);
		refreshLayout.setHeaderView(header);
		refreshLayout.addPtrUIHandler(header);
		refreshLayout.setPtrHandler(new FansRefreshHandler(this));	
	}
	
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		
		if (source == 1) 
		{
			// The title says "my" when userId matches the stored USERID and "TA's" otherwise. A
			// source outside 1 to 3 gets no title.
			if(PrefsHelper.getString(getApplicationContext(), "USERID").equals(userId))
			{
				topBar.setTitle("我的关注");
			}
			else
			{
				topBar.setTitle("TA的关注");
			}
		} 
		else if (source == 2)
		{
			if(PrefsHelper.getString(getApplicationContext(), "USERID").equals(userId))
			{
				topBar.setTitle("我的粉丝");
			}
			else
			{
				topBar.setTitle("TA的粉丝");
			}
			
		} 
		else if (source == 3)
		{
			topBar.setTitle("参与者列表");
		}
		topBar.setOnBackListener(new FansFinishClickListener(this));
	}

	@Override
	public void onSuccess(FocusFansListBean bean, boolean isRefresh)
	{
		// Closes the refresh header first, then updates the footer from the loader's page info,
		// which tells it whether the page is empty and whether more pages exist.
		refreshLayout.refreshComplete();
        loadMoreContainer.loadMoreFinish(fansRequest.getPageInfo().isEmpty(), fansRequest.getPageInfo().canLoadMore());
        // The empty view is only ever hidden here, never shown again, so a later empty page leaves
        // it hidden.
        if(bean.getResult().getDatas() != null && bean.getResult().getDatas().size() > 0)
        {
        	emptyLayout.setVisibility(View.GONE);
        }
        // A refresh replaces the list and a load-more appends to it. For example, 10 items from a
        // refresh followed by 10 more from a load-more leave 20.
        if(isRefresh)
        {
        	fansItems.clear();
        }
        if(bean.getResult().getDatas() != null)
        {
        	fansItems.addAll(bean.getResult().getDatas());
        }
        fansAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int code, String message)
	{
		refreshLayout.refreshComplete();
		// Resets the footer from the current page info so loading can be retried, then shows the
		// server message as a toast.
		loadMoreContainer.loadMoreFinish(fansRequest.getPageInfo().isEmpty(), fansRequest.getPageInfo().canLoadMore());
		ToastUtils.show(FocusFansActivity.this, message);
	}

}
