/*
 * start builds a fresh MediaRecorder and a file named from the current user plus the current time
 * in milliseconds. It also starts a thread that polls the level for as long as the volatile
 * recording flag stays true. Either stop or cancel ends a recording, and both clear that flag
 * first so the polling thread exits. stop keeps the file and returns a length in seconds, while
 * cancel deletes the file. The recorder object is released and set to null by both, so a later
 * stop returns 0.
 */
package com.mivazo.ease.model;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice clip (AMR) into the chat voice folder and sends the loudness, 0 to 13, to the
 * handler every 100 ms while recording.
 */
public class VoiceRecorder {
    private final Handler handler;
    private MediaRecorder recorder;
    private volatile boolean recording;
    private long startTime;
    private File file;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    public String start(Context context) throws IOException {
        // A start without a prior stop releases the old recorder. The old polling thread then gets
        // IllegalStateException from it and exits.
        if (recorder != null) {
            recorder.release();
        }
        recorder = new MediaRecorder();
        // MediaRecorder requires this order: audio source, then output format, then encoder, then
        // output file before prepare. Other orders throw IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioEncodingBitRate(64);
        file = new File(PathUtil.getInstance().getVoicePath(),
                EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".amr");
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
        recorder.start();
        recording = true;
        startTime = System.currentTimeMillis();
        // The recorder is copied into a final local so the thread keeps polling this recorder even
        // after a later start replaces the field.
        final MediaRecorder current = recorder;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (recording) {
                        // getMaxAmplitude returns 0 to 32767 and is multiplied before dividing, so
                        // integer precision is kept. For example, 32767 gives 13 and 16384 gives
                        // 6, since 212992/32767 truncates.
                        handler.sendEmptyMessage(current.getMaxAmplitude() * 13 / 0x7FFF);
                        SystemClock.sleep(100);
                    }
                } catch (IllegalStateException e) {
                    // the recorder was released meanwhile
                }
            }
        }).start();
        return file.getAbsolutePath();
    }

    public void cancel() {
        // The flag is cleared before release so the polling loop ends. A poll already in progress
        // on the released recorder throws IllegalStateException, which the thread catches.
        recording = false;
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example when stopped right after start. The recorder is released regardless.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        if (file != null && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Returns the length in seconds, or 401 when nothing was written (no microphone permission).
     */
    public int stop() {
        // With no recorder, meaning it was never started or was already stopped or cancelled, the
        // result is 0 and no file is touched.
        if (recorder == null) {
            return 0;
        }
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
        }
        recorder.release();
        recorder = null;
        // This check also covers the case where stop threw above and the file was already deleted.
        if (file == null || !file.isFile() || file.length() == 0) {
            if (file != null) {
                file.delete();
            }
            return 401;
        }
        // The cast applies to the millisecond difference before the division. For example, 2500 ms
        // gives 2, and any clip under one second gives 0.
        return (int) (System.currentTimeMillis() - startTime) / 1000;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * file is not reset by cancel or stop, so these methods still return the last path even after
     * that file was deleted.
     */
    public String getFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    public String getFileName() {
        return file == null ? null : file.getName();
    }
}
