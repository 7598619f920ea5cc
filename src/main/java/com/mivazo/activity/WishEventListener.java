/*
 * When a result event arrives, stores its big value in imageUrls under the current imageUri
 * string, then deletes the local image file.
 */
package com.mivazo.activity;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;

public class WishEventListener extends BaseEventSubscriber {
    final MyWishRelease release;

    WishEventListener(MyWishRelease myWishRelease) {
        release = myWishRelease;
    }

    public void onEvent(ResultEvent resultEvent) {
        String str = resultEvent.big;
        release.imageUrls.put(release.imageUri.toString(), str);
        release.imageFile.delete();
    }
}
