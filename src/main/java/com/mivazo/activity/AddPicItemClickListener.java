/*
 * Handles taps on the AddPicActivity image grid. The last cell, at index count minus one, opens
 * the multi-image selector preloaded with selectedPaths and waits for its result. Any other cell
 * opens ImagePagerActivity on selectedPaths at the tapped index.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

class AddPicItemClickListener implements AdapterView.OnItemClickListener {
    final AddPicActivity activity;

    AddPicItemClickListener(AddPicActivity addPicActivity) {
        activity = addPicActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0,
                            View arg1, int arg2, long arg3) {
        //当index等于最大值时，添加  点击添加
        if (arg2 == activity.atlasAdapter.getCount() - 1) {
            Intent intent = new Intent(activity.getApplicationContext(),
                    MultiImageSelectorActivity.class);
            // 是否显示调用相机拍照
            intent.putExtra("show_camera", true);
            // 最大图片选择数量
            intent.putExtra("max_select_count", 9);
            // 设置模式为多选
            intent.putExtra("select_count_mode", 1);
            // 默认选择
            intent.putExtra("default_list", activity.selectedPaths);
            // The selector's result comes back to AddPicActivity under request code 2.
            activity.startActivityForResult(intent, 2);


        } else {//当点击图片的时候

            Intent intent = new Intent(activity.getApplicationContext(), ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", activity.selectedPaths);//要显示的图片
            intent.putExtra("image_index", arg2);//显示那张
            intent.putExtra("sdcard", 1);
            activity.startActivity(intent);
        }
    }
}
