/*
 * Settings screen: each row in its layout opens another activity, the update row runs a version
 * check against the installed version code, and the exit text logs the session out. Clicks from
 * every row share one handler that switches on the view id. An exit request object is built with
 * the application context, with this activity as its result listener.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.ExitUserBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.listener.ResponseListener;
import com.mivazo.callbacks.ExitUserCallback;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.chat.SessionManager;
import com.mivazo.widget.AppUpdater;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,  ResponseListener<ExitUserBean>{


    private MyNormalTopBar topBar;

    //账户安全
    private RelativeLayout accountLayout;

    //消息免打扰
    private RelativeLayout messageLayout;

    //隐私
    private RelativeLayout privacyLayout;

    //关于
    private RelativeLayout aboutLayout;

    //版本更新
    private RelativeLayout updateLayout;

    //退出
    private TextView exitButton;

    /**
     * Created fresh on each tap of the update row, and its version code is what the check sends.
     */
    AppUpdater updateManager;

    /**
     * Typed by the result bean, so onSuccess receives an ExitUserBean.
     */
    BaseVolleyCallback<ExitUserBean> exitRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);

        initTopBar();

        accountLayout = (RelativeLayout) findViewById(R.id.setting_activity_account);
        accountLayout.setOnClickListener(this);

        messageLayout = (RelativeLayout) findViewById(R.id.setting_activity_message);
        messageLayout.setOnClickListener(this);

        privacyLayout = (RelativeLayout) findViewById(R.id.setting_activity_privacy);
        privacyLayout.setOnClickListener(this);

        aboutLayout = (RelativeLayout) findViewById(R.id.setting_activity_about);
        aboutLayout.setOnClickListener(this);

        updateLayout = (RelativeLayout) findViewById(R.id.setting_activity_update);
        updateLayout.setOnClickListener(this);

        exitButton = (TextView) findViewById(R.id.fragment_mine_exit);
        exitButton.setOnClickListener(this);

        exitRequest = new ExitUserCallback(MyApplication.appContext);

        // Results arrive at onSuccess and onError below, and both are empty, so the outcome of
        // this request is dropped.
        exitRequest.setCallback(this);
    }

    //返回事件
    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("设置");

        topBar.setOnBackListener(new SettingBackClickListener(this));
    }
    @Override
    public void onSuccess(ExitUserBean userInfo) {

    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onClick(View v) {
        // One Intent serves every case: only its target class changes per view id, plus an extra
        // for the message row.
        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.setting_activity_account:
            intent.setClass(getApplicationContext(), AccountSecurityActivity.class);
            startActivity(intent);
            break;

        case R.id.setting_activity_privacy:
            // Going by view id, the privacy row opens MessageManagementActivity, and the message
            // row opens AboutAgencyActivity with type 13.
            intent.setClass(getApplicationContext(), MessageManagementActivity.class);
            startActivity(intent);
            break;

        case R.id.setting_activity_message:
            intent.setClass(getApplicationContext(), AboutAgencyActivity.class);
            // The extra "type" is set to 13 only for this row.
            intent.putExtra("type", 13);
            startActivity(intent);
            break;

        case R.id.setting_activity_about:
            intent.setClass(getApplicationContext(), AboutMeActivity.class);
            startActivity(intent);
            break;

            //版本更新
        case R.id.setting_activity_update:
            // Each tap builds a new AppUpdater bound to this activity, which supplies the version
            // code sent with the request, and the reply goes to SettingVersionCallback.
            updateManager = new AppUpdater(SettingActivity.this);
            com.mivazo.networks.request.MyRaceVersionRequest myRaceVersionRequest = new com.mivazo.networks.request.MyRaceVersionRequest(
                    getApplicationContext());
            SettingVersionCallback setBackCallback = new SettingVersionCallback(this);
            myRaceVersionRequest.setListener(setBackCallback);
            // Any exception from the version lookup or from starting the request is printed, and
            // the tap ends without a check.
            try {
                myRaceVersionRequest.loadVersion(updateManager.getVersionCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;

        // The exit text calls SessionManager's logout with false, and SettingLogoutCallback, which
        // holds this activity, receives the outcome.
        case R.id.fragment_mine_exit:
            // 退出登录
            SessionManager.getInstance().logout(false, new SettingLogoutCallback(this));
            break;
        default:
            break;
        }
    }
}
