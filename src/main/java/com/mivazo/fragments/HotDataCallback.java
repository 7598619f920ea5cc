package com.mivazo.fragments;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.networks.request.HotAndSouLoader;
import com.mivazo.util.ToastUtils;

/**
 * Result of the home artist list (HotAndSouLoader type 1), written for HotListFragment, which
 * names it; no split-out class existed. A refresh replaces the rows, a later page appends them.
 * The first page is also kept in the fragment's cache file (hotDataCacheKey).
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
        if (bean.getResult() != null && bean.getResult().getDatas() != null) {
            hotListFragment.shouldPlayItems.addAll(bean.getResult().getDatas());
        }
        if (hotListFragment.shouldPlayItems.size() > 0) {
            hotListFragment.nullDataLayout.setVisibility(View.GONE);
        }
        hotListFragment.hotListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String msg) {
        hotListFragment.pullToRefreshFrame.refreshComplete();
        if (hotListFragment.getActivity() != null) {
            ToastUtils.show(hotListFragment.getActivity(), msg);
        }
    }
}
