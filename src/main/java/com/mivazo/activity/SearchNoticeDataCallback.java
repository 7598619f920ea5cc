/*
 * Receives the notice search results and errors for the search screen. Every response hides the
 * loading helper, ends pull-to-refresh and passes the requester's paging state to the load-more
 * footer. A first-page response also rebuilds the type and area filter lists when it carries them.
 * Results are then appended and the empty view is toggled.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.view.View;

import com.mivazo.bean.AtlasAboutListBean;
import com.mivazo.bean.AtlasAddListBean;
import com.mivazo.bean.NoticeListBean;
import com.mivazo.networks.request.NoticeListRequest;

/**
 * 获取结果集
 */
class SearchNoticeDataCallback implements NoticeListRequest.NoticeListCallback {

    SearchNoticeDataCallback(SearchNoticeActivity activity) {
        this.activity = activity;
    }

    final SearchNoticeActivity activity;

    @Override
    public void onLoaded(NoticeListBean bean, boolean isFirst) {
        activity.searchTopHelper.dismiss();
        activity.topicPtrFrame.refreshComplete();
        // isEmpty and canLoadMore come from the requester's page info, so the footer reflects the
        // page that just arrived.
        activity.topicLoadMore.loadMoreFinish(activity.topicRequester.getPageInfo().isEmpty(),
                activity.topicRequester.getPageInfo().canLoadMore());
        // isFirst marks a fresh result set, so the old results are cleared. Each filter list is
        // rebuilt only when the response includes it; otherwise the previous list is kept.
        if (isFirst) {
            activity.noticeItems.clear();
            if (bean.getResult().getData().getSearches() != null) {
                activity.aboutItems.clear();
                // The selection indexes go back to 0, the "all" entry, because the rebuilt list
                // has nothing marked.
                activity.moldX = 0;
                activity.moldY = 0;
                for (int i = 0; i < bean.getResult().getData().getSearches().size(); i++) {
                    AtlasAboutListBean.ShouldPlayItemInfo value = bean.getResult().getData().getSearches().get(i);
                    int count = 0;
                    // Entry 0 always gets count 0. Every other entry's count is the sum of its
                    // children's numbers parsed as int, so children "3" and "5" give 8. A
                    // non-numeric child number throws NumberFormatException.
                    if (i != 0) {
                        int qq = value.getChildren().size();
                        for (int k = 0; k < qq; k++) {
                            count += Integer.parseInt(value.getChildren().get(k).getNumber());
                        }
                    }
                    value.setNumber(count);
                    activity.aboutItems.add(value);
                }
            }

            if (bean.getResult().getData().getCities() != null) {
                activity.addItems.clear();
                activity.addX = 0;
                activity.addY = 0;
                for (int i = 0; i < bean.getResult().getData().getCities().size(); i++) {
                    AtlasAddListBean.ShouldPlayItemInfo value = bean.getResult().getData().getCities().get(i);
                    int count = 0;
                    if (i != 0) {
                        int qq = value.getChildren().size();
                        for (int k = 0; k < qq; k++) {
                            count += Integer.parseInt(value.getChildren().get(k).getNumber());
                        }
                    }
                    value.setNumber(count);
                    activity.addItems.add(value);
                }
            }
        }
        // On later pages nothing was cleared above, so the new results extend the list.
        activity.noticeItems.addAll(bean.getResult().getDatas());
        activity.topicAdapter.notifyDataSetChanged();
        // The background colour of the list follows whether any results are shown.
        if(activity.noticeItems.size()>0){
            activity.emptyDataLayout.setVisibility(View.GONE);
            activity.topicList.setBackgroundColor(Color.parseColor("#cccccc"));
        }else{
            activity.emptyDataLayout.setVisibility(View.VISIBLE);
            activity.topicList.setBackgroundColor(Color.parseColor("#fefefe"));
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Errors only reset the progress UI; the results and filter lists stay as they were.
        activity.searchTopHelper.dismiss();
        activity.topicPtrFrame.refreshComplete();
        activity.topicLoadMore.loadMoreFinish(activity.topicRequester.getPageInfo().isEmpty(),
                activity.topicRequester.getPageInfo().canLoadMore());
    }
}
