/*
 * Base activity for screens that share content. On creation it records the display size in pixels
 * and fetches the ShareHelper, the default image options and the ImageLoader instance for
 * subclasses to use. login() first registers a share-login event subscriber. It then sends the
 * MOBILE and PASSWORD prefs and a device UUID through a LoginLoader, whose failures go to
 * ShareLoginFailureCallback. onActivityResult passes results to the SSO handler that the share
 * service has for the request code, so shareHelper must still be set when a result comes back.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.device.DeviceIdProvider;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.LoginLoader;
import com.mivazo.thirdlogin.ThirdLoginHelper;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ShareHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.UUID;

/**
 * 分享的基本Activity
 */
public class BaseShareActivity extends MintsBaseActivity {
    /** 屏幕宽度、高度 */
    public int screenWidth, screenHeight;
    public ShareHelper shareHelper;
    public ImageLoader imageLoader;
    public DisplayImageOptions appCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 得到屏幕宽度、高度
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's size. The width and height below are read once here,
        // at creation.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        
        shareHelper = ShareHelper.getInstance(this);
        appCache = MyApplication.getDefaultOptions();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected void onDestroy() {
        // Swaps in the view_null layout before the base teardown runs, so the old view tree is
        // detached from the window first.
        setContentView(R.layout.view_null);
        super.onDestroy();
        shareHelper = null;
        System.gc();
    }

    private void startShareTask() {
    	// Called at the start of login(), so the subscriber tied to this activity is registered
    	// before the login request is sent.
    	EventBusHelper.attachComponent(this, new ShareLoginEventSubscriber(this)).register();
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void onShareCompleted() {
    }
    
    /**
     * 跳去注册登录
     */
    public void goToLogin() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
    }
    
    /**
     * 行数据为null判断
     */
    public boolean isEmpty2(String content) {
		// Returns true only for null or "". A string made only of spaces counts as non-empty.
		boolean bool = false;
		
		if (content == null || content.equals("")) {
			bool = true;
		}
		
		return bool;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    
    /**
     * 登录
     */
    public void login() {
        startShareTask();
        DeviceIdProvider idProvider = new DeviceIdProvider(this);
        UUID deviceID = idProvider.getDeviceUuid();
        ThirdLoginHelper thirdLoginHelper = new ThirdLoginHelper(this);
        thirdLoginHelper.init();
        LoginLoader loader = new LoginLoader(this, thirdLoginHelper);
        loader.setCallback(new ShareLoginFailureCallback(this));
        // The credentials come from the MOBILE and PASSWORD prefs rather than from arguments. The
        // device UUID is sent in its string form.
        loader.login(PrefsHelper.getString(getApplicationContext(), "MOBILE"),
        		PrefsHelper.getString(getApplicationContext(), "PASSWORD"), deviceID.toString(), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Looks up the SSO handler for this request code in the share service config. If there is
        // none, nothing more is done after the base call.
        UMSsoHandler ssoHandler = shareHelper.shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
        }
    }
}
