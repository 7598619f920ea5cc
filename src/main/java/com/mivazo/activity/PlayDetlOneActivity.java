/*
 * Activity that shows one play's details to a logged-in user. Without a login it opens the login
 * screen and finishes; otherwise it requests the play detail and the first page of actors. The
 * detail callback fills the title, the review badge, the introduction HTML, the cover image and
 * the project id. The actor callback replaces or appends pages in a list that roleAdapter was
 * built with. Clicks switch between an introduction tab and a role tab. Scroll callbacks keep a
 * sticky copy of the tab header pinned in place and load more actors at the bottom, guarded by
 * canLoadMore.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.adapters.ActorRoleAdapter;
import com.mivazo.bean.PlayDetlActorBean;
import com.mivazo.bean.PlayDetlBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.customviews.MyScrollView;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.networks.request.PlayDetlActorRequest;
import com.mivazo.networks.request.PlayDetlRequest;
import com.mivazo.networks.request.ReviewListLoader;
import com.mivazo.util.AppUtils;
import com.mivazo.widget.ListViewAnimator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * The activity is its own listener for both requests, so their results arrive in the two onSuccess
 * overloads and the shared onError below.
 */
public class PlayDetlOneActivity extends BaseShareActivity implements View.OnClickListener,
        MyScrollView.OnScrollListener, MyScrollView.OnScrollBottomListener,
        PlayDetlActorRequest.PlayDetlActorCallback, PlayDetlRequest.PlayDetlCallback {

    private PlayDetlRequest detailRequest;
    PlayDetlActorRequest actorRequest;

    private TextView rankButton;
    SharePopupWindow sharePopup;
    private ReviewListLoader favoriteRequest;
    private MyRaceReportRequest reportRequest;
    private String projectId;
    String shareUrl;
    String thumbUrl;
    String introduction;
    private MyNormalTopBar topBar;
    MyScrollView scrollView;
    LinearLayout headerLayout;
    private LinearLayout stickyHeaderLayout;
    private WebView introWebView;
    private TextView introTab;
    private TextView titleText;
    private TextView roleTab;
    private TextView introLine;
    private TextView roleLine;

    private SimpleDraweeView coverImage;
    private PtrFrameLayout refreshLayout;
    ActorRoleAdapter roleAdapter;
    ListView roleListView;
    private int headerTop = 0;
    int scrollOffset = 0;
    private int castStatus = 0;
    /**
     * Starts empty and is passed to roleAdapter in initViews. onCreate and the role tab treat an
     * empty list as meaning no actor page has been loaded yet.
     */
    ArrayList<PlayDetlActorBean.PlayDetlActorItemInfo> actors = new ArrayList<PlayDetlActorBean.PlayDetlActorItemInfo>();
    String playId = "";
    String playTitle = "";

    private String coverUrlSmall = "";

    /**
     * 0 means the introduction tab is showing and 1 means the role tab; onReachBottom pages only
     * when this is 1.
     */
    int currentTab = 0;
    /**
     * Set false while a loadMore is in flight and set back true by either actor callback or
     * onError.
     */
    boolean canLoadMore = true;
    int pageIndex = 0;
    boolean headerVisible = true;
    private int signStatus = 0;

    private String bookNo = "";

    boolean needReload = true;
    /**
     * Read only in onShareCompleted: 2 sends the collect request and 3 sends the report request;
     * any other value sends nothing.
     */
    int pendingType = 0;

    private View.OnClickListener shareListener = new PlayDetlShareClickListener(this);

    int reviewNum = 0;

    /** The "scane" extra; 1 (from the splash ad) makes back open the main screen (PlayDetlBackClickListener). */
    int entryType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_detl_one_activity);
        // 判断是否需要先登录
        if (!AppUtils.isLoggedIn(getApplicationContext())) {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
            return;
        }
        playId = getIntent().getStringExtra("id");
        entryType = getIntent().getIntExtra("scane", 0);
        // 初始化导航条
        initTopBar();
        initViews();

        detailRequest = new PlayDetlRequest(getApplicationContext());
        detailRequest.setListener(this);
        detailRequest.loadByPlayId(playId);

        // actors has only just been created and nothing has filled it, so this branch runs on
        // every create and the screen opens on the role tab.
        actorRequest = new PlayDetlActorRequest(this, playId);
        actorRequest.setListener(this);
        if (actors.size() == 0) {
            currentTab = 1;
            actorRequest.refresh();
            introWebView.setVisibility(View.GONE);
            roleListView.setVisibility(View.VISIBLE);

            introTab.setTextColor(Color.parseColor("#666666"));
            roleTab.setTextColor(Color.parseColor("#ff2366"));
            // 初始化悬停标签的位置
            scrollView.post(new PlayDetlScrollRunnable(this));

        }

        favoriteRequest = new ReviewListLoader(getApplicationContext());
        favoriteRequest.setListener(new PlayDetlCollectCallback(this));
        reportRequest = new MyRaceReportRequest(getApplicationContext());
        reportRequest.setListener(new PlayDetlReportCallback(this));
        // 绑定事件
        EventBusHelper.attachComponent(this, new PlayDetlJoinEventHandler(this)).register();

    }

    @Override
    public void onScrolled(int scrollY) {
        // 说明还没在tab处
        headerVisible = false;
        // Keeps the sticky header at the in-content header's top until the scroll passes it, then
        // follows scrollY so it stays at the top of the viewport. For example, with the header top
        // at 400, scrollY 100 gives 400 and scrollY 600 gives 600.
        headerTop = Math.max(scrollY, headerLayout.getTop());
        scrollOffset = Math.abs(scrollY);
        // 计算子布局的位置，保证标题始终在顶部
        stickyHeaderLayout.layout(0, headerTop, stickyHeaderLayout.getWidth(), headerTop + stickyHeaderLayout.getHeight());
    }

    // 初始化各种控件的
    private void initViews() {
        coverImage = (SimpleDraweeView) findViewById(R.id.books_item_icon);
        // coverUrlSmall is still empty at this point, so no image is set here; the cover arrives
        // later in onSuccess(PlayDetlBean).
        if (!coverUrlSmall.equals("")) {
            coverImage.setImageURI(Uri.parse(coverUrlSmall));
        }
        rankButton = (TextView) findViewById(R.id.play_detl_one_xrank);
        rankButton.setOnClickListener(new PlayDetlRankClickListener(this));
        titleText = (TextView) findViewById(R.id.play_detl_activity_name);
        // playTitle is still empty here; onSuccess(PlayDetlBean) sets the real title.
        titleText.setText(playTitle);
        scrollView = (MyScrollView) findViewById(R.id.play_detl_one_scrollview);
        scrollView.setOnScrollListener(this);
        scrollView.setScrollBottomListener(this);
        findViewById(R.id.story_info_mainlayout).getViewTreeObserver().addOnGlobalLayoutListener(new PlayDetlScrollLayoutListener(this));
        roleListView = (ListView) findViewById(R.id.role_list);
        // castStatus is still 0 when the adapter is built; the actor callback updates the adapter
        // through setMode and setPaused.
        roleAdapter = new ActorRoleAdapter(this, actors, castStatus);
        roleAdapter.setListener(new PlayDetlRefreshCallback(this));
        roleListView.setAdapter(roleAdapter);

        headerLayout = (LinearLayout) findViewById(R.id.play_one_title_1);
        stickyHeaderLayout = (LinearLayout) findViewById(R.id.play_one_title_2);
        introWebView = (WebView) findViewById(R.id.play_detl_text);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        initPullToRefresh();

        // 为title添加事件
        introTab = (TextView) headerLayout.findViewById(R.id.play_detl_activity_introduce);
        introTab.setOnClickListener(this);
        introLine = (TextView) headerLayout.findViewById(R.id.play_detl_activity_introduce_line);
        roleTab = (TextView) headerLayout.findViewById(R.id.play_detl_activity_role);
        roleTab.setOnClickListener(this);
        roleLine = (TextView) headerLayout.findViewById(R.id.play_detl_activity_role_line);

        // These assignments overwrite the four fields set from headerLayout just above. Both
        // header copies keep their click listeners, but every later color and visibility change in
        // onClick affects only the sticky copy.
        introTab = (TextView) stickyHeaderLayout.findViewById(R.id.play_detl_activity_introduce);
        introTab.setOnClickListener(this);
        introLine = (TextView) stickyHeaderLayout.findViewById(R.id.play_detl_activity_introduce_line);
        roleTab = (TextView) stickyHeaderLayout.findViewById(R.id.play_detl_activity_role);
        roleTab.setOnClickListener(this);
        roleLine = (TextView) stickyHeaderLayout.findViewById(R.id.play_detl_activity_role_line);
        // Only the role underline is colored at first, which matches the role tab that onCreate
        // selects.
        roleLine.setBackgroundColor(Color.parseColor("#ff2366"));
    }

    // 初始化刷新控件
    private void initPullToRefresh() {
        final MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        // The refresh header stays up for at least 1000 ms of loading and takes 1500 ms to close.
        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setDurationToCloseHeader(1500);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PlayDetlPtrHandler(this));
    }

    /**
     * Must run before initViews in onCreate; it only looks up the top bar and attaches listeners.
     */
    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("海选详情");
        topBar.setOnBackListener(new PlayDetlBackClickListener(this));
        topBar.setShareVisibility(true);
        // bookNo has not been set by this point, so the badge starts at 0. A non-numeric value
        // would make Integer.parseInt throw. onSuccess(PlayDetlBean) later overwrites the badge with
        // reviewNum.
        if (bookNo != null && !bookNo.equals("")) {
            topBar.setbookxxNo(Integer.parseInt(bookNo));
        } else {
            topBar.setbookxxNo(0);
        }
        topBar.setOnShareIvListener(new PlayDetlActionClickListener(this));
        topBar.setXXVisibility(true);
        topBar.setOnXXIvListener(new PlayDetlCommentClickListener(this));
    }

    /**
     * Dims the whole window to half opacity before showing the share popup anchored at the bottom
     * of the main layout; the dismiss listener is registered after the popup is shown.
     */
    public void startShareTask() {

        // 让背景变黑
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        sharePopup = new SharePopupWindow(this, shareListener);
        sharePopup.showAtLocation(findViewById(R.id.story_info_mainlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // 监听屏幕消失后相应的operation
        sharePopup.setOnDismissListener(new PlayDetlPopupDismissListener(this));

    }

    // 处理评论点击事件
    final void requestCommentList() {
        // When there is no login, it opens the login screen but, unlike onCreate, does not finish
        // this activity. With a login it sends the report request for playId.
        if (!AppUtils.isLoggedIn(this)) {
            // 验证不成功，直接跳转到登录页面
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // 验证成功
            reportRequest.report(ApiUrls.requestCodeSeven, playId);
        }
    }

    // 处理收藏点击事件
    final void requestFavoriteList() {
        // 验证是否已经登录
        if (!AppUtils.isLoggedIn(this)) {
            // 验证不成功，直接跳转到登录页面
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // 验证成功
            favoriteRequest.collect(ApiUrls.requestCodeSeven, playId);
        }
    }

    // 分享完成的回调函数
    @Override
    public void onShareCompleted() {
        super.onShareCompleted();
        // Sends the same requests as requestFavoriteList and requestCommentList once sharing
        // finishes, but without their login check.
        if (pendingType == 2) {
            favoriteRequest.collect(ApiUrls.requestCodeSeven, playId);
        } else if (pendingType == 3) {
            // 请求评论列表
            reportRequest.report(ApiUrls.requestCodeSeven, playId);
        }
    }

    /**
     * 加载电影明细信息后的回调函数
     */
    @Override
    public void onSuccess(PlayDetlBean bean) {
        // Both branches yield getReviewNum(), so the badge shows the server count, with 0 shown as
        // 0.
        reviewNum = bean.getResult().getReviewNum() == 0 ? 0 : bean.getResult().getReviewNum();
        topBar.setbookxxNo(reviewNum);
        playTitle = bean.getResult().getTitle();
        titleText.setText(playTitle);
        shareUrl = bean.getResult().getShareUrl();

        // 加载详情页
        if (bean.getResult().getIntroduction() != null) {
            introduction = bean.getResult().getIntroduction();
            // The HTML is wrapped by AppUtils.wrapInHtml and loaded with a null base URL. The raw
            // text is also kept in introduction.
            introWebView.loadDataWithBaseURL(null, AppUtils.wrapInHtml(bean.getResult().getIntroduction()), "text/html", "utf-8", null);
        }
        if (bean.getResult().getImg() != null) {
            // The large thumbnail is stored and displayed only when its URL is non-empty;
            // otherwise the cover stays as it was.
            if (!bean.getResult().getImg().getThumBig().equals("")) {

                thumbUrl = bean.getResult().getImg().getThumBig();
                ImageLoader.getInstance().displayImage(bean.getResult().getImg().getThumBig(), coverImage, MyApplication.getBigImageOptions());
            }
        }

        // projectId keeps its previous value when the result has no projects.
        if (bean.getResult().getProjects() != null) {
            projectId = bean.getResult().getProjects().getProjectId();
        }

    }

    @Override
    public void onClick(View v) {
        // Both header copies use the same view ids, so one switch handles clicks from either copy.
        switch (v.getId()) {
        case R.id.play_detl_activity_introduce:
            currentTab = 0;
            introWebView.setVisibility(View.VISIBLE);
            roleListView.setVisibility(View.GONE);

            introTab.setTextColor(Color.parseColor("#ff2366"));
            roleTab.setTextColor(Color.parseColor("#666666"));
            introLine.setVisibility(View.VISIBLE);
            roleLine.setVisibility(View.INVISIBLE);
            introLine.setBackgroundColor(Color.parseColor("#ff2366"));
            break;
        case R.id.play_detl_activity_role:
            currentTab = 1;
            // The role tab requests the first page only when no actors are held; otherwise it
            // shows the cached list.
            if (actors.size() == 0) {
                actorRequest.refresh();
            }
            introWebView.setVisibility(View.GONE);
            roleListView.setVisibility(View.VISIBLE);

            introTab.setTextColor(Color.parseColor("#666666"));
            roleTab.setTextColor(Color.parseColor("#ff2366"));
            // 初始化悬停标签的位置
            scrollView.post(new PlayDetlScrollToOffsetRunnable(this));
            introLine.setVisibility(View.INVISIBLE);
            roleLine.setVisibility(View.VISIBLE);
            roleLine.setBackgroundColor(Color.parseColor("#ff2366"));
            break;
        default:
            break;
        }
    }

    /**
     * 加载演员回调函数
     */
    @Override
    public void onSuccess(PlayDetlActorBean actorInfo, boolean shouldClear) {
        // Ends any pull-to-refresh indicator and lets paging resume before the list is touched.
        refreshLayout.refreshComplete();
        canLoadMore = true;
        // shouldClear distinguishes a refresh from a page. For example, with 10 actors held and a
        // new page of 10, false gives 20 and true gives 10.
        if (shouldClear) {
            actors.clear();
        }
        // Mode and paused state are taken from the latest page's data and overwrite the values
        // from earlier pages.
        castStatus = actorInfo.getResult().getData().getStatus();
        signStatus = actorInfo.getResult().getData().getSignStatus();
        for (int i = 0; i < actorInfo.getResult().getDatas().size(); i++) {
            PlayDetlActorBean.PlayDetlActorItemInfo item2 = actorInfo.getResult().getDatas().get(i);
            // Every incoming item is marked setIsAll(false) before it is added.
            item2.setIsAll(false);
            actors.add(item2);
        }
        roleListView.setVisibility(View.VISIBLE);
        roleAdapter.setMode(castStatus);
        roleAdapter.setPaused(signStatus);
        roleAdapter.notifyDataSetChanged();
        new ListViewAnimator().animate(roleListView, 50);
        // 重置到顶部
        if (shouldClear) {
            // The scroll resets to the top only for a refresh; appended pages keep the current
            // position.
            scrollView.post(new PlayDetlScrollToTopRunnable(this));
        }
    }

    @Override
    public void onError(int code, String status) {
        // Handles failures from both requests by restoring paging and stopping the refresh
        // indicator; the current list stays as it was.
        canLoadMore = true;
        refreshLayout.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // introWebView is null only when onCreate returned early at the login check, so there are
        // no views to release.
        if (introWebView == null) {
            return;
        }
        introWebView.loadUrl("");
        if (coverImage.getDrawable() != null) {
            coverImage.getDrawable().setCallback(null);
        }
        try {
            scrollView.removeAllViewsInLayout();
            roleListView.removeAllViewsInLayout();
        } catch (Throwable t) {

        }
        introWebView.destroyDrawingCache();
        roleListView.destroyDrawingCache();
        scrollView.destroyDrawingCache();
        // The web view is destroyed last, after its loadUrl and destroyDrawingCache calls.
        introWebView.destroy();
        System.gc();
    }

    @Override
    public void onReachBottom() {
        // 角色列表时加载下一页
        if (canLoadMore && (currentTab == 1)) {
            // Clearing the flag blocks further loadMore calls while one is in flight. Only
            // onSuccess(PlayDetlActorBean, boolean) or onError sets it back, so a callback must always follow a request.
            canLoadMore = false;

            actorRequest.loadMore();
        }
    }

    @Override
    public void onReachTop() {
        // 滚回最上面，显示头部信息
        headerVisible = true;
    }

    @Override
    public void onScrollBeyondTop() {
    }
}
