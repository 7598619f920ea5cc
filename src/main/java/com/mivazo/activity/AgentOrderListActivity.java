/*
 * Lists agent orders from AgentOrderListRequest in a FinishedOrderAdapter over orders, with
 * pull-to-refresh, load-more paging and keyword search. onCreate clears the "agentorder" badge
 * preference, reads the optional scane-2 filter extras, and sets up the list, refresh frame and
 * load-more footer. It then shows loadingDialog and starts the first load. Results come back
 * through MyOrderListRequestHandler and AgentOrderListEventSubscriber. Deletion runs through
 * showDeleteConfirmDialog, whose confirm listener acts on scene, with deleteRequest answering to
 * DeleteOrderCallback. Coming back from the order detail with RESULT_OK refreshes the list.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.FinishedOrderAdapter;
import com.mivazo.bean.MyOrderListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.SouTopTitle;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.AgentOrderListRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.AlertDialogHelper;
import com.mivazo.widget.AroundPtrFrame;
import com.daimajia.swipe.util.Attributes;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders handled by an agent (customer service), searchable by keyword. From the agent customers
 * screen it lists all of them; from a proxy chat (extra scane 2) only those between conUserId and
 * inviteUserId, titled with the extra "name".
 */
public class AgentOrderListActivity extends BaseActivity {

    SouTopTitle topTitle;
    ListView listView;
    AroundPtrFrame refreshFrame;
    LoadMoreListViewContainer loadMoreContainer;
    LinearLayout emptyLayout;
    TextView emptyText;
    /**
     * Created together with the activity so that onCreate can show it before the first load.
     */
    AlertDialogHelper loadingDialog = new AlertDialogHelper();
    AlertDialog dialog;

    AgentOrderListRequest orderRequest;
    RaceLoader deleteRequest;
    FinishedOrderAdapter adapter;
    List<MyOrderListBean.ShouldPlayItemInfo> orders = new ArrayList<>();

    /** Row chosen for deletion. */
    int scene = -1;
    /**
     * Values for the first load: order type 0 and an empty keyword.
     */
    int orderType = 0;
    String keyword = "";
    /**
     * These stay empty unless the intent carries scane 2.
     */
    String conUserId = "";
    String inviteUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_order_list_activity);
        // Seen: the new-agent-order badge goes off.
        PrefsHelper.saveString(getApplicationContext(), "agentorder", "0");

        Intent intent = getIntent();
        if (intent.getIntExtra("scane", 0) == 2) {
            // getStringExtra returns null for a missing extra, which replaces the empty default
            // with null.
            conUserId = intent.getStringExtra("conUserId");
            inviteUserId = intent.getStringExtra("inviteUserId");
        }

        topTitle = (SouTopTitle) findViewById(R.id.star_raise_list_toolbar);
        // Without a "name" extra, the hint falls back to the generic search text.
        topTitle.setSouEdtHint(intent.getStringExtra("name") == null ? "搜索订单" : intent.getStringExtra("name"));
        // Enter on an empty box also searches, which brings the whole list back.
        topTitle.setSance(1);
        topTitle.setSouBreakClickListener(new AgentOrderListCloseClickListener(this));
        topTitle.setSouEdtClickListener(new SearchClickListener(this));

        emptyLayout = (LinearLayout) findViewById(R.id.ll_null_data);
        emptyText = (TextView) findViewById(R.id.ll_null_data_name);

        deleteRequest = new RaceLoader(getApplicationContext());
        deleteRequest.setListener(new DeleteOrderCallback(this));

        listView = (ListView) findViewById(R.id.appraise_activity_list);
        // The adapter receives the current user id saved under "USERID".
        adapter = new FinishedOrderAdapter(getApplicationContext(), orders, PrefsHelper.getString(getApplicationContext(), "USERID"));
        adapter.setOnItemActionListener(new OrderItemActionListener(this));
        listView.setAdapter(adapter);
        adapter.setMode(Attributes.Mode.Single);
        listView.setOnItemClickListener(new AgentOrderListItemClickListener(this));
        listView.setOnTouchListener(new NoOpTouchListener(this));

        refreshFrame = (AroundPtrFrame) findViewById(R.id.booklist_ptr_frame);
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        // The refresh header stays up for at least 1000 ms and then takes 1500 ms to close.
        refreshFrame.setLoadingMinTime(1000);
        refreshFrame.setDurationToCloseHeader(1500);
        refreshFrame.setHeaderView(header);
        refreshFrame.addPtrUIHandler(header);
        refreshFrame.setPtrHandler(new RefreshListener(this));

        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview);
        View footer = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        loadMoreContainer.setLoadMoreView(footer);
        // The same footer view is shown by the container and updated by LoadMoreFooterHandler.
        loadMoreContainer.setLoadMoreUIHandler(new LoadMoreFooterHandler(this, footer));
        loadMoreContainer.setLoadMoreHandler(new LoadMoreListener(this));

        orderRequest = new AgentOrderListRequest(getApplicationContext());
        orderRequest.setListener(new MyOrderListRequestHandler(this));
        // The subscriber is registered before the first load starts, so the result event already
        // has a receiver.
        EventBusHelper.attachComponent(this, new AgentOrderListEventSubscriber(this)).register();

        // The subscriber dismisses this dialog when a page result arrives.
        loadingDialog.show(this, true);
        orderRequest.loadOrders(orderType, keyword, conUserId, inviteUserId);
    }

    /** Asks before deleting the order at scene. */
    final void showDeleteConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_check_password, null);
        ((TextView) view.findViewById(R.id.dialog_titile)).setText("温馨提示");
        ((TextView) view.findViewById(R.id.dialog_content)).setText("您确定要删除订单吗？");
        Button cancel = (Button) view.findViewById(R.id.dialog_btn_cancel);
        Button enter = (Button) view.findViewById(R.id.dialog_btn_enter);
        cancel.setText("否");
        enter.setText("是");
        enter.setOnClickListener(new ConfirmOrderClickListener(this));
        // "否" only closes the dialog through ClosePopupClickListener; "是" goes on to
        // ConfirmOrderClickListener.
        cancel.setOnClickListener(new ClosePopupClickListener(this));
        builder.setView(view);
        // The dialog cannot be cancelled, so it closes only through its buttons.
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the order detail with a change.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            orderRequest.refresh();
        }
    }
}
