/*
 * Hides the emoji panel on click when it is visible, and leaves a hidden panel as it is.
 */
package com.mivazo.activity;

import android.view.View;

class DynamicHideClickListener implements View.OnClickListener{final DynamicDetailsActivtiy activity;DynamicHideClickListener(DynamicDetailsActivtiy activity){this.activity=activity;}@Override
	public void onClick(View arg0) {if(activity.emojiLayout.getVisibility()==View.VISIBLE){activity.emojiLayout.setVisibility(View.GONE);}}}
