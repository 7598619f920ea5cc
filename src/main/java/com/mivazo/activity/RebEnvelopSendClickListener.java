/*
 * Moves from RebEnvelopAbout to RebEnvelopsSend. It passes the maxMoney and minMoney limits,
 * loaded by RebEnvelopAboutCallback, as the extras "maxmoney" and "minmoney".
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class RebEnvelopSendClickListener implements View.OnClickListener {

    private final RebEnvelopAbout envelopAbout;

    RebEnvelopSendClickListener(RebEnvelopAbout envelopAbout) {
        this.envelopAbout = envelopAbout;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(envelopAbout.getApplicationContext(), RebEnvelopsSend.class);
        intent.putExtra("maxmoney", envelopAbout.maxMoney);
        intent.putExtra("minmoney", envelopAbout.minMoney);
        envelopAbout.startActivity(intent);
        // The about screen is finished after the launch, so pressing back on the send screen does
        // not return to it.
        envelopAbout.finish();
    }
}
