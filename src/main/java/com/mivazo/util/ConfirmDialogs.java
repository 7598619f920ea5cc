/*
 * Shows confirmation dialogs of several shapes and reports the user's choice through
 * ConfirmCallback and CancelCallback. Every show method inflates a layout, sets the title and
 * message, binds each button to a small listener class, stores the new dialog in the shared static
 * field and then shows it. The listeners run their callback first and then dismiss whatever that
 * field holds, so if a callback opens another dialog through this class, that new dialog is the
 * one dismissed. Only showCancelableDialog is non-cancelable; the others can also be closed by the
 * back key or an outside touch, which calls no callback.
 */
package com.mivazo.util;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivazo.R;

public class ConfirmDialogs {
    /**
     * Written by each show method and read by every listener to dismiss; only the last dialog
     * shown is reachable through it.
     */
    public static AlertDialog dialog;

    /**
     * Called from the confirm button before the dialog is dismissed; it may be null, in which case
     * the button only dismisses.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Called only from the cancel button of showCancelableDialog, before the dialog is dismissed.
     */
    public interface CancelCallback {
        void onCancel();
    }

    /**
     * Yes/no dialog with fixed labels; the cancel button only dismisses, so a refusal is not
     * reported.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View inflate = View.inflate(activity, R.layout.dialog_check_password, null);
        TextView textView = (TextView) inflate.findViewById(R.id.dialog_content);
        ((TextView) inflate.findViewById(R.id.dialog_titile)).setText(title);
        textView.setText(message);
        Button button = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
        Button button2 = (Button) inflate.findViewById(R.id.dialog_btn_enter);
        button.setText("否");
        button2.setText("是");
        button2.setOnClickListener(new ConfirmClickListener(callback));
        button.setOnClickListener(new CancelClickListener());
        builder.setView(inflate);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Like showConfirmDialog, but the caller chooses the button labels.
     */
    public static void showTwoButtonDialog(Activity activity, String title, String message, String confirmText, String cancelText, ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View inflate = View.inflate(activity, R.layout.dialog_check_password, null);
        TextView textView = (TextView) inflate.findViewById(R.id.dialog_content);
        ((TextView) inflate.findViewById(R.id.dialog_titile)).setText(title);
        textView.setText(message);
        Button button = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
        Button button2 = (Button) inflate.findViewById(R.id.dialog_btn_enter);
        button.setText(cancelText);
        button2.setText(confirmText);
        button2.setOnClickListener(new ConfirmWithCancelListener(callback));
        button.setOnClickListener(new CancelOnlyListener());
        builder.setView(inflate);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * The only variant that reports both choices and is non-cancelable, so the dialog closes only
     * through a button and each press reaches its callback.
     */
    public static void showCancelableDialog(Activity activity, String title, String message, String confirmText, String cancelText, ConfirmCallback confirmCallback, CancelCallback cancelCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View inflate = View.inflate(activity, R.layout.dialog_check_password, null);
        TextView textView = (TextView) inflate.findViewById(R.id.dialog_content);
        ((TextView) inflate.findViewById(R.id.dialog_titile)).setText(title);
        textView.setText(message);
        Button button = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
        Button button2 = (Button) inflate.findViewById(R.id.dialog_btn_enter);
        button.setText(cancelText);
        button2.setText(confirmText);
        button2.setOnClickListener(new ConfirmThenCancelListener(confirmCallback));
        button.setOnClickListener(new CancelCallbackListener(cancelCallback));
        builder.setView(inflate);
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Uses a separate one-button layout, so no cancel button is looked up; closing it with the
     * back key or an outside touch skips the callback.
     */
    public static void showSingleButtonDialog(Activity activity, String title, String message, String confirmText, ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View inflate = View.inflate(activity, R.layout.dialog_check_password_one, null);
        TextView textView = (TextView) inflate.findViewById(R.id.dialog_content);
        ((TextView) inflate.findViewById(R.id.dialog_titile)).setText(title);
        textView.setText(message);
        Button button2 = (Button) inflate.findViewById(R.id.dialog_btn_enter);
        button2.setText(confirmText);
        button2.setOnClickListener(new ConfirmSingleListener(callback));
        builder.setView(inflate);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * The same two-button layout, restyled with a 14sp grey title, a 14sp orange message and fixed
     * button labels.
     */
    public static void showStyledDialog(Activity activity, String title, String message, int skipColor, ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View inflate = View.inflate(activity, R.layout.dialog_check_password, null);
        TextView textView = (TextView) inflate.findViewById(R.id.dialog_content);
        TextView textView2 = (TextView) inflate.findViewById(R.id.dialog_titile);
        textView2.setText(title);
        textView2.setTextSize(14.0f);
        textView2.setTextColor(Color.parseColor("#666666"));
        textView.setText(message);
        textView.setTextSize(14.0f);
        textView.setTextColor(Color.parseColor("#ff8e4b"));
        Button button = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
        Button button2 = (Button) inflate.findViewById(R.id.dialog_btn_enter);
        // Fixed labels; the cancel side only dismisses.
        button.setText("再想想");
        button2.setText("心意已决");
        button2.setOnClickListener(new StyledConfirmListener(callback));
        button.setOnClickListener(new StyledCancelListener());
        builder.setView(inflate);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }
}
