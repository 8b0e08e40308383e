/*
 * Turns prices, counts and ratings into display strings, and provides a few regex-based text
 * helpers. The price formatters use DecimalFormat with an explicit rounding mode, either cutting
 * to two decimals or rounding half-up to a whole number. The count formatters switch to a 万 or
 * W+/K+ suffix once a threshold is reached. formatSellCount(String) parses its input and then
 * calls the int version, which SpannableStringUtils also uses.
 */
package com.peldero.cyzsportscard.utils;

import android.text.TextUtils;
import android.util.Log;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static final String TAG = "StringUtils";

    /**
     * 小数点后2位，金额保持与后台保持一致（没有四舍五入）
     */
    public static String formatPriceTo2Decimal(double price) {
        // Stays empty only if formatting throws. RoundingMode.DOWN cuts extra digits, for example
        // 12.349 becomes "12.34".
        String decimal_2 = "";
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00"); //格式化小数
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            decimal_2 = decimalFormat.format(price); //返回字符串
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decimal_2;
    }

    /**
     * 获取整数形式的价格值，进行四舍五入
     */
    public static String formatPriceTo2DecimalUpInt(double price) {
        // Rounds half-up to a whole number, for example 2.5 becomes "3" and 2.49 becomes "2".
        String decimal_2 = "";
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0"); //格式化小数
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            decimal_2 = decimalFormat.format(price); //返回字符串
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decimal_2;
    }

    public static String formatPriceTo2DecimalForSM(double price) {
        // Zero, negative values and NaN all fail the test below and return "0". A positive value
        // is cut to two decimals, for example 0.019 becomes "0.01".
        String decimal_2 = "0";
        if (price > 0) {
            try {
                DecimalFormat decimalFormat = new DecimalFormat("0.00"); //格式化小数
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                decimal_2 = decimalFormat.format(price); //返回字符串
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return decimal_2;
    }

    public static String formatBeanCount(int beanCount) {
        String returnStr = "";
        // For example, 12345 gives 1.2345 as a float, which formats with one decimal as "1.2万";
        // 9999 is returned as "9999".
        if (beanCount >= 10000) {
            returnStr = new DecimalFormat("0.0").format(beanCount / 10000.0F) + "万";
        } else {
            returnStr = String.valueOf(beanCount);
        }
        return returnStr;
    }

    public static String formatNumber(double number) {
        String returnStr = "";
        // 12345 gives "1.2万". Below 10000 the cast drops the fraction, so 9999.9 gives "9999".
        if (number >= 10000) {
            returnStr = new DecimalFormat("0.0").format(number / 10000) + "万";
        } else {
            returnStr = String.valueOf((int) number);
        }
        return returnStr;
    }

    public static String formatFansCount(int fansCount) {
        String returnStr = "";
        if (fansCount >= 10000) {
            // Two decimals here, so 12345 gives "1.23万".
            returnStr = new DecimalFormat("0.00").format(fansCount / 10000.0) + "万";
        } else {
            returnStr = String.valueOf(fansCount);
        }
        return returnStr;
    }

    public static String formatSellCount(int sellCount) {
        String returnStr = "";
        // For example, 123456 / 10000.0 = 12.3456, which formats as "12.35万"; 99999 stays "99999".
        if (sellCount >= 100000) {
            returnStr = new DecimalFormat("0.00").format(sellCount / 10000.0) + "万";
        } else if (sellCount >= 1000000) {
            returnStr = new DecimalFormat("0.00").format(sellCount / 1000000.0) + "万";
        } else {
            returnStr = String.valueOf(sellCount);
        }
        return returnStr;
    }

    public static String formatSellCount(String sellCount) {
        // Empty text, null or the literal "null" in any case give "0". Text that is not an
        // integer, or that overflows an int, is logged and also gives "0".
        if (TextUtils.isEmpty(sellCount) || "null".equalsIgnoreCase(sellCount)) {
            return "0";
        }
        try {
            int originSellCount = Integer.parseInt(sellCount);
            return formatSellCount(originSellCount);
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
        }
        return "0";
    }

    /**
     * 获取指定字符串出现的次数
     *
     * @param srcText  原字符串
     * @param findText 要查找的字符串
     */
    public static int getSubStrCount(String srcText, String findText) {
        int count = 0;
        // findText is used as a regex: every match is deleted, and the length lost divided by
        // findText's length is the count. For example, "abcab" with "ab" leaves "c", and (5 - 1) /
        // 2 = 2. An empty findText leads to a division by zero, which throws ArithmeticException.
        String temp = srcText.replaceAll(findText, "");
        int orginLength = srcText.length();
        int tempLength = temp.length();
        count = (orginLength - tempLength) / findText.length();
        return count;
    }

    /**
     * 去除特殊字符
     */
    public static String stringFilter(String str) {
        // Removes every character in this class, both ASCII and full-width punctuation, then trims
        // whitespace from both ends.
        String regEx = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥¥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Used with matches(), which succeeds only when the whole input equals this exact character
     * sequence.
     */
    private static final String regEx = "''‘”“’\"\"";

    public static String tradeTitleFilter(String s) {
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(s);
        // Only an input that fully matches is changed, and it becomes empty; every other string is
        // returned unchanged.
        if (mat.matches())
            s = mat.replaceAll("");

        return s;
    }

    public static boolean tradeTitleIsContainYinHao(String s) {
        // Null or empty input returns false without compiling the pattern.
        if (!TextUtils.isEmpty(s)) {
            Pattern pat = Pattern.compile(regEx);
            Matcher mat = pat.matcher(s);
            if (mat.matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 用于交易首页和详情页展示信誉星星数取一位小数，向下取
     *
     * @param creditStar 信用星星数
     * @return 格式化后的字符串
     */
    public static String formatCreditStarNum(double creditStar) {
        // Positive values are cut to one decimal, for example 4.99 becomes "4.9". Zero or negative
        // values skip formatting, so 0 gives "0.0".
        if (creditStar > 0) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            String creditTotalStar = decimalFormat.format(creditStar);
            return creditTotalStar;
        }
        return String.valueOf(creditStar);
    }

    public static String formatNumberForCc(int number) {
        // For example, 12345 gives "1.2W+", 1500 gives "1.5K+", and 999 is returned as "999".
        double convertNumber = number;
        String result;
        if (convertNumber >= 10000) {
            result = new DecimalFormat("0.0").format(convertNumber / 10000) + "W+";
        } else if (convertNumber >= 1000) {
            result = new DecimalFormat("0.0").format(convertNumber / 1000) + "K+";
        } else {
            result = String.valueOf(number);
        }
        return result;
    }
}
