/*
 * Starts a user search from the top bar's text. Empty input only shows a toast. Otherwise the
 * keyboard is hidden, the search helper is shown, page 1 is requested for the keyword, and short
 * keywords are saved to history.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivazo.util.ToastUtils;

class UserListSearchClickListener implements View.OnClickListener {
	
	final UserListActivity activity;
	
	UserListSearchClickListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.topBar.getSouEdtCont().equals("")) {
			// 隐藏软键盘
			if(activity.getWindow().peekDecorView() != null) {
				InputMethodManager imManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imManager.hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0);
			}
			activity.searchHelper.show(activity, true);
			
			activity.keyword = activity.topBar.getSouEdtCont();
			activity.searchRequest.search(1, activity.keyword);
			
			// Keywords of 15 characters or more are still searched but not saved; 14 is the
			// longest length kept.
			if (activity.keyword.length()<15) {
				activity.saveHistory(activity.keyword);
			}
		}else {
			ToastUtils.show(activity, "搜索内容不能为空!");
		}
	}

}
