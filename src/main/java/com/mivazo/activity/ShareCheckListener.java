/*
 * Keeps one share flag on the activity in step with the checked radio button. Calling resetFlags
 * before each assignment leaves at most the chosen flag true.
 */
package com.mivazo.activity;

import android.widget.RadioGroup;

import com.mivazo.R;

class ShareCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final IssueTopicActivity activity;

    ShareCheckListener(IssueTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup rg, int checkedId) {
    		// getCheckedRadioButtonId is used in place of checkedId. When nothing is checked, no
    		// case matches and no flag is reset.
    		switch(rg.getCheckedRadioButtonId()) {
    		case R.id.share_wx:
    			activity.resetFlags();
    			activity.accident = true;
    			break;
    		case R.id.share_gr:
    			activity.resetFlags();
    			activity.album = true;
    			break;
    		case R.id.share_sin:
    			activity.resetFlags();
    			activity.manner = true;
    			break;
    		case R.id.share_qq:
    			activity.resetFlags();
    			activity.advert = true;
    			break;
    		}
    }
}
