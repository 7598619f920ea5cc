/*
 * Receives the result of a feed praise request for FoundListAdapter. On success it updates
 * hasPraise, moves the row's count by one, writes the count to the views captured at tap time, and
 * then clears those views. Errors either open login or show a message.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.animation.AnimationUtils;

import com.mivazo.R;
import com.mivazo.activity.LoginActivity;
import com.mivazo.bean.PraiseBean;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.util.ToastUtils;

class PraiseCallback implements PraiseRequest.PraiseCallback{

	final FoundListAdapter adapter;

	PraiseCallback(FoundListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(PraiseBean praiseBean) {
		if(praiseBean.getRetCode() == 0){
			adapter.items.get(adapter.praisePosition).setHasPraise(praiseBean.getResult().getPraise() == 1 ? 1:0);
			adapter.praiseCount = adapter.items.get(adapter.praisePosition).getPraiseNum();
			// A result praise of 1 adds one and anything else subtracts one, floored at zero. A
			// count of 4 becomes 5 or 3, and a count of 0 stays 0.
			adapter.praiseCount =   praiseBean.getResult().getPraise() == 1 ? adapter.praiseCount+1 : adapter.praiseCount-1;
			if(adapter.praiseCount < 0) adapter.praiseCount = 0;
			if(adapter.praiseCountView != null){
				adapter.praiseCountView.setText(adapter.praiseCount+"");
			}
			adapter.items.get(adapter.praisePosition).setPraiseNum(adapter.praiseCount);
			if(adapter.praiseIconView != null){
				
				adapter.praiseIconView.setImageResource(praiseBean.getResult().getPraise() == 1 ? R.drawable.wdy_like_fo: R.drawable.wdy_like_no);
				adapter.praiseIconView.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.dianzan_anim));
			}
			// Cleared so that a later reply updates no views unless a new tap captures them again.
			adapter.praiseIconView = null;
			adapter.praiseCountView = null;
			ToastUtils.show(adapter.context, praiseBean.getMessage());
		} 
	}

	@Override
	public void onError(int errCode,String msg) {
		// Code 800 opens LoginActivity, 101 shows the server message, and other codes are ignored.
		switch (errCode) {
		case 800:
			Intent intent = new Intent(adapter.context,LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
			break;
		case 101:
			ToastUtils.show(adapter.context, msg);
			break;
		default:
			break;
		}
		
	}

}
