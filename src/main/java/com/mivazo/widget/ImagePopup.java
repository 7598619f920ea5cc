/*
 * Shows one image from a URL in a full-screen popup over a dimmed background. The image is loaded
 * through Universal Image Loader with the app's default display options. An empty URL skips
 * loading, and any touch closes the popup through ImagePopupTouchListener.
 */
package com.mivazo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImagePopup extends PopupWindow{
	
	private ImageView imageView;
	private View contentView;
	private Activity activity;

	public ImagePopup(Activity context,String url) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.image_add, null);
		this.activity = context;
		imageView = (ImageView) contentView.findViewById(R.id.imgae_add_pop);
		if(!url.equals("")){
			ImageLoader.getInstance().displayImage(url,imageView,MyApplication.getDefaultOptions());
		}
		
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setFocusable(true);
		// In ARGB with alpha BF, this is a mostly opaque black behind the image.
		setBackgroundDrawable(new ColorDrawable(0xbF000000));
		contentView.setOnTouchListener(new ImagePopupTouchListener(this));
	}

}
