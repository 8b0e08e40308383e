/*
 * Matches whole strings only: "13812345678" passes, while "12812345678", spaces or a +86 prefix
 * fail.
 */
package com.peldero.cyzsportscard.utils;

import java.util.regex.Pattern;

/**
 * Checks that a phone number is a mainland mobile number: 11 digits, "1" then 3-9.
 */
public class RegexUtils {

    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        // Null gives false rather than throwing.
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
