/*
 * Turns the checked share option into a single true flag on the activity. resetFlags clears all
 * four first, so only the chosen one stays set.
 */
package com.mivazo.activity;

import android.widget.RadioGroup;

import com.mivazo.R;

class ShareChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final IssueTopicActivity activity;

    ShareChangeListener(IssueTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup rg, int checkedId) {
    		// The group's checked id is read, not the checkedId argument. An id matching no case
    		// leaves the flags unchanged.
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
