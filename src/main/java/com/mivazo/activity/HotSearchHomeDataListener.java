/*
 * Receives hot-search result pages and merges them into the activity's shared lists. Success and
 * failure both dismiss the loading dialog, end the pull-to-refresh animation and report to the
 * load-more container whether the request's pages are empty and can load more. A refresh clears
 * the hot list. When the activity's hasMore flag is set, a refresh also rebuilds the type list and
 * clears the flag, so later refreshes keep that list. After the new rows are added, the footer
 * text is set and the adapter is notified.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.AtlasAboutListBean;
import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.networks.request.HotAndSouLoader;

class HotSearchHomeDataListener implements HotAndSouLoader.Listener {
    final HotSearchHomeActivity activity;

    HotSearchHomeDataListener(HotSearchHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HotAndSouListBean users,boolean isRefresh) {
        activity.loadingDialog.dismiss();
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.searchRequest.getPageInfo().isEmpty(), activity.searchRequest.getPageInfo().canLoadMore());
        if (isRefresh){
            activity.hotList.clear();
            // Getting 1 to 9 rows on a refresh means the first page is also the last, so the
            // footer shows the no-more text. Zero rows is left to the empty check below.
            if (users.getResult().getDatas().size()<10&&users.getResult().getDatas().size()>0)
            {
                activity.footerText.setText("没有更多了");
            }
            if (activity.hasMore){
                activity.atlasList.clear();
                for(int i=0;i<users.getResult().getData().getStyleTypes().size();i++){
                    AtlasAboutListBean.ShouldPlayItemInfo item = users.getResult().getData().getStyleTypes().get(i);
                    int number = 0;
                    // the first type keeps a count of zero, the others sum their children
                    if (i!=0){
                        number = 0;
                        for (int j=0;j<item.getChildren().size();j++)
                        {
                            // Each child's number arrives as a string, and parseInt throws
                            // NumberFormatException on non-numeric text. For example, children "3"
                            // and "4" give the type a count of 7.
                            number+=Integer.parseInt(item.getChildren().get(j).getNumber());
                        }
                    }
                    item.setNumber(number);
                    activity.atlasList.add(item);
                }
                activity.hasMore = false;
            }
        }
        activity.hotList.addAll(users.getResult().getDatas());
        // The no-results footer text depends on the merged list, not on this page alone, so an
        // empty load-more page after earlier rows keeps the list shown.
        if (activity.hotList.size()==0)
        {
            activity.footerText.setText("暂时没有相关星星，请换个关键字试试");
        }else {
            activity.nullDataLayout.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        activity.loadingDialog.dismiss();
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.searchRequest.getPageInfo().isEmpty(), activity.searchRequest.getPageInfo().canLoadMore());
    }
}
