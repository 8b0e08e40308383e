/*
 * Strips emoji from text entering an edit field: filter walks the incoming slice by code point,
 * and the private range check isEmoji decides each one. Nothing is copied until the first emoji
 * turns up, so input without any comes back as null, which tells Android to keep the slice
 * unchanged.
 */
package com.peldero.cyzsportscard.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops emoji (and their joiners and variation selectors) from what is typed or
 * pasted; other characters pass.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null while no emoji has been seen; once one is, it holds the slice before it plus
        // every later kept code point.
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.appendCodePoint(codePoint);
            }
            i += count;
        }
        return kept;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D || codePoint == 0x20E3
                || (codePoint >= 0x2190 && codePoint <= 0x21FF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0xD800 && codePoint <= 0xDFFF);
    }
}
