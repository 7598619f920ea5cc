package com.mivazo.fragments;

import android.content.Intent;

import com.mivazo.adapters.HotListAdapter;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * The logged-in user tapped the mark on their own cell of the home grid (written for
 * HotListFragment, which names it; no split-out class existed): pick one image for the cover.
 * The fragment's onActivityResult crops it (request 200, "select_result") and uploads it; the
 * result comes back to CoverChangedEventHandler.
 */
class AdapterCallback implements HotListAdapter.OnAuthorizedListener {
    /** HotListFragment.REQUEST_PICK_IMAGE. */
    static final int REQUEST_PICK_IMAGE = 200;

    final HotListFragment hotListFragment;

    AdapterCallback(HotListFragment hotListFragment) {
        this.hotListFragment = hotListFragment;
    }

    @Override
    public void onAuthorized() {
        Intent intent = new Intent(hotListFragment.getActivity(), MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        hotListFragment.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }
}
