/*
 * Fills RebDetListActivity once its detail request returns. The JSON result is parsed into a
 * ShouldPlayItemInfo and stored on the activity as itemInfo. Its user, content, amount and tips
 * fill the header views, and its luckyers are appended to the adapter's items. A failed request
 * only shows a toast.
 */
package com.mivazo.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.bean.RebListBean;
import com.mivazo.networks.request.RaceLoader;

class RebDetDataCallback implements RaceLoader.RaceListener {

    private final RebDetListActivity rebDetActivity;

    RebDetDataCallback(RebDetListActivity rebDetActivity) {
        this.rebDetActivity = rebDetActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        // RebDetHostClickListener ignores taps until this assignment makes itemInfo non-null.
        rebDetActivity.itemInfo = JSON.parseObject(bean.getResult(), RebListBean.ShouldPlayItemInfo.class);
        rebDetActivity.imageLoader.displayImage(rebDetActivity.itemInfo.getUser().getHeadIcon().isEmpty() ?
                "drawable://2130838019" : rebDetActivity.itemInfo.getUser().getHeadIcon(), rebDetActivity.headImage,
                rebDetActivity.imageLoaderConfig);
        rebDetActivity.nameText.setText(rebDetActivity.itemInfo.getUser().getNickName());
        rebDetActivity.contentText.setText(rebDetActivity.itemInfo.getContent());
        rebDetActivity.pirText.setText(rebDetActivity.itemInfo.getAmountStr());
        rebDetActivity.nubText.setText(rebDetActivity.itemInfo.getTips());
        // Luckyers are added to whatever items already holds rather than replacing it.
        rebDetActivity.items.addAll(rebDetActivity.itemInfo.getLuckyers());
        rebDetActivity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Toast.makeText(rebDetActivity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
