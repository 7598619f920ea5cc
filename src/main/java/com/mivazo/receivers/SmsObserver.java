package com.mivazo.receivers;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store while a registration screen waits for its verification code: when a new
 * message arrives, the first 4 to 6 digit number in the newest inbox message is put into the
 * code field. Register it on content://sms/ and unregister it when the screen goes.
 */
public class SmsObserver extends ContentObserver {

    private static final Uri INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private final Context context;
    private final EditText codeEdit;

    public SmsObserver(Context context, Handler handler, EditText codeEdit) {
        super(handler);
        this.context = context;
        this.codeEdit = codeEdit;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(INBOX, new String[] {"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                String body = cursor.getString(0);
                Matcher matcher = CODE.matcher(body == null ? "" : body);
                if (matcher.find()) {
                    codeEdit.setText(matcher.group());
                    codeEdit.setSelection(codeEdit.getText().length());
                }
            }
        } catch (SecurityException e) {
            // Without the READ_SMS permission the code is typed by hand.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
