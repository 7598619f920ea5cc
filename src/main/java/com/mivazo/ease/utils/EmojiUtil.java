/*
 * Builds a Spannable from the text with an ImageSpan over each occurrence of each emoji code from
 * EmojiconData, so a TextView shows the icon in place of the code.
 */
package com.mivazo.ease.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.mivazo.ease.model.EmojiconData;

/**
 * Turns emoji codes such as "[:D]" in a text into their images.
 */
public class EmojiUtil {

    public static Spannable toSpannable(Context context, CharSequence text) {
        // Null text becomes an empty spannable rather than failing.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        String plain = spannable.toString();
        for (EaseEmojicon emojicon : EmojiconData.getData()) {
            String code = emojicon.getEmojiText();
            // Each search resumes after the previous match, so "[:D][:D]" gets two spans, at 0 and
            // at 4.
            for (int start = plain.indexOf(code); start >= 0; start = plain.indexOf(code, start + code.length())) {
                // A range already overlapped by an image span from an earlier code is skipped, so
                // the code that comes first in the data order wins.
                if (spannable.getSpans(start, start + code.length(), ImageSpan.class).length == 0) {
                    spannable.setSpan(new ImageSpan(context, emojicon.getIcon()), start, start + code.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }
}
