/*
 * Runs a search with the text typed in the top bar. It hides the soft keyboard, saves the keyword
 * to history, then opens the results screen for the current scene.
 */
package com.mivazo.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivazo.util.ToastUtils;

class SouSearchClickListener implements View.OnClickListener {
    final SouActivity activity;

    SouSearchClickListener(SouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only exactly empty text is rejected and gets a toast. Text made only of spaces passes
        // and is searched as typed.
        if (!activity.topBar.getSouEdtCont().equals("")) {
            // Hiding the keyboard needs a window token. The hide is skipped when the decor view is
            // not yet created, and the search still goes ahead.
            if (activity.getWindow().peekDecorView() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0);
            }
            activity.keyword = activity.topBar.getSouEdtCont();
            // History is saved before the results screen opens, so the keyword is recorded even if
            // the launch fails.
            activity.saveHistory(activity.keyword);
            // Scene 1 leads to SearchNoticeActivity and any other scene to HotSearchHomeActivity.
            // Both get extras code 0 and the keyword as name.
            if (activity.scene == 1) {
                Intent intent = new Intent(activity.getApplicationContext(), SearchNoticeActivity.class);
                intent.putExtra("code", 0);
                intent.putExtra("name", activity.keyword);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), HotSearchHomeActivity.class);
                intent.putExtra("code", 0);
                intent.putExtra("name", activity.keyword);
                activity.startActivity(intent);
            }
        } else {
            ToastUtils.show(activity, "搜索内容不能为空!");
        }
    }
}
