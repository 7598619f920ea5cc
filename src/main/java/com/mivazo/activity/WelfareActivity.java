/*
 * Shows a paged list of welfare items with pull-to-refresh and scroll-to-load-more.
 * WelfareListRequest fetches the pages and reports back through onSuccess, which closes the
 * refresh header, updates the load-more footer and fills welfareList. Its page info is shared
 * state: the refresh handler reads its loading flag and the load-more handler claims it before
 * asking for the next page.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.mivazo.R;
import com.mivazo.adapters.DataListAdapter;
import com.mivazo.adapters.WelfareListAdapter;
import com.mivazo.bean.TopicListBean;
import com.mivazo.bean.WelfareListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.WelfareListRequest;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;

public class WelfareActivity extends BaseActivity implements WelfareListRequest.WelfareListCallback {
	private MyNormalTopBar topBar;
	private DataListAdapter<TopicListBean.TopicItemBean> pageAdapter;
	ListView listView;
	private PtrFrameLayout refreshLayout;
	private LoadMoreListViewContainer loadMoreContainer;

	private WelfareListAdapter welfareAdapter;
	WelfareListRequest welfareRequest;
	/**
	 * The adapter is built on this same list, so onSuccess changes it in place and then notifies
	 * the adapter.
	 */
	private ArrayList<WelfareListBean.ShouldPlayItemInfo> welfareList = new ArrayList<WelfareListBean.ShouldPlayItemInfo>();
	View loadMoreFooter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welfare);
		// The refresh and load-more views are looked up before refresh() is called, because
		// onSuccess uses both of them.
		refreshLayout = (PtrFrameLayout) findViewById(R.id.topic_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer)findViewById(R.id.topic_loadmore_listview);
		listView = (ListView) findViewById(R.id.topic_listview);
		welfareAdapter = new WelfareListAdapter(this,welfareList);
		listView.setAdapter(welfareAdapter);
		welfareRequest = new WelfareListRequest(getApplicationContext());
		welfareRequest.setListener(this);
		welfareRequest.refresh();
		initTopBar();
		initRefresh();
		initLoadMore();
	}
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("抢福利");
		topBar.setOnBackListener(new WelfareCloseClick(this));

		topBar.setShareVisibility(false);
	}
	private void initRefresh() {
		PtrLocalDisplay.init(this);
		MyCustomPtrHeader header = new MyCustomPtrHeader(
				getApplicationContext());
		// Once started, the header stays open for at least 1000 ms and takes 1500 ms to close.
		refreshLayout.setLoadingMinTime(1000);
		refreshLayout.setDurationToCloseHeader(1500);
		refreshLayout.setHeaderView(header);
		refreshLayout.addPtrUIHandler(header);
		refreshLayout.setPtrHandler(new PtrHandler() {

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout arg0, View arg1,
											 View arg2) {
				// Pulling down starts a refresh only when the content is already scrolled to the
				// top.
				return PtrDefaultHandler.checkContentCanBePulledDown(arg0, arg1,
						arg2);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout arg0) {
				// A pull calls refresh while no page is loading; otherwise the header is closed.
				if (!welfareRequest.getPageInfo().isLoading()){
					welfareRequest.refresh();

				} else {
					arg0.refreshComplete();
				}
			}
		});
	}
	/**
	 * The footer spinner shows during loading. The footer text shows only when there is no more
	 * to load.
	 */
	private void initLoadMore() {
		loadMoreFooter = View.inflate(this, R.layout.load_more_footer, null);
		loadMoreContainer.setLoadMoreView(loadMoreFooter);
		loadMoreContainer.setLoadMoreUIHandler(new LoadMoreUIHandler() {
			@Override
			public void onLoading(LoadMoreContainer container) {
				// While a page loads, only the spinner shows and the footer itself is made
				// visible.
				loadMoreFooter.findViewById(R.id.load_more_loading_view).setVisibility(View.VISIBLE);
				loadMoreFooter.findViewById(R.id.text).setVisibility(View.GONE);
				loadMoreFooter.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
				loadMoreFooter.findViewById(R.id.load_more_loading_view).setVisibility(View.GONE);
				if (hasMore){
					loadMoreFooter.findViewById(R.id.text).setVisibility(View.GONE);
				}else {
					loadMoreFooter.findViewById(R.id.text).setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onWaitToLoadMore(LoadMoreContainer container) {
			}

						public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {

			}


		});
		loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				// Marks the page info loading before loadMore, so a second call waits for the answer.
				if (welfareRequest.getPageInfo().tryStartLoading()){
					welfareRequest.loadMore();
				}
			}
		});
	}

	@Override
	public void onSuccess(WelfareListBean result, boolean clearData) {
		refreshLayout.refreshComplete();
		// The page info decides the footer state: canLoadMore returning false leads onLoadFinish
		// to show the end-of-list text.
		loadMoreContainer.loadMoreFinish(welfareRequest.getPageInfo().isEmpty(),
				welfareRequest.getPageInfo().canLoadMore());
		// The empty-data view is hidden once a response has items. Nothing here shows it again
		// when a later response is empty.
		if (result.getResult().getDatas()!=null&&result.getResult().getDatas().size()>0){
			findViewById(R.id.ll_null_data).setVisibility(View.GONE);
		}
		// Rows are replaced when clearData is true. A call with false appends the new items to
		// welfareList.
		if (clearData) {
			welfareList.clear();
		}
		welfareList.addAll(result.getResult().getDatas());
		welfareAdapter.notifyDataSetChanged();
	}
}
