/*
 * Shows a grid of items in one of two modes chosen by the "isvip" intent extra. In VIP mode the
 * loader gets the "vipId" extra and the title is the passed name; otherwise the loader is built
 * without an id and the title is fixed. An initial search with an empty keyword and zero arguments
 * is sent in onCreate, and results come back through VipItemListCallback into the items list that
 * backs the adapter. Pull-to-refresh, load-more and an event-bus subscriber are wired after that
 * request has been sent.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.HotListAdapter;
import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.HotAndSouLoader;
import com.mivazo.widget.AroundPtrFrame;
import com.mivazo.widget.ScrollGridViewWithHeaderAndFooter;
import com.mivazo.widget.ScrollLoadMoreGridViewContainer;

import java.util.ArrayList;

public class VIPItemActivity extends BaseActivity {
    MyNormalTopBar topBar;
    String title;
    LinearLayout emptyView;
    ScrollGridViewWithHeaderAndFooter gridView;
    AroundPtrFrame ptrFrame;

    ScrollLoadMoreGridViewContainer loadMoreContainer;
    TextView footerText;
    HotListAdapter adapter;
    HotAndSouLoader listRequest;
    /**
     * Backing list of the adapter; callbacks that fill it change the grid.
     */
    ArrayList<HotAndSouListBean.ShouldPlayItemInfo> items = new ArrayList<HotAndSouListBean.ShouldPlayItemInfo>();
    /**
     * Set only in VIP mode; it stays null otherwise.
     */
    private String vipId;
    private boolean isVip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_item_activity);

        // isVip must be read before initTopBar, which chooses the title from it.
        isVip = getIntent().getBooleanExtra("isvip", false);
        initTopBar();
        emptyView = (LinearLayout) findViewById(R.id.ll_null_data_1);

        gridView = (ScrollGridViewWithHeaderAndFooter) findViewById(R.id.all_activity_gridview);

        ptrFrame = (AroundPtrFrame) findViewById(R.id.topic_ptr_frame);

        loadMoreContainer = (ScrollLoadMoreGridViewContainer) findViewById(R.id.topic_loadmore_listview);

        // The footer is inflated without a parent and added to the grid before the adapter is set.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.load_more_footer, null);
        footerText = (TextView) view.findViewById(R.id.load_more_footer_text_view);

        gridView.addFooterView(view);
        adapter = new HotListAdapter(getApplicationContext(), 1,items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new VipItemUserClickListener(this));

        // VIP mode builds the loader with the vipId from the intent; the other mode uses the
        // constructor without an id.
        if (isVip) {
            vipId = getIntent().getStringExtra("vipId");
            listRequest = new HotAndSouLoader(getApplicationContext(), 3, vipId);
        } else {
            listRequest = new HotAndSouLoader(getApplicationContext(), 1);
        }

        listRequest.setListener(new VipItemListCallback(this));

        // The first request goes out before initPtr and initLoadMore install their handlers.
        listRequest.search("", 0, 0, 0, 0, 0, 0);

        initPtr();
        initLoadMore();
        loadData();


    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        // The left label is always "VIP专区"; the main title is the passed name only in VIP mode.
        title = getIntent().getStringExtra("name");
        topBar.setTitleL("VIP专区");
        if (isVip) {
            topBar.setTitle(getIntent().getStringExtra("name"));
        } else {
            topBar.setTitle("VIP专享");
        }

        topBar.setOnBackListener(new VipItemBackListener(this));

    }

    private void loadData() {
        EventBusHelper.attachComponent(this, new VipItemEventSubscriber(this)).register();
    }

    private void initPtr() {
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());

        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new VipItemRefreshHandler(this));
    }

    private void initLoadMore() {
        // The load-more UI is driven by a handler built with this activity, not by a footer view,
        // and the load-more trigger goes to VipItemLoadMoreHandler.
        loadMoreContainer.setLoadMoreUIHandler(new VipItemLoadMoreUIHandler(this));

        loadMoreContainer.setLoadMoreHandler(new VipItemLoadMoreHandler(this));

    }
}
