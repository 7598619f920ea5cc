/*
 * Runs a search when the search button is tapped. Empty input shows a toast, and input equal to
 * the current keyword does nothing. A new keyword hides the keyboard, shows the loading helper,
 * stores the keyword and reapplies the filter with the current type and area values.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivazo.util.ToastUtils;

//搜索
class SearchNoticeSearchClickListener implements View.OnClickListener {

    SearchNoticeSearchClickListener(SearchNoticeActivity activity) {
        this.activity = activity;
    }

    final SearchNoticeActivity activity;

    @Override
    public void onClick(View view) {
        if (!activity.searchTopBar.getSouEdtCont().equals("")) {
            // Repeating the current keyword is ignored, so tapping search twice does not query
            // again.
            if (!activity.searchTopBar.getSouEdtCont().equals(activity.keyword)) {
                //隐藏键盘
                if (activity.getWindow().peekDecorView() != null) {
                    // peekDecorView returns null before the decor view exists, so the keyboard is
                    // hidden only once there is a window token.
                    InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0);
                }
                activity.searchTopHelper.show(activity, true);
                // The keyword is stored before setFilter so the new query uses the new text.
                activity.keyword = activity.searchTopBar.getSouEdtCont();
                //重新查询
                activity.topicRequester.setFilter(activity.keyword, activity.code + "", activity.page + "");
            }
        } else {
            ToastUtils.show(activity.getApplicationContext(), "搜索内容不能为空!");
        }
    }
}
