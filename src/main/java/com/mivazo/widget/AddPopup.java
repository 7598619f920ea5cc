/*
 * Builds a full-screen popup menu with two action rows and a cancel row from the fragment_add
 * layout. The caller's click listener receives taps on the two action rows. The cancel row
 * dismisses the popup through AddPopupDismissListener, and lifting a finger above the pop_layout
 * view dismisses it through AddPopupTouchListener. The whate argument picks one of two label and
 * color sets.
 */
package com.mivazo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivazo.R;

/**
 * 添加视频，添加图片，取消popup
 *
 */
public class AddPopup extends PopupWindow{
	
	private FrameLayout videoView;
	private FrameLayout imageView;
	private FrameLayout escView;
	private Activity activity;
	private TextView videoNameText;
	private TextView imageNameText;
	private TextView escNameText;
	
	/**
	 * Package-visible so AddPopupTouchListener can look up pop_layout inside it.
	 */
	View contentView;

	public AddPopup(Activity context,int whate,View.OnClickListener onClickListener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.fragment_add, null);
		this.activity = context;
		videoView = (FrameLayout) contentView.findViewById(R.id.add_video);
		imageView = (FrameLayout) contentView.findViewById(R.id.add_image);
		escView = (FrameLayout) contentView.findViewById(R.id.add_esc);
		
		videoNameText = (TextView) contentView.findViewById(R.id.add_video_name);
		imageNameText = (TextView) contentView.findViewById(R.id.add_image_name);
		escNameText = (TextView) contentView.findViewById(R.id.add_esc_name);
		
		// A whate of 1 or 2 relabels and recolors all three rows; any other value keeps the texts
		// and colors set in the layout.
		if(whate == 1){
			videoNameText.setText("推一下");
			videoNameText.setTextColor(Color.parseColor("#e1505e"));
			imageNameText.setText("修改资料");
			imageNameText.setTextColor(Color.parseColor("#f92d3f"));
			escNameText.setTextColor(Color.parseColor("#cccccc"));
			escNameText.setText("取消");
		}
		if(whate == 2){
			videoNameText.setText("置顶");
			videoNameText.setTextColor(Color.parseColor("#fed722"));
			imageNameText.setText("屏蔽");
			imageNameText.setTextColor(Color.parseColor("#f92d3f"));
			escNameText.setTextColor(Color.parseColor("#cccccc"));
			escNameText.setText("取消");
		}
		// Both action rows share one listener, so the caller must tell them apart by view id.
		videoView.setOnClickListener(onClickListener);
		imageView.setOnClickListener(onClickListener);
		escView.setOnClickListener(new AddPopupDismissListener(this));
		
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setFocusable(true);
		// 此处为动画设定
		setAnimationStyle(R.style.PopupAnimation);
		// Alpha is 00, so the background is fully transparent and only the inflated layout shows
		// over the screen.
		setBackgroundDrawable(new ColorDrawable(0x00ffffff));
		contentView.setOnTouchListener(new AddPopupTouchListener(this));
	}

}
