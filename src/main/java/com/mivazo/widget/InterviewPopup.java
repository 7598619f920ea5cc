/*
 * Builds a full-screen two-button popup from interview_popuwindow_two. The enter and cancel rows
 * both report to the caller's listener, which must tell them apart by view id. A click on the
 * dialog view dismisses the popup through InterviewPopupDismissListener. After construction, the
 * setters can relabel the buttons or hide their icons.
 */
package com.mivazo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivazo.R;

public class InterviewPopup extends PopupWindow {
	private TextView enterText;
	private TextView cancelText;
	private LinearLayout enterButton;
	private LinearLayout cancelButton;
	private ImageView enterImage;
	private ImageView cancelImage;
	private Context context;

	public InterviewPopup(Context context,View.OnClickListener listener) {
		super(context);
		this.context = context;
		View view = View
				.inflate(context, R.layout.interview_popuwindow_two, null);

		cancelText = (TextView) view.findViewById(R.id.dialog_btn_cancel);
		enterText = (TextView) view.findViewById(R.id.dialog_btn_enter);
		enterButton = (LinearLayout) view.findViewById(R.id.dialog_btn_enter_btn);
		cancelButton = (LinearLayout) view.findViewById(R.id.dialog_btn_cancel_btn);
		cancelButton.setOnClickListener(listener);
		enterButton.setOnClickListener(listener);
		enterImage = (ImageView) view.findViewById(R.id.dialog_btn_enter_image);
		cancelImage = (ImageView) view.findViewById(R.id.dialog_btn_cancel_image);

		view.findViewById(R.id.dialog).setOnClickListener(new InterviewPopupDismissListener(this));

		setContentView(view);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setFocusable(true);
		// Fully transparent, so only the inflated layout is drawn.
		setBackgroundDrawable(new ColorDrawable(0x00ffffff));
	}
	
	public void setCancelText(String str){
		cancelText.setText(str);
	}
	
	public void setEnterText(String str){
		enterText.setText(str);
	}
	
	/**
	 * Sets both icons to GONE, so they also stop taking up layout space.
	 */
	public void hideImages(){
		enterImage.setVisibility(View.GONE);
		cancelImage.setVisibility(View.GONE);
	}
	

}
