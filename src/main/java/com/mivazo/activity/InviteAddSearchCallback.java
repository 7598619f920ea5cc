/*
 * Merges POI search results into InviteAddActivity's poiItems and refreshes its adapter, empty
 * view and paging state. Page 1 replaces the list, keeping the located POI at index 0, while later
 * pages append. The page counter only advances when a batch has items.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.SearchDataItmeBean;
import com.mivazo.networks.request.SearchLoader;
import com.mivazo.util.ToastUtils;

/**
 * 搜索结果填充
 */
class InviteAddSearchCallback implements SearchLoader.SearchListener {
    final InviteAddActivity activity;
    InviteAddSearchCallback(InviteAddActivity a) { activity = a; }

    @Override
    public void onSearchLoaded(SearchDataItmeBean bean) {
        activity.ptrFrame.refreshComplete();
        // The size is checked before page 1 clears the list, so the loading dialog is dismissed
        // only when the list was empty before this batch.
        if (activity.poiItems.size() == 0) activity.loadingDialog.dismiss();
        // Page 1 resets autoLocate and the list, then puts selectedPoi back at index 0 so the item
        // click and scroll listeners can rely on that position.
        if (activity.page == 1) {
            activity.autoLocate = true;
            activity.poiItems.clear();
            if (activity.selectedPoi != null)
                activity.poiItems.add(activity.selectedPoi);
        }
        // No results on an empty list show the empty layout; no results on a non-empty list only
        // toast that there is no more data and clear autoLocate.
        if (bean.getPois().size() == 0 && activity.poiItems.size() == 0) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else if (bean.getPois().size() == 0 && activity.poiItems.size() > 0) {
            activity.emptyLayout.setVisibility(View.GONE);
            ToastUtils.show(activity.getApplicationContext(), "暂无更多搜索数据");
            activity.autoLocate = false;
        } else {
            activity.emptyLayout.setVisibility(View.GONE);
            for (int i = 0; i < bean.getPois().size(); i++) {
                SearchDataItmeBean.PoiItem poiItem = bean.getPois().get(i);
                String coord = poiItem.getLocation();
                if (coord != null && !coord.equals("")) {
                    // The location string is split as longitude then latitude; an empty or
                    // single-part string leaves the coordinates unchanged.
                    String[] parts = coord.split(",");
                    if (parts.length > 1) {
                        poiItem.setLongitude(parts[0].trim());
                        poiItem.setLatitude(parts[1].trim());
                    }
                }
                activity.poiItems.add(poiItem);
            }
            activity.page++;
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorno, String message) {
        // On error both the refresh indicator and the loading dialog are closed so the screen does
        // not stay in a loading state, and the message is shown.
        activity.ptrFrame.refreshComplete();
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.getApplicationContext(), message);
    }
}
