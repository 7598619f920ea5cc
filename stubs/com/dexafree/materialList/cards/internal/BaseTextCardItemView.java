// Stand-in for the MaterialList library: the view base of a card with text.
package com.dexafree.materialList.cards.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dexafree.materialList.cards.SimpleCard;

public class BaseTextCardItemView<T extends SimpleCard> extends LinearLayout {
    public BaseTextCardItemView(Context context) {
        super(context);
    }

    public BaseTextCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
