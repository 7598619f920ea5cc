/*
 * Shows the user's gifts in two tabs, received (tabType 1) and sent (tabType 2), in a list with a
 * summary header, pull-to-refresh and load-more. onCreate may show a prompt to complete the
 * profile, then builds the tabs and header and starts GiftListLoader on the current tab. A tab
 * click recolours the tabs, changes the header text, switches the loader type and refreshes. The
 * header button sends a settlement request to giftMineFinishUrl through RaceLoader, whose result
 * reaches MyGiftSettleCallback. The callbacks and subscribers each hold this activity, and tabType
 * and submitting are state they share with onClick.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.MyGiftListAdapter;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.MyGiftListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.GiftListLoader;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class MyGiftActivity extends BaseActivity implements View.OnClickListener {

    private MyNormalTopBar topBar;

    ListView listView;
    PtrFrameLayout ptrFrame;
    LoadMoreListViewContainer loadMoreContainer;
    GiftListLoader giftRequest;
    MyGiftListAdapter adapter;

    private TextView receivedTab;
    private TextView receivedTabLine;
    private TextView sendTab;
    private TextView sendTabLine;

    //头部
    private TextView handDesc;
    ImageView handImage;
    ImageView handVerifiedImage;
    TextView handMoney;
    TextView handNumber;
    TextView giftButton;
    private LinearLayout giftLayout;
    private RaceLoader giftSubmitRequest;

    /**
     * 1 is the received tab and 2 the sent tab; it starts at 1, matching the header block shown at
     * start.
     */
    int tabType = 1;

    ArrayList<MyGiftListBean.ShouldPlayItemInfo> gifts = new ArrayList<>();

    /**
     * Read in onClick to refuse a second settlement request while one is pending.
     */
    boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_rebenvelope_activity);
        //先初始化toobar
        initTopBar();

        //判断用户是否完善资料
        if (PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals("")
                && !PrefsHelper.getStringOrDefault(getApplicationContext(),"USERFLAG","0").equals("0")){
            // Shown only when the stored "MOBILE" is empty and "USERFLAG" (taken as "0" when
            // absent) is not "0". Confirming goes to GiftRegisterGuideCallback and cancelling to
            // GiftFinishCallback. The dialog does not stop the rest of onCreate from running.
            ConfirmDialogs.showCancelableDialog(this,"温馨提示","系统检测到您还未完善资料，完善后享受影视街更多服务","去完善","取消",new GiftRegisterGuideCallback(this),new GiftFinishCallback(this));
        }
        //tab
        receivedTab = (TextView) findViewById(R.id.my_rebenvelope_received);
        receivedTab.setOnClickListener(this);
        receivedTab.setText("我收到的礼物");

        receivedTabLine = (TextView) findViewById(R.id.my_rebenvelope_received_line);

        sendTab = (TextView) findViewById(R.id.my_rebenvelope_send);
        sendTab.setOnClickListener(this);
        sendTab.setText("我发出的礼物");
        sendTabLine = (TextView) findViewById(R.id.my_rebenvelope_send_line);

        listView = (ListView) findViewById(R.id.my_rebenvelope_list);
        //头部
        View headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.my_rebenvelope_activity_head,null);
        handImage = (ImageView) headerView.findViewById(R.id.my_rebenvelope_hand_image);
        handVerifiedImage = (ImageView) headerView.findViewById(R.id.my_rebenvelope_hand_image_v);
        handMoney = (TextView) headerView.findViewById(R.id.my_rebenvelope_hand_money);
        handNumber = (TextView) headerView.findViewById(R.id.my_rebenvelope_hand_nub);
        handDesc = (TextView) headerView.findViewById(R.id.my_rebenvelope_hand_cont);
        giftButton = (TextView) headerView.findViewById(R.id.my_gift_btn);
        giftButton.setOnClickListener(this);
        giftLayout = (LinearLayout) headerView.findViewById(R.id.my_gift);
        // The settlement block is visible on the received tab and hidden when the sent tab is
        // chosen.
        giftLayout.setVisibility(View.VISIBLE);
        listView.addHeaderView(headerView);

        adapter = new MyGiftListAdapter(getApplicationContext(),gifts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GiftItemClickListener(this));

        initPtrFrame();
        initLoadMore();

        giftRequest = new GiftListLoader(getApplicationContext());
        giftRequest.setListener(new GiftListCallback(this));
        // The loader receives the starting tab type here; later changes go through setType and
        // refresh.
        giftRequest.switchType(tabType);

        giftSubmitRequest = new RaceLoader(getApplicationContext());
        giftSubmitRequest.setListener(new MyGiftSettleCallback(this));

        EventBusHelper.attachComponent(this,new GiftListEventSubscriber(this)).register();
    }

    private void initLoadMore() {
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview);
        // The same footer view goes to the container and to the UI handler, so the handler can
        // update the view the container shows.
        View footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        loadMoreContainer.setLoadMoreView(footerView);
        loadMoreContainer.setLoadMoreUIHandler(new GiftFooterLoadMoreUiHandler(this,footerView));
        loadMoreContainer.setLoadMoreHandler(new GiftLoadMoreHandler(this));
    }

    private void initPtrFrame() {
        ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        // Same timings as other lists here: at least 1000 ms of loading, and 1500 ms to close the
        // header.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new GiftRefreshHandler(this));
    }

    private void initTopBar(){
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("我的礼物");
        topBar.setOnBackListener(new GiftCloseClickListener(this));
        topBar.settvAction("结算记录");
        topBar.setOnActionListener(new GiftFishClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_rebenvelope_received:
                // Clicking the tab that is already active does nothing, so the list is not
                // reloaded.
                if (tabType != 1) {
                    receivedTab.setTextColor(Color.parseColor("#ff2366"));
                    receivedTabLine.setVisibility(View.VISIBLE);
                    sendTab.setTextColor(Color.parseColor("#666666"));
                    sendTabLine.setVisibility(View.INVISIBLE);
                    handDesc.setText(PrefsHelper.getString(getApplicationContext(),"NICKNAME") + "共收到");
                    //刷新列表
                    tabType = 1;
                    // The type must be set before refresh so the reload fetches the newly chosen
                    // tab.
                    giftRequest.setType(tabType);
                    giftRequest.refresh();
                    giftLayout.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.my_rebenvelope_send:
                if (tabType != 2){
                    sendTab.setTextColor(Color.parseColor("#ff2366"));
                    sendTabLine.setVisibility(View.VISIBLE);
                    receivedTab.setTextColor(Color.parseColor("#666666"));
                    receivedTabLine.setVisibility(View.INVISIBLE);
                    handDesc.setText(PrefsHelper.getString(getApplicationContext(), "NICKNAME") + "共发出");
                    //刷新列表
                    tabType = 2;
                    giftRequest.setType(tabType);
                    giftRequest.refresh();
                    // The settlement block belongs to received gifts only, so it is hidden here.
                    giftLayout.setVisibility(View.GONE);
                }
                break;


            /**
             * 结算礼物
             */
            case R.id.my_gift_btn:
                // The button is disabled right after the request is sent, so further taps cannot
                // reach this case until it is enabled again.
                if (!submitting){
                    giftSubmitRequest.requestUrl(ApiUrls.giftMineFinishUrl);
                    giftButton.setClickable(false);
                }else{
                    ToastUtils.show(getApplicationContext(),"请不要重复提交结算请求");
                }

                break;
        }
    }
}
