/*
 * Opens AboutMeActivity with type 6 and the path of the topic's first video when tapped.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.bean.DynamicDetailsListBean;

class VideoOpenClickListener implements View.OnClickListener {
    final DynamicDetailsDataCallback holder;
    final DynamicDetailsListBean bean;

    VideoOpenClickListener(DynamicDetailsDataCallback holder, DynamicDetailsListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(holder.activity.getApplicationContext(), AboutMeActivity.class);
        intent.putExtra("type", 6);
        // Only the first entry of getVideos() is used, so the list must hold at least one video or
        // get(0) throws.
        intent.putExtra("url", bean.getResult().getTopic().getVideos().get(0).getVideoPath());
        holder.activity.startActivity(intent);
    }
}
