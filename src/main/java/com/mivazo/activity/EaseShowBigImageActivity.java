/*
 * Shows a picture from one of three sources, tried in order: an existing local file, decoded to
 * the screen's pixel size and kept in a shared cache keyed by its path; a remote path, fetched by
 * the chat SDK through ImageDownloadCallback; or else a default drawable. Taps, long presses and
 * saving are handled by separate listener classes that read this activity's fields.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;
import com.mivazo.R;
import com.mivazo.ease.model.EaseImageCache;
import com.mivazo.ease.widget.EaseBaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Chat picture viewer: shows the local file given as "uri", or downloads the picture from
 * "remotepath" (with its "secret") into "localUrl". A tap closes it; a long press offers saving.
 */
public class EaseShowBigImageActivity extends EaseBaseActivity {

    Uri uri;
    View saveView;
    Bitmap bitmap;
    String localFilePath;
    ImageView imageView;
    int defaultImageRes = R.drawable.ease_default_image;
    boolean isDownloaded;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_show_big_image);
        imageView = (ImageView) findViewById(R.id.image);
        saveView = findViewById(R.id.save_image);
        imageView.setOnClickListener(new CloseImageClickListener(this));
        imageView.setOnLongClickListener(new ImageLongClickListener(this));
        saveView.setOnClickListener(new SaveImageClickListener(this));

        uri = getIntent().getParcelableExtra("uri");
        String remotePath = getIntent().getStringExtra("remotepath");
        localFilePath = getIntent().getStringExtra("localUrl");
        // A uri whose file no longer exists falls through to the remote path, so a stale local
        // reference can still load.
        if (uri != null && new File(uri.getPath()).exists()) {
            // The cache is checked before decoding so a picture opened again reuses its bitmap;
            // only a successful decode is cached, so a null result is decoded again next time.
            bitmap = EaseImageCache.getInstance().get(uri.getPath());
            if (bitmap == null) {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                bitmap = ImageUtils.decodeScaleImage(uri.getPath(), metrics.widthPixels, metrics.heightPixels);
                if (bitmap != null) {
                    EaseImageCache.getInstance().put(uri.getPath(), bitmap);
                }
            }
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(defaultImageRes);
            }
        } else if (remotePath != null) {
            downloadImage(remotePath, getIntent().getStringExtra("secret"));
        } else {
            imageView.setImageResource(defaultImageRes);
        }
    }

    private void downloadImage(String remotePath, String secret) {
        // Without a localUrl extra, the file is named after the last segment of remotePath, e.g.
        // "/files/abc.jpg" gives abc.jpg in the SDK's image folder; a path with no slash is used
        // whole, since lastIndexOf returns -1.
        if (TextUtils.isEmpty(localFilePath)) {
            localFilePath = new File(PathUtil.getInstance().getImagePath(),
                    remotePath.substring(remotePath.lastIndexOf("/") + 1)).getAbsolutePath();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("下载图片: 0%");
        progressDialog.show();

        File localFile = new File(localFilePath);
        // The download is written to a "temp_" file in the same folder, not to localFilePath
        // itself; ImageDownloadCallback deletes that file on error.
        String tempPath = new File(localFile.getParentFile(), "temp_" + localFile.getName()).getAbsolutePath();
        Map<String, String> headers = new HashMap<String, String>();
        // The share-secret header is sent only when a secret was given; otherwise an empty header
        // map goes to the SDK.
        if (!TextUtils.isEmpty(secret)) {
            headers.put("share-secret", secret);
        }
        EMClient.getInstance().chatManager().downloadFile(remotePath, tempPath, headers, new ImageDownloadCallback(this, tempPath));
    }

    @Override
    public void onBackPressed() {
        // The caller gets RESULT_OK only when isDownloaded is true; otherwise no result is set,
        // which it receives as RESULT_CANCELED.
        if (isDownloaded) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
