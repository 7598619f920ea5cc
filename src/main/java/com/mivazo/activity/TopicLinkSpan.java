/*
 * A clickable text span for the topic link. It is drawn in a fixed color without underline, and a
 * tap opens AboutMeActivity with type 5, the like state, the object id and the topic's httpUrl.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivazo.bean.DynamicDetailsListBean;

class TopicLinkSpan extends ClickableSpan {
   final  DynamicDetailsDataCallback holder;
   final  DynamicDetailsListBean bean;

    TopicLinkSpan(DynamicDetailsDataCallback holder, DynamicDetailsListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link color and underline first; the two calls below override both.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#66bbd3"));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(holder.activity.getApplicationContext(), AboutMeActivity.class);
        intent.putExtra("type", 5);
        // islike carries commentCount, the like flag that PraiseResultCallback toggles between 0
        // and 1.
        intent.putExtra("islike", holder.activity.commentCount);
        intent.putExtra("obj_id", holder.activity.objectId);
        intent.putExtra("url", bean.getResult().getTopic().getHttpUrl());
        holder.activity.startActivity(intent);
    }
}
