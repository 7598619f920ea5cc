/*
 * Builds a full-width popup from the creat_channel_po layout, and both of its text buttons report
 * to the caller's click listener. The popup's height wraps its content, and lifting a finger above
 * the pop_layout view dismisses it through CreateChannelTouchListener.
 */
package com.mivazo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivazo.R;

public class CreateChannelPopup extends PopupWindow {

	/**
	 * Package-visible so CreateChannelTouchListener can find pop_layout inside it.
	 */
	View contentView;
	private TextView createButton;
	private TextView editButton;
	
	public CreateChannelPopup(Context context, View.OnClickListener onClickListener	) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.creat_channel_po,
				null);
		createButton = (TextView) contentView.findViewById(R.id.creat_tj);
		editButton = (TextView) contentView.findViewById(R.id.creat_xg);
		createButton.setOnClickListener(onClickListener);
		editButton.setOnClickListener(onClickListener);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.PopupRLAnimation);
		// Fully transparent, so only the inflated layout shows.
		setBackgroundDrawable(new ColorDrawable(0x00ffffff));
		contentView.setOnTouchListener(new CreateChannelTouchListener(this));
	}

}
