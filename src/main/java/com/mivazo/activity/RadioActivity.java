/*
 * Shows a list of broadcast entries that can be pulled to refresh and extended by loading more at
 * the bottom. onCreate binds a RadioListAdapter to the activity's items list, hands loading to a
 * RadioListRequest whose results go to RadioListLoadCallback, and starts the first refresh. It
 * then wires the pull header and the load-more footer to handler objects that each receive this
 * activity. An event-bus subscriber is registered last, so outside events reach this screen
 * through RadioRefreshSubscriber.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.RadioListAdapter;
import com.mivazo.bean.RadioListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.RadioListRequest;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class RadioActivity extends BaseActivity {

    private MyNormalTopBar topBar;
    ListView listView;
    com.mivazo.adapters.RadioListAdapter adapter;
    PtrFrameLayout ptrFrame;
    LoadMoreListViewContainer loadMoreContainer;
    com.mivazo.networks.request.RadioListRequest listRequest;
    private View footerView;
    TextView footerText;
    LinearLayout emptyLayout;

    /**
     * The backing list belongs to the activity and is handed by reference to the adapter, so rows
     * shown are whatever this list holds when the adapter redraws.
     */
    ArrayList<RadioListBean.ShouldPlayItemInfo> items = new ArrayList<RadioListBean.ShouldPlayItemInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_message_activity);

        //返回
        initTopBar();

        emptyLayout = (LinearLayout) findViewById(R.id.ll_null_data);

        listView = (ListView) findViewById(R.id.chat_user_list);
        adapter = new RadioListAdapter(RadioActivity.this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RadioItemClickListener(this));

        ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview);

        listRequest = new RadioListRequest(getApplicationContext());
        listRequest.setListener(new RadioListLoadCallback(this));
        // The first load starts before the pull and load-more views are configured; the setup
        // calls below only attach handlers and do not wait for the response.
        listRequest.refresh();
        initPtrFrame();
        initLoadMore();
        // attachComponent ties the subscriber to this activity, and register() then subscribes it.
        EventBusHelper.attachComponent(this,
                new RadioRefreshSubscriber(this)
        ).register();
    }


    // 返回
    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("广播");
        topBar.setOnBackListener(new RadioCloseClickListener(this));
    }

    private void initPtrFrame() {
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        // The refresh spinner stays visible at least 1000 ms even when the response comes back
        // sooner, and the header takes 1500 ms to close afterwards.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        // The same header object is both the drawn pull view and the receiver of pull state
        // changes, so its look follows the pull progress.
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(
                new RadioRefreshHandler(this));
    }

    private void initLoadMore() {
        // Inflated with no parent, so the load-more container decides the footer's layout;
        // footerText holds the footer's label view.
        footerView = LayoutInflater.from(RadioActivity.this).inflate(R.layout.load_more_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.load_more_footer_text_view);
        loadMoreContainer.setLoadMoreView(footerView);
        loadMoreContainer.setLoadMoreUIHandler(
                new RadioLoadMoreUiHandler(this));
        loadMoreContainer.setLoadMoreHandler(
                new RadioLoadMoreHandler(this));
    }

}
