/*
 * Turns a content, file or storage-document Uri into a filesystem path string, or returns null
 * when it cannot. getPathFromUri chooses a branch by authority and scheme: document URIs map onto
 * the external storage directory or onto a downloads or MediaStore query, plain content URIs are
 * queried directly, and file URIs return their path. Every query goes through queryDataColumn,
 * which reads the _data column of the first matching row and closes the cursor.
 */
package com.mivazo.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathResolver {
    @TargetApi(19)
    public static String getPathFromUri(Context context, Uri uri) {
        // Document URIs exist only from API 19 on; on older devices a content URI takes the plain
        // query branch below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String[] split;
            String documentId;
            if (isExternalStorageDocument(uri)) {
                // An id such as "primary:DCIM/a.jpg" gives the external storage directory plus
                // "/DCIM/a.jpg"; any other volume prefix falls through to the final return null.
                split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                documentId = DocumentsContract.getDocumentId(uri);
                // The document id must be numeric: a non-numeric id cannot be resolved and returns
                // null.
                long id;
                try {
                    id = Long.valueOf(documentId).longValue();
                } catch (NumberFormatException e) {
                    return null;
                }
                // The numeric id is appended to the public downloads content URI, and that row is
                // looked up.
                return queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id), null, null);
            } else if (isMediaDocument(uri)) {
                // An id such as "image:42" uses its prefix to pick the MediaStore table and
                // matches its number against _id; other prefixes return null.
                split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return null;
                }
                return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Any content URI that is not a storage document, including every content URI below
            // API 19, is resolved through its _data column.
            return queryDataColumn(context, uri, null, null);
        } else {
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * Returns the _data value of the first row, or null when the resolver gives no cursor or no
     * rows. getColumnIndexOrThrow throws if the provider lacks the column, and the finally block
     * closes the cursor on every exit, including that one.
     */
    public static String queryDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = new String[]{"_data"};
        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            cursor.getString(columnIndex);
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * This and the next two methods compare the Uri authority with the fixed authorities of the
     * system external storage, downloads and media document providers.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
