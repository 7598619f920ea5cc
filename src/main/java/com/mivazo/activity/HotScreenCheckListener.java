/*
 * Maps the checked radio button to HotScreenActivity's sex code "0", "1" or "2".
 * HotScreenConfirmListener later puts that code into the search parameters and the result. Any
 * other checked id leaves the code unchanged.
 */
package com.mivazo.activity;

import android.widget.RadioGroup;

import com.mivazo.R;

class HotScreenCheckListener implements RadioGroup.OnCheckedChangeListener {

	final HotScreenActivity activity;
	
	HotScreenCheckListener(HotScreenActivity activity) {
		
		this.activity = activity;
		
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		switch (group.getCheckedRadioButtonId()) {
		
    	case R.id.all:
    		
    		activity.sex = "0";
    		
    		break;
    	
    	case R.id.nem:
    		
    		activity.sex = "1";
    		
    		break;
    	
    	case R.id.hot:
    		
    		activity.sex = "2";
    		
    		break;
    	
    	}
		
	}
	
}
