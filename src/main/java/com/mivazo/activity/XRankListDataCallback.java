/*
 * Receives pages of the welfare list for XRankListActivity. On success it ends the pull-to-refresh
 * spinner, clears the items on a refresh, stores the share fields when present and appends the
 * page's entries, then notifies the adapter. On error it ends the spinner and reports the page
 * state to the load-more container.
 */
package com.mivazo.activity;

import com.mivazo.bean.PlayDetlWelfareBean;
import com.mivazo.networks.request.PlayDetlWelfareRequest;

class XRankListDataCallback implements PlayDetlWelfareRequest.PlayDetlWelfareCallback {
    final XRankListActivity activity;

    XRankListDataCallback(XRankListActivity xRankListActivity) {
        activity = xRankListActivity;
    }

    //刷新数据
    @Override
    public void onSuccess(PlayDetlWelfareBean welfareBean,
                          boolean refreshType) {
        activity.ptrFrame.refreshComplete();
        if (refreshType) {//说明刷新
            activity.welfareItems.clear();
        }
        if (welfareBean.getResult().getData() != null) {//如果有分享信息则保存
            // The fields are stored crosswise: titleText holds the link, nameText the image,
            // phoneText the content and contentText the title. XRankListShareListener passes them
            // on in that sense.
            activity.titleText = welfareBean.getResult().getData().getShareUrl();// 链接
            activity.nameText = welfareBean.getResult().getData().getShareImg();// 图片
            activity.phoneText = welfareBean.getResult().getData().getShareContent();// 内容
            activity.contentText = welfareBean.getResult().getData().getShareTitle();// 标题
        }
        if (welfareBean.getResult().getDatas() != null) {
            activity.welfareItems.addAll(welfareBean.getResult().getDatas());
        }

        //加载数据
        activity.welfareAdapter.notifyDataSetChanged();

    }

    //出错
    @Override
    public void onError(int errorCode, String message) {
        activity.ptrFrame.refreshComplete();
        // 加载更多的结束
        activity.loadMoreContainer.loadMoreFinish(
                activity.welfareListRequest.getPageInfo().isEmpty(),
                activity.welfareListRequest.getPageInfo().canLoadMore());
    }
}
