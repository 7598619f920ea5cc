/*
 * Click handler that asks AddPicActivity to show its confirmation dialog about deleting the whole
 * album.
 */
package com.mivazo.activity;

import android.view.View;

class AddPicDeleteListener implements View.OnClickListener {
    final AddPicActivity activity;

    AddPicDeleteListener(AddPicActivity addPicActivity) {
        activity = addPicActivity;
    }



    @Override
    public void onClick(View v) {
        activity.showDialog("温馨提示", "是否要删除整个相册吗");

    }
}
