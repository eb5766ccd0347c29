/*
 * Date helpers for "yyyy-MM-dd HH:mm:ss" text: a leap-year test, a day/hour/minute/second
 * breakdown of the gap between two timestamps, and the date one second after a timestamp.
 * formatNextSecondDate uses the two static formatters; formatTimeSpan builds its own.
 */
package com.selrerix.yqxq.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static boolean isLeapYear(int year) {
        // Century years must divide by 400: 1900 is false, 2000 true, 2024 true.
        return 0 == year % 100 ? (0 == year % 400) : (0 == year % 4);
    }

    // 计算时间差
    public static String formatTimeSpan(String startDate, String endDate) {
        String timeSpan = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long diffTime;
            String day;
            String hour;
            String min;
            String second;

            Date d1 = df.parse(startDate);
            Date d2 = df.parse(endDate);
            // Whole seconds; 90061 gives 1天1小时1分1秒, and if the end is earlier every part comes out
            // negative.
            diffTime = (d2.getTime() - d1.getTime()) / 1000;

            // 计算差距天数
            day		= diffTime / ( 24 * 3600 ) + "天";
            hour	= diffTime % ( 24 * 3600 ) / 3600 + "小时";
            min		= diffTime % 3600 / 60 + "分";
            second	= diffTime % 60 + "秒";

            timeSpan = day + hour + min + second;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Empty when either string fails to parse.
        return timeSpan;
    }

    public static String formatNextSecondDate(String date) {
        Date oneDate = null;
        try {
            oneDate = dateTimeFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Date nextOneSecondDate = addOneSecond(oneDate);
        // Only the date is printed, so the day changes only for an input of 23:59:59.
        return dateFormat.format(nextOneSecondDate);
    }

    public static Date addOneSecond(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.SECOND, 1);
        return cal.getTime();
    }
}
