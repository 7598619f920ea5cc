/*
 * Fragment host that passes an activity result to a nested fragment: the upper 16 bits of the
 * request code pick the top-level fragment and the lower 16 bits are the code passed on.
 * dispatchActivityResult gives the result to that fragment and then, depending on depth, to each
 * child fragment.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class BaseFragmentActiviy extends FragmentActivity {
    private static final String TAG = "BaseActivity";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The upper 16 bits of the request code encode the fragment index plus one.
        int index = requestCode >> 16;
        // Request codes with zero upper bits are not handled by this method.
        if (index != 0) {
            index--;
            // A null fragment list or an index outside it drops the result without error.
            if (fragmentManager.getFragments() == null || index < 0
                    || index >= fragmentManager.getFragments().size()) {
                return;
            }
            Fragment fragment = fragmentManager.getFragments().get(index);
            if (fragment == null) {
            } else {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
            return;
        }
    }

    private void dispatchActivityResult(Fragment fragment, int requestCode,
                                        int resultCode, Intent data) {
        // Only the lower 16 bits go to the fragment, and every child down the tree gets the same
        // masked code; null children are skipped.
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> childFragmentList = fragment.getChildFragmentManager().getFragments();
        if (childFragmentList != null) {
            for (Fragment childFragment : childFragmentList) {
                if (childFragment == null) {
                } else {
                    dispatchActivityResult(childFragment, requestCode, resultCode, data);
                }
            }
        }
    }
}
