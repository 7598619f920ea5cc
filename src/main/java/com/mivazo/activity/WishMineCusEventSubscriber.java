/*
 * Handles the event that carries a page of the custom-wish list. It ends the refresh and load-more
 * indicators using cusRequest's page info, and sets the praise flag to 1 on every received item.
 * It then hides the empty view when items arrived and redraws the adapter.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.WishCusBean;
import com.mivazo.event.BaseEventSubscriber;

public class WishMineCusEventSubscriber extends BaseEventSubscriber {
    final WishMineActivity activity;

    WishMineCusEventSubscriber(WishMineActivity wishMineActivity) {
        this.activity = wishMineActivity;
    }

    public void onEvent(WishCusBean book) {
        activity.cusRefresh.refreshComplete();
        // Emptiness and whether more pages exist are read from cusRequest's page info, not from
        // the event.
        activity.cusLoadMore.loadMoreFinish(activity.cusRequest.getPageInfo().isEmpty(), activity.cusRequest.getPageInfo().canLoadMore());
        for (int i = 0; i < book.getResult().getDatas().size(); i++) {
            book.getResult().getDatas().get(i).setIspraise(1);
        }

        // The empty placeholder is only ever hidden here, so an empty page leaves its visibility
        // as it was.
        if (book.getResult().getDatas().size() > 0) {
            activity.cusNullData.setVisibility(View.GONE);
        }
        activity.cusAdapter.notifyDataSetChanged();
    }
}
