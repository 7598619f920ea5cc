/*
 * Three drawable resource ids in a fixed order; the valid indexes are 0 to 2.
 */
package com.mivazo.config2;

import com.mivazo.R;

public class IconIds {
    public static final int [] iconIds = {
            R.drawable.neworbiticon2,
            R.drawable.neworbiticon1,
            R.drawable.neworbiticon3,
    };
}
