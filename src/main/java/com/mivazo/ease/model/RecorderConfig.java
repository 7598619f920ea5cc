package com.mivazo.ease.model;

import android.media.MediaPlayer;

/**
 * The voice clip being played, which recording stops first.
 */
public class RecorderConfig {
    public static boolean playing;
    public static MediaPlayer playback;
}
