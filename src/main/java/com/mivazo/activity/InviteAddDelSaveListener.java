/*
 * Returns the detail address typed into InviteAddDelActivity to its caller as trimmed text under
 * the cont extra with RESULT_OK, then closes the screen.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 保存详细地址
 */
class InviteAddDelSaveListener implements View.OnClickListener {
    final InviteAddDelActivity activity;
    InviteAddDelSaveListener(InviteAddDelActivity a) { activity = a; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("cont", activity.detailEdit.getText().toString().trim());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
