/*
 * Submits ModifyInformationActivity's input. Empty text shows the "content cannot be empty" toast;
 * otherwise fieldType chooses what happens. Only the exact empty string is refused, so text of
 * only spaces goes through.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.Toast;

class InfoSubmitClickListener implements View.OnClickListener {

    final ModifyInformationActivity activity;

    InfoSubmitClickListener(ModifyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (!activity.inputEdit.getText().toString().equals("")) {

            // fieldType 99 sends no request: it shows a success toast, finishes the screen and
            // returns.
            if (activity.fieldType == 99) {
                Toast.makeText(activity.getApplicationContext(), "联系成功，请等待剧组回复",
                        Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }

            // fieldType 18 goes through updateIntroduction; every other type passes fieldType and
            // the text to updateProfileField.
            if (activity.fieldType == 18) {

                activity.infoRequest.updateIntroduction(activity.inputEdit.getText()
                        .toString());

            } else {
                //信息修改
                activity.infoRequest.updateProfileField(activity.fieldType, activity.inputEdit
                        .getText().toString());
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "内容不能为空",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
