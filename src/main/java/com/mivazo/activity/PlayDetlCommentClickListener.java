/*
 * Comment button handler on the play detail screen. The login check comes first: without a login
 * it opens the login screen and nothing else. With a login it opens the comments screen, passing
 * the play id as topicId and a fixed request code as type.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.AppUtils;
import com.mivazo.config2.ApiUrls;

class PlayDetlCommentClickListener implements View.OnClickListener {

    final PlayDetlOneActivity activity;

    PlayDetlCommentClickListener(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isLoggedIn(activity)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, CommentsActivity.class);
            intent.putExtra("topicId", activity.playId);
            intent.putExtra("type", ApiUrls.requestCodeSeven);
            activity.startActivity(intent);
        }
    }
}
