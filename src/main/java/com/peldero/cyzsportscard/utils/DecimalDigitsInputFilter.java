/*
 * Restricts what can be typed into a text field that holds a decimal number. filter discards the
 * typed text by returning an empty string and accepts it unchanged by returning null. Flags set
 * only through the constructors can add a character whitelist and a ban on a typed lone point. The
 * fraction-length check runs in every mode.
 */
package com.peldero.cyzsportscard.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制 EditText 输入的小数位数
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private boolean isLimitDigits;
    /**
     * The characters allowed when isLimitDigits is true; a comma is not among them, so commas are
     * rejected in that mode.
     */
    private final String digits = "0123456789.";
    private final int decimalDigits;
    /**
     * Defaults to true, so the two shorter constructors accept a typed point.
     */
    private boolean isContainPosint = true;

    /**
     * Constructor.
     *
     * @param decimalDigits maximum decimal digits
     */
    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    public DecimalDigitsInputFilter(int decimalDigits, boolean isLimitDigits) {
        this.decimalDigits = decimalDigits;
        this.isLimitDigits = isLimitDigits;
    }

    public DecimalDigitsInputFilter(int decimalDigits,
                                    boolean isLimitDigits, boolean isContainPosint) {
        this(decimalDigits, isLimitDigits);
        this.isContainPosint = isContainPosint;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        if (!isContainPosint) {
            if (sourceText.equals(".")) {
                return "";
            }
        }
        if (isLimitDigits && sourceText != null) {
            for (int i = 0; i < sourceText.length(); i++) {
                char word = sourceText.charAt(i);
                if (!digits.contains(String.valueOf(word))) {
                    return "";
                }
            }
        }
        int len = dest.length();
        int pointIndex = -1;
        // Finds the first '.' or ',' already in the field, which marks where the fraction starts.
        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                pointIndex = i;
                break;
            }
        }
        if (pointIndex >= 0) {
            if (sourceText.equals(".") || sourceText.equals(",")) {
                return "";// 已经存在一个小数点，无法再输入
            }
            // Edits that end at or before the point change only the integer part, so they skip the
            // fraction limit.
            if (dend <= pointIndex) {
                return null;// 如果焦点在小数点之前，可以输入
            }
            // The count includes the point itself. With 2 decimal digits, '3.1' gives 3 - 1 = 2
            // and accepts one more digit, while '3.14' gives 3 and rejects further input after the
            // point.
            if (len - pointIndex > decimalDigits) {
                return "";// 小数部分长度超出限制，不能输入
            }
        }
        return null;

    }
}
