package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.ActivityListBean;
import com.mivazo.networks.request.ActivityListLoader;

class AllActLoadCallback implements ActivityListLoader.ActivityListListener {
    final AllActActivity activity;

    AllActLoadCallback(AllActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPageLoaded(ActivityListBean bean, boolean cleanCache) {
        // Stops the refresh spinner and updates the load-more state before the list is touched.
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.request.getPageInfo().isEmpty(), activity.request.getPageInfo().canLoadMore());
        if (cleanCache) {
            activity.items.clear();
            // On a fresh load, 1 to 9 results mean a single short page, so the footer reads no
            // more. An empty result blanks the footer and shows the empty layout.
            if (bean.getResult().getDatas().size() < 10 && bean.getResult().getDatas().size() > 0) {
                activity.footerText.setText("没有更多了");
            }
            if (bean.getResult().getDatas().size() == 0 && activity.items.size() == 0) {
                activity.footerText.setText("");
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        // Results are appended; only a cleanCache load replaces the list.
        activity.items.addAll(bean.getResult().getDatas());
        // The empty layout is hidden once items exist; an empty fresh load shows it.
        if (activity.items.size() > 0)
            activity.emptyLayout.setVisibility(View.GONE);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int error, String errMsg) {
        // On error the list stays as it was; the load-more state is ended so paging can go on.
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.request.getPageInfo().isEmpty(), activity.request.getPageInfo().canLoadMore());
    }
}
