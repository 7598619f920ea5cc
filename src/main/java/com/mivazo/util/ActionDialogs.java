/*
 * Builds modal two-button confirmation dialogs from one layout and reports the user's choice
 * through a DialogActionCallback. Each show method inflates the layout, fills in the title and
 * message, wires the two buttons to listener classes, stores the new dialog in the shared static
 * field and shows it. The button listeners close whatever dialog that field holds when they are
 * clicked, so any button closes only the most recently shown dialog. Both dialogs are
 * non-cancelable, so the back key and outside touches do not close them; only the buttons do.
 */
package com.mivazo.util;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivazo.R;

public class ActionDialogs {
    /**
     * Set by each show call and read by the button listeners to dismiss; it holds the last dialog
     * shown, replacing any earlier one.
     */
    public static AlertDialog dialog;

    /**
     * Receives the button choice; the listeners call it before dismissing the dialog, and with a
     * null callback they only dismiss.
     */
    public interface DialogActionCallback {
        void onNegative();

        void onPositive();
    }

    public static void showActionDialog(Activity activity, String title, String message, DialogActionCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View inflate = View.inflate(activity, R.layout.dialog_check_password, null);
        TextView textView = (TextView) inflate.findViewById(R.id.dialog_content);
        ((TextView) inflate.findViewById(R.id.dialog_titile)).setText(title);
        textView.setText(message);
        Button button = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
        Button button2 = (Button) inflate.findViewById(R.id.dialog_btn_enter);
        // Fixed labels: the cancel button reads "no" and the enter button "yes". In this variant
        // the cancel button only dismisses, so onNegative is never called.
        button.setText("否");
        button2.setText("是");
        button2.setOnClickListener(new PositiveClickListener(callback));
        button.setOnClickListener(new DismissClickListener());
        builder.setView(inflate);
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Same dialog with caller-supplied labels; here the cancel button calls onNegative before
     * dismissing, unlike showActionDialog.
     */
    public static void showActionDialogWithButtons(Activity activity, String title, String message, String positiveText, String negativeText, DialogActionCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View inflate = View.inflate(activity, R.layout.dialog_check_password, null);
        TextView textView = (TextView) inflate.findViewById(R.id.dialog_content);
        ((TextView) inflate.findViewById(R.id.dialog_titile)).setText(title);
        textView.setText(message);
        Button button = (Button) inflate.findViewById(R.id.dialog_btn_cancel);
        Button button2 = (Button) inflate.findViewById(R.id.dialog_btn_enter);
        button.setText(negativeText);
        button2.setText(positiveText);
        button2.setOnClickListener(new PositiveButtonListener(callback));
        button.setOnClickListener(new NegativeButtonListener(callback));
        builder.setView(inflate);
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }
}
