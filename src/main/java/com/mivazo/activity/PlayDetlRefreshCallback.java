/*
 * When the role adapter reports a change, runs a fresh ListViewAnimator over the role list with 50
 * as its argument.
 */
package com.mivazo.activity;

import com.mivazo.adapters.ActorRoleAdapter;
import com.mivazo.widget.ListViewAnimator;

class PlayDetlRefreshCallback implements ActorRoleAdapter.OnRoleChangedListener {

    final PlayDetlOneActivity activity;

    PlayDetlRefreshCallback(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoleChanged() {
        new ListViewAnimator().animate(activity.roleListView, 50);
    }
}
