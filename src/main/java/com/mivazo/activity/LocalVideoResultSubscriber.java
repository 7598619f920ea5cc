/*
 * Receives upload result events for the local video screen. On code 0 it hides progress and starts
 * PublishCountDownTimer. On any other code it toasts the event's message.
 */
package com.mivazo.activity;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

public class LocalVideoResultSubscriber extends BaseEventSubscriber
{

	public void onEvent(ResultEvent evt)
	{
		if (evt.code == 0)
		{
			activity.showProgress(false);
			// waitTime is passed as both time arguments of the timer.
			PublishCountDownTimer timer = new PublishCountDownTimer(this, activity.waitTime, activity.waitTime);
			timer.start();
		} else
		{
			// On failure the progress display is not hidden here.
			ToastUtils.show(activity.getApplicationContext(), evt.message);
		}
	}

	final LocalVideoActivity activity;

	LocalVideoResultSubscriber(LocalVideoActivity localvideoactivity)
	{
		activity = localvideoactivity;
	}
}
