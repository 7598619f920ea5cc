/*
 * Privacy settings screen with two text options. onCreate sets up the top bar and options, sends a
 * query to ApiUrls.locationVisibleUrl whose reply goes to MessageVisibilityCallback, and prepares
 * a second RaceLoader whose update replies go to MessageVisibilityLoadCallback.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;

/**
 * 消息管理
 */

public class MessageManagementActivity extends BaseActivity implements  View.OnClickListener{
    // 顶部TopBar工具类
    private MyNormalTopBar topBar;
    /**
     * Set to 2 by the first option and 1 by the second; only the second option's request passes it
     * to the server.
     */
    private int selectedOption = 0;

    //选择
    TextView msgOption1;
    TextView msgOption2;

    //网络请求
    private RaceLoader privacyRequest; //隐私设置
    /**
     * A separate loader, so update replies reach MessageVisibilityLoadCallback rather than the
     * initial query's listener.
     */
    private RaceLoader privacyUpdateRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_management_activity);
        initTopBar();
        initMessageOptions();
        //网络获取数据
        privacyRequest = new RaceLoader(getApplicationContext());
        privacyRequest.setListener(new MessageVisibilityCallback(this));
        privacyRequest.requestUrl(ApiUrls.locationVisibleUrl);
        privacyUpdateRequest = new RaceLoader(getApplicationContext());
        privacyUpdateRequest.setListener(new MessageVisibilityLoadCallback(this));
    }

    private void initMessageOptions(){
        msgOption1 = (TextView)findViewById(R.id.message_management_1);
        msgOption2 = (TextView)findViewById(R.id.message_management_2);
        msgOption1.setOnClickListener(this);
        msgOption2.setOnClickListener(this);
    }

    private void initTopBar(){
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("隐私");
        topBar.setOnBackListener(new MessageBackClickListener(this));//返回按钮
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.message_management_1:
                selectedOption = 2;
                // The tapped option is made unclickable before its request is sent, which blocks
                // repeated taps on it.
                msgOption1.setClickable(false);
                privacyUpdateRequest.requestUrl(ApiUrls.locationVonUrl);
                break;
            case R.id.message_management_2:
                selectedOption = 1;
                msgOption2.setClickable(false);
                privacyUpdateRequest.requestUrlWithMsgType(ApiUrls.locationVonUrl,selectedOption);
                break;
        }
    }
}
