package com.mivazo.util;

import android.os.Environment;

import java.io.File;

/**
 * Folders on external storage where the app keeps its own files.
 */
public class FilePaths {

    /** Photos taken with the camera for upload ("Image", as the other screens save them). */
    public static final File imageDir = new File(Environment.getExternalStorageDirectory(), "Image");
}
