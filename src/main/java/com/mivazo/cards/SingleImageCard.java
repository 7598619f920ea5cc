/*
 * A SimpleCard variant that keeps all of its parent's behaviour and only swaps in its own
 * single-image card layout resource.
 */
package com.mivazo.cards;

import android.content.Context;

import com.mivazo.R;
import com.dexafree.materialList.cards.SimpleCard;

public class SingleImageCard extends SimpleCard {

    public SingleImageCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.material_single_image_card_layout;
    }

}
