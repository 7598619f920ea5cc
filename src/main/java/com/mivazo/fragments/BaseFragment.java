package com.mivazo.fragments;

import android.support.v4.app.Fragment;

/**
 * Base of the main tabs of CctvMainActivity, which keeps them in a SparseArrayCompat and hands
 * them to its FragmentPagerAdapter.
 */
public class BaseFragment extends Fragment {
}
