/*
 * Tells HaveGiftActivity's adapter its data changed so the list redraws. It is wrapped as a
 * Runnable so it can be posted.
 */
package com.mivazo.activity;

class HaveGiftRefreshRunnable implements Runnable {
    final HaveGiftActivity activity;

    HaveGiftRefreshRunnable(HaveGiftActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.adapter.notifyDataSetChanged();
    }
}
