/*
 * Image cache limits: memory gets a quarter of the maximum heap, disk 40 MiB.
 */
package com.mivazo.config;

public class CacheSizes {

    private static final int MAX_MEMORY = (int) Runtime.getRuntime().maxMemory();
    public static final int MEMORY_CACHE_SIZE = MAX_MEMORY / 4;
    public static final int DISK_CACHE_SIZE = 40 * 1024 * 1024;

}
