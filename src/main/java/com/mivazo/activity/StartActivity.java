/*
 * Launch screen: it may start a background service, asks for storage permission on Android 6.0 and
 * above, and starts a version check for the installed version code. It then spawns a thread that
 * runs StartJumpDelayTask. The handler, the version callback and the task all get this activity,
 * so they share its fields.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.mivazo.R;
import com.mivazo.address.landDivideServeice;
import com.mivazo.config.AppConstants;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.AppUpdater;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 *  start 启动界面
 */
public class StartActivity extends BaseActivity {


    //		是否运行
    private boolean running = true;

    AppUpdater updateManager;

    //开始的线程
    Thread loadThread;

    String pendingData = "";

    boolean showSplash = true;

    boolean isReady;

    com.mivazo.networks.request.RaceListRequest dataRequest;

    Handler handler = new StartMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco has to be initialized before any of its views are inflated, so this comes ahead
        // of setContentView.
        Fresco.initialize(this);
        setContentView(R.layout.start_activity);

        // Taken together, the two branches start the service whenever "no" is "0". For example,
        // with "no" = "0" and isSplane = "1", the first test fails and the second passes.
        if (PrefsHelper.getStringOrDefault(getApplicationContext(), "no", "0").equals("0")
                && !PrefsHelper.getStringOrDefault(getApplicationContext(), "isSplane", "0").equals("1")
                && !PrefsHelper.getStringOrDefault(getApplicationContext(), "isSplane", "0").equals("2")) {
            //开启服务
            Intent intent = new Intent(StartActivity.this, landDivideServeice.class);
            startService(intent);
        }else if(PrefsHelper.getStringOrDefault(getApplicationContext(), "no", "0").equals("0")){
            //开启服务
            Intent intent = new Intent(StartActivity.this, landDivideServeice.class);
            startService(intent);
        }


//        6.0 以上运行时的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission requests exist from 6.0 on; older versions grant permissions at
            // install.
            AppConstants.requestStoragePermission(this);
        }


        updateManager = new AppUpdater(StartActivity.this);

        //获取版本号
        com.mivazo.networks.request.MyRaceVersionRequest myRaceVersionRequest = new com.mivazo.networks.request.MyRaceVersionRequest(
                getApplicationContext());
        StartVersionCheckCallback versionCallback = new StartVersionCheckCallback(this);
        myRaceVersionRequest.setListener(versionCallback);
        try {
            myRaceVersionRequest.loadVersion(updateManager.getVersionCode());
        } catch (Exception e) {
            e.printStackTrace();
        }


        //启动单独线程控制程序
        loadThread = new Thread(new StartJumpDelayTask(this));
        loadThread.start();


    }

    @Override
    protected void onPause() {
        super.onPause();

        if (running && loadThread != null) {
            // Dropping the reference does not stop the thread, which keeps running its task.
            loadThread = null;
        }
    }
}
