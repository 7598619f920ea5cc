/*
 * Handles the verification code request for LoginActivity. A RegisterBean with retCode 0 starts
 * codeTimer and disables getCodeButton, and any other retCode toasts the server message. Other
 * result types and errors are ignored.
 */
package com.mivazo.activity;

import com.mivazo.bean.RegisterBean;
import com.mivazo.listener.ResponseListener;
import com.mivazo.util.ToastUtils;

class RegisterResultCallback implements ResponseListener<Object> {
	
	final LoginActivity loginActivity;
	
	RegisterResultCallback(LoginActivity instance) {
		this.loginActivity = instance;
	}
	
	@Override
	public void onSuccess(Object object) {
		// The class comparison is exact, so a subclass of RegisterBean is ignored.
		if (object.getClass() == RegisterBean.class) {
			RegisterBean registerBean = (RegisterBean) object;
			if (registerBean.retCode == 0) {
				loginActivity.codeTimer.start();
				// 设置按钮不可点击
				loginActivity.getCodeButton.setClickable(false);
			} else {
				// toast 返回结果
				ToastUtils.show(loginActivity.getApplicationContext(), registerBean.getMessage());
			}
		}
	}
	
	@Override
	public void onError(int errorCode, String text) {
		
	}
}
