/*
 * Click listener that does nothing. It is set on a feed row's channel tag so that a tap there has
 * no effect.
 */
package com.mivazo.adapters.feed;

import android.view.View;

// referenced by: com/mivazo/adapters/feed/FoundItemHolder

class EmptyClickListener implements android.view.View.OnClickListener 
{

    @Override
    public void onClick(View view)
    {
    }

    EmptyClickListener(FoundItemHolder founditemholder)
    {
        holder = founditemholder;
    }

    final FoundItemHolder holder;
}
