/*
 * Formats epoch-millisecond times as strings and parses strings back, using pattern constants in
 * the default locale and time zone. The getUnix, getTime and getNewUnix paths share DateFormat
 * objects, cached per pattern in a lazily created singleton, so each pattern is compiled once and
 * reused. dateToString, stringToDate and getmoutianMD instead build a fresh SimpleDateFormat on
 * every call. Failures are swallowed and returned as "" or 0 rather than thrown; stringToDate is
 * the one exception and throws ParseException.
 */
package com.tortedor.app.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * Date 类
 * SimpleDateFormate类
 * Calendar类
 */
public class DateUtils {

    //时分
    public  static final String HM_KEY = "HH:mm";
    /**
     * 12-hour clock with the locale's AM/PM marker in front, used by messageFormatTime.
     */
    public  static final String HM_AM_PM_KEY="aa hh:mm";
    //时分秒
    public static final String HMS_KEY = "HH:mm:ss";
    //年月日
    public static final String YMD_KEY = "yyyy-MM-dd";
    public static final String YMD_KEY1 = "yyyyMMdd";    //年月日
    public static final String Y_KEY="yyyy";

    public static final String YM_KEY="yyyy-MM";

    //年月日时分
    private static final String YMD_HM_KEY="yyyy-MM-dd HH:mm";

    //年月日时分秒
    public static final String YMD_HMS_KEY = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_FILE_KEY="yyyyMMddHHmmssSSS";
    /**
     * Pattern used by getUnix(Long) and getTime(String). The milliseconds follow a colon, not a
     * dot, and getNewUnix expects its input in exactly this shape.
     */
    private static final String DEFAULT_KEY = "yyyy-MM-dd HH:mm:ss:SSS";

    /**
     * Pattern-to-formatter cache. The constructor seeds two patterns, and getDefaultDateFormat
     * adds any other pattern on its first request.
     */
    private HashMap<String, DateFormat> simpleDateFormat = new HashMap<>();

    private static DateUtils instance;

    /**
     * 24 × 60 × 60 × 1000 milliseconds; ONE_HOUR below is 60 × 60 × 1000.
     */
    public static final long ONE_DAY = 86400000;

    public static final long ONE_HOUR = 3600000;

    private DateUtils() {
        simpleDateFormat.put(DEFAULT_KEY, new SimpleDateFormat(DEFAULT_KEY));
        simpleDateFormat.put(YMD_HMS_KEY, new SimpleDateFormat(YMD_HMS_KEY));
    }

    public static String dateToString(Date date, String format) {
        if (date == null || TextUtils.isEmpty(format)) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat(format);
        String dateString = f.format(date);
        return dateString;
    }


    public static String formatTime_YMD_HMS_KEY(long time) {
        return getUnix(time, YMD_HMS_KEY);
    }

    public static String formatTime_YMD_KEY(long time) {
        return getUnix(time, YMD_KEY);
    }

    public static String formatTime_YMD_KEY1(long time) {
        return getUnix(time, YMD_KEY1);
    }

    private static DateFormat getDefaultDateFormat(String format) {
        // On a miss, a SimpleDateFormat is created and stored, so later calls with the same
        // pattern get the same instance.
        HashMap<String, DateFormat> simpleDateFormat = getInstance().simpleDateFormat;
        DateFormat df = simpleDateFormat.get(format);
        if (df == null) {
            df = new SimpleDateFormat(format);
            simpleDateFormat.put(format, df);
        }
        return df;
    }

    public static long getDistanceTime(long time) {
        // Gives elapsed whole minutes since time. For example, 150000 ms ago gives 150 s, and 150
        // / 60 = 2 after truncation; a future time gives a negative result.
        long between = (System.currentTimeMillis() - time) / 1000;//除以1000是为了转换成秒

        return between / 60;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and one cache.
     */
    private static synchronized DateUtils getInstance() {
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }


    public static String getNewUnix(String unix, String format) {
        if (TextUtils.isEmpty(unix) || TextUtils.isEmpty(format)) {
            return "";
        }
        // Converts between patterns by parsing with the default pattern and reformatting with the
        // requested one. Input in any other shape fails to parse and yields "".
        DateFormat oldFormat = getDefaultDateFormat(DEFAULT_KEY);
        try {
            Date date = oldFormat.parse(unix);
            DateFormat newFormat = getDefaultDateFormat(format);
            return newFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static long getTime(String unix) {
        return getTime(unix, DEFAULT_KEY);
    }

    /*
     获取当前时间
     */
    public static String getUnix() {
        return getUnix(System.currentTimeMillis());
    }

    /**
     * Shifts today by mouthNum days, where a negative value goes back, and returns the result as
     * yyyy-MM-dd; for example, 1 gives tomorrow's date.
     */
    public static String getmoutianMD(int mouthNum) {

        Date date = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat(YMD_KEY);

        Calendar cal = new GregorianCalendar();

        cal.setTime(date);

        String time = "";

        try {
            cal.add(Calendar.DAY_OF_MONTH, mouthNum);
            time = sdf.format(cal.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return time;
    }

    /**
     * 聊天显示时间
     */
    public static String  messageFormatTime(long time){
        return getUnix(time,HM_AM_PM_KEY);
    }

    public static String ransformToday(long time) {
        return getUnix(time, YMD_KEY);
    }

    public static Date stringToDate(String date, String format) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);//格式化
        return simpleDateFormat.parse(date);
    }

    /**
     * Unlike stringToDate, this swallows every exception, including one from an invalid pattern or
     * null input, and returns 0.
     */
    public static long stringToLong(String date, String format) {
        try {
            Date dt = stringToDate(date, format);
            if (dt == null) return 0;
            return dt.getTime();
        } catch (Exception ex) {

        }
        return 0;
    }

    /**
     * unix 时间转Time
     */
    public static long getTime(String unix, String format) {
        // 0 serves as the failure value for empty input or a parse error, and it is the same value
        // as the epoch itself.
        if (TextUtils.isEmpty(format) || TextUtils.isEmpty(unix)) {
            return 0;
        }
        DateFormat defaultFormat = getDefaultDateFormat(format);
        try {
            Date parse = defaultFormat.parse(unix);
            return parse.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getUnix(String format) {
        return getUnix(System.currentTimeMillis(), format);
    }

    /**
     * All the overloads end in getUnix(String, Long); a primitive long argument is boxed to reach
     * them.
     */
    public static String getUnix(Long time) {
        return getUnix(DEFAULT_KEY, time);
    }

    public static String getUnix(Long time, String format) {
        return getUnix(format, time);
    }

    /**
     * 获取unix时间
     * @param format 格式
     */
    public static String getUnix(String format, Long time) {
        // DateFormat.format accepts a Number as epoch milliseconds, so the boxed Long is formatted
        // directly. An empty pattern or a null time returns "".
        if (!TextUtils.isEmpty(format) && time != null) {
            DateFormat df = getDefaultDateFormat(format);
            return df.format(time);
        }
        return "";
    }

}
