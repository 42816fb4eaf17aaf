package com.rx.rxhm.utils;

import com.rx.limited.bean.FlashSaleGoodsBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for flash sales, reminders and order times. Times are text in the form
 * "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Reminders ring this many minutes before a sale starts (see AlarmAlertUtlis). */
    private static final int ALERT_MINUTES_BEFORE = 3;

    private DateUtil() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA);
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            return format().parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * State of a sale window at the time now (milliseconds; 0 or less means the device clock):
     * "0" ended, "1" running, "2" not started; null when a time cannot be read.
     */
    public static String compareDateTime(String startTime, String endTime, long now) {
        Date start = parse(startTime);
        Date end = parse(endTime);
        if (start == null || end == null) {
            return null;
        }
        long at = now > 0 ? now : System.currentTimeMillis();
        if (at < start.getTime()) {
            return "2";
        } else if (at < end.getTime()) {
            return "1";
        }
        return "0";
    }

    /** The device time as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDate() {
        return format().format(new Date());
    }

    /** The device time in milliseconds. */
    public static long getCurrentDateLong() {
        return System.currentTimeMillis();
    }

    /**
     * Time left from now until time, as {hours, minutes, seconds}; all 0 once time has passed or
     * when a time cannot be read.
     */
    public static int[] getMinutesDifference(String time, String now) {
        Date target = parse(time);
        Date current = parse(now);
        int[] clock = new int[3];
        if (target == null || current == null) {
            return clock;
        }
        long seconds = (target.getTime() - current.getTime()) / 1000;
        if (seconds <= 0) {
            return clock;
        }
        clock[0] = (int) (seconds / 3600);
        clock[1] = (int) (seconds % 3600 / 60);
        clock[2] = (int) (seconds % 60);
        return clock;
    }

    /**
     * The reminders whose alert (three minutes before the start) is still to come; those already
     * due or without a readable start time are dropped.
     */
    public static ArrayList<FlashSaleGoodsBean> removeTime(ArrayList<FlashSaleGoodsBean> beans) {
        ArrayList<FlashSaleGoodsBean> left = new ArrayList<>();
        if (beans == null) {
            return left;
        }
        long now = System.currentTimeMillis();
        for (FlashSaleGoodsBean bean : beans) {
            Date start = parse(bean.getStartTime());
            if (start != null && start.getTime() - ALERT_MINUTES_BEFORE * 60 * 1000L > now) {
                left.add(bean);
            }
        }
        return left;
    }

    /**
     * The earliest start time among the reminders that have not started yet, or "" when there is
     * none.
     */
    public static String countMinTime(ArrayList<FlashSaleGoodsBean> beans) {
        if (beans == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        Date min = null;
        String minTime = "";
        for (FlashSaleGoodsBean bean : beans) {
            Date start = parse(bean.getStartTime());
            if (start != null && start.getTime() > now && (min == null || start.before(min))) {
                min = start;
                minTime = bean.getStartTime().trim();
            }
        }
        return minTime;
    }

    /**
     * time moved by the given minutes (negative for earlier), in the same form; the text itself
     * when it cannot be read.
     */
    public static String getBeforeTime(String time, int minutes) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, minutes);
        return format().format(cal.getTime());
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String getDate(long millis) {
        return format().format(new Date(millis));
    }

    /** The month of the date, 1 to 12. */
    public static int getMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MONTH) + 1;
    }
}
