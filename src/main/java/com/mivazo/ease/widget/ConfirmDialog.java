/*
 * Shows a window with no title bar, holding a title, a message and OK and cancel buttons from
 * ease_alert_dialog. The constructors take either resource ids or strings, and the title defaults
 * to R.string.prompt. onCreate binds both buttons to a DialogClickListener, which calls
 * onOkClicked or onCancelClicked. Each of these closes the dialog, then reports true or false with
 * the extras bundle to the optional ConfirmCallback. Touching outside cancels the dialog without
 * calling the callback.
 */
package com.mivazo.ease.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mivazo.R;

public class ConfirmDialog extends Dialog {

    private String title, message;
    private ConfirmCallback callback;
    private Bundle extras;
    /**
     * onCreate only ever makes the cancel button visible, and only when this is true. Otherwise
     * the button keeps the visibility the layout gives it. Only the two six-argument constructors
     * set it.
     */
    private boolean showCancel = false;

    public ConfirmDialog(Context context, int messageId) {
        super(context);
        title = context.getResources().getString(R.string.prompt);
        message = context.getResources().getString(messageId);
        this.setCanceledOnTouchOutside(true);
    }

    public ConfirmDialog(Context context, int titleId, int messageId) {
        super(context);
        title = context.getResources().getString(titleId);
        message = context.getResources().getString(messageId);
        this.setCanceledOnTouchOutside(true);
    }

    public ConfirmDialog(Context context, int titleId, int messageId, Bundle extras, ConfirmCallback callback, boolean showCancel) {
        super(context);
        title = context.getResources().getString(titleId);
        message = context.getResources().getString(messageId);
        this.callback = callback;
        this.extras = extras;
        this.showCancel = showCancel;
        this.setCanceledOnTouchOutside(true);
    }

    public ConfirmDialog(Context context, String message) {
        super(context);
        title = context.getResources().getString(R.string.prompt);
        this.message = message;
        this.setCanceledOnTouchOutside(true);
    }

    public ConfirmDialog(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
        this.setCanceledOnTouchOutside(true);
    }

    public ConfirmDialog(Context context, String title, String message, Bundle extras, ConfirmCallback callback, boolean showCancel) {
        super(context);
        this.title = title;
        this.message = message;
        this.callback = callback;
        this.extras = extras;
        this.showCancel = showCancel;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ease_alert_dialog);
        Button btnNegative = (Button) findViewById(R.id.btn_cancel);

        Button btnPositive = (Button) findViewById(R.id.btn_ok);
        TextView view = (TextView) findViewById(R.id.title);
        // This sets the window title, which FEATURE_NO_TITLE keeps hidden; the title the user sees
        // is the layout's title view, set below.
        setTitle(title);
        DialogClickListener eventListener = new DialogClickListener(this);
        btnNegative.setOnClickListener(eventListener);
        btnPositive.setOnClickListener(eventListener);
        if (title != null) {
            view.setText(title);
        }
        if(this.showCancel) {
            btnNegative.setVisibility(View.VISIBLE);
        }

        // With a null message, the layout's alert_message text is left as it is.
        if (message != null)
            ((TextView) findViewById(R.id.alert_message)).setText(message);

    }

    public void onOkClicked(View view) {
        // The dialog is dismissed before the callback runs, so the callback always finds it
        // closed.
        this.dismiss();
        if(this.callback != null) {
            this.callback.onResult(true, this.extras);
        }
    }

    public void onCancelClicked(View view) {
        this.dismiss();
        if(this.callback != null) {
            this.callback.onResult(false, this.extras);
        }
    }

    /**
     * Receives the user's choice, true for OK and false for cancel, with the extras given at
     * construction, which may be null.
     */
    public interface ConfirmCallback {
        void onResult(boolean confirmed, Bundle bundle);
    }
}
