/*
 * Hands Fresco the same MemoryCacheParams, built by ImagePipelineFactory, every time it asks for
 * memory cache limits.
 */
package com.mivazo.config;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    final MemoryCacheParams params;

    MemoryCacheParamsSupplier(MemoryCacheParams params) {
      this.params = params;
    }


    @Override
    public MemoryCacheParams get() {
      return getParams();
    }


    public MemoryCacheParams getParams() {
      return params;
    }

  }
