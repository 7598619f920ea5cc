package com.mivazo.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts through one shared Toast, so a new message replaces the one on screen instead of
 * queueing behind it.
 */
public class ToastUtils {

    private static Toast toast;

    public static void show(Context context, CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
