package com.mivazo;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix, named in robolectric.properties: appcompat's TintResources is built with the system class
 * loader, which on a device holds the framework but here holds a second, uninstrumented android-all;
 * framework drawables named by class (the progress spinner of ProgressDialog) are loaded in the sandbox.
 */
@Implements(value = DrawableInflater.class, isInAndroidSdk = false)
public class ShadowDrawableInflater {

    @Implementation
    protected Drawable inflateFromClass(String className) throws Exception {
        return Drawable.class.getClassLoader().loadClass(className).asSubclass(Drawable.class)
                .getConstructor().newInstance();
    }
}
