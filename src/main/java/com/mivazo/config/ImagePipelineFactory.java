/*
 * Builds one Fresco ImagePipelineConfig on first use and returns that same instance afterwards.
 * The bitmap memory cache is bounded only by CacheSizes.MEMORY_CACHE_SIZE, the disk cache sits in
 * the app cache directory under "imagepipeline_cache" at 40 MiB, and every request goes through a
 * RequestLoggingListener.
 */
package com.mivazo.config;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Sets;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;

import java.util.Set;

public class ImagePipelineFactory {

	private static final String CACHE_DIR_NAME = "imagepipeline_cache";
	
	private static ImagePipelineConfig config = null;
	
	public static ImagePipelineConfig getConfig(Context context) {
		// Later calls return the stored config and ignore their context argument.
		if (config == null) {
			ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);
            configureCaches(builder, context);
            configureRequestListeners(builder);
            config = builder.build();
		}
		return config;
	}
	
    private static void configureCaches(ImagePipelineConfig.Builder builder, Context context) {
    	// In order, the arguments are the maximum cache size, maximum entries, eviction queue
    	// size, eviction queue entries and largest single entry; entry counts and entry size are
    	// left unlimited, so only the byte total caps the cache.
    	MemoryCacheParams memoryCacheParams = new MemoryCacheParams( 
    			CacheSizes.MEMORY_CACHE_SIZE,
    			Integer.MAX_VALUE,
    			CacheSizes.MEMORY_CACHE_SIZE,
    			Integer.MAX_VALUE,
    			Integer.MAX_VALUE);
        Supplier<MemoryCacheParams> mMemoryCacheParamsSupplier = new MemoryCacheParamsSupplier(memoryCacheParams);
        
        builder.setBitmapMemoryCacheParamsSupplier(mMemoryCacheParamsSupplier)
        .setMainDiskCacheConfig(
        		DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                .setBaseDirectoryName(CACHE_DIR_NAME)
                .setMaxCacheSize(CacheSizes.DISK_CACHE_SIZE)
                .build()  
        );
    }

	private static void configureRequestListeners(ImagePipelineConfig.Builder builder) {
		Set<RequestListener> listeners = 
				Sets.newHashSet(new RequestListener[]
						{new RequestLoggingListener()});
		builder.setRequestListeners(listeners);
	}
    
}
