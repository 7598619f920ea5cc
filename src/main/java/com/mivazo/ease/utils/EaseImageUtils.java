package com.mivazo.ease.utils;

import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

/**
 * Image helpers of the chat kit: scaled decoding and where a picture's thumbnail is kept.
 */
public class EaseImageUtils extends ImageUtils {

    public static String getThumbnailPath(String imagePath) {
        String fileName = "th" + imagePath.substring(imagePath.lastIndexOf("/") + 1);
        return PathUtil.getInstance().getImagePath() + "/" + fileName;
    }
}
