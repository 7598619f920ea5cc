/*
 * Shows a user's albums in a pull-to-refresh list with load-more paging, seeded first from a JSON
 * array passed in the intent and then reloaded through AllPicListRequest. The parsed items list is
 * shared by reference with AtlasListAdapter, so callbacks that change it show up in the list.
 * Helper objects for loading, refresh, load-more, clicks and events each receive this activity.
 * onActivityResult reloads the albums when a launched screen returns RESULT_OK under REQUEST_CODE.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.adapters.AtlasListAdapter;
import com.mivazo.bean.AllPicListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.AllPicListRequest;
import com.mivazo.util.PrefsHelper;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 全部相册
 */
public class AllPicActivity extends BaseActivity {

	private MyNormalTopBar topBar;
	LinearLayout nullDataLayout;
	// 下拉列表
	ListView listView;
	PtrFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	// 适配器
	AtlasListAdapter adapter;
	// 数据array
	ArrayList<AllPicListBean.ShouldPlayItemInfo> items = new ArrayList<>();
	// request
	String userId;
	AllPicListRequest request;
	/**
	 * Request code that onActivityResult checks before reloading the album list.
	 */
	private static final int REQUEST_CODE = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_pic_activity);
		nullDataLayout = (LinearLayout) findViewById(R.id.ll_null_data);
		// Identifies whose albums are shown; the same id goes to the request, the adapter and the
		// owner check in initTopBar.
		userId = getIntent().getStringExtra("user_id");
		try {
			JSONArray jsonArray;
			String pic = getIntent().getStringExtra("pic");
			// A null or empty "pic" extra skips seeding, so the list starts empty until the
			// request answers.
			if (pic != null && !pic.equals("")) {
				jsonArray = new JSONArray(pic);
				// Each array element is turned back into a string and mapped by fastjson onto
				// ShouldPlayItemInfo, keeping the array's order.
				for (int i = 0; i < jsonArray.length(); i++) {

					AllPicListBean.ShouldPlayItemInfo info = JSON
							.parseObject(jsonArray.get(i).toString(),
									AllPicListBean.ShouldPlayItemInfo.class);
					items.add(info);
				}
				// The empty-data view is only ever hidden here, never shown, so a seeded list of
				// at least one item hides it from the start.
				if (items.size() > 0) {
					nullDataLayout.setVisibility(View.GONE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		initTopBar();

		request = new AllPicListRequest(getApplicationContext(), userId);
		// The callback is attached before refresh() so it is in place when the request reports
		// back.
		request.setListener(new AllPicLoadCallback(this));
		request.refresh();

		listView = (ListView) findViewById(R.id.atlas_page_list);
		// Built on the same items instance filled above, so seeded albums show without a further
		// copy.
		adapter = new AtlasListAdapter(getApplicationContext(), userId, items,
				imageLoaderConfig, imageLoader);
		adapter.setOnMoreClickListener(new AllPicItemClickListener(this));
		listView.setAdapter(adapter);
		ptrFrame = (PtrFrameLayout) this.findViewById(R.id.booklist_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview1);

		initPtrHeader();
		initLoadMore();

		EventBusHelper.attachComponent(this, new AllPicEventSubscriber(this))
				.register();
	}

	private void initLoadMore() {
		final View footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
		loadMoreContainer.setLoadMoreView(footerView);
		loadMoreContainer.setLoadMoreUIHandler(new AllPicLoadMoreUiHandler(this, footerView));
		loadMoreContainer.setLoadMoreHandler(new AllPicLoadMoreListener(this));
	}

	private void initPtrHeader() {
		MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setDurationToCloseHeader(1500);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		ptrFrame.setPtrHandler(new AllPicRefreshListener(this));
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("全部相册");
		topBar.setOnBackListener(new AllPicBackClickListener(this));
		// The "创建" action is added only when the stored USERID equals the viewed user id, so other
		// users' album lists get no create button.
		if (PrefsHelper.getString(getApplicationContext(), "USERID").equals(userId)){
			topBar.settvAction("创建");
			topBar.setOnActionListener(new AllPicAddClickListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the code and RESULT_OK must match; a cancelled result leaves the list as it is.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
			// 刷新相册
			request.refresh();
		}
	}
}
