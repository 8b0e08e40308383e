/*
 * All three methods follow one flow: find the first "(" and the last ")", parse the text between
 * them, and if the count is 100000 or more, swap it for StringUtils.formatSellCount's shortened
 * form and find the brackets again in the new text. Parse errors are logged and the original text
 * and indexes are kept. Two variants color from "(" to the end of the text, each with its own
 * color; the textSize variant colors only the part inside the brackets and resizes everything from
 * "(" onward.
 */
package com.peldero.cyzsportscard.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.peldero.cyzsportscard.R;

/**
 * Colors the count that follows "(" in texts such as "label(123)". The spans are set on a
 * SpannableString built from the text passed in, with large counts shortened.
 */
public class SpannableStringUtils {

    private SpannableStringUtils() {

    }

    public static SpannableString changeSellCountTextColor(Context mContext, String text) {
        SpannableString spannableString = new SpannableString(text);
        int start = text.indexOf("(");
        int end = text.lastIndexOf(")");

        try {
            //服务器返回确切的出物个数，UI那里显示的是大概多少
            String numStr = text.substring(start + 1, end);
            int num = Integer.parseInt(numStr);
            if (num >= 100000) {
                // replace works on the digit string, so any other occurrence of the same digits in
                // the label changes too.
                text = text.replace(num + "", StringUtils.formatSellCount(num));
                start = text.indexOf("(");
                end = text.lastIndexOf(")");
                // A new SpannableString is built because the text changed; the spans below use the
                // recomputed indexes.
                spannableString = new SpannableString(text);
            }
        } catch (Exception e) {
            // Non-numeric content or an int overflow ends up here, and start and end keep the
            // values found in the original text.
            Log.e("SpannableStringUtils", e.getMessage());
        }

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.n_orange_ff8c4a));
        // The span runs from "(" to the end of the text, so both brackets and anything after them
        // are colored.
        spannableString.setSpan(foregroundColorSpan, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 改变出物数显示
     */
    public static SpannableString changeSellCountTextColor(Context mContext, String text, int textSize) {
        SpannableString spannableString = new SpannableString(text);
        int start = text.indexOf("(");
        int end = text.lastIndexOf(")");
        try {
            //服务器返回确切的出物个数，UI那里显示的是大概多少
            String numStr = text.substring(start + 1, end);
            int num = Integer.parseInt(numStr);
            if (num >= 100000) {
                text = text.replace(num + "", StringUtils.formatSellCount(num));
                start = text.indexOf("(");
                end = text.lastIndexOf(")");
                spannableString = new SpannableString(text);
            }
        } catch (Exception e) {
            Log.e("SpannableStringUtils", e.getMessage());
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.n_orange_ff8c4a));
        // start + 1 to end covers only the part between the brackets and leaves both brackets
        // uncolored.
        spannableString.setSpan(foregroundColorSpan, start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The true flag makes textSize a dip value rather than pixels; this span runs from "(" to
        // the end of the text.
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(textSize, true);
        spannableString.setSpan(textSizeSpan, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString changeSellCountTextColorForPc(Context mContext, String text) {
        SpannableString spannableString = new SpannableString(text);
        int start = text.indexOf("(");
        int end = text.lastIndexOf(")");
        try {
            //服务器返回确切的出物个数，UI那里显示的是大概多少
            String numStr = text.substring(start + 1, end);
            int num = Integer.parseInt(numStr);
            if (num >= 100000) {
                text = text.replace(num + "", StringUtils.formatSellCount(num));
                start = text.indexOf("(");
                end = text.lastIndexOf(")");
                spannableString = new SpannableString(text);
            }
        } catch (Exception e) {
            Log.e("SpannableStringUtils", e.getMessage());
        }
        // Same span range as the first variant, with a different color resource.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.n_pc_sellcount));
        spannableString.setSpan(foregroundColorSpan, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
