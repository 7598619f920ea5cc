/*
 * Runs a search on XRankListActivity when Enter is released in the search field. It hides the soft
 * keyboard if the window has a decor view, shows the loading dialog, stores the trimmed text as
 * keyword, and loads the list for playId with that keyword.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class XRankListSearchKeyListener implements View.OnKeyListener {
    final XRankListActivity activity;

    XRankListSearchKeyListener(XRankListActivity xRankListActivity) {
        activity = xRankListActivity;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            if (activity.getWindow().peekDecorView() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0);
            }
            activity.loadingDialog.show(activity, true);
            activity.keyword = activity.searchEdit.getText().toString().trim();
            activity.welfareListRequest.loadByPlayIdAndKeyword(activity.playId, activity.keyword);
        }
        // Returning false leaves every key event unconsumed, so the field still receives it too.
        return false;
    }
}
