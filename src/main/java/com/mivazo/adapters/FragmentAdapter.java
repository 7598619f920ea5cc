/*
 * Serves a fixed list of fragments to a ViewPager, page index equal to list index.
 */
package com.mivazo.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

  private List<Fragment> fragments = new ArrayList<>();

  public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
    super(fm);
    // The caller's list is kept, not copied, so later changes to it change the page count.
    this.fragments = fragments;
  }

  @Override
  public Fragment getItem(int postion) {
    return fragments.get(postion);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

}
