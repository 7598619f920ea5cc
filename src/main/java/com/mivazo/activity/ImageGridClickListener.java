/*
 * Handles taps in the complaint image grid. The last cell opens the multi-image picker, and any
 * other cell opens a pager over the selected images starting at that position.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * The last adapter cell acts as the add button, and the picker's result returns to the activity
 * under request code 2.
 */
class ImageGridClickListener implements AdapterView.OnItemClickListener{final ComplainDelActivity activity;ImageGridClickListener(ComplainDelActivity activity){this.activity=activity;}@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {if (position == activity.imageAdapter.getCount() - 1) {Intent intent = new Intent(activity.getApplicationContext(), MultiImageSelectorActivity.class);// whether show camera
			intent.putExtra("show_camera", true);// max select image amount
			intent.putExtra("max_select_count",activity.maxImageCount);// select mode
			intent.putExtra("select_count_mode",1);// default select images (support array list)
			// Passing the current selection as default_list preselects those images in the picker.
			intent.putExtra("default_list",activity.selectedImages);activity.startActivityForResult(intent, 2);} else {Intent intent = new Intent(activity.getApplicationContext(), ImagePagerActivity.class);intent.putStringArrayListExtra("image_urls", activity.selectedImages);intent.putExtra("image_index", position);intent.putExtra("sdcard", 1);activity.startActivity(intent);}
	}}
