/*
 * Opens SouActivity from OneiromancyFragmentActivity with the extra scane set to 1 and the
 * activity's cityList passed as the string list extra data.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

/**
 * 搜索点击事件监听
 *
 */
class OpenSouClickListener implements View.OnClickListener {
    private final OneiromancyFragmentActivity activity;

    /*package*/ OpenSouClickListener(final OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), SouActivity.class);
        intent.putExtra("scane",1);
        intent.putStringArrayListExtra("data",activity.cityList);
        activity.startActivity(intent);
    }
}
