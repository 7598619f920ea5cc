/*
 * Shows the detail screen of one wish customization, identified by the "objectId" intent extra.
 * WishCusJoinRequest fetches the detail, and loadData registers a WishCusInfoDataCallback through
 * EventBusHelper. The screen holds a header, tags, text, a countdown and two HTML tabs that share
 * one WebView. Pull-to-refresh, the top bar and the like/report/collect requests are wired to
 * helper listener classes that receive this activity. The join button checks status, login and a
 * bound mobile number before it sends a join request. After a share, the int field mode decides
 * which follow-up request onShareCompleted sends. onStop cancels the countdown, and onDestroy
 * unregisters from EventBus and tears down the WebView.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.BaseNormalTopBar;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.MyRaceByCustRequest;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.networks.request.ReviewListLoader;
import com.mivazo.networks.request.WishCusJoinRequest;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 星愿定制详情
 */
public class WishCusInfoActivity extends BaseShareActivity implements View.OnClickListener, WishCusJoinRequest.WishCusJoinCallback {

    /**
     * Read from the "scane" extra in onCreate, so a caller that passes nothing gets 0 and
     * onBackPressed only finishes the screen.
     */
    int scene = 0;//为1时按返回键回到首页

    PtrFrameLayout refreshLayout;

    private LinearLayout emptyLayout;//错误码41100时显示
    private TextView emptyText;//提示错误原因

    ScrollView scrollView;//内容展示区

    ImageView headerImage;//封面图片
    TextView titleView;//标题
    TextView tagsView;
    TextView desc1View;//文字描述
    TextView desc2View;
    TextView desc3View;
    LinearLayout dataLayout;

    TextView countdownView;//离结束还有
    ImageView timeView;
    Button joinButton;//参与星愿定制
    private TextView dynamicTab;//活动介绍
    private View dynamicTabLine;
    private TextView atlasTab;//影片介绍
    private View atlasTabLine;

    String dynamicHtml;//活动介绍
    String atlasHtml;//影片介绍
    WebView webView;

    String objectId;//星愿ID

    boolean flagA = true;
    int pageIndex;
    /**
     * onShareCompleted sends a request only for 1, 2 or 3; for 0 or any other value it does
     * nothing.
     */
    int mode = 0;//分享成功后后续操作值
    /**
     * In onClick, any value other than 1 or 3 lets the join button go on to the login and
     * mobile-number checks.
     */
    int status;//星愿状态：1-未开启 3-已结束
    int counter = 0;
    boolean flagB = true;

    /**
     * Each accepted join click replaces this with a new cancelable progress dialog.
     */
    MaterialDialog joinDialog;
    private WishCusJoinRequest detailLoader;
    private MyRaceByCustRequest myRaceByCustRequest;
    int retryCount;
    /**
     * Stays null until startCountdown runs, which is why onStop checks it before cancelling.
     */
    private CountdownHelper countdownTimer;

    SharePopupWindow sharePopup;
    private ReviewListLoader collectRequest;//收藏
    private MyRaceReportRequest reportRequest;//举报

    PraiseRequest likeRequest;//点赞
    long lastClickTime;
    BaseNormalTopBar topBar;
    String shareTitle;
    String shareContent;
    String shareImage;
    String shareUrl;
    /**
     * Built during field initialization, so the listener holds this activity from the start.
     */
    View.OnClickListener shareClickListener = new WishCusInfoShareClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops any earlier EventBus registration of this activity before the layout is built;
        // loadData registers the data callback afterwards through EventBusHelper.
        EventBus.getDefault().unregister(this);
        setContentView(R.layout.wishcusinfo_layout);
        objectId = getIntent().getStringExtra("objectId");
        scene = getIntent().getIntExtra("scane", 0);
        // Passing this as the WishCusJoinCallback sends the loader's onError calls to this
        // activity.
        detailLoader = new WishCusJoinRequest(WishCusInfoActivity.this, objectId, this);
        timeView = (ImageView) findViewById(R.id.wish_cus_time);

        // loadData runs last, so every view and listener it may touch is already bound.
        initTopBar();
        startShareTask();
        initViews();
        loadData();
    }

    /**
     * 初始化下拉刷新
     */
    private void startShareTask() {
        refreshLayout = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        // The refresh header stays visible for at least 1000 ms and takes 1500 ms to close.
        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setDurationToCloseHeader(1500);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new WishCusInfoPtrHandler(this));
    }

    /**
     * 初始化标题栏和点赞、举报、收藏请求
     */
    private void initTopBar() {
        topBar = (BaseNormalTopBar) findViewById(R.id.wish_cus_topBar);
        topBar.setTitle("星愿活动");
        topBar.setStoryToolbarHandle(new WishCusInfoTopBarListener(this));

        likeRequest = new PraiseRequest(getApplicationContext());
        likeRequest.setListener(new WishCusPraiseCallback(this));

        reportRequest = new MyRaceReportRequest(getApplicationContext());
        reportRequest.setListener(new WishCusReportCallback(this));

        collectRequest = new ReviewListLoader(getApplicationContext());
        collectRequest.setListener(new WishCusCollectCallback(this));
    }


    /**
     * 举报的时登录用户操作
     */
    final void loadOrderAfterLogin() {
        // A logged-out user is only sent to LoginActivity; the report is not queued and must be
        // triggered again after login.
        if (!AppUtils.isLoggedIn(WishCusInfoActivity.this)) {
            Intent i = new Intent(WishCusInfoActivity.this, LoginActivity.class);
            startActivity(i);
        } else {
            reportRequest.report(ApiUrls.requestCodeSix, objectId);
        }
    }


    //分享完成后根据mode执行后续操作
    @Override
    public void onShareCompleted() {
        // The three follow-ups use request code six with this wish's objectId; mode 1 sends a
        // praise with value "1".
        if (this.mode == 1) {//点赞
            likeRequest.submitPraise(ApiUrls.requestCodeSix, objectId, "1");
        } else if (this.mode == 2) {//收藏
            collectRequest.collect(ApiUrls.requestCodeSix, objectId);
        } else if (this.mode == 3) {//举报
            reportRequest.report(ApiUrls.requestCodeSix, objectId);
        }
    }

    /**
     * 收藏或取消收藏时登录用户操作
     */
    final void loadCancelAfterLogin() {
        // As with reporting, a logged-out user only reaches the login screen and the collect
        // toggle is not sent.
        if (!AppUtils.isLoggedIn(WishCusInfoActivity.this)) {
            Intent i = new Intent(WishCusInfoActivity.this, LoginActivity.class);
            startActivity(i);
        } else {
            collectRequest.collect(ApiUrls.requestCodeSix, objectId);
        }
    }

    /**
     * 初始化其它views
     */
    private void initViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null_data);
        emptyText = (TextView) findViewById(R.id.tv_message);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        headerImage = (ImageView) findViewById(R.id.wish_cusInfo_header_img);
        titleView = (TextView) findViewById(R.id.wish_cusInfo_title);
        tagsView = (TextView) findViewById(R.id.wish_cusInfo_tags);
        desc1View = (TextView) findViewById(R.id.wish_cusInfo_p1);
        desc2View = (TextView) findViewById(R.id.wish_cusInfo_p2);
        desc3View = (TextView) findViewById(R.id.wish_cusInfo_p3);
        dataLayout = (LinearLayout) findViewById(R.id.wish_cusInfo_data_layout);
        countdownView = (TextView) findViewById(R.id.wish_cutDown_tv);
        joinButton = (Button) findViewById(R.id.wish_cus_join_btn);
        joinButton.setOnClickListener(this);
        dynamicTab = (TextView) findViewById(R.id.home_page_hand_dynamic);
        dynamicTabLine = findViewById(R.id.home_page_hand_dynamic_line);
        atlasTab = (TextView) findViewById(R.id.home_page_hand_atlas);
        atlasTabLine = findViewById(R.id.home_page_hand_atlas_line);
        // Both tabs get the same grey background, so onClick shows the selected tab only through
        // text color and the underline views.
        dynamicTab.setBackgroundColor(0xfff5f5f5);
        atlasTab.setBackgroundColor(0xfff5f5f5);
        dynamicTab.setText("活动介绍");
        atlasTab.setText("影片介绍");
        dynamicTab.setOnClickListener(this);
        atlasTab.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.wish_content);
        // Only the vertical scrollbar is hidden here; the WebView gets its HTML only when a tab is
        // clicked.
        webView.setVerticalScrollBarEnabled(false);
    }

    /**
     * 加载详情数据
     */
    final void loadData() {
        // The detail refresh starts before the EventBusHelper component is registered; the two
        // calls stay in this order.
        detailLoader.refresh();
        EventBusHelper.attachComponent(this, new WishCusInfoDataCallback(this)).register();
    }



    /**
     * 拼接标签文字
     */
    String joinTags(List<String> input) {
        // Adds a trailing space after each tag, so ["a", "b"] becomes "标签 : a b " and an empty
        // list gives just the prefix.
        StringBuffer buffer = new StringBuffer();
        buffer.append("标签 : ");
        for (String item : input) {
            buffer.append(item + " ");
        }
        return buffer.toString();
    }

    /**
     * "离结束还有"功能
     *
     * @param countdownTime 倒计时毫秒数
     */
    void startCountdown(Long countdownTime) {
        // The boxed Long is unboxed for the constructor, so a null argument throws; the timer
        // ticks once per 1000 ms.
        countdownTimer = new CountdownHelper(countdownTime, 1000);
        countdownTimer.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_page_hand_dynamic:
                // Loads the wrapped HTML with a null base URL as UTF-8 text/html, then marks this
                // tab blue (#149bf0) and the other grey.
                webView.loadDataWithBaseURL(null, AppUtils.wrapInHtml(dynamicHtml), "text/html", "utf-8", null);
                dynamicTab.setTextColor(Color.parseColor("#149bf0"));
                atlasTab.setTextColor(Color.parseColor("#b3b3b3"));
                dynamicTabLine.setVisibility(View.VISIBLE);
                atlasTabLine.setVisibility(View.GONE);
                break;
            case R.id.home_page_hand_atlas:
                webView.loadDataWithBaseURL(null, AppUtils.wrapInHtml(atlasHtml), "text/html", "utf-8", null);
                dynamicTab.setTextColor(Color.parseColor("#b3b3b3"));
                atlasTab.setTextColor(Color.parseColor("#149bf0"));
                dynamicTabLine.setVisibility(View.GONE);
                atlasTabLine.setVisibility(View.VISIBLE);
                break;
            case R.id.wish_cus_join_btn:
                // Status 3 and 1 only show a toast; every other status goes through the join flow.
                if (status == 3) {
                    ToastUtils.show(this, "定制已结束");
                } else if (status == 1) {
                    ToastUtils.show(this, "定制未开启");
                } else {
                    if (AppUtils.isLoggedIn(this)) {
                        // A stored value equal to "" is taken to mean no phone is bound, and the
                        // user is sent to RegisterGuideActivity instead of joining.
                        String mobile = PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString();
                        if (mobile.equals("")) {
                            // 没有绑定手机号
                            Intent intent = new Intent(getApplicationContext(), RegisterGuideActivity.class);
                            startActivity(intent);
                        } else {
                            // Each accepted click builds a new request object with its own
                            // WishCusJoinCallback listener.
                            myRaceByCustRequest = new MyRaceByCustRequest(getApplicationContext());
                            myRaceByCustRequest.setListener(new WishCusJoinCallback(this));
                            myRaceByCustRequest.joinWishCus(objectId);
                            // The dialog is cancelable, so the user can dismiss it while the join
                            // request is still running.
                            joinDialog = new MaterialDialog.Builder(this)
                                    .content("正在跳转页面")
                                    .progress(true, 0)
                                    .cancelable(true)
                                    .show();
                        }
                    } else {
                        Intent i = new Intent(this, LoginActivity.class);
                        startActivity(i);
                     }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this screen first; with scene 1 CctvMainActivity is then
        // started as well.
        super.onBackPressed();
        if (scene == 1) {
            startActivity(new Intent(getApplicationContext(), CctvMainActivity.class));
        }
    }

    @Override
    public void onError(int requestCode, String message) {
        // Code 41100 shows the message in the inline empty layout; every other code shows it as a
        // toast.
        if (requestCode == 41100) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(message);
        } else {
            ToastUtils.show(this, message);
        }
    }

    /**
     * 倒计时类
     */
    class CountdownHelper extends CountDownTimer {
        public CountdownHelper(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Called once per interval with the remaining milliseconds, which
            // AppUtils.formatDuration turns into display text.
            countdownView.setText(String.format("离结束还有%s", AppUtils.formatDuration(millisUntilFinished)));
        }

        @Override
        public void onFinish() {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the ticks that would update countdownView while the activity is not visible.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Swapping in the empty layout removes the WebView from the view tree before it is
        // stopped, cleared and destroyed.
        setContentView(R.layout.view_null);
        webView.stopLoading();
        webView.clearFormData();
        webView.clearDisappearingChildren();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroyDrawingCache();
        webView.destroy();
        // After this, webView is null, so nothing that runs after onDestroy may use it.
        webView = null;
        System.gc();
        // The superclass teardown runs only after the EventBus and WebView cleanup.
        super.onDestroy();
    }
}
