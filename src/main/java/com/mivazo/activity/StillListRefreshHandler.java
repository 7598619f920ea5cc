/*
 * Runs pull-to-refresh for the image list by asking for the image list again.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

class StillListRefreshHandler implements PtrHandler {
    final StillListActivity activity;

    StillListRefreshHandler(StillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The request carries the list id and the stored TOKEN preference, and goes to the
        // images-list URL through the activity's detailRequest.
        Map<String, String> params = new HashMap<>();
        params.put("id", activity.id);
        params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
        activity.detailRequest.requestUrlWithParams(ApiUrls.homeShowImgsListUrl, params);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
        // The pull-down test checks the activity's gridView, not the content view passed in, so a
        // refresh can start only while the grid is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.gridView, headerView);
    }
}
