/*
 * Shows notice search results for a keyword and type code passed in the intent, with two drop-down
 * filters for type and area. The list, pull-to-refresh and load-more containers are wired to
 * helper handler classes that receive this activity. A NoticeListRequest is set up with the
 * keyword, code and page, but onCreate itself does not send it. Each filter popup is built from
 * its data list and stored offsets, and a tap is turned away with a toast while that list is
 * empty.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.adapters.NoticeListAdapter;
import com.mivazo.bean.AtlasAboutListBean;
import com.mivazo.bean.AtlasAddListBean;
import com.mivazo.bean.NoticeListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyLoadMoreFooterViewOne;
import com.mivazo.customviews.SouTopTitle;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.NoticeListRequest;
import com.mivazo.popwind.SearchMenuPopup;
import com.mivazo.popwind.SearchTypeMenuPopup;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.AlertDialogHelper;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * Filter state lives in fields: the type code and page go into the request, and the x and y
 * offsets go to each popup.
 */
public class SearchNoticeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 搜索头部标题
     */
    SouTopTitle searchTopBar;

    AlertDialogHelper searchTopHelper;

    /**
     * 主题列表控件
     */
    ListView topicList;

    LinearLayout emptyDataLayout;


    /**
     * 下拉刷新功能
     */
    PtrFrameLayout topicPtrFrame;

    /**
     * 加载更多功能
     */
    LoadMoreListViewContainer topicLoadMore;

    /**
     * 设置适配器
     */
    NoticeListAdapter topicAdapter;

    /**
     * 主题列表请求对象
     */
    NoticeListRequest topicRequester;
    /**
     * 搜索选择布局部分
     */
    private RelativeLayout moldLayout, addLayout;

    /**
     * 类型、地区名称
     */
    TextView moldNameText, addNameText;

    /**
     * 箭头
     */
    ImageView moldArrow, addArrow;

    /**
     * 线
     */
    private View dividerLine;

    /**
     * 下拉框类型
     */
    private SearchTypeMenuPopup moldPopup;

    /**
     * 地区
     */
    private SearchMenuPopup addPopup;
    /**
     * 搜索关键字
     */
    String keyword = "";

    /**
     * 通告列表数据
     */
    ArrayList<NoticeListBean.ShouldPlayItemInfo> noticeItems = new ArrayList<NoticeListBean.ShouldPlayItemInfo>();

    /**
     * 类型数据
     */
    ArrayList<AtlasAboutListBean.ShouldPlayItemInfo> aboutItems = new ArrayList<>();

    /**
     * 类型
     */
    int code = 0;
    /**
     * 下拉框位置
     */
    int moldX = 0, moldY = 0;


    /**
     * 地区数据
     */
    ArrayList<AtlasAddListBean.ShouldPlayItemInfo> addItems = new ArrayList<>();

    /**
     * 分页页数
     */
    int page = 0;
    /**
     * 下拉框位置
     */
    int addX = 0, addY = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.search_notice_activity);
        // code defaults to 0 when absent. keyword becomes null if the name extra is missing and is
        // passed on as null.
        code = getIntent().getIntExtra("code", 0);
        keyword = getIntent().getStringExtra("name");

        /**
         * 初始化头部搜索部分
         */
        initTopBar();

        // Both filter bars share this activity's onClick, which tells them apart by view id.
        moldLayout = (RelativeLayout) findViewById(R.id.search_notice_mold);
        moldLayout.setOnClickListener(this);
        emptyDataLayout = (LinearLayout) findViewById(R.id.ll_null_data_1);

        moldNameText = (TextView) findViewById(R.id.search_notice_mold_name);
        addLayout = (RelativeLayout) findViewById(R.id.search_notice_add);//地区
        addNameText = (TextView) findViewById(R.id.search_notice_add_name);

        addLayout.setOnClickListener(this);

        moldArrow = (ImageView) findViewById(R.id.search_notice_mold_image);
        addArrow = (ImageView) findViewById(R.id.search_notice_add_image);
        // Both popups drop down below this divider line.
        dividerLine = findViewById(R.id.search_line);


        topicList = (ListView) findViewById(R.id.activity_topic_list);
        topicPtrFrame = (PtrFrameLayout) findViewById(R.id.topic_ptr_frame);
        topicLoadMore = (LoadMoreListViewContainer) findViewById(R.id.topic_loadmore_listview);
        // The adapter shares noticeItems by reference, so any change to that list shows after
        // notifyDataSetChanged.
        topicAdapter = new NoticeListAdapter(getApplicationContext(), noticeItems, true);
        topicList.setAdapter(topicAdapter);
        topicList.setOnItemClickListener(new SearchNoticeItemClickListener(this));

        // 下拉刷新
        initPullRefresh();

        // 加载更多
        initLoadMore();

        topicRequester = new NoticeListRequest(getApplicationContext(), 4);
        // Replies go to SearchNoticeDataCallback, which is given this activity.
        topicRequester.setListener(new SearchNoticeDataCallback(this));
        // Numbers are turned into strings, so code 0 and page 0 are sent as "0"; a null keyword
        // stays null.
        topicRequester.setFilter(keyword, "" + code, "" + page);

        /**
         * 注册事件订阅
         */
        registerEventSubscriber();
    }


    /**
     * 注册事件订阅
     */
    private void registerEventSubscriber() {
        /**
         * 注册事件监听
         */
        EventBusHelper.attachComponent(this, new SearchNoticeEventSubscriber(this)).register();
    }

    /**
     * 下拉刷新功能
     */
    private void initPullRefresh() {
        final MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        // The header shows at least 1000 ms and closes over 1500 ms.
        topicPtrFrame.setLoadingMinTime(1000);
        topicPtrFrame.setDurationToCloseHeader(1500);
        topicPtrFrame.setHeaderView(header);
        // The header is both the view and a UI handler, so it tracks each refresh state.
        topicPtrFrame.addPtrUIHandler(header);
        topicPtrFrame.setPtrHandler(new SearchNoticeRefreshHandler(this));
    }


    /**
     * 加载功能
     */
    private void initLoadMore() {
        MyLoadMoreFooterViewOne footerView = new MyLoadMoreFooterViewOne(getApplicationContext());
        // The footer is WRAP_CONTENT wide and 80 dp high, turned into pixels for the screen
        // density.
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, LocalDisplay.dp2px(80)));//设置高度
        topicLoadMore.setLoadMoreHandler(new SearchNoticeLoadMoreHandler(this));
        topicLoadMore.setLoadMoreView(footerView);
        // The same footer object is the load-more view and its UI handler.
        topicLoadMore.setLoadMoreUIHandler(footerView);
    }


    /**
     * 初始化头部搜索部分
     */
    private void initTopBar() {
        searchTopBar = (SouTopTitle) findViewById(R.id.star_raise_list_toolbar);
        searchTopBar.setTitleVisibility();
        searchTopBar.setSouEdtHint("");
        searchTopBar.setSouBreakClickListener(new SearchNoticeBackClickListener(this));
        searchTopHelper = new AlertDialogHelper();//赋值一个
        // The search field starts with the keyword from the intent, so initTopBar must run after
        // keyword is read.
        searchTopBar.setSouEditText(keyword);
        searchTopBar.setSouEdtClickListener(new SearchNoticeSearchClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_notice_mold:
                // The type popup opens only when aboutItems has data and no type popup is already
                // showing; a tap while it shows does nothing. Each opening rotates the arrow
                // upward and builds a new popup from a fastjson JSON string of aboutItems, placed
                // at moldX and moldY.
                if (aboutItems.size() > 0) {
                    if (moldPopup != null && moldPopup.isShowing()) {
                    } else {
                        moldArrow.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xuanzhuan_anim_up));
                        moldPopup = new SearchTypeMenuPopup(SearchNoticeActivity.this, moldX, moldY, JSON.toJSONString(aboutItems));//类型
                        moldPopup.setListener(new SearchNoticeTypeSelectListener(this));
                        moldPopup.setOnDismissListener(new SearchNoticeTypeDismissListener(this));
                        moldPopup.showAsDropDown(dividerLine);
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), "类型数据为空");
                }
                break;

            case R.id.search_notice_add://地区
                // The area popup follows the same rule with addItems, addX and addY.
                // SearchNoticeActivity.this here is the same object as this.
                if (addItems.size() > 0) {
                    if (addPopup != null && addPopup.isShowing()) {
                    } else {
                        addArrow.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xuanzhuan_anim_up));
                        addPopup = new SearchMenuPopup(SearchNoticeActivity.this, addX, addY, JSON.toJSONString(addItems));
                        addPopup.setSelectListener(new SearchNoticeAreaSelectListener(SearchNoticeActivity.this));
                        addPopup.setOnDismissListener(new SearchNoticeDismissListener(SearchNoticeActivity.this));
                        addPopup.showAsDropDown(dividerLine);
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), "地区数据为空");
                }
                break;

            default:
                break;
        }
    }

}
