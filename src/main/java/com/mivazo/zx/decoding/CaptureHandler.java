/*
 * Runs on the main looper and owns a HandlerThread whose DecodeHandler decodes frames. Each
 * requested frame goes straight to the DecodeHandler as DECODE, which answers DECODE_SUCCEEDED or
 * DECODE_FAILED; a failure asks for the next frame, so one frame is in flight at a time. The
 * running flag ends the loop at the first result or at quit. CameraManager.init must have run
 * first, because getInstance returns null until then.
 */
package com.mivazo.zx.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.mivazo.activity.MipcaActivityCapture;
import com.mivazo.zx.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan of MipcaActivityCapture: asks the camera for one preview frame after another,
 * decodes each on a worker thread with zxing, and hands the first result to the activity.
 */
public final class CaptureHandler extends Handler {

    /**
     * These codes are shared by both handlers. AUTO_FOCUS is also the message that carries the
     * camera's autofocus result back.
     */
    static final int AUTO_FOCUS = 1;
    static final int DECODE = 2;
    static final int DECODE_SUCCEEDED = 3;
    static final int DECODE_FAILED = 4;
    static final int QUIT = 5;

    private final MipcaActivityCapture activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean running;

    public CaptureHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // No formats means QR codes only. The empty check matters because EnumSet.copyOf throws on
        // an empty plain collection.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : EnumSet.copyOf(decodeFormats));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // The reader calls this on the decode thread with candidate points, which are passed
        // straight to the activity's viewfinder.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(ResultPoint point) {
                CaptureHandler.this.activity.getViewfinderView().addPossibleResultPoint(point);
            }
        });
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, hints);
        running = true;
        // The preview starts first because requestPreviewFrame and requestAutoFocus do nothing
        // unless the camera is previewing.
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        switch (message.what) {
            case AUTO_FOCUS:
                // Each autofocus result asks for the next one, so focusing repeats for as long as
                // the scan is running.
                CameraManager.getInstance().requestAutoFocus(this, AUTO_FOCUS);
                break;
            case DECODE_SUCCEEDED:
                // Cleared before the activity is called, so no later message asks for more frames.
                running = false;
                activity.handleDecode((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
                break;
        }
    }

    /** Stops the preview and the decoding thread; later frames and results are dropped. */
    public void quit() {
        // Cleared first, so messages already queued are ignored. The decode looper ends after its
        // current message, and stopPreview drops the pending one-shot frame callback.
        running = false;
        CameraManager.getInstance().stopPreview();
        decodeHandler.sendEmptyMessage(QUIT);
        removeMessages(AUTO_FOCUS);
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
        CameraManager.getInstance().requestAutoFocus(this, AUTO_FOCUS);
        activity.drawViewfinder();
    }

    /** Decodes frames on the worker thread and answers the CaptureHandler. */
    private static final class DecodeHandler extends Handler {
        private final CaptureHandler captureHandler;
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(Looper looper, CaptureHandler captureHandler, Map<DecodeHintType, Object> hints) {
            super(looper);
            this.captureHandler = captureHandler;
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == QUIT) {
                // Looper.quit ends the thread's loop without handling the messages still queued.
                getLooper().quit();
                return;
            }
            if (message.what != DECODE) {
                return;
            }
            Result result = null;
            try {
                // Width and height arrive in arg1 and arg2, as CameraManager.requestPreviewFrame
                // sets them.
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(CameraManager.getInstance()
                        .buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2)));
                result = reader.decodeWithState(bitmap);
            } catch (ReaderException | IllegalArgumentException e) {
                // No code in this frame.
            } finally {
                // Reset after every frame, whether a code was found or not, so no state carries
                // over to the next frame.
                reader.reset();
            }
            if (result != null) {
                captureHandler.obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
            } else {
                captureHandler.sendEmptyMessage(DECODE_FAILED);
            }
        }
    }
}
