/*
 * Shows a pull-to-refresh, load-more list of role entries for a key passed in the launching
 * intent. A PlayWelfareRequest is set to that key as its role id and reports each page to
 * onPageLoaded. onPageLoaded replaces or extends the players list, which the WelfareItemAdapter
 * shares by reference. The refresh, load-more and back actions, and an event subscriber, are
 * handled by separate helper classes that each receive this activity.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.mivazo.R;
import com.mivazo.adapters.WelfareItemAdapter;
import com.mivazo.bean.PlayDetlWelfareBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.PlayWelfareRequest;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;

/**
 * 类描述：明星演职员
 */
public class RolePlayersActivity extends BaseActivity implements PlayWelfareRequest.WelfareCallback {

    /**
     * 演职员页面头部标题部分
     */
    private MyNormalTopBar topBar;

    /**
     * 演职员列表
     */
    ListView welfareList;

    /**
     * 演职员请求对象
     */
    PlayWelfareRequest playersRequester;

    /**
     * 刷新对象
     */
    PtrFrameLayout ptrFrame;

    /**
     * 加载更多列表容器对象
     */
    LoadMoreListViewContainer loadMoreContainer;

    /**
     * 演职员适配器对象
     */
    private WelfareItemAdapter playersAdapter;

    /**
     * 演职员数据列表
     */
    ArrayList<PlayDetlWelfareBean.PlayDetlWelfareItemInfo> players = new ArrayList<PlayDetlWelfareBean.PlayDetlWelfareItemInfo>();

    /**
     * 传入的key
     */
    private String playersKey = "";

    /**
     * 列表类型
     */
    int listType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.other_head_welfare_activity);
        // Read under an empty extra name. If the intent lacks it, getStringExtra returns null,
        // which replaces the empty default and is passed on as the role id.
        playersKey = getIntent().getStringExtra("");
        // type defaults to 0, and only 1 is tested in initTopBar, so this must be read before
        // initTopBar runs.
        listType = getIntent().getIntExtra("type", 0);
        initTopBar();
        playersRequester = new PlayWelfareRequest(this);
        playersRequester.setListener(this);
        playersRequester.setRoleId(playersKey);
        welfareList = (ListView) findViewById(R.id.other_head_welfare_list);
        // 下拉刷新
        ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);

        // 加载更多
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview1);
        // load more container
        final View footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        // The inflated footer is both the load-more view and the view its UI handler updates.
        loadMoreContainer.setLoadMoreView(footerView);
        loadMoreContainer.setLoadMoreUIHandler(new RolePlayersLoadMoreUIHandler(this, footerView));
        loadMoreContainer.setLoadMoreHandler(new RolePlayersLoadMoreHandler(this));
        /**
         * 订阅事件
         */
        EventBusHelper.attachComponent(this, new RolePlayersDataSubscriber(this)).register();
        // The adapter holds the same players list that onPageLoaded edits, so notifyDataSetChanged
        // alone refreshes the rows.
        playersAdapter = new WelfareItemAdapter(this, players);
        welfareList.setAdapter(playersAdapter);
        initRefresh();
    }

    /**
     * 下拉刷新加载
     */
    private void initRefresh() {
        MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // dp2px turns the 15 dp top and 10 dp bottom padding into pixels for the screen density.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(ptrFrame);
        // The header stays at least 1000 ms even when data returns sooner, and takes 1500 ms to
        // close.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        // The header is added as a UI handler too, so it follows every refresh state of the frame.
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new RolePlayersRefreshHandler(this));
    }

    @Override
    public void onPageLoaded(PlayDetlWelfareBean result, boolean isreload) {
        // isreload true means a refresh, so old rows are dropped before the page is added; false
        // appends the page after the existing rows.
        if (isreload) {// 判断刷新还是加载
            players.clear();
        }

        for (int i = 0; i < result.getResult().getDatas().size(); i++) {
            players.add(result.getResult().getDatas().get(i));
        }

        playersAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化标题布局部分信息
     */
    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setVisibility(View.VISIBLE);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        if (listType == 1) {
            topBar.setTitle("");
        } else {
            topBar.setTitle("");
        }
        topBar.setOnBackListener(new RolePlayersCloseClickListener(this));
    }

}
