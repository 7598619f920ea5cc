/*
 * Shows the user's envelopes in one of two modes, received (type 1) or sent (type 2), chosen with
 * two tab labels. onCreate builds a ListView with an inflated header and an adapter over
 * envelopeList, wires pull-to-refresh and load-more, then has a MyRebEnvelopeListRequest load the
 * current type. The request callback, the pull and load-more handlers, the back listener and an
 * event receiver are each built with a reference to this activity. Tapping the unselected tab
 * restyles both tabs, rewrites the header text, and switches the request to the new type before
 * refreshing it.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.RebEnvelopeAdapter;
import com.mivazo.bean.MyRebEnvelopeListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.MyRebEnvelopeListRequest;
import com.mivazo.util.PrefsHelper;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class MyRebEnvelopeActivity extends BaseActivity implements View.OnClickListener {

    private MyNormalTopBar topBar;
    ListView listView;
    PtrFrameLayout ptrFrame;
    LoadMoreListViewContainer loadMoreContainer;
    MyRebEnvelopeListRequest request;
    RebEnvelopeAdapter adapter;
    private TextView receivedText;
    private TextView receivedLine;
    private TextView sendText;
    private TextView sendLine;
    private TextView headerText;
    ImageView handImage;
    ImageView handImageV;
    TextView handMoney;
    TextView handNub;
    /**
     * Current list mode, 1 for received and 2 for sent. onClick compares against it so a tap on
     * the tab already selected does nothing; it starts at 1, which is the type the first
     * reloadByType call uses.
     */
    int type = 1;
    /**
     * Initialized inline so it already exists when onCreate hands it to RebEnvelopeAdapter.
     */
    ArrayList<MyRebEnvelopeListBean.ShouldPlayItemInfo> envelopeList = new  ArrayList<MyRebEnvelopeListBean.ShouldPlayItemInfo>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_rebenvelope_activity);
        initTopBar();
        receivedText = (TextView) findViewById(R.id.my_rebenvelope_received);
        receivedText.setOnClickListener(this);
        receivedLine = (TextView) findViewById(R.id.my_rebenvelope_received_line);
        sendText = (TextView) findViewById(R.id.my_rebenvelope_send);
        sendText.setOnClickListener(this);
        sendLine = (TextView) findViewById(R.id.my_rebenvelope_send_line);
        listView = (ListView) findViewById(R.id.my_rebenvelope_list);
        // The header is inflated with no parent and added before setAdapter; on older Android
        // versions ListView only accepts addHeaderView before an adapter is set.
        View header = LayoutInflater.from(getApplicationContext()).inflate(R.layout.my_rebenvelope_activity_head, null);
        handImage = (ImageView)header.findViewById(R.id.my_rebenvelope_hand_image);
        handImageV = (ImageView) header.findViewById(R.id.my_rebenvelope_hand_image_v);
        handMoney =(TextView)header.findViewById(R.id.my_rebenvelope_hand_money);
        handNub = (TextView) header.findViewById(R.id.my_rebenvelope_hand_nub);
        headerText = (TextView) header.findViewById(R.id.my_rebenvelope_hand_cont);
        listView.addHeaderView(header);
        adapter = new RebEnvelopeAdapter(getApplicationContext(), envelopeList);
        listView.setAdapter(adapter);
        initPtr();
        initLoadMore();
        // The request is created only after the list, adapter and refresh containers exist,
        // because loading begins straight away in reloadByType.
        request = new  MyRebEnvelopeListRequest(getApplicationContext());
        request.setListener(new  MyRebEnvelopeListCallback(this));
        request.reloadByType(type);
        EventBusHelper.attachComponent(this,new MyRebEnvelopeEventReceiver(this)).register();
    }

    private void initLoadMore(){
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview);
        View loadMoreView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        loadMoreContainer.setLoadMoreView(loadMoreView);
        loadMoreContainer.setLoadMoreUIHandler(new MyRebEnvelopeLoadMoreUiHandler(this, loadMoreView));
        loadMoreContainer.setLoadMoreHandler(new MyRebEnvelopeLoadMoreHandler(this));
    }

    private void initPtr(){
        ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        final MyCustomPtrHeader header = new  MyCustomPtrHeader(getApplicationContext());
        // Timings are in milliseconds: the refresh header stays at least 1000 ms while loading and
        // takes 1500 ms to close.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        // The same custom header object is both the header view and a registered UI handler, so it
        // receives the pull state changes it displays.
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(
                new  MyRebEnvelopePtrHandler(this));
    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("我的红包");
        topBar.setOnBackListener(new MyRebEnvelopeBackListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_rebenvelope_received:
                // Acts only when switching from sent to received. setType runs before refresh so
                // the reload fetches type 1, and the header becomes the stored NICKNAME preference
                // followed by a fixed suffix.
                if(type != 1) {
                    receivedText.setTextColor(Color.parseColor("#ff2366"));
                    receivedLine.setVisibility(View.VISIBLE);
                    sendText.setTextColor(Color.parseColor("#b3b3b3"));
                    sendLine.setVisibility(View.INVISIBLE);
                    headerText.setText(PrefsHelper.getString(getApplicationContext(),"NICKNAME")+"共收到");
                    type = 1;
                    request.setType(type);
                    request.refresh();
                }
                break;
            case R.id.my_rebenvelope_send:
                // Mirror of the received branch: the send tab takes the selected color, the
                // received underline is hidden, and the request is switched to type 2 before
                // refreshing.
                if(type != 2){
                    sendText.setTextColor(Color.parseColor("#ff2366"));
                    sendLine.setVisibility(View.VISIBLE);
                    receivedText.setTextColor(Color.parseColor("#b3b3b3"));
                    receivedLine.setVisibility(View.INVISIBLE);
                    headerText.setText(PrefsHelper.getString(getApplicationContext(),"NICKNAME")+"共发出");
                    type = 2;
                    request.setType(type);
                    request.refresh();
                }
                break;
        }
    }
}
