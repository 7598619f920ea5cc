/*
 * Opens the full image list of one album when its more link is tapped, sending the album's image
 * list as a Serializable extra.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.StillListActivity;

import java.io.Serializable;

// referenced by: com/mivazo/adapters/AtlasPageAdapter

class AtlasPageMoreClickListener implements android.view.View.OnClickListener 
{

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.context, StillListActivity.class);
        // The list is read from pageItems at click time using the captured position. Its runtime
        // type must implement Serializable, or the cast throws.
        intent.putExtra("content", (Serializable)adapter.pageItems.get(position).getImgs());
        adapter.context.startActivity(intent);
    }

    AtlasPageMoreClickListener(AtlasPageAdapter atlaspageadapter, int i)
    {
        adapter = atlaspageadapter;
        position = i;
    }

    final AtlasPageAdapter adapter;
    final int position;
}
