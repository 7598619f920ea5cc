/*
 * Form screen for sending a business cooperation enquiry. A user who is not logged in is sent to
 * LoginActivity, and this screen finishes without binding the inputs or creating the request. A
 * logged-in user gets the name, phone and content inputs. The phone is filled from the MOBILE
 * pref, or, if that pref is empty, RegisterGuideActivity opens while this screen stays open. The
 * top bar's submit button goes to CooperationSubmitListener, and the request's results go to
 * CooperationCallback.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.MyRaceLoader;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;

/**
 * 商务合作
 */
public class BusinessCooperationActivity extends BaseActivity {
	// 顶部条
    private MyNormalTopBar topBar;
    // 提交请求
    MyRaceLoader cooperationRequest;
    // 姓名输入框
    EditText nameInput;
    // 手机号输入框
    EditText phoneInput;
    // 主要内容
    EditText contentInput;
    // 是否提交
    boolean isSubmitting = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_cooperation_activity);
        // The top bar is set up before the login check, so the submit button and its listener
        // exist even on the path where the screen finishes.
        initTopBar();
        // 判断是否登录
        if (!AppUtils.isLoggedIn(this)) {
            // 没有登录,跳到登录⻚
            Intent intentLORe = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intentLORe);
            this.finish();
        } else {
        	// 姓名
        	nameInput = (EditText) findViewById(R.id.business_cooperation_name);
        	// 手机号
        	phoneInput = (EditText) findViewById(R.id.business_cooperation_phone);
        	// 主要内容
        	contentInput = (EditText) findViewById(R.id.business_cooperation_cont);
            // 已登录,获取注册手机号
            if (!PrefsHelper.getString(getApplicationContext(), "MOBILE").equals("")) {
            	// The saved mobile number is only prefilled into the phone field; the field
            	// remains editable.
            	phoneInput.setText(PrefsHelper.getString(getApplicationContext(), "MOBILE"));
            } else {
            	// 没有注册手机号,跳到注册登录⻚
            	Intent intentTTY = new Intent(getApplicationContext(), RegisterGuideActivity.class);
            	startActivity(intentTTY);
            }
            // 提交请求
            cooperationRequest = new MyRaceLoader(getApplicationContext());
            cooperationRequest.setListener(new CooperationCallback(this));
        }
	}

    /**
     * 顶部条
     */
    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("商务合作");// 标题
        topBar.setOnBackListener(new CooperationCloseListener(this));
        topBar.setTopicReleaseVisibility("提交");	// 提交按钮
        topBar.setTopicReleaseListener(new CooperationSubmitListener(this));
    }
}
