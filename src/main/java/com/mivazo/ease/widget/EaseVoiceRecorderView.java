/*
 * Runs press-to-talk voice recording for the chat. handleTouch receives the talk button's touch
 * events. A press stops any playback and calls startRecording, which holds a wake lock, shows this
 * view and starts the VoiceRecorder. Moving above the button switches the hint to
 * release-to-cancel; releasing there cancels the recording, and releasing elsewhere calls
 * stopRecording and passes the file path and length to the RecordFinishListener. recordHandler,
 * given to the VoiceRecorder, shows recordFrames[msg.what] on the mic image.
 */
package com.mivazo.ease.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivazo.R;
import com.mivazo.ease.model.RecorderConfig;
import com.mivazo.ease.model.VoiceRecorder;
import com.mivazo.ease.utils.ChatTypeUtils;

/**
 * Press-to-talk view that records voice and shows the recording animation.
 */
public class EaseVoiceRecorderView extends RelativeLayout{

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * There are fourteen animation frames. RecordFrameHandler indexes them with msg.what, so the
     * frame values the recorder sends must stay between 0 and 13.
     */
    protected Drawable[] recordFrames;

    protected ImageView micImage;
    protected TextView recordingHint;

    protected PowerManager.WakeLock wakeLock;
    protected VoiceRecorder voiceRecorder;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the view, normally the
     * main thread, so frame changes from the recorder are applied there.
     */
    protected Handler recordHandler = new RecordFrameHandler(this);

    public EaseVoiceRecorderView(Context context) {
        super(context);
        init(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ease_widget_voice_recorder, this);

        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        voiceRecorder = new VoiceRecorder(recordHandler);

        recordFrames = new Drawable[] {
                getResources().getDrawable(R.drawable.ease_record_animate_01),
                getResources().getDrawable(R.drawable.ease_record_animate_02),
                getResources().getDrawable(R.drawable.ease_record_animate_03),
                getResources().getDrawable(R.drawable.ease_record_animate_04),
                getResources().getDrawable(R.drawable.ease_record_animate_05),
                getResources().getDrawable(R.drawable.ease_record_animate_06),
                getResources().getDrawable(R.drawable.ease_record_animate_07),
                getResources().getDrawable(R.drawable.ease_record_animate_08),
                getResources().getDrawable(R.drawable.ease_record_animate_09),
                getResources().getDrawable(R.drawable.ease_record_animate_10),
                getResources().getDrawable(R.drawable.ease_record_animate_11),
                getResources().getDrawable(R.drawable.ease_record_animate_12),
                getResources().getDrawable(R.drawable.ease_record_animate_13),
                getResources().getDrawable(R.drawable.ease_record_animate_14),
        };

        // A screen-dim wake lock keeps the screen on while recording. startRecording acquires it,
        // and it is released on stop, on cancel and when starting fails.
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
    }

    public boolean handleTouch(View voiceRecorderView, MotionEvent event, RecordFinishListener l) {
        // true by default, so the button keeps receiving the rest of the gesture. Only unexpected
        // actions return false.
        boolean result = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    // Any voice message that is playing is stopped before recording starts.
                    if (RecorderConfig.playing) {
                        RecorderConfig.playback.stop();
                    }

                    voiceRecorderView.setPressed(true);
                    startRecording();
                } catch (Exception e) {
                    // startRecording handles its own errors, so this mainly catches a failure
                    // while stopping playback and un-presses the button.
                    voiceRecorderView.setPressed(false);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Y is measured from the touched view's top edge, so a negative value such as -20
                // means the finger is above the button.
                if (event.getY() < 0) {
                    showReleaseHint();
                } else {
                    showMoveUpHint();
                }
                break;
            case MotionEvent.ACTION_UP:
                voiceRecorderView.setPressed(false);
                // Releasing above the button, where Y is below 0, cancels the recording instead of
                // sending it.
                if (event.getY() < 0) {
                    // discard the recorded audio.
                    cancelRecording();
                } else {
                    // stop recording and send voice file
                    try {
                        int length = stopRecording();
                        // Only a positive length other than the permission error code 401 reaches
                        // the listener, together with the file path. Any other value shows a toast.
                        if(length>0 && length!=401){
                            if (l != null) {
                                l.onRecordFinished(getVoiceFilePath(),length);
                            }
                        }else if(length==401){
                            Toast.makeText(context, R.string.Recording_without_permission, Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(context, R.string.The_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, R.string.send_failure_please, Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            // Any other action, such as ACTION_CANCEL when a parent takes over the gesture,
            // discards the recording and stops consuming the events.
            default:
                cancelRecording();
                result = false;
                break;
        }
        return result;
    }

    public void startRecording() {
        // Without external storage the recording never starts: no wake lock is taken and the view
        // stays hidden, although handleTouch has already set the button pressed.
        if(!ChatTypeUtils.isSdcardExist()){
            Toast.makeText(context, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            wakeLock.acquire();
            this.setVisibility(View.VISIBLE);
            recordingHint.setText(context.getString(R.string.move_up_to_cancel));
            recordingHint.setBackgroundColor(Color.TRANSPARENT);
            // The recorder starts last, after the hint is reset, so a failure here falls into the
            // catch, which undoes the wake lock and the visibility.
            voiceRecorder.start(context);
        }catch (Exception e){
            e.printStackTrace();
            if(wakeLock.isHeld())
                wakeLock.release();
            if (voiceRecorder != null)
                voiceRecorder.cancel();
            this.setVisibility(View.INVISIBLE);
            Toast.makeText(context, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
        }
    }

    public void showReleaseHint() {
        recordingHint.setText(context.getString(R.string.release_to_cancel));
        recordingHint.setBackgroundResource(R.drawable.ease_recording_text_hint_bg);
    }

    public void showMoveUpHint() {
        recordingHint.setText(context.getString(R.string.move_up_to_cancel));
        recordingHint.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * When nothing is recording, this only releases the wake lock if it is held. The view is
     * hidden only when the recorder was recording, and exceptions from cancel are swallowed.
     */
    public void cancelRecording() {
        if (wakeLock.isHeld())
            wakeLock.release();
        try {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.cancel();
                this.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    public int stopRecording() {
        // The view is hidden and the wake lock released before stopping, so the UI returns to idle
        // even if stop throws. handleTouch reads the returned length: 401 means no permission, and
        // zero or less means the recording was too short.
        this.setVisibility(View.INVISIBLE);
        if (wakeLock.isHeld())
            wakeLock.release();

        return voiceRecorder.stop();
    }

    public String getVoiceFilePath() {
        return voiceRecorder.getFilePath();
    }

    public String getVoiceFileName() {
        return voiceRecorder.getFileName();
    }

    public boolean isRecording() {
        return voiceRecorder.isRecording();
    }

    public interface RecordFinishListener {
        /**
         * Receives the voice file path and the length that stopRecording returned.
         */
        void onRecordFinished(String voiceFilePath, int voiceTimeLength);
    }
}
