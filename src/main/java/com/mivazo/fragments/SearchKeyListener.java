/*
 * Filters OrderFragment's list by nickname when Enter is released in the search box, and restores
 * the full cached list when the box is empty.
 */
package com.mivazo.fragments;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivazo.bean.PrivatrMesgListBean;

class SearchKeyListener implements View.OnKeyListener {
    SearchKeyListener(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    final OrderFragment orderFragment;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Checking ACTION_UP handles each Enter press once; returning false below leaves the key
        // event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            if (!orderFragment.searchEdit.getText().toString().equals("")) {
                // peekDecorView is null until the window has built its decor, so this check avoids
                // a NullPointerException before hiding the keyboard.
                if (orderFragment.getActivity().getWindow().peekDecorView() != null) {
                    InputMethodManager inputmanger = (InputMethodManager) orderFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(orderFragment.getActivity().getWindow().peekDecorView().getWindowToken(), 0);

                }
                // Filtering always starts from the static cachedItems, so a new search does not
                // narrow the previous result; contains is case-sensitive, e.g. "am" keeps "Tammy"
                // but not "Amy".
                orderFragment.items.clear();
                for (PrivatrMesgListBean.ShouldPlayItemInfo item : OrderFragment.cachedItems) {
                    if (item.getUser().getNickName().toString().contains(orderFragment.searchEdit.getText())) {
                        orderFragment.items.add(item);
                    }
                }
                orderFragment.updateUnread();
            } else {
                if (orderFragment.getActivity().getWindow().peekDecorView() != null) {
                    InputMethodManager inputmanger = (InputMethodManager) orderFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(orderFragment.getActivity().getWindow().peekDecorView().getWindowToken(), 0);
                }
                // Restores only when something was filtered out: with 2 of 3 cached items shown
                // all 3 return; with all 3 shown nothing changes and updateUnread is skipped.
                if (orderFragment.items.size() < OrderFragment.cachedItems.size()) {
                    orderFragment.items.clear();
                    orderFragment.items.addAll(OrderFragment.cachedItems);
                    orderFragment.updateUnread();
                }
            }
        }
        return false;
    }
}
