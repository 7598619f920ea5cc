/*
 * Shows a context menu for a chat message, with a layout chosen by the type of the EMMessage in
 * the Intent, and reports the picked action as the result code. Text messages flagged as video
 * call, voice call or money use the location layout, as do file messages; big-expression text uses
 * the image layout. In a chat room the forward view is hidden. copy, delete and forward take a
 * View so they can serve as click handlers; each sets its ACTION_ code and finishes. A touch that
 * reaches the activity itself finishes it without setting a result.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.mivazo.R;
import com.mivazo.ease.widget.EaseBaseActivity;
import com.hyphenate.chat.EMMessage;

/**
 * context menu
 */
public class ContextMenuActivity extends EaseBaseActivity {
	public static final int ACTION_COPY = 1;
	public static final int ACTION_DELETE = 2;
	public static final int ACTION_FORWARD = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EMMessage message = (EMMessage) getIntent().getParcelableExtra("message");
		boolean ischatroom = getIntent().getBooleanExtra("ischatroom", false);
		switch (message.getType()){
			case TXT:
				if (message.getBooleanAttribute("is_video_call", false)
						|| message.getBooleanAttribute("is_voice_call", false)
						|| message.getBooleanAttribute("is_money_msg",false)) {
					setContentView(R.layout.em_context_menu_for_location);
				} else if(message.getBooleanAttribute("em_is_big_expression", false)){
					setContentView(R.layout.em_context_menu_for_image);
				} else{
					setContentView(R.layout.em_context_menu_for_text);
				}
				break;
			case LOCATION:
				setContentView(R.layout.em_context_menu_for_location);
				break;
			case IMAGE:
				setContentView(R.layout.em_context_menu_for_image);
				break;
			case VOICE:
				setContentView(R.layout.em_context_menu_for_voice);
				break;
			case VIDEO:
				setContentView(R.layout.em_context_menu_for_video);
				break;
			case FILE:
				setContentView(R.layout.em_context_menu_for_location);
				break;
			// Any other type sets no layout, so findViewById below returns null and the forward
			// check is skipped.
			default:
				break;
		}

		if(ischatroom){
			View forwardView=findViewById(R.id.forward);
			if(forwardView!=null){
				forwardView.setVisibility(View.GONE);
			}
		}
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	public void copy(View view){
		setResult(ACTION_COPY);
		finish();
	}

	public void delete(View view){
		setResult(ACTION_DELETE);
		finish();
	}

	public void forward(View view){
		setResult(ACTION_FORWARD);
		finish();
	}
}
