package com.mivazo.activity;

import android.media.MediaPlayer;

/**
 * Attached to the scan beep player, which is kept and rewound after each play rather than
 * released.
 */
class ScanBeepCompletionListener implements MediaPlayer.OnCompletionListener {

	final MipcaActivityCapture captureActivity;
	
	ScanBeepCompletionListener(MipcaActivityCapture instance) {
		this.captureActivity = instance;
	}
	
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// When the beep has finished playing, rewind to queue up another one.
		mediaPlayer.seekTo(0);
	}
	
}
