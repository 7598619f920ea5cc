// Stand-in for the MaterialList library: the base of a card, which names the layout that shows it.
package com.dexafree.materialList.cards;

import android.content.Context;

public abstract class SimpleCard {
    private final Context context;

    public SimpleCard(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract int getLayout();
}
