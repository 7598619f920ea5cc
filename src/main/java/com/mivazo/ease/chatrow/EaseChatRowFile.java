/*
 * Shows a file message with the name and formatted size of its local file. For received messages
 * it also shows whether that file exists on the device. For sent messages, initView sets the
 * progress and failure indicators from the message status and registers the status callback.
 * Tapping the row opens the file through a FileProvider content URI, with a MIME type guessed from
 * the extension. Subclasses replace the layout and content but call initView and refreshAdapter
 * from here.
 */
package com.mivazo.ease.chatrow;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.mivazo.R;

import java.io.File;

/**
 * Row for file messages, and base of the rows whose content is a file: name, size and send
 * status; tapping it opens the file.
 */
public class EaseChatRowFile extends EaseChatRow {

    private TextView fileNameView;
    private TextView fileSizeView;
    private TextView fileStateView;

    public EaseChatRowFile(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void inflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_file : R.layout.ease_row_sent_file, this);
    }

    @Override
    protected void findViews() {
        fileNameView = (TextView) findViewById(R.id.tv_file_name);
        fileSizeView = (TextView) findViewById(R.id.tv_file_size);
        fileStateView = (TextView) findViewById(R.id.tv_file_state);
    }

    @Override
    protected void setupContent() {
        // The body must be an EMFileMessageBody or this cast throws. File.length is 0 for a file
        // that does not exist, so a missing file shows a zero size.
        File file = new File(((EMFileMessageBody) message.getBody()).getLocalUrl());
        fileNameView.setText(file.getName());
        fileSizeView.setText(Formatter.formatFileSize(context, file.length()));
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // For received messages only this text changes. The progress and status views are left
            // as the layout defines them.
            fileStateView.setText(file.exists() ? "已下载" : "未下载");
        } else {
            initView();
        }
    }

    /**
     * Shows the send status of a sent message and follows its sending.
     */
    protected void initView() {
        // percentageView is not assigned by this class's findViews, so it is null here unless a
        // subclass looked it up. That is why it is only toggled when present.
        addStatusCallback();
        if (percentageView != null) {
            percentageView.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.INVISIBLE);
        }
        // Any status other than SUCCESS and INPROGRESS, such as CREATE or FAIL, hides the progress
        // bar and shows the status view.
        switch (message.status()) {
            case SUCCESS:
                progressBar.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.INVISIBLE);
                break;
            case INPROGRESS:
                progressBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.INVISIBLE);
                break;
            default:
                progressBar.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
        File file = new File(((EMFileMessageBody) message.getBody()).getLocalUrl());
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority string must match the provider declared in the manifest. getUriForFile
        // throws IllegalArgumentException for a file outside the provider's configured paths.
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.mivazo.fileprovider", file), type == null ? "*/*" : type);
        // The receiving app gets read access to the content URI only through this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onBubbleLongClick() {
    }
}
