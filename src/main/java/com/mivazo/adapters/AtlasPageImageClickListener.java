/*
 * Opens the image pager when an album preview thumbnail is tapped. It passes all four URL lists of
 * its AtlasImageAdapter and the tapped index.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.ImagePagerActivity;
import com.mivazo.activity.OtherHeadActivity;

// referenced by: com/mivazo/adapters/AtlasPageAdapter

class AtlasPageImageClickListener implements android.view.View.OnClickListener 
{

    @Override
    public void onClick(View view)
    {
        // The context comes from the enclosing AtlasPageAdapter, reached through getPageAdapter.
        Intent intent = new Intent(imageAdapter.getPageAdapter().context, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", imageAdapter.originalUrls);
        intent.putStringArrayListExtra("image_urls_data_d", imageAdapter.bigThumbUrls);
        intent.putStringArrayListExtra("image_urls_data_z", imageAdapter.mediumThumbUrls);
        intent.putStringArrayListExtra("image_urls_dataz_x", imageAdapter.smallThumbUrls);
        // The user id is read from a static field at click time, not when the listener was
        // created.
        intent.putExtra("useid", OtherHeadActivity.currentUserId);
        intent.putExtra("image_index", position);
        // NEW_TASK lets startActivity run from a non-Activity context. CLEAR_TOP brings an
        // existing pager instance in the task to the front and closes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        imageAdapter.getPageAdapter().context.startActivity(intent);
    }

    AtlasPageImageClickListener(com.mivazo.adapters.AtlasPageAdapter.AtlasImageAdapter atlasimageadapter, int i)
    {
        imageAdapter = atlasimageadapter;
        position = i;
    }

    final com.mivazo.adapters.AtlasPageAdapter.AtlasImageAdapter imageAdapter;
    final int position;
}
