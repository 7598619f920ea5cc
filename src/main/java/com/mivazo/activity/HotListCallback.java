package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;
import com.mivazo.bean.HotListBean;
import com.mivazo.networks.request.HotListLoader;

class HotListCallback implements HotListLoader.Listener {
    final HotActivity activity;

    HotListCallback(HotActivity activity) {
        this.activity = activity;
    }

    /**
     * The refresh and load-more indicators are reset first, whatever the result holds.
     */
    @Override
    public void onSuccess(HotListBean hotListBean, boolean isRefresh) {
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(
                activity.dataLoader.getPageInfo().isEmpty(),
                activity.dataLoader.getPageInfo().canLoadMore());
        // A refresh rebuilds all four lists from scratch. Load-more (isRefresh false) appends
        // every item to list and leaves the banner as it is.
        if (isRefresh) {
            activity.list.clear();
            activity.images.clear();
            activity.list2.clear();
            activity.titles.clear();
            int size = hotListBean.getResult().getDatas().size();
            // With an empty result, all lists stay cleared and view visibility is not changed
            // here.
            if (size > 0) {
                activity.findViewById(R.id.ll_null_data).setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                // The first up to 3 items feed the banner. With 5 items, 3 go to the banner and 2
                // to list. With 2 items, both go to the banner and the list is empty.
                int length = size < 3 ? size : 3;
                for (int i = 0; i < length; i++) {
                    activity.list2.add(hotListBean.getResult().getDatas().get(i));
                    activity.images.add(hotListBean.getResult().getDatas().get(i).getImg().getThumBig());
                    activity.titles
                            .add(hotListBean.getResult().getDatas().get(i).getName());
                }
                // Names are set before image URIs. Both lists are index-aligned with list2.
                activity.flashView.setImageNameList(activity.titles);
                activity.flashView.setImageUris(activity.images);
                if (size > 3) {
                    for (int i = 3; i < size; i++) {
                        activity.list.add(hotListBean.getResult().getDatas().get(i));
                    }
                }
            }
        } else {
            activity.list.addAll(hotListBean.getResult().getDatas());
        }
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * On failure, only the indicators are reset. The lists and adapter keep their previous data.
     */
    @Override
    public void onFailure(int errorCode, String msg) {
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(
                activity.dataLoader.getPageInfo().isEmpty(),
                activity.dataLoader.getPageInfo().canLoadMore());
    }
}
