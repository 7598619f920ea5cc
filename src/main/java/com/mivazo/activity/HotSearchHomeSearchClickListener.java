/*
 * Runs a search when the search button is clicked. A non-empty keyword that differs from the last
 * one searched hides the keyboard, resets the type filter display, shows the loading dialog and
 * sends the search with the activity's current filters and page. Empty input shows a toast, and
 * repeating the current keyword does nothing.
 */
package com.mivazo.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivazo.R;
import com.mivazo.util.ToastUtils;

class HotSearchHomeSearchClickListener implements View.OnClickListener {
    final HotSearchHomeActivity activity;

    HotSearchHomeSearchClickListener(HotSearchHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.topBar.getSouEdtCont().equals("")) {
            if(!activity.topBar.getSouEdtCont().equals(activity.keyword)){
                // peekDecorView returns null until the window has a decor view; in that case there
                // is no window token to hide the keyboard from.
                if (activity.getWindow().peekDecorView() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(),
                            0);
                }
                // Setting hasMore makes the next refreshed result rebuild the type list in the
                // data listener, so new type counts match the new keyword.
                activity.hasMore = true;
                activity.distanceText.setText("全部类型");
                activity.distanceText.setTextColor(Color.parseColor("#666666"));
                activity.distanceImage.setBackgroundResource(R.drawable.wdy_up_down);
                activity.loadingDialog.show(activity, true);
                // The keyword is stored before the request is sent, so the next click compares
                // against it and skips a repeat.
                activity.keyword = activity.topBar.getSouEdtCont();
                activity.searchRequest.search(activity.keyword, activity.code, activity.screenType, activity.screenStyle, activity.screenSort, activity.screenAge, activity.page);
            }
        } else {
            ToastUtils.show(activity.getApplicationContext(), "搜索内容不能为空!");
        }
    }
}
