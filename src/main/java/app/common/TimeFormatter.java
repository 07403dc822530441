/*
 * Converts durations and epoch timestamps to display strings, and parses one timestamp format
 * back. Durations arrive as seconds, milliseconds or microseconds and are split into hours,
 * minutes and seconds by integer division and remainder. Every method except formatMicrosClock
 * drops the hour field when it is zero. Timestamps use SimpleDateFormat in the default locale and
 * time zone. Each call creates its own formatter, and no state is shared.
 */
package app.common;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeFormatter {

    /**
     * 紧凑的日期时间格式；yyyyMMddHHmmss
     *
     * @param dateTime 时间，类型为long；
     */
    public static String formatCompactTimestamp(long dateTime) {
        String format = "yyyyMMddHHmmss";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // DateFormat.format(Object) takes the boxed long as epoch milliseconds, so 0 in UTC gives
        // 19700101000000.
        return formatter.format(dateTime);
    }

    /**
     * 格式化为时间（秒为单位）mm:ss 或 HH:mm:ss
     *
     * @param second 时间，类型为int；
     */
    public static String formatSeconds(int second) {
        int hour;
        int minute;
        // For 3725 seconds: minute 62, second 5, hour 1; the else branch then cuts minute to 2,
        // giving 01:02:05, while 125 seconds gives 02:05.
        minute = second / 60;
        second = second % 60;
        hour = minute / 60;
        if (hour == 0) {
            return String.format("%02d:%02d", minute, second);
        } else {
            minute %= 60;
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }
    }

    /**
     * 格式化日期时间；yyyy.MM.dd HH:mm-ss
     *
     * @param dateTime 时间，类型为long；
     */
    public static String formatDateTime(long dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm-ss");
        return formatter.format(dateTime);
    }

    /**
     * 格式化时间：mm:ss.SS 或 HH:mm:ss.SS 的格式；
     *
     * @param time 时间，类型为long；
     */
    @SuppressLint("DefaultLocale")
    public static String formatTenths(long time) {
        String strSec;
        int second;
        int minute;
        int hour;
        int tenth;
        // The input is in microseconds; dividing by 1000 gives whole milliseconds and drops the
        // sub-millisecond part.
        long millis = time / 1000;
        int totalSeconds = (int) (millis / 1000);
        second = totalSeconds % 60;
        minute = totalSeconds / 60 % 60;
        hour = totalSeconds / 60 / 60;
        // The millisecond remainder 0..999 is rounded to hundredths, so the value ranges 0..100;
        // e.g. 61,995,000 µs gives 61 s and 995 ms, and Math.round(99.5f) is 100.
        tenth = Math.round((millis - second * 1000 - minute * 60 * 1000 - hour * 60 * 60 * 1000) * 1f / 10);
        // A value of 100 is carried into the seconds, and the checks below ripple it into minutes
        // and hours: 59,995,000 µs becomes 01:00.00.
        if (tenth == 100) {
            second = second + 1;
            tenth = 0;
        }
        if (second == 60) {
            minute = minute + 1;
            second = 0;
        }

        if (minute == 60) {
            hour = hour + 1;
            minute = 0;
        }

        if (hour == 0) {
            strSec = String.format("%02d:%02d.%02d", minute, second, tenth);
        } else {
            strSec = String.format("%02d:%02d:%02d.%02d", hour, minute, second, tenth);
        }
        return strSec;
    }

    public static String formatMillisClock(long millis) {
        String strSec;
        long second;
        long minute;
        long hour;
        // Milliseconds are truncated to whole seconds before the split; 3,661,999 ms gives
        // 01:01:01.
        second = millis / 1000;
        minute = second / 60;
        second = second % 60;
        hour = minute / 60;
        minute = minute % 60;
        if (hour == 0) {
            strSec = String.format("%02d:%02d", minute, second);
        } else {
            strSec = String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return strSec;
    }

    public static String formatSecondsClock(int seconds) {
        String strSec;
        long second;
        long minute;
        long hour;
        // This is the same split, starting from seconds: 59 gives 00:59 and 3600 gives 01:00:00.
        second = seconds % 60;
        minute = seconds / 60;
        hour = minute / 60;
        minute = minute % 60;
        if (hour == 0) {
            strSec = String.format("%02d:%02d", minute, second);
        } else {
            strSec = String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return strSec;
    }

    /**
     * 解析日期时间；yyyy.MM.dd HH:mm-ss
     *
     * @param time 输入字符串，格式为 yyyy.MM.dd HH:mm-ss；
     */
    public static long parseDateTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm-ss");
        // On a ParseException the trace is printed and 0 is returned.
        long timeFormat = 0;
        try {
            timeFormat = format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeFormat;
    }

    /**
     * 转换为 时间 的格式；mm:ss 或 HH:mm:ss
     *
     * @param timeMicros 时间，微秒为单位，类型为long；
     * @return 返回转换后的字符串；
     */
    public static String formatMicros(long timeMicros) {
        int second;
        int minute;
        int hour;
        // Fractions of a second are dropped: 90,500,000 µs becomes 90 s, shown as 01:30.
        int totalSeconds = (int) (timeMicros / 1000 / 1000);
        second = totalSeconds % 60;
        minute = totalSeconds / 60;
        hour = minute / 60;
        minute = minute % 60;
        if (hour == 0) {
            return String.format("%02d:%02d", minute, second);
        } else {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }
    }

    public static String formatMicrosClock(long timeMicros) {
        int second;
        int minute;
        int hour;
        // This is the same split as formatMicros, but the hour field is always printed, so
        // 90,000,000 µs gives 00:01:30.
        int totalSeconds = (int) (timeMicros / 1000 / 1000);
        second = totalSeconds % 60;
        minute = totalSeconds / 60;
        hour = minute / 60;
        minute = minute % 60;
        if (second == 60) {
            minute = 1;
        }
        if (minute == 60) {
            hour = hour + 1;
            minute = 0;
        }
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }
}
