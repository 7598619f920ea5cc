/*
 * Lists the user's entries for one of two sources passed in the intent ("source" 1 or 2). The
 * source picks the endpoint URL, the title and the empty-state text. OrderListRequest reports
 * through this class's onSuccess and onError: a refresh replaces the list and any other page is
 * appended. Pull-to-refresh, load-more and two EventBusHelper subscribers are attached in
 * onCreate. A status of 800 triggers one password login attempt and then the login screen.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivazo.R;
import com.mivazo.adapters.ShouldPlayAdapter;
import com.mivazo.bean.OrderListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.OrderListRequest;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 订单列表
 */
public class OrderActivity extends BaseActivity implements OrderListRequest.OrderListCallback {
    ListView orderListView;
    ArrayList<OrderListBean.ShouldPlayItemInfo> orders;
    OrderListRequest orderRequest;
    PtrFrameLayout ptrFrame;
    LoadMoreListViewContainer loadMoreContainer;
    private MyNormalTopBar topBar;
    private ShouldPlayAdapter orderAdapter;
    private LinearLayout nullDataLayout;
    private TextView nullDataText;
    /**
     * Lets onError try loginWithPassword once before later 800 errors open LoginActivity.
     */
    private boolean isFirstLoad = true;
    /**
     * Read from the intent. Only 1 and 2 create orderRequest; any other value leaves it null when
     * onCreate calls refresh.
     */
    int source = 0;

    public OrderActivity() {
        orders = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity);

        source = getIntent().getIntExtra("source", 0);

        nullDataLayout = (LinearLayout) findViewById(R.id.ll_null_data);
        nullDataText = (TextView) findViewById(R.id.tv_null_content);
        // Shown until a response brings at least one item.
        nullDataLayout.setVisibility(View.VISIBLE);
        // Runs after nullDataText is found, because it sets that view's text for the source.
        initTopBar();

        orderListView = (ListView) findViewById(R.id.order_activity_list);
        orderAdapter = new ShouldPlayAdapter(this, orders, source);
        orderListView.setAdapter(orderAdapter);
        orderListView.setOnItemClickListener(new OrderItemClickListener(this));

        ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview1);

        if (source == 1) {
            orderRequest = new OrderListRequest(getApplicationContext(), ApiUrls.myCompPlayJoinUrl);
        } else if (source == 2) {
            orderRequest = new OrderListRequest(getApplicationContext(), ApiUrls.myWishCusListUrl);
        }
        orderRequest.refresh();
        orderRequest.setListener(this);

        initPtr();
        initLoadMore();

        requestData();
        registerLoginSubscriber();

    }

    /*加载更多*/
    private void initLoadMore() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        loadMoreContainer.setLoadMoreView(footerView);
        // The handler receives the same footer view that the container shows.
        loadMoreContainer.setLoadMoreUIHandler(new OrderLoadMoreUiHandler(this, footerView));
        loadMoreContainer.setLoadMoreHandler(new OrderLoadMoreHandler(this));
    }

    private void initPtr() {
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);

        ptrFrame.setPtrHandler(new OrderRefreshHandler(this));
    }

    private void requestData() {
        EventBusHelper.attachComponent(this, new OrderListEventSubscriber(this)).register();
    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        if (source == 1) {
            topBar.setTitle("我报名的招募");
            nullDataText.setText("你还没有参与的招募哦~");
        } else if (source == 2) {
            topBar.setTitle("我参与的星愿");
            nullDataText.setText("你还没有参与的星愿活动哦~");
        }
        topBar.setOnBackListener(new OrderCloseClickListener(this));
    }

    public void registerLoginSubscriber() {
        EventBusHelper.attachComponent(this, new LoginEventSubscriber(this)).register();
    }

    @Override
    public void onSuccess(OrderListBean result, boolean refresh) {
        // Only a non-empty page hides the empty view, and nothing here shows it again. So a later
        // refresh with no items leaves it hidden over an empty list.
        if (result.getResult().getDatas() != null && result.getResult().getDatas().size() > 0) {
            nullDataLayout.setVisibility(View.GONE);
        }

        // A refresh, such as pull-to-refresh, clears old rows before adding; a load-more page is
        // appended. For example, 10 rows plus a 10-item page gives 20 rows.
        if (refresh) {
            orders.clear();
        }
        if (result.getResult().getDatas() != null) {
            orders.addAll(result.getResult().getDatas());
        }
        // Runs even when the data list is null, so a refresh still empties the shown list.
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int statusCode, String errMsg) {
        // 800 is the only code handled by login: the first time it calls loginWithPassword, later
        // it opens LoginActivity. Any other code shows errMsg in a short toast.
        if (statusCode == 800) {
            if (isFirstLoad) {
                isFirstLoad = false;
                loginWithPassword();
            } else {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            }
        } else {
            Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
        }
    }


}
