/*
 * Time helpers for formatting, parsing and describing durations and elapsed time, plus two
 * throttles. Formatting and parsing use the shared DEFAULT_SDF pattern unless a format is passed,
 * and parse failures come back as -1. isOneDay and isOneMonth keep timestamps in SpUtils under a
 * caller-given key, and isOneMonth reuses StopHTime to turn elapsed milliseconds into whole hours;
 * isNotFastClick keeps its last accepted click in a static field shared by all callers.
 */
package com.tortedor.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.sgcore.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {


    /**
     * Built once at class load with the device locale; every overload without an explicit format
     * goes through it.
     */
    public final static SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * @param time 毫秒数
     * @return 包含多少小时
     */
    public static int StopHTime(Long time) {
        // The Long is unboxed, so it must not be null; zero or negative gives 0. For 3,725,000 ms:
        // 3725 s, second 5, minute 62, and the loop moves 60 minutes into the hour, returning 1;
        // partial hours are dropped.
        if (time <= 0) {
            time = 0l;
        }
        time = time / 1000;
        int second = (int) (time % 60);
        time = (time - second) / 60;
        int minute = (int) (long) time;
        int hour = 0;
        do {
            if (minute >= 60) {
                hour++;
                minute = minute - 60;
            }
        } while (minute >= 60);

        String countTimeString = (minute > 9 ? minute : ("0" + minute)) + ":" + (second > 9 ? second : "0" + second) + "";
        return hour;
    }

    /**
     * Date to string.
     *
     * @param date The date.
     * @return string.
     */
    public static String date2String(Date date) {
        return date2String(date, DEFAULT_SDF);
    }

    /**
     * @return 毫秒数
     */
    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * @return 时间格式字符串
     */
    public static String getCurTimeString() {
        return date2String(new Date());
    }

    /**
     * 获取时分
     */
    public static String getMSStr(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) return "";
        String mReplay = timeStr;
        if (timeStr.length() >= 16) {
            String replay = timeStr.trim();
            // For "2018-01-05 13:08:22" (19 chars) this takes indices 11 to 16, giving "13:08";
            // strings shorter than 16 chars come back unchanged.
            mReplay = timeStr.substring(replay.length() - 8, replay.length() - 3);
        }
        return mReplay;
    }

    /**
     * 获取年月日
     */
    public static String getYmdStr(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) return "";
        String mReplay = timeStr;
        if (timeStr.length() >= 10) {
            // "2018-01-05 13:08:22" gives "2018-01-05"; shorter strings are returned whole.
            mReplay = timeStr.substring(0, 10);
        }
        return mReplay;
    }

    private static long lastClickTime;
    public static final int DELAY = 500;

    public static boolean isNotFastClick() {
        long time = System.currentTimeMillis();// 当前系统的时间
        long timeD = time - lastClickTime;// 两次点击的间隔
        // A rejected click does not move lastClickTime, so the window runs from the last accepted
        // click: accepted at 1000, a call at 1400 is rejected and one at 1501 passes. The first
        // call passes because the field starts at 0.
        if (timeD > DELAY) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    /**
     * 距上次记录是否超过24小时，超过则更新记录时间
     */
    public static boolean isOneDay(Context context, String key) {
        // A missing key reads as 0, so the first call returns true and stores the current time.
        long oneTime = SpUtils.getLong(key, 0L);
        long twoTime = TimeUtils.getCurTimeMills();
        long time = twoTime - oneTime;
        // The elapsed milliseconds are compared directly, so any gap longer than 24 hours returns
        // true.
        if (time > 24L * 60 * 60 * 1000) {
            SpUtils.putLong(key, twoTime);
            return true;
        }
        return false;
    }

    /**
     * 距首次记录是否超过一个月（720小时），无记录时先记录当前时间
     */
    public static boolean isOneMonth(Context context, String key) {
        long oneTime = SpUtils.getLong(key, 0L);
        // The first call only records the start time and returns false; the stored value is not
        // updated afterwards, so later calls keep measuring from that first time.
        if (oneTime == 0) {
            SpUtils.putLong(key, TimeUtils.getCurTimeMills());
            return false;
        }
        long twoTime = TimeUtils.getCurTimeMills();
        long time = twoTime - oneTime;
        int tt = TimeUtils.StopHTime(time);
        // StopHTime truncates to whole hours, so 720 h 59 min gives 720 and false; true starts at
        // 721 hours. A clock set back before the stored time gives a negative gap, clamped to 0
        // hours.
        if (tt > 24 * 30) {
            return true;
        }
        return false;
    }

    /**
     * @param timeMills 需要转化为String的时间
     * @param format    时间格式
     * @return 时间字符串
     */
    public static String date2String(final Date timeMills, final SimpleDateFormat format) {
        return format.format(timeMills);
    }

    /**
     * String转化为毫秒数
     *
     * @param time 时间字符串
     * @return 获取的毫秒数，解析失败返回-1
     */
    public static long string2Milliseconds(final String time) {
        return string2Milliseconds(time, DEFAULT_SDF);
    }

    /**
     * String转化为毫秒数
     *
     * @param time 时间字符串
     * @return 获取的毫秒数，解析失败返回-1
     */
    public static long string2Milliseconds(final String time, final SimpleDateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 求相隔时间。
     *
     * @return 时:分:秒 格式字符串
     */
    public static String stringStopTime(Long time) {
        // Same split as StopHTime but keeps all three parts: 3,725,000 ms gives "01:02:05"; parts
        // below 10 are zero-padded and 100 hours or more print in full.
        if (time <= 0) {
            time = 0L;
        }
        time = time / 1000;
        int second = (int) (time % 60);
        time = (time - second) / 60;
        int minute = (int) (long) time;
        int hour = 0;
        do {
            if (minute >= 60) {
                hour++;
                minute = minute - 60;
            }
        } while (minute >= 60);

        String countTimeString = (hour > 9 ? hour : ("0" + hour)) + ":" + (minute > 9 ? minute : ("0" + minute)) + ":" + (second > 9 ? second : "0" + second) + "";
        return countTimeString;
    }

    public static String strStartMallTime(String goodInvalidTime) {

        try {
            if (StringUtil.isEmpty(goodInvalidTime)) {
                return "";
            }
            // An unparseable string gives -1, clamped to 0, so the gap counts from the epoch and
            // lands in the date branch below.
            long wabTime = TimeUtils.string2Milliseconds(goodInvalidTime);
            if (wabTime <= 0) {
                wabTime = 0L;
            }
            long nowTime = TimeUtils.getCurTimeMills();
            int timeSpace = (int) ((nowTime - wabTime) / 1000);
            // Future times give a non-positive gap and read as just now, and anything under a
            // minute shows as one minute ago; 7200 s falls in the hour bucket and gives 2小时前.
            if (timeSpace <= 0) {
                return "刚刚";
            } else if (timeSpace > 0 && timeSpace < 60) {
                return "1分钟前";
            } else if (timeSpace >= 60 && timeSpace < 60 * 60) {
                return timeSpace / 60 + "分钟前";
            } else if (timeSpace >= 60 * 60 && timeSpace < 60 * 60 * 24) {
                return timeSpace / 60 / 60 + "小时前";
            } else if (timeSpace >= 60 * 60 * 24 && timeSpace < 60 * 60 * 24 * 7) {
                return timeSpace / 60 / 60 / 24 + "天前";
            } else {
                // Seven days or older: "2018-01-05 13:08:22" becomes "01月05日"; strings of 10 chars
                // or fewer, and any exception, fall through to return the input unchanged.
                if (goodInvalidTime.length() > 10) {
                    String data = goodInvalidTime.substring(0, 10);//2018-01-05 13:08:22
                    String[] dateDir = data.split("-");
                    if (dateDir.length < 2) {
                        return data;
                    }
                    String month = dateDir[1];
                    String day = dateDir[2];
                    String year = dateDir[0];
                    return month + "月" + day + "日";
                }
            }
        } catch (Exception e) {

        }
        return goodInvalidTime;
    }

}
