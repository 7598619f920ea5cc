/*
 * Keeps decoded bitmaps in one shared LRU cache keyed by path. Its limit is an eighth of the VM's
 * maximum heap in bytes, so once a put exceeds it, the least recently used entries are evicted.
 */
package com.mivazo.ease.model;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded chat pictures by file path, up to an eighth of the app's memory.
 */
public class EaseImageCache {
    private static final EaseImageCache instance = new EaseImageCache();

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Sizes are counted in bytes to match the limit. For example, a 200×100 ARGB_8888
            // bitmap has 800 row bytes and counts as 80,000.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    };

    public static EaseImageCache getInstance() {
        return instance;
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public Bitmap put(String key, Bitmap bitmap) {
        return cache.put(key, bitmap);
    }
}
