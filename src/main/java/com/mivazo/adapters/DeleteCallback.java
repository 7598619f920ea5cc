/*
 * Finishes a server-side image delete for PicGridAdapter. On success it removes the entry at
 * deletePosition from both gridImages and paths and refreshes the grid. On error it only shows the
 * message.
 */
package com.mivazo.adapters;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class DeleteCallback implements RaceLoader.RaceListener{

	final PicGridAdapter adapter;

	DeleteCallback(PicGridAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onRaceLoaded(MyRaceBean raceBean) {
		adapter.gridImages.remove(adapter.deletePosition);
		adapter.paths.remove(adapter.deletePosition);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int errCode, String errMsg) {
		ToastUtils.show(adapter.context, errMsg);
	}
	
}
