/*
 * Lists the recruitment posts the user has published, with pull-to-refresh, paged loading at the
 * end of the list, and an empty-state panel. A ShowOneirRequest on the role-list URL feeds results
 * to ShowOneiromancyDataCallback. The refresh, load-more and event-bus handlers each get this
 * activity and work on the same request and list. onResume asks for data again whenever the list
 * is still empty.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.ShowOneirListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 我发布的招募界面
 */
public class ShowOneiromancyActivity extends BaseActivity {

    private MyNormalTopBar topBar;

    ListView orderList;

    com.mivazo.adapters.ShowOneirAdapter oneiromancyAdapter;

    /**
     * Its size drives the empty check in onResume.
     */
    ArrayList<ShowOneirListBean.ShouldPlayItemInfo> oneiromancyItems = new ArrayList<>();

    com.mivazo.networks.request.ShowOneirRequest oneiromancyRequest;

    PtrFrameLayout refreshFrame;
    //加载更多
    LoadMoreListViewContainer loadMoreContainer;

    // 空数据
    LinearLayout emptyLayout;
    //空数据文字
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_oneiromancy_activity);

        emptyLayout = (LinearLayout) findViewById(R.id.ll_null_data);
        emptyText = (TextView) findViewById(R.id.tv_null_content);

        emptyLayout.setVisibility(View.VISIBLE);

        // Must run after emptyText is looked up, because initTopBarAndEmptyText sets its text and would hit a
        // null field before that.
        initTopBarAndEmptyText();

        orderList = (ListView) findViewById(R.id.order_activity_list);
        oneiromancyAdapter = new com.mivazo.adapters.ShowOneirAdapter(getApplicationContext(), oneiromancyItems);
        orderList.setAdapter(oneiromancyAdapter);

        refreshFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        //加载更多
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview1);

        // Built with the application context and the role-list URL; refresh() below sends the
        // first request before the pull and load-more handlers are attached.
        oneiromancyRequest = new com.mivazo.networks.request.ShowOneirRequest(getApplicationContext(), ApiUrls.mineRoleListUrl);
        ShowOneiromancyDataCallback pApiRequestCallback = new ShowOneiromancyDataCallback(this);
        oneiromancyRequest.setListener(pApiRequestCallback);
        //首先请求数据
        oneiromancyRequest.refresh();

        initRefresh();
        initLoadMore();
        loadOneiromancyList();
    }


    private void initTopBarAndEmptyText() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("我发布的招募");

        emptyText.setText("你还没有发布招募哦~");


        topBar.setTopicReleaseVisibility("发布招募");
        topBar.setTopicReleaseback(R.drawable.mivazo_atlas_6);

        topBar.setTopicReleaseListener(new ShowOneiromancyOpenClickListener(this));

        topBar.setOnBackListener(new ShowOneiromancyBackClickListener(this));
    }

    /**
     * 初始化加载更多
     */
    private void initLoadMore() {
        // Inflated without a parent, and the same footer view goes both to the container and to
        // the UI handler that drives it.
        View footer = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);

        loadMoreContainer.setLoadMoreView(footer);
        loadMoreContainer.setLoadMoreUIHandler(new ShowOneiromancyFooterHandler(this, footer));
        loadMoreContainer.setLoadMoreHandler(new ShowOneiromancyLoadMoreHandler(this));
    }

    //数据刷新handle
    private void initRefresh() {

        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        // Keeps the refresh header open for at least 1000 ms and takes 1500 ms to close it.
        refreshFrame.setLoadingMinTime(1000);
        refreshFrame.setDurationToCloseHeader(1500);
        refreshFrame.setHeaderView(header);
        refreshFrame.addPtrUIHandler(header);
        refreshFrame.setPtrHandler(new ShowOneiromancyRefreshHandler(this));
    }

    private void loadOneiromancyList() {
        // Registers a ShowOneiromancyEventReceiver, bound to this activity, with the event bus
        // helper; no request is sent from this method.
        EventBusHelper.attachComponent(this, new ShowOneiromancyEventReceiver(this)).register();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zero items means nothing has loaded yet or the last load returned none, so a fresh
        // request is sent; a filled list is kept as it is on return.
        if (oneiromancyItems.size() == 0) {
            oneiromancyRequest.refresh();
        }
    }

}
