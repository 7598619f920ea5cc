package com.mivazo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Run on a worker thread: hands the toast to the main thread, where ToastUtils' shared toast lives.
 */
class ToastRunnable implements Runnable {

    private final Context context;
    private final String text;

    ToastRunnable(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(context, text);
            }
        });
    }
}
