/*
 * Handles a tap on a cell's delete badge in PicGridAdapter. Server images go out through the
 * adapter's delete request and are removed only when DeleteCallback reports success. Other paths
 * are removed locally at once.
 */
package com.mivazo.adapters;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class DeleteClickListener implements View.OnClickListener{

	final PicGridAdapter adapter;
	final int position;
	
	public DeleteClickListener(PicGridAdapter adapter, int pos){
		this.adapter = adapter;
		this.position = pos;
	}
	@Override
	public void onClick(View v) {
		// Titles, descriptions and ids are parallel to paths, so the same index is dropped from
		// each.
		if(adapter.titles != null && adapter.titles.size()>0){
			adapter.titles.remove(position);
			adapter.descriptions.remove(position);
			adapter.ids.remove(position);
		}

		// A position at or past the size of gridImages has no server image, so it falls through to
		// the local removal below.
		if(adapter.gridImages != null && adapter.gridImages.size()> 0 && position < adapter.gridImages.size()) {
			//删除请求
			if(adapter.deleteRequest != null) {
				// Stored so that DeleteCallback knows which index to remove. A later tap before
				// the reply arrives overwrites it.
				adapter.deletePosition = position;
				Map<String, String> params = new HashMap<String, String>();
				params.put("token",PrefsHelper.getString(adapter.context, "TOKEN"));
				params.put("id", adapter.albumId);
				params.put("imgIds", adapter.gridImages.get(position).getId());
				adapter.deleteRequest.requestUrlWithParams(ApiUrls.homeShowImgDeleteAltUrl, params);
			}
		} else {
			adapter.paths.remove(position);
			adapter.notifyDataSetChanged();
		}
	}
}
