package com.mivazo.fragments;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.AtlasAboutListBean;
import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.networks.request.HotAndSouLoader;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;

/**
 * Result of the home artist list (HotAndSouLoader type 1), written for HotListFragment, which
 * names it; no split-out class existed. A refresh replaces the rows, a later page appends them.
 * The first page also fills the header (banner, VIP grid, tips, hot search words) and is kept in
 * the fragment's cache file (hotDataCacheKey).
 */
class HotDataCallback implements HotAndSouLoader.Listener {
    final HotListFragment hotListFragment;

    HotDataCallback(HotListFragment hotListFragment) {
        this.hotListFragment = hotListFragment;
    }

    @Override
    public void onSuccess(HotAndSouListBean bean, boolean isRefresh) {
        hotListFragment.pullToRefreshFrame.refreshComplete();
        if (isRefresh) {
            hotListFragment.shouldPlayItems.clear();
            if (hotListFragment.getActivity() != null) {
                hotListFragment.writeTextFile(hotListFragment.hotDataCacheKey, JSON.toJSONString(bean));
            }
        }
        if (isRefresh && bean.getResult() != null && bean.getResult().getData() != null) {
            showHeader(bean.getResult().getData());
        }
        if (bean.getResult() != null && bean.getResult().getDatas() != null) {
            hotListFragment.shouldPlayItems.addAll(bean.getResult().getDatas());
        }
        if (hotListFragment.shouldPlayItems.size() > 0) {
            hotListFragment.nullDataLayout.setVisibility(View.GONE);
        }
        hotListFragment.hotListAdapter.notifyDataSetChanged();
    }

    /** The header of the first page: banner ads, the VIP grid, the tips and the hot search words. */
    private void showHeader(HotAndSouListBean.ShouldPlayItemInfoData data) {
        hotListFragment.adItems.clear();
        ArrayList<String> imageUrls = new ArrayList<>();
        if (data.getAdvertises() != null) {
            for (HotAndSouListBean.ADItemInfo ad : data.getAdvertises()) {
                hotListFragment.adItems.add(ad);
                imageUrls.add(ad.getImgUrl());
            }
        }
        hotListFragment.flashView.setImageUris(imageUrls);
        hotListFragment.vipItems.clear();
        if (data.getVips() != null) {
            hotListFragment.vipItems.addAll(data.getVips());
        }
        hotListFragment.handAdapter.notifyDataSetChanged();
        hotListFragment.fixGridViewHeight(hotListFragment.handGridView);
        if (data.getTips() != null) {
            hotListFragment.showTips(data.getTips());
        }
        if (data.getStyleTypes() != null) {
            hotListFragment.searchKeywords.clear();
            for (AtlasAboutListBean.ShouldPlayItemInfo style : data.getStyleTypes()) {
                hotListFragment.searchKeywords.add(style.getName());
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        hotListFragment.pullToRefreshFrame.refreshComplete();
        if (hotListFragment.getActivity() != null) {
            ToastUtils.show(hotListFragment.getActivity(), msg);
        }
    }
}
