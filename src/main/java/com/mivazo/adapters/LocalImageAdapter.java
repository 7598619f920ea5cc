/*
 * Shows local image files in a grid from a list of filesystem paths, loading each one through the
 * shared ImageLoader with the application's default options. The list is also handed to
 * ArrayAdapter, so its size sets the cell count.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;

public class LocalImageAdapter extends ArrayAdapter<String>{

	private Context context;
	private ArrayList<String> paths = new ArrayList<String>();

	public LocalImageAdapter(Context context, ArrayList<String> paths) {
		super(context, 0, paths);
		this.context = context;
		this.paths = paths;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LocalImageHolder holder;
		// Reuses the holder stored as a recycled view's tag, so found_item_image is inflated only
		// for new cells.
		if (convertView == null) {
			holder = new LocalImageHolder();
			convertView = View.inflate(context, R.layout.found_item_image, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.base_imageview);
			
			convertView.setTag(holder);
		} else {
			holder = (LocalImageHolder) convertView.getTag();
		}
		// sized but never attached to the layout
		ImageView sizedView = new ImageView(context);
		sizedView.setLayoutParams(new LinearLayout.LayoutParams(PtrLocalDisplay.dp2px(180), PtrLocalDisplay.dp2px(180)));
		ImageLoader.getInstance().displayImage("file:///"+paths.get(position), holder.imageView, MyApplication.getDefaultOptions());
		
		return convertView;

	}

	private class LocalImageHolder {
		ImageView imageView;
	}

}
