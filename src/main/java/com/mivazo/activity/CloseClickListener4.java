package com.mivazo.activity;

import android.view.View;

class CloseClickListener4 implements View.OnClickListener{final ComplainDelActivity activity;CloseClickListener4(ComplainDelActivity activity){this.activity=activity;}@Override
	public void onClick(View arg0) {activity.finish();}}
