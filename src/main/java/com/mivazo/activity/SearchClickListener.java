/*
 * Search button handler for the order list. It hides the soft keyboard, stores the search box text
 * as keyword, shows the loading dialog and reloads orders with the current type, keyword and user
 * ids. An empty box takes the same path with keyword set to "", which drops the search term.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchClickListener implements View.OnClickListener {
	final AgentOrderListActivity activity;

	SearchClickListener(AgentOrderListActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if(!activity.topTitle.getSouEdtCont().equals("")){
			// peekDecorView returns null when the window has no decor yet; the keyboard is hidden
			// only when one exists, since its window token is needed.
			if (activity.getWindow().peekDecorView() != null) {
				InputMethodManager inputmanger = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(activity.getWindow()
						.peekDecorView().getWindowToken(), 0);
			}
			// keyword is kept on the activity because MyOrderListRequestHandler reads it to choose
			// the empty-list message.
			activity.keyword = activity.topTitle.getSouEdtCont();
			activity.loadingDialog.show(activity, true);
			activity.orderRequest.loadOrders(activity.orderType,activity.keyword,activity.conUserId,activity.inviteUserId);
		}else{
			if (activity.getWindow().peekDecorView() != null) {
				InputMethodManager inputmanger = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(activity.getWindow()
						.peekDecorView().getWindowToken(), 0);
			}
			// The two branches differ only in this value, so an empty box reloads the current
			// order type with no search term.
			activity.keyword = "";
			activity.loadingDialog.show(activity, true);
			activity.orderRequest.loadOrders(activity.orderType,activity.keyword,activity.conUserId,activity.inviteUserId);
		}
	}

}
