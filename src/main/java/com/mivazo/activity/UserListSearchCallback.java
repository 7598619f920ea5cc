/*
 * Applies user-search results to the list. Both outcomes dismiss the search helper, end
 * pull-to-refresh and tell the load-more container the request's page state.
 */
package com.mivazo.activity;

import com.mivazo.bean.SouUsertBean;
import com.mivazo.networks.request.SouUserRequest;
import com.mivazo.util.ToastUtils;

class UserListSearchCallback implements SouUserRequest.SouUserListener {
    final UserListActivity activity;

    UserListSearchCallback(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoaded(SouUsertBean data, boolean isRefresh) {
        activity.searchHelper.dismiss();
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.searchRequest.getPageInfo().isEmpty(), activity.searchRequest.getPageInfo().canLoadMore());
        // A refresh replaces the list; any other page is appended to what is already shown.
        if (isRefresh) {
            activity.users.clear();
        }
        activity.users.addAll(data.getResult().getDatas());
        // The no-results toast checks the combined list after the append, so an empty later page
        // does not trigger it.
        if (activity.users.size() == 0)
            ToastUtils.show(activity, "没有找到信息，请换个关键字试试");
        activity.adapter.notifyDataSetChanged();

    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.searchHelper.dismiss();
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.searchRequest.getPageInfo().isEmpty(), activity.searchRequest.getPageInfo().canLoadMore());
        ToastUtils.show(activity, errorMessage);

    }
}
