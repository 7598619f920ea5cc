/*
 * Shows a paged grid of activities with pull-to-refresh and load-more. onCreate builds the grid,
 * adds a footer and sets ActivityListAdapter over the items list. It then wires the refresh header
 * and the load-more handlers. Last, it starts the first load through ActivityListLoader, whose
 * results go to AllActLoadCallback.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.ActivityListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AllActActivity extends BaseActivity {

    List<ActivityListBean.ShouldPlayItemInfo> items = new ArrayList<ActivityListBean.ShouldPlayItemInfo>();
    com.mivazo.adapters.ActivityListAdapter adapter;

    GridViewWithHeaderAndFooter gridView;

    PtrFrameLayout ptrFrame;
    LoadMoreGridViewContainer loadMoreContainer;

    private View footerView;
    TextView footerText;
    com.mivazo.networks.request.ActivityListLoader request;
    LinearLayout emptyLayout;
    private MyNormalTopBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_activity_fragment);

        initTopBar();

        emptyLayout = (LinearLayout) findViewById(R.id.ll_null_data_1);

        if (items.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        }

        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.all_activity_gridview);
        adapter = new com.mivazo.adapters.ActivityListAdapter(getApplicationContext(), items, ImageLoader.getInstance(), MyApplication.getDefaultOptions());

        footerView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.load_more_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.load_more_footer_text_view);
        // The footer is added before setAdapter so the grid's wrapping adapter includes it.
        gridView.addFooterView(footerView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new com.mivazo.activity.AllActItemClickListener(this));

        ptrFrame = (PtrFrameLayout) findViewById(R.id.topic_ptr_frame);
        loadMoreContainer = (LoadMoreGridViewContainer) findViewById(R.id.topic_loadmore_listview);
        initPtrHeader();
        initLoadMore();

        request = new com.mivazo.networks.request.ActivityListLoader(getApplicationContext());
        request.setListener(new AllActLoadCallback(this));
        // Starts the first load; later refreshes and page loads go through the handlers set above.
        request.refresh();

    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("活动");
        topBar.setOnBackListener(new com.mivazo.activity.AllActBackClickListener(this));
    }

    private void initPtrHeader() {

        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());

        // While loading, the header stays for at least 1000 ms, and it takes 1500 ms to close.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        // The same header is both the drawn view and a UI handler, so it follows the pull and
        // refresh state changes.
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new AllActRefreshHandler(this));

    }

    private void initLoadMore() {
        loadMoreContainer.setLoadMoreUIHandler(new com.mivazo.activity.AllActLoadMoreUiHandler(this));//自定义Footer
        loadMoreContainer.setLoadMoreHandler(new com.mivazo.activity.AllActLoadMoreHandler(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any error from clearing the grid's views is ignored, so the rest of the teardown still
        // runs.
        try {
            gridView.removeAllViewsInLayout();
        } catch (Throwable e) {
        }
        gridView.destroyDrawingCache();
        // Only asks the runtime to collect garbage; the collection may not run at once.
        System.gc();
    }
}
