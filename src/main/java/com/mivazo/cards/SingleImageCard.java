package com.mivazo.cards;

import android.content.Context;

import com.mivazo.R;
import com.dexafree.materialList.cards.i;

public class SingleImageCard extends i {

    public SingleImageCard(Context context) {
        super(context);
    }

    /**
     * Supplies the single-image card layout resource id for this card.
     */
    @Override
    public int a() {
        return R.layout.material_single_image_card_layout;
    }

}
