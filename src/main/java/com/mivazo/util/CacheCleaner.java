/*
 * Recursively deletes every file and subfolder inside the internal cache directory and, when it
 * exists, the external one.
 */
package com.mivazo.util;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache folders (internal and, when mounted, external), keeping the folders.
 */
public class CacheCleaner {

    public void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A folder's contents are removed first because File.delete fails on a non-empty
                // directory.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
