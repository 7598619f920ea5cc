/*
 * Builds the default emoji table once, at class load, by pairing each text code with the drawable
 * at the same index. getData hands out that one array each time, not a copy, so a change to an
 * entry is seen by every caller.
 */
package com.mivazo.ease.model;

import com.mivazo.R;
import com.mivazo.ease.utils.EaseEmojicon;

/**
 * The default emoji set: the text codes and their drawables ee_1 to ee_35.
 */
public class EmojiconData {

    /**
     * texts and icons are parallel arrays: texts[i] belongs to icons[i]. Entries must be added or
     * removed in both at the same position. createData sizes by icons, so a shorter texts array
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] texts = new String[]{
            "[):]", "[:D]", "[;)]", "[:-o]", "[:p]", "[(H)]", "[:@]", "[:s]", "[:$]", "[:(]",
            "[:'(]", "[:|]", "[(a)]", "[8o|]", "[8-|]", "[+o(]", "[<o)]", "[|-)]", "[*-)]", "[:-#]",
            "[:-*]", "[^o)]", "[8-)]", "[(|)]", "[(u)]", "[(S)]", "[(*)]", "[(#)]", "[(R)]", "[({)]",
            "[(})]", "[(k)]", "[(F)]", "[(W)]", "[(D)]"
    };

    private static final int[] icons = new int[]{
            R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3, R.drawable.ee_4, R.drawable.ee_5,
            R.drawable.ee_6, R.drawable.ee_7, R.drawable.ee_8, R.drawable.ee_9, R.drawable.ee_10,
            R.drawable.ee_11, R.drawable.ee_12, R.drawable.ee_13, R.drawable.ee_14, R.drawable.ee_15,
            R.drawable.ee_16, R.drawable.ee_17, R.drawable.ee_18, R.drawable.ee_19, R.drawable.ee_20,
            R.drawable.ee_21, R.drawable.ee_22, R.drawable.ee_23, R.drawable.ee_24, R.drawable.ee_25,
            R.drawable.ee_26, R.drawable.ee_27, R.drawable.ee_28, R.drawable.ee_29, R.drawable.ee_30,
            R.drawable.ee_31, R.drawable.ee_32, R.drawable.ee_33, R.drawable.ee_34, R.drawable.ee_35
    };

    /**
     * This field must stay below texts and icons, because static initializers run in source order.
     * Moved above them, createData would read null arrays.
     */
    private static final EaseEmojicon[] data = createData();

    private static EaseEmojicon[] createData() {
        EaseEmojicon[] emojicons = new EaseEmojicon[icons.length];
        for (int i = 0; i < icons.length; i++) {
            emojicons[i] = new EaseEmojicon(icons[i], texts[i]);
        }
        return emojicons;
    }

    public static EaseEmojicon[] getData() {
        return data;
    }
}
