/*
 * Converts between timestamps, date-time strings and readable durations for display. Each method
 * builds its own SimpleDateFormat or Calendar in the device's default locale and time zone, so no
 * formatter is shared between calls. String inputs come in three kinds: epoch seconds that are
 * multiplied by 1000, epoch milliseconds, and 'yyyy-MM-dd HH:mm:ss' text. The relative-time
 * methods parse with parseTimeToLong2 and compare against System.currentTimeMillis. They then call
 * isDateInYesterday, isSameDay or the millisecond formatters to pick the label.
 */
package com.peldero.cyzsportscard.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    private static final String TAG = "DateUtils";

    /**
     * Holds the date plus hours and minutes, the same pattern as
     * FORMAT_DATE_AND_TIME_YYYY_MM_DD_HH_MM; formatDate and parseDateToLong use it.
     */
    private static final String FORMAT_DATE_YYYY_MM_DD = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE_YYYY_MM_DD2 = "yyyy-MM-dd";
    private static final String FORMAT_DATE_YYYY_MM_DD3 = "yyyy/MM/dd";
    private static final String FORMAT_DATE_YYYY_MM_DD4 = "yyyyMMdd";
    private static final String FORMAT_DATE_HH_MM_SS = "HH:mm:ss";
    private static final String FORMAT_DATE_AND_TIME_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE_AND_TIME_MM_DD_HH_MM = "MM-dd HH:mm";
    private static final String FORMAT_DATE_AND_TIME_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_TIME_HH_MM = "HH:mm";
    private static final String FORMAT_DATE_MM_DD = "MM月dd日";
    private static final String FORMAT_DATE_YYYY_MM_DD5 = "yyyy年MM月dd日";
    private static final String FORMAT_DATE_MM_DD_HH_MM = "MM-dd HH:mm";
    private static final String FORMAT_DATE_MM_DD2 = "MM-dd";
    private static final String FORMAT_DATE_YYYY_MM_POINT = "yyyy.MM.dd";

    /**
     * Reformats 'yyyy-MM-dd' text such as '2012-09-22' to '09月22日'; null or empty input and
     * unparseable text both give an empty string.
     */
    public static String parseDateToMonthDay(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        Date d = null;
        try {
            d = new SimpleDateFormat(FORMAT_DATE_YYYY_MM_DD2).parse(str);
            SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE_MM_DD);
            return format.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将值为long的str转换为月-日
     *
     * @param str
     * @return
     */
    public static String parseDateToMonthDay(long str) {
        // Treats the value as epoch milliseconds and formats it as 'MM月dd日' in the default time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE_MM_DD);
        return format.format(new Date(str));
    }
    /**
     * Same as parseDateToMonthDay(long) but gives the 'MM-dd' form, e.g. '09-22'.
     */
    public static String parseDateToMonthDay2(long str) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE_MM_DD2);
        return format.format(new Date(str));
    }

    /**
     * 将值为long的str转换为小时:分
     *
     * @param str
     * @return
     */
    public static String formatLongToHourMin(String str) {
        if (str == null) return "";
        // The string is read as epoch milliseconds; only null is guarded, so non-numeric text
        // throws NumberFormatException to the caller.
        long ts = Long.parseLong(str);
        Date date = new Date(ts);
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_TIME_HH_MM);
        return format.format(date);
    }

    /**
     * 将值为long的str转换为小时:分
     *
     * @param str
     * @return
     */
    public static String formatLongToHourMin(long str) {

        String date = "";
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TIME_HH_MM);

        // Any formatting exception is logged, and the method then returns the empty initial value.
        try {
            date = sdf.format(new Date(str));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());

        }
        return date;
    }

    /**
     * 将时间戳转成年月日时分格式
     *
     * @param str 时间戳
     * @return String 格式如 2012-09-22 15:09
     */
    public static String formatDate(String str) {
        if (str == null) return "";
        // Unlike formatLongToHourMin(String), this string is epoch seconds: '1348297740' becomes
        // 1348297740000 ms before being formatted as 'yyyy-MM-dd HH:mm'.
        long ts = Long.parseLong(str) * 1000L;
        Date date = new Date(ts);
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE_YYYY_MM_DD);
        return format.format(date);
    }

    /**
     * 将时间戳转成年月日格式
     *
     * @param str 时间戳
     * @return String 格式如 2012-09-22
     */
    public static String formatDate2(String str) {
        if (str == null) return "";
        // Also seconds-based; the 'yyyy-MM-dd' pattern drops the time of day.
        long ts = Long.parseLong(str) * 1000L;
        Date date = new Date(ts);
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE_YYYY_MM_DD2);
        return format.format(date);
    }

    /**
     * 将时间戳转成年月日时分秒格式
     *
     * @param str 时间戳
     * @return String 格式如 2012-09-22 15:09:00
     */
    public static String formatDate3(String str) {
        if (str == null) return "";
        // Also seconds-based, and it keeps seconds in the output; non-numeric text throws
        // NumberFormatException.
        long ts = Long.parseLong(str) * 1000L;
        Date date = new Date(ts);
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE_AND_TIME_YYYY_MM_DD_HH_MM_SS);
        return format.format(date);
    }

    /**
     * 时间 转long
     *
     * @param str
     * @return
     */
    public static Long parseDateToLong(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_AND_TIME_YYYY_MM_DD_HH_MM);
        Date date = null;
        try {
            // The first pattern needs minutes, so '2012-09-22 15:09' parses here, while a bare
            // '2012-09-22' throws ParseException and reaches the date-only fallback.
            date = sdf.parse(str);
            if (date == null) {
                date = new SimpleDateFormat(FORMAT_DATE_YYYY_MM_DD).parse(str);
            }
        } catch (ParseException e) {
            try {
                // The date-only fallback gives local midnight of that day; if it also fails, the
                // method returns 0.
                date = new SimpleDateFormat(FORMAT_DATE_YYYY_MM_DD2).parse(str);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
        }
        return date == null ? 0L : date.getTime();
    }

    /**
     * 获得系统当前日期
     *
     * @return
     */
    public static String getSystemDate() {
        // Today's local date as 'yyyy-MM-dd'.
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_YYYY_MM_DD2);
        return sdf.format(d);
    }

    /**
     * 获得系统当前时间
     *
     * @return
     */
    public static String getSystemTime() {
        // The current local time as 'HH:mm'.
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TIME_HH_MM);
        return sdf.format(d);
    }

    /**
     * 获得系统当前时间
     *
     * @return
     */
    public static Long getLongSystemTime() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_HH_MM_SS);
        String time = sdf.format(d);
        // Formatting to 'HH:mm:ss' and parsing back discards the date. The result is today's time
        // of day placed on 1 January 1970 in the local zone, not the current epoch time (see
        // parseTimeToLong).
        return parseTimeToLong(time);
    }

    /**
     * 获得系统当前时间
     *
     * @return
     */
    public static Long getLongSystemTime2() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_AND_TIME_YYYY_MM_DD_HH_MM_SS);
        String time = sdf.format(d);
        // Round-tripping through the full 'yyyy-MM-dd HH:mm:ss' text keeps the date but drops
        // milliseconds, so 12:00:00.750 comes back as 12:00:00.000 in epoch millis.
        return parseTimeToLong2(time);
    }


    /**
     * 时:分:秒 时间，转化 long
     *
     * @param dataTime
     * @return
     */
    public static Long parseTimeToLong(String dataTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_HH_MM_SS);
        Date date = null;
        try {
            // A pattern without a date leaves the parsed Date on 1 January 1970 local time, so the
            // result is the time-of-day offset shifted by the zone. For example, '08:00:00' gives
            // 0 in a UTC+8 zone and 28800000 in UTC; unparseable text gives 0.
            date = sdf.parse(dataTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? 0L : date.getTime();
    }

    /**
     * 时间 转Date(小时:分)
     *
     * @param fprmatStringDate
     * @return
     */
    public static Date parseHourSecondToDate(String fprmatStringDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TIME_HH_MM);
        Date date = null;
        try {
            // Returns null rather than throwing when the text is not 'HH:mm'; the date part is 1
            // January 1970 local time.
            date = sdf.parse(fprmatStringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 小时:分钟 时间 转long
     *
     * @param str
     * @return
     */
    public static Long parseHourSecondToLong(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TIME_HH_MM);
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Same parse as parseHourSecondToDate, but a failure maps to 0 and a success to epoch
        // millis on 1 January 1970 local time.
        return date == null ? 0L : date.getTime();
    }

    /**
     * 将 long 转 "MM-dd HH:mm" 的时间字符串
     *
     * @param str
     * @return
     */
    public static String formatlongtoString(String str) {
        if (str == null) return "";
        // The string is milliseconds, not seconds; null gives an empty string, and non-numeric
        // text throws NumberFormatException.
        long ts = Long.parseLong(str);
        Date date = new Date(ts);
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE_AND_TIME_MM_DD_HH_MM);
        return format.format(date);
    }

    /**
     * 将毫秒数转换为'yyyy-MM-dd HH:mm:ss' 格式
     *
     * @param timeMills
     * @return
     */
    public static String formatMillsToDate(long timeMills) {

        String strTime = "";
        try {
            // Passes the millis through a Calendar in the default zone and formats them as
            // 'yyyy-MM-dd HH:mm:ss'; any exception is logged and gives an empty string.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMills);
            SimpleDateFormat sdfymd = new SimpleDateFormat(FORMAT_DATE_AND_TIME_YYYY_MM_DD_HH_MM_SS);
            Date dateStr = calendar.getTime();
            int day = dateStr.getDate();
            strTime = sdfymd.format(calendar.getTime());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return strTime;
    }

    /**
     * 格式化时间
     *
     * @param dataTime
     * @return
     */
    public static long parseTimeToLong2(String dataTime) {
        long _1970 = 0;
        // Null, empty and the literal text 'null' in any case all return 0, the same value as
        // unparseable text, so callers see them as the epoch instant.
        if (TextUtils.isEmpty(dataTime)||"null".equalsIgnoreCase(dataTime)) {
            return _1970;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_AND_TIME_YYYY_MM_DD_HH_MM_SS);
            Date date = null;
            // The parse needs the full 'yyyy-MM-dd HH:mm:ss' form; '2012-09-22' alone fails and
            // the method returns 0.
            date = sdf.parse(dataTime);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 将年月日字符串转换为毫秒数
     *
     * @param dataTime
     * @return
     */
    public static long parseYMD2Mills(String dataTime) {
        long _1970 = 0;
        // Only null or empty is short-circuited; '2012-09-22' gives local midnight of that day,
        // and DateFormat.parse ignores any trailing text after the date.
        if (TextUtils.isEmpty(dataTime)) {
            return _1970;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_YYYY_MM_DD2);
            Date date = null;
            date = sdf.parse(dataTime);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 将毫秒数转换为'yyyy.MM.dd ' 格式
     *
     * @param timeMills
     * @return
     */
    public static String formatMillsToYMDWhithPoint(long timeMills) {
        // Formats as 'yyyy.MM.dd' in the default zone, with no exception handling.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMills);
        SimpleDateFormat sdfymd = new SimpleDateFormat(FORMAT_DATE_YYYY_MM_POINT);
        Date dateStr = calendar.getTime();
        return sdfymd.format(calendar.getTime());
    }

    /**
     * 将毫秒数转换为'yyyy年MM月dd日' 格式
     *
     * @param timeMills
     * @return
     */
    public static String formatMillsToYMDWhithHZ(long timeMills) {

        // Formats as 'yyyy年MM月dd日', the same output as formatMillsToYMD3.
        String strTime = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMills);
            SimpleDateFormat sdfymd = new SimpleDateFormat(FORMAT_DATE_YYYY_MM_DD5);
            strTime = sdfymd.format(calendar.getTime());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return strTime;
    }

    /**
     * 将毫秒数转换为'yyyy/MM/dd' 格式
     *
     * @param timeMills
     * @return
     */
    public static String formatMillsToYMD(long timeMills) {
        // Formats as 'yyyy/MM/dd' in the default zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMills);
        SimpleDateFormat sdfymd = new SimpleDateFormat(FORMAT_DATE_YYYY_MM_DD3);
        Date dateStr = calendar.getTime();
        return sdfymd.format(calendar.getTime());
    }

    /**
     * Formats as 'yyyyMMdd' with no separators; isSameDay compares two of these strings, so equal
     * text means the same local calendar day.
     */
    public static String formatMillsToYMD4(long timeMills) {
        String strTime = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMills);
            SimpleDateFormat sdfymd = new SimpleDateFormat(FORMAT_DATE_YYYY_MM_DD4);
            Date dateStr = calendar.getTime();
            strTime = sdfymd.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strTime;
    }

    /**
     * 将毫秒数转换为'yyyy-MM-dd ' 格式
     *
     * @param timeMills
     * @return
     */
    public static String formatMillsToYMD2(long timeMills) {
        // Formats as 'yyyy-MM-dd', the exact form that isDateInYesterday compares against.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMills);
        SimpleDateFormat sdfymd = new SimpleDateFormat(FORMAT_DATE_YYYY_MM_DD2);
        return sdfymd.format(calendar.getTime());
    }

    /**
     * 将毫秒数转换为'yyyy年MM月dd日' 格式
     *
     * @param timeMills
     * @return
     */
    public static String formatMillsToYMD3(long timeMills) {
        String strTime = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMills);
            SimpleDateFormat sdfymd = new SimpleDateFormat(FORMAT_DATE_YYYY_MM_DD5);
            strTime = sdfymd.format(calendar.getTime());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return strTime;
    }

    /**
     * 将毫秒数转换为'HH:mm:ss' 格式
     *
     * @param timeMills
     * @return
     */
    public static String formatMillsToHSM(long timeMills) {
        // Gives the wall-clock 'HH:mm:ss' of an instant, not a duration; formartTimestamp2 is the
        // duration counterpart.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMills);
        SimpleDateFormat sdfhms = new SimpleDateFormat(FORMAT_DATE_HH_MM_SS);
        return sdfhms.format(calendar.getTime());
    }

    /**
     * 将毫秒数转换为'MM-dd HH:mm' 格式
     *
     * @param timeMills
     * @return
     */
    public static String formatMillsToMDHM(long timeMills) {
        // Zero and negative millis give an empty string rather than a 1970 date.
        if (timeMills > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMills);
            SimpleDateFormat sdfymdhm = new SimpleDateFormat(FORMAT_DATE_AND_TIME_MM_DD_HH_MM);
            return sdfymdhm.format(calendar.getTime());
        }
        return "";
    }

    /**
     * 将毫秒数转换为'yyyy-MM-dd HH:mm' 格式
     *
     * @param timeMills
     * @return
     */
    public static String formatMillsToYMDHM(long timeMills) {
        // formatReplyTime uses this for replies older than a day; exceptions are printed and give
        // an empty string.
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMills);
            SimpleDateFormat sdfymdhm = new SimpleDateFormat(FORMAT_DATE_AND_TIME_YYYY_MM_DD_HH_MM);
            return sdfymdhm.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将毫秒时间戳转换为HH:mm格式时间
     *
     * @param time
     * @return
     */
    public static String parseLongToHourMin(long time) {
        // Same output as formatLongToHourMin(long) and formatTimeHourMin, but without a catch.
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TIME_HH_MM);
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * 格式化时间
     *
     * @param mss
     */
    public static String formartMillToTime4(long mss) {
        StringBuffer timeStrBuffer = new StringBuffer();
        // Splits a duration into days, hours, minutes and seconds by taking the remainder after
        // each larger unit. The int products stay well below Integer.MAX_VALUE; a day is 86400000.
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        // Days show only when positive and are padded below 10: 90061000 ms gives '01 天 01 : 01 :
        // 01', while 3661000 ms gives '01 : 01 : 01'.
        if (days < 10) {
            if (days > 0) {
                timeStrBuffer.append("0" + days + " 天 ");
            } else {
                timeStrBuffer.append("");
            }
        } else {
            timeStrBuffer.append(days + " 天 ");
        }

        if (hours < 10) {
            timeStrBuffer.append("0" + hours + " : ");
        } else {
            timeStrBuffer.append(hours + " : ");
        }
        if (minutes < 10) {
            timeStrBuffer.append("0" + minutes + " : ");
        } else {
            timeStrBuffer.append(minutes + " : ");
        }
        if (seconds < 10) {
            timeStrBuffer.append("0" + seconds);
        } else {
            timeStrBuffer.append(seconds);
        }
        return timeStrBuffer.toString();
    }

    /**
     * 毫秒换算成时分秒
     *
     * @param sTime
     * @return
     */
    public static List<String> formartMillToTime3(long sTime) {
        // Returns four strings in a fixed order: days unpadded, then hours, minutes and seconds
        // each padded to two digits. For example, 90061000 ms gives [1, 01, 01, 01].
        List<String> time = new ArrayList<String>();
        long days = sTime / (1000 * 60 * 60 * 24);
        long hours = (sTime % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (sTime % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (sTime % (1000 * 60)) / 1000;
        time.add(days + "");
        if (hours < 10) {
            time.add("0" + hours);
        } else {
            time.add(hours + "");
        }
        if (minutes < 10) {
            time.add("0" + minutes);
        } else {
            time.add(minutes + "");
        }
        if (seconds < 10) {
            time.add("0" + seconds);
        } else {
            time.add(seconds + "");
        }
        return time;
    }

    /**
     * 毫秒换算成天、时、分
     *
     * @param sTime
     * @return
     */
    public static String formartMillToTime(long sTime) {
        // Seconds are dropped and nothing is padded. 3660000 ms gives '1小时1分钟' and 59999 ms gives
        // '0分钟'; a day or more always includes the hour part, even when it is zero.
        long days = sTime / (1000 * 60 * 60 * 24);
        long hours = (sTime % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (sTime % (1000 * 60 * 60)) / (1000 * 60);
        if (days > 0) {
            return days + "天" + hours + "小时" + minutes + "分钟";
        } else {
            if (hours < 1) {
                return minutes + "分钟";
            } else {
                return hours + "小时" + minutes + "分钟";
            }
        }
    }

    /**
     * 时间戳－－》 时：分：秒
     *
     * @param sTime
     * @return
     */
    public static String formartTimestamp(long sTime) {
        long days = sTime / (1000 * 60 * 60 * 24);
        long hours = (sTime % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (sTime % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (sTime % (1000 * 60)) / 1000;
        // With at least one day, only two units are shown: days with hours if hours are non-zero,
        // else days with minutes, else days with seconds. For example, 86405000 ms gives '1天5秒';
        // under a day the result is 'HH:mm:ss'.
        if (days > 0 && hours > 0) {
            return days + "天" + hours + "小时";
        } else if (days > 0 && hours == 0 && minutes > 0) {
            return days + "天" + minutes + "分";
        } else if (days > 0 && hours == 0 && seconds >= 0) {
            return days + "天" + seconds + "秒";
        }
        return ((hours < 10) ? ("0" + hours) : (hours + "")) + ":" + ((minutes < 10) ? ("0" + minutes) : (minutes + "")) + ":"
                + ((seconds < 10) ? ("0" + seconds) : (seconds + ""));
    }

    /**
     * 判断时间是否大于一天（24小时）
     *
     * @param mss
     * @return
     */
    public static boolean timeIsGreaterThanOneDay(long mss) {
        // Each integer division truncates, so the test passes only from two full days: 47 hours
        // gives 1 and returns false, while 48 hours gives 2 and returns true.
        return (mss / 1000) / 3600 / 24 > 1;
    }

    /**
     * 将毫秒时间戳转换为 HH:mm格式 字符串
     *
     * @param timeMills
     * @return
     */
    public static String formatTimeHourMin(long timeMills) {
        // Same 'HH:mm' formatting as parseLongToHourMin, wrapped so that any exception gives an
        // empty string.
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMills);
            SimpleDateFormat sdfymd = new SimpleDateFormat(FORMAT_TIME_HH_MM);
            return sdfymd.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 主页 留言 ，评论等UI显示时间转换
     *
     * @param str
     * @return
     */
    public static String formatReplyTime(String str) {
        // Expects 'yyyy-MM-dd HH:mm:ss' text; null or empty input returns an empty string.
        if (!TextUtils.isEmpty(str)) {
            long systemTime = System.currentTimeMillis();
            long replyTime = parseTimeToLong2(str);
            long time = systemTime - replyTime;
            Calendar calendar = Calendar.getInstance();
            // Today's day of year must be read before the calendar is moved to the reply time. A
            // difference of exactly one gives '昨天' plus 'HH:mm', ahead of the elapsed-time
            // buckets.
            int todayofYear = calendar.get(Calendar.DAY_OF_YEAR);

            calendar.setTimeInMillis(replyTime);
            int dayofYear = calendar.get(Calendar.DAY_OF_YEAR);
            if (todayofYear - dayofYear == 1) {
                return "昨天" + " " + formatTimeHourMin(replyTime);
            } else {
                // The elapsed buckets all truncate: 45 s gives '刚刚', 150 s gives '2分钟前', 7200 s
                // gives '2小时前', and more than 24 hours gives the full 'yyyy-MM-dd HH:mm' date.
                long second = time / 1000;
                if (second < 60) {
                    return "刚刚";
                } else {
                    long minute = second / 60;
                    if (minute < 60) {
                        return minute + "分钟前";
                    } else {
                        long hour = second / (60 * 60);
                        if (hour < 24) {
                            return hour + "小时前";
                        } else if (hour > 24) {
                            return formatMillsToYMDHM(replyTime);
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 时间戳－－》 时：分：秒（小时不按天取余）
     *
     * @param sTime
     * @return
     */
    public static String formartTimestamp2(long sTime) {
        // Hours do not wrap at 24, so 90061000 ms gives '25:01:01'; a count above 99 just prints
        // more digits.
        long hours = sTime / (1000 * 60 * 60);
        long minutes = (sTime % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (sTime % (1000 * 60)) / 1000;

        return ((hours < 10) ? ("0" + hours) : (hours + "")) + ":" + ((minutes < 10) ? ("0" + minutes) : (minutes + "")) + ":"
                + ((seconds < 10) ? ("0" + seconds) : (seconds + ""));
    }

    /**
     * 格式化 球员卡 上次查看时间（基于当前时间）
     * 规则是：
     * 1，距离当前时间内的秒，【刚刚】
     * 2，大于1分钟，小于1小时显示为【X分钟前】
     * 3，大于1小时，小于1天，显示为【X小时前】
     * 4，大于1天，小于7天，显示为【X天前】
     * 5，大于7天，显示为【7天前】
     *
     * @param str
     * @return
     */
    public static String formartShowCardTime(String str) {
        // Null, empty or unparseable text becomes 0 here and falls to the oldest bucket; a time
        // later than now skips every bucket and returns an empty string.
        long replyTime = parseTimeToLong2(str);
        long systemTime = System.currentTimeMillis();
        if (systemTime >= replyTime) {
            long difference = systemTime - replyTime;
            long second = difference / 1000;
            if (second < 60) {
                return "刚刚回复";
            } else if (second < 60 * 60) {
                long minute = second / 60;
                return "回复于" + minute + "分钟前";
            } else if (second < 60 * 60 * 24) {
                long hour = second / (60 * 60);
                return "回复于" + hour + "小时前";
            } else {
                // Past one day, the yesterday test receives the raw input string. Otherwise the
                // day count is floored and capped at 7, so 10 days gives '回复于7天前'.
                long day = second / (60 * 60 * 24);
                if (isDateInYesterday(str)) {
                    return "回复于昨天";
                } else {
                    if (day >= 7) {
                        day = 7;
                    }
                    return "回复于" + day + "天前";
                }
            }
        }
        return "";
    }

    /**
     * 格式化文章 发表时间
     * 规则是：
     * 1，距离当前时间1分钟，【刚刚】
     * 2，大于1分钟，小于1小时显示为【X分钟前】
     * 3，大于1小时，小于1天，显示为【X小时前】
     * 4，大于1天，小于7天，显示为【X天前】
     * 5，大于7天，显示为【7天前】
     *
     * @param str
     * @return
     */
    public static String formartPublishArticleTime(String str) {
        // Same buckets and cap as formartShowCardTime, without the reply wording: 3 hours gives
        // '3小时前' and 30 days gives '7天前'.
        long replyTime = parseTimeToLong2(str);
        long systemTime = System.currentTimeMillis();
        if (systemTime >= replyTime) {
            long difference = systemTime - replyTime;
            long second = difference / 1000;
            if (second < 60) {
                return "刚刚";
            } else if (second < 60 * 60) {
                long minute = second / 60;
                return minute + "分钟前";
            } else if (second < 60 * 60 * 24) {
                long hour = second / (60 * 60);
                return hour + "小时前";
            } else {
                long day = second / (60 * 60 * 24);
                if (isDateInYesterday(str)) {
                    return "昨天";
                } else {
                    if (day >= 7) {
                        day = 7;
                    }
                    return day + "天前";
                }
            }
        }
        return "";
    }

    /**
     * 格式化购买时间
     * 规则是：
     * 1，当天内距离当前时间1分钟，【刚刚】
     * 2，大于1分钟，小于1小时显示为【X分钟前】
     * 3，大于1小时，小于1天，显示为【X小时前】
     * 4，昨天，【1天前】
     * 5，更早，【X天前】
     *
     * @param str
     * @return
     */
    public static String formatPTBuyTime(String str) {
        long replyTime = parseTimeToLong2(str);
        long systemTime = System.currentTimeMillis();
        if (systemTime >= replyTime) {
            long difference = systemTime - replyTime;
            long second = difference / 1000;
            // Chooses by calendar day first: a purchase on today's local date uses seconds,
            // minutes or hours, and any other purchase uses day labels.
            if (isSameDay(str)) {
                if (second < 60) {
                    return "刚刚";
                } else if (second < 60 * 60) {
                    long minute = second / 60;
                    return minute + "分钟前";
                } else if (second < 60 * 60 * 24) {
                    long hour = second / (60 * 60);
                    return hour + "小时前";
                }
            } else {
                // The time is reformatted to 'yyyy-MM-dd' so that it fits isDateInYesterday's
                // string comparison; older dates give the floored day count, e.g. 75 hours gives
                // '3天前'.
                if (isDateInYesterday(formatMillsToYMD2(replyTime))) {
                    return "1天前";
                } else {
                    long day = second / (60 * 60 * 24);
                    return day + "天前";
                }
            }
        }
        return "";
    }

    /**
     * 判断日期（yyyy-MM-dd）是否为昨天
     *
     * @param date
     * @return
     */
    public static boolean isDateInYesterday(String date) {
        if (date == null) {
            return false;
        }
        SimpleDateFormat sdf_Date = new SimpleDateFormat(FORMAT_DATE_YYYY_MM_DD2);
        Date dateTime = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(dateTime);
        c.add(Calendar.DATE, -1);
        // Uses exact string equality with yesterday's local 'yyyy-MM-dd', so only text in that
        // form with no time part can match. Calendar.add handles month and year boundaries when
        // stepping back one day.
        return date.equals(sdf_Date.format(c.getTime()));
    }


    public static boolean isSameDay(String date) {
        boolean isSame = false;
        if (TextUtils.isEmpty(date)) {
            return isSame;
        }
        // Empty input gives false, and unparseable text parses to 0, so it is compared as the
        // epoch's local date.
        long replyTime = parseTimeToLong2(date);
        String replay = formatMillsToYMD4(replyTime);
        long systemTime = System.currentTimeMillis();
        String systemToday = formatMillsToYMD4(systemTime);
        if (replay.compareTo(systemToday) == 0) {
            isSame = true;
        } else {
            isSame = false;
        }
        return isSame;
    }

    /**
     * 毫秒数格式话 天，小时，分钟
     *
     * @param time
     * @return
     */
    public static String formartMillToTime2(long time) {
        // Uses truncating division, with modulo for hours and minutes: 90061000 ms gives '1天1时1分',
        // 3660000 ms gives '1时1分', and anything under a minute gives '0分'.
        long days = time / 1000 / 60 / 60 / 24;
        long hours = time / 1000 / 60 / 60 % 24;
        long minutes = time / 1000 / 60 % 60;
        if (days > 0) {
            return days + "天" + hours + "时" + minutes + "分";
        } else if (hours > 0) {
            return hours + "时" + minutes + "分";
        } else {
            return minutes + "分";
        }
    }

    /**
     * 毫秒数转天，小时，分钟
     *
     * @param time
     * @return
     */
    public static String formatMillToVote(long time) {
        long days = time / 1000 / 60 / 60 / 24;
        long hours = time / 1000 / 60 / 60 % 24;
        long minutes = time / 1000 / 60 % 60;
        long seconds = time / 1000 % 60;
        // Shows only the largest non-zero unit, truncated, so 90 minutes gives '1小时'. Leftover
        // seconds under a minute round up to '1分', and anything under one second gives an empty
        // string.
        if (days > 0) {
            return days + "天";
        } else if (hours > 0) {
            return hours + "小时";
        } else if (minutes > 0) {
            return minutes + "分";
        } else if (seconds % 60 > 0) {
            return "1分";
        } else {
            return "";
        }
    }

    /**
     * 时间戳转化为分钟
     *
     * @param time
     * @return
     */
    public static int formartTimeStampToMinute(long time) {
        // The division truncates before the int cast, so 119999 ms gives 1.
        return (int) (time / 1000 / 60);
    }

    /**
     * 时间戳转化为小时
     *
     * @param time
     * @return
     */
    public static int formartTimeStampToHour(long time) {
        // Counts whole hours, truncated: 7199999 ms gives 1.
        return (int) (time / 1000 / 60 / 60);
    }


    /**
     * 计算两个毫秒数之间相差的天数
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static int differDaysByMillis(long startTime, long endTime) {
        // Floors the difference to whole days, so 36 hours gives 1; negative spans and spans under
        // a day both give 0.
        int days = (int) ((endTime - startTime) / (1000 * 60 * 60 * 24));
        if (days < 1) {
            return 0;
        }
        return days;
    }

    /**
     * 视频时长 格式化
     *
     * @param time
     * @return
     */
    public static String formartVideoGuration(long time) {
        // Minutes do not wrap into hours and only seconds are padded: 3725000 ms gives '62:05' and
        // 65000 ms gives '1:05'.
        long totalSecond = time / 1000;
        int minute = (int) (totalSecond / 60);
        int second = (int) (totalSecond % 60);
        if (second < 10) {
            return minute + ":" + "0" + second;
        }
        return minute + ":" + second;
    }


}
