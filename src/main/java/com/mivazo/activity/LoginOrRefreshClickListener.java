/*
 * Click handler for the no-network or login prompt. A logged-in user with the no-network layer
 * showing gets the wish list reloaded and the layer hidden. In every other case, including a
 * logged-in user with the layer hidden, LoginActivity opens with ApiUrls.requestCodeThirtyOne as
 * its tab extra.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.AppUtils;

/**
 * 跳转登录或刷新界面
 */
class LoginOrRefreshClickListener implements OnClickListener {

    final OneiromancyFragmentActivity activity;

    LoginOrRefreshClickListener(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isLoggedIn(activity.getApplicationContext())
                && activity.noNetworkLayer.getVisibility() == View.VISIBLE) {
            activity.wishRequest.refresh();
            activity.noNetworkLayer.setVisibility(View.GONE);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(),
                    LoginActivity.class);
            intent.putExtra("tab", ApiUrls.requestCodeThirtyOne);
            activity.startActivity(intent);
        }
    }
}
