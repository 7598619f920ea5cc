/*
 * Lists the entries of one play in a grid, with pull-to-refresh, load-more and keyword search.
 * onCreate reads the play id, binds the grid with a load-more footer, and requests the first page
 * for that id with an empty keyword. The refresh handler, load-more handlers, search watcher, key
 * listener, clear button, event-bus subscriber and data callback are separate objects that each
 * receive this activity and share its fields. These shared fields are welfareItems, playId,
 * keyword and the footer text. The top bar's share icon and the share popup reuse the same
 * window-dimming pattern as the other detail screens.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.WelfareItemAdapter;
import com.mivazo.bean.PlayDetlWelfareBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.networks.request.PlayDetlWelfareRequest;
import com.mivazo.util.AppUtils;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.AlertDialogHelper;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 选手列表页
 */
public class XRankListActivity extends BaseShareActivity {
    GridViewWithHeaderAndFooter gridView;
    WelfareItemAdapter welfareAdapter;
    PtrFrameLayout ptrFrame;
    LoadMoreGridViewContainer loadMoreContainer;
    private View footerView;
    TextView footerText;
    /**
     * The same list instance is given to welfareAdapter, so the grid shows whatever this list
     * holds when the adapter is refreshed.
     */
    ArrayList<PlayDetlWelfareBean.PlayDetlWelfareItemInfo> welfareItems = new ArrayList<PlayDetlWelfareBean.PlayDetlWelfareItemInfo>();
    PlayDetlWelfareRequest welfareListRequest;
    /**
     * Replaced in onCreate by the "palyId" extra, which is null if the caller did not set it.
     */
    String playId = "";
    private MyNormalTopBar topBar;
    SharePopupWindow sharePopup;
    private View.OnClickListener shareListener = new XRankListShareListener(this);
    EditText searchEdit;
    ImageView searchClearButton;
    /**
     * Starts empty, so the first request in onCreate is unfiltered.
     */
    String keyword = "";
    String titleText;
    String nameText;
    String phoneText;
    String contentText;
    AlertDialogHelper loadingDialog;
    private MyRaceReportRequest reportRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_rank_list_activity);
        initTopBar();

        // The extra key is spelled "palyId" and must match exactly what the launching screen puts
        // in the intent.
        playId = getIntent().getStringExtra("palyId");

        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.all_activity_gridview);
        ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        loadMoreContainer = (LoadMoreGridViewContainer) findViewById(R.id.topic_loadmore_listview);

        // The footer is inflated without a parent and added before setAdapter. Its text view is
        // kept in footerText so other handlers can change the footer message.
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.load_more_footer_one, null);
        footerText = (TextView)footerView.findViewById(R.id.load_more_footer_text_view);
        gridView.addFooterView(footerView);
        welfareAdapter = new WelfareItemAdapter(this, welfareItems);
        gridView.setAdapter(welfareAdapter);
        gridView.setOnItemClickListener(new XRankListItemClickListener(this));

        welfareListRequest = new PlayDetlWelfareRequest(getApplicationContext());
        welfareListRequest.setListener(new XRankListDataCallback(this));
        // The first page is requested before pull-to-refresh and load-more are wired, so that
        // first load does not go through either handler.
        welfareListRequest.loadByPlayIdAndKeyword(playId, keyword);

        initPtrHeader();
        initLoadMore();

        // Registers a subscriber that receives this activity with the event bus, so events posted
        // elsewhere can act on this list.
        EventBusHelper.attachComponent(this, new XRankListEventSubscriber(this)).register();

        searchEdit = (EditText)findViewById(R.id.sou_top_title_edt);
        searchEdit.addTextChangedListener(new XRankListSearchWatcher(this));
        // Created before the key listener is attached, so the dialog field is already set when
        // search key handling receives this activity.
        loadingDialog = new AlertDialogHelper();
        searchEdit.setOnKeyListener(new XRankListSearchKeyListener(this));
        searchClearButton = (ImageView)findViewById(R.id.sou_top_title_del);
        searchClearButton.setOnClickListener(new XRankListClearListener(this));

        reportRequest = new MyRaceReportRequest(getApplicationContext());
        reportRequest.setListener(new XRankReportCallback(this));
    }

    private void initPtrHeader() {
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        // The refresh header stays at least 1000 ms while loading and takes 1500 ms to close
        // afterwards.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new XRankListRefreshHandler(this));
    }

    private void initLoadMore() {
        loadMoreContainer.setLoadMoreUIHandler(new XRankListLoadMoreUiHandler(this));
        loadMoreContainer.setLoadMoreHandler(new XRankListLoadMoreListener(this));
    }

    /**
     * 初始化顶部栏
     */
    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("查看报名");
        topBar.setOnBackListener(new XRankListCloseListener(this));
        topBar.setShareVisibility(true);
        topBar.setOnShareIvListener(new XRankListActionListener(this));
    }

    /**
     * Sets the window to half opacity before showing a new share popup at the bottom centre; the
     * dismiss listener receives this activity.
     */
    public void startShareTask() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        sharePopup = new SharePopupWindow(this, shareListener);
        sharePopup.showAtLocation(findViewById(R.id.story_info_mainlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        sharePopup.setOnDismissListener(new XRankListDismissListener(this));
    }

    /**
     * Sends a viewer who is not logged in to LoginActivity. A logged-in viewer only sees the
     * success toast; reportRequest is not called here.
     */
    final void reportWithLogin() {
        if (!AppUtils.isLoggedIn(this)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.show(this, "举报成功");
        }
    }
}
