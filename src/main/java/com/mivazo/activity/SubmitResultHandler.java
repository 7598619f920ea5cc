/*
 * Receives the complaint upload result and dismisses the progress dialog. A zero code toasts
 * success, sets RESULT_OK and finishes, while any other code shows the event message.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

public class SubmitResultHandler extends BaseEventSubscriber{final ComplainDelActivity activity;SubmitResultHandler(ComplainDelActivity activity){this.activity=activity;}
	public void onEvent(ResultEvent event) {activity.progressDialog.dismiss();if (event.code == 0) {ToastUtils.show(activity.getApplicationContext(), "提交成功");Intent intent = new Intent();activity.setResult(Activity.RESULT_OK, intent);activity.finish();} else {ToastUtils.show(activity.getApplicationContext(),event.message);}}}
