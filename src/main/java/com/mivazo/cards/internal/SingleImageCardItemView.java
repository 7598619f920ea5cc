/*
 * A card item view for any SimpleCard type whose three constructors only pass their arguments
 * through to BaseTextCardItemView, so all binding and drawing come from that base class.
 */
package com.mivazo.cards.internal;

import android.content.Context;
import android.util.AttributeSet;

import com.dexafree.materialList.cards.SimpleCard;
import com.dexafree.materialList.cards.internal.BaseTextCardItemView;

public class SingleImageCardItemView<T extends SimpleCard> extends BaseTextCardItemView<T> {
    public SingleImageCardItemView(Context context) {
        super(context);
    }

    public SingleImageCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SingleImageCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
