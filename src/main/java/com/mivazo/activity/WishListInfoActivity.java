/*
 * Shows one wish's details from intent extras (objectId, name, time, image, uid, like) and a list
 * of join results that WishListInfoRequest starts loading in onCreate. Pull-to-refresh and
 * load-more are wired to helper handlers that hold this activity, and load-more results go to
 * joinListRequest's listener. Like, report and collect each get their own listener object.
 * startShareTask dims the window and shows the share popup, and after a share the mode field picks
 * the follow-up request.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.WishListInfoAdapter;
import com.mivazo.bean.WishListInfoBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.BaseNormalTopBar;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.networks.request.ReviewListLoader;
import com.mivazo.networks.request.WishInfoRequest;
import com.mivazo.networks.request.WishListInfoRequest;
import com.mivazo.util.AppUtils;
import com.mivazo.widget.CircleImageView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 星愿详情页面
 */
public class WishListInfoActivity extends BaseShareActivity {

    CircleImageView avatarView;//头像
    TextView nameView;
    TextView commentTime;
    TextView infoView;
    LinearLayout footerLayout;

    /**
     * Static, so its value is shared by all instances of this activity and survives from one
     * screen instance to the next.
     */
    static public int clickCount = 0;
    private int clickedPosition;
    String objectIdText;
    String nameText;
    String timeText;
    private WishListInfoBean info;

    TextView countView;

    PtrFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    WishInfoRequest joinListRequest;
    BaseNormalTopBar topBar;

    String objectId = "";//传来的星愿ID
    String name = "";
    String time = "";
    String image = "";
    String uid = "";
    boolean flag = true;

    int mode = 0;//分享成功后后续操作值
    int likeNum = 0;//传来的点赞数

    SharePopupWindow sharePopup;
    private ReviewListLoader collectRequest;//收藏
    private MyRaceReportRequest reportRequest;//举报

    WishListInfoAdapter listAdapter;
    /**
     * Created with the field, so the list is empty but never null before the first load arrives.
     */
    ArrayList<WishListInfoBean.WishJoinResult> joinList = new ArrayList<WishListInfoBean.WishJoinResult>();
    ListView listView;//星愿列表
    LinearLayout emptyLayout;
    TextView emptyText;
    WishListInfoRequest listLoader;

    PraiseRequest likeRequest;

    /**
     * Passed to each SharePopupWindow that startShareTask creates, so all popup buttons report to
     * this activity.
     */
    private View.OnClickListener clickListener = new WishListClickListener(this);

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wish_list_info_activity);

        topBar = (BaseNormalTopBar) findViewById(R.id.wish_topBar);
        topBar.setTitle("星愿详情");

        objectId = getIntent().getStringExtra("objectId");
        name = getIntent().getStringExtra("name");
        time = getIntent().getStringExtra("time");
        image = getIntent().getStringExtra("image");
        uid = getIntent().getStringExtra("uid");
        likeNum = getIntent().getIntExtra("like", 0);
        // A missing "like" extra shows 0 likes in the top bar.
        topBar.setLikeNum(likeNum);//初始化点赞数

        topBar.setStoryToolbarHandle(new WishListTopBarListener(this));

        likeRequest = new PraiseRequest(getApplicationContext());
        likeRequest.setListener(new WishListPraiseCallback(this));

        reportRequest = new MyRaceReportRequest(getApplicationContext());
        reportRequest.setListener(new WishListReportCallback(this));

        collectRequest = new ReviewListLoader(getApplicationContext());
        collectRequest.setListener(new WishListCollectCallback(this));

        listView = (ListView) findViewById(R.id.wish_list_info_activity_list);
        listLoader = new WishListInfoRequest(getApplicationContext());
        listLoader.setListener(new WishListDataCallback(this));
        // The first list load starts before the refresh and load-more views are set up.
        listLoader.loadByWishId(objectId);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview1);

        initLoadMore();
        initRefresh();

        // Created after initLoadMore, so the load-more handler is attached before this request has
        // a listener.
        joinListRequest = new WishInfoRequest(getApplicationContext());
        joinListRequest.setListener(new WishListLoadMoreListener(this));
    }


    /**
     * 上拉加载更多
     */
    private void initLoadMore() {
        // Inflated with no parent; the container then attaches it as the footer.
        final View footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        loadMoreContainer.setLoadMoreView(footerView);
        loadMoreContainer.setLoadMoreUIHandler(new WishListInfoLoadMoreUiHandler(this, footerView));
        loadMoreContainer.setLoadMoreHandler(new WishListInfoLoadMoreHandler(this));
    }

    /**
     * 下拉刷新
     */
    private void initRefresh() {
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());

        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setDurationToCloseHeader(1500);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // Horizontal drags do not start a refresh, so sideways gestures are left to the child
        // views.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new WishListInfoRefreshHandler(this));
    }

    /**
     * 点赞、收藏、等弹出框的显示
     */
    public void startShareTask() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Half transparency dims the whole window while the popup is shown.
        lp.alpha = 0.5f;  //0.0-1.0
        getWindow().setAttributes(lp);
        sharePopup = new SharePopupWindow(WishListInfoActivity.this, clickListener);
        // Anchored to story_info_mainlayout and shown at the bottom center with no offset.
        sharePopup.showAtLocation(findViewById(R.id.story_info_mainlayout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        sharePopup.setOnDismissListener(new WishListPopupDismissListener(this));
    }

    /**
     * 举报的时登录用户操作
     */
    final void reportAfterLogin() {
        // Sends the report request (reportRequest) for objectId.
        if (!AppUtils.isLoggedIn(WishListInfoActivity.this)) {
            Intent i = new Intent(WishListInfoActivity.this, LoginActivity.class);
            startActivity(i);
        } else {
            // This screen uses request code four for its requests, where the customization screen
            // uses code six.
            reportRequest.report(ApiUrls.requestCodeFour, objectId);
        }
    }

    /**
     * 收藏或取消收藏时登录用户操作
     */
    final void toggleCollectAfterLogin() {
        // Sends the collect toggle (collectRequest) for objectId.
        if (!AppUtils.isLoggedIn(WishListInfoActivity.this)) {
            Intent i = new Intent(WishListInfoActivity.this, LoginActivity.class);
            startActivity(i);
        } else {
            // A logged-out user only reaches the login screen, and the toggle is not sent.
            collectRequest.collect(ApiUrls.requestCodeFour, objectId);
        }
    }

    //分享完成后根据mode执行后续操作
    @Override
    public void onShareCompleted() {
        // The superclass handling runs first, then mode 1, 2 or 3 picks praise, collect or report;
        // any other value sends nothing.
        super.onShareCompleted();
        if (this.mode == 1) {//点赞
            likeRequest.submitPraise(ApiUrls.requestCodeFour, objectId, "1");
        } else if (this.mode == 2) {//收藏
            collectRequest.collect(ApiUrls.requestCodeFour, objectId);
        } else if (this.mode == 3) {//举报
            reportRequest.report(ApiUrls.requestCodeFour, objectId);
        }
    }


}
