/*
 * Pages more images into the grid when the load-more container asks, in batches of 15 taken from
 * the full list.
 */
package com.mivazo.activity;

import com.mivazo.bean.AtlasPageListBean;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import java.util.List;

class StillListLoadMoreHandler implements LoadMoreHandler {
    final StillListActivity activity;

    StillListLoadMoreHandler(StillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (activity.displayedItems.size() < activity.items.size()) {
            int nextPos = activity.displayedItems.size();
            // The last batch is cut at the end of the list. For example, with 40 items and 30
            // shown, 30+15 > 40, so items 30 to 39 are added. With 15 shown, items 15 to 29 are
            // added.
            if (activity.displayedItems.size() + 15 > activity.items.size()) {
                List<AtlasPageListBean.ShouldPlayItemImgs> sl = activity.items.subList(nextPos, activity.items.size());
                activity.displayedItems.addAll(sl);
            } else {
                List<AtlasPageListBean.ShouldPlayItemImgs> sl = activity.items.subList(nextPos, nextPos + 15);
                activity.displayedItems.addAll(sl);
            }
            // A batch always reports that more may follow, even when it was the last one. The next
            // call then finds no gap and reports hasMore false.
            activity.loadMoreContainer.loadMoreFinish(true, true);
        } else {
            activity.loadMoreContainer.loadMoreFinish(true, false);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
