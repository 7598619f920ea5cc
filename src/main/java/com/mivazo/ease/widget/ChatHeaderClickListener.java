/*
 * Turns a click on the chat header into a profile screen. For chat type 1, a nonzero userType
 * opens HotHeadActivity with userTypeId at once. userType 0 first requests the user from the
 * server with the stored token and chatUserId, and UserInfoCallback then opens the screen. Any
 * other chat type calls openDetails instead.
 */
package com.mivazo.ease.widget;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.HotHeadActivity;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class ChatHeaderClickListener implements View.OnClickListener {
    final EaseChatFragment fragment;

    ChatHeaderClickListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(fragment.chatType == 1) {
            if(fragment.userType!=0){
                Intent intent = new Intent(fragment.getActivity(), HotHeadActivity.class);
                intent.putExtra("id", fragment.userTypeId);
                // With CLEAR_TOP, an existing HotHeadActivity in the task is brought forward and
                // the activities above it are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent);
            }else {
                RaceLoader loader = new RaceLoader(fragment.getActivity());
                loader.setListener(new UserInfoCallback(this));
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", PrefsHelper.getString(fragment.getActivity(), "TOKEN"));
                params.put("userId",fragment.chatUserId);
                loader.requestUrlWithParams(ApiUrls.getUserUrl, params);
            }
        }else {
        	fragment.openDetails();
        }
    }
}
