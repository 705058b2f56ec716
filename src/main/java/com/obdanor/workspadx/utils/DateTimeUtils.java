/*
 * Converts between Unix timestamps in seconds, milliseconds and Date objects, and formats them as
 * display strings. Shared formatters are built on first request and then reused from static
 * fields. The compact and detail methods instead build a fresh SimpleDateFormat on each call, with
 * a pattern chosen by how far the timestamp lies from the current time.
 */
package com.obdanor.workspadx.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    public static final int SECS_IN_MIN = 60;
    public static final int HOURS_IN_DAY = 24;
    public static final int SECS_IN_HOUR = 60 * 60;
    public static final int MINS_IN_HOUR = 60;
    public static final int MSECS_IN_SEC = 1000;
    /**
     * 86,400,000 fits in an int, whose limit is 2,147,483,647. A week in milliseconds
     * (604,800,000) would also fit, but 31 days (2,678,400,000) would not.
     */
    public static final int MSECS_IN_DAY = 24 * 60 * 60 * 1000;
    public static final int SECS_IN_DAY = 24 * 60 * 60;
    public static final int MINS_IN_DAY = 24 * 60;
    /**
     * In seconds here (604,800); Constants.FIRST_PACK_PERIOD holds the same week in milliseconds.
     */
    public static final int FIRST_PACK_PERIOD = SECS_IN_DAY * 7;  // when sync folder first time - get data for last week period
    public static final int MSECS_5_MINUTES = 1000 * 60 * 5;
    public static final int MSECS_10_SEC = 1000 * 10;

    /**
     * Zero, the same value that dateToTimestamp returns for a null date.
     */
    public static final long INVALID_TIMESTAMP = 0;

    /**
     * Each formatter is created on the first call to its getter and cached. The locale-based ones
     * keep the default locale in effect at that moment.
     */
    private static DateFormat mDateFormatter;
    private static DateFormat mTimeFormatter;
    private static DateFormat mDateTimeFormatter;
    private static DateFormat mCalendarHeaderDateTimeFormatter;
    private static DateFormat mMailCompactDateTimeFormatter;
    private static DateFormat mMailMessageFullDateTimeFormatter;


    public static DateFormat getDateFormatter() {
        if (mDateFormatter == null)
            mDateFormatter = DateFormat.getDateInstance(DateFormat.SHORT);
        return mDateFormatter;
    }

    public static DateFormat getTimeFormatter() {
        if (mTimeFormatter == null)
            mTimeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT);
        return mTimeFormatter;
    }

    public static DateFormat getDateTimeFormatter() {
        if (mDateTimeFormatter == null)
            mDateTimeFormatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        return mDateTimeFormatter;
    }

    public static DateFormat getCalendarHeaderDateTimeFormatter() {
        if (mCalendarHeaderDateTimeFormatter == null)
            mCalendarHeaderDateTimeFormatter = new SimpleDateFormat("dd MMM, yyyy HH:mm");
        return mCalendarHeaderDateTimeFormatter;
    }

    public static DateFormat getMailCompactDateTimeFormatter() {
        if (mMailCompactDateTimeFormatter == null)
            mMailCompactDateTimeFormatter = new SimpleDateFormat("dd/MM HH:mm");
        return mMailCompactDateTimeFormatter;
    }

    public static DateFormat getMailMessageFullDateTimeFormatter() {
        if (mMailMessageFullDateTimeFormatter == null)
            mMailMessageFullDateTimeFormatter = new SimpleDateFormat("dd MMM yyyy 'at' HH:mm:ss", Locale.US);
        return mMailMessageFullDateTimeFormatter;
    }

    public static Date timestampToDate(long timeStamp) {
        // The multiplication is done in long, so large second counts do not overflow: 1,000,000 s
        // gives 1,000,000,000 ms.
        return new Date(timeStamp * MSECS_IN_SEC);
    }

    public static long dateToTimestamp(Date date) {
        return date != null ? millisToTimestamp(date.getTime()) : 0;
    }

    public static long millisToTimestamp(long millis) {
        // Integer division drops the remainder: 1,999 ms gives 1 s.
        return millis / MSECS_IN_SEC;
    }

    public static long getCurrentTimestamp() {
        return millisToTimestamp(System.currentTimeMillis());
    }

    public static Date getDateFromString(String value) throws ParseException {
        // Parses with the short date-time style of the default locale; text in any other layout
        // throws ParseException.
        return getDateTimeFormatter().parse(value);
    }

    public static String getFormattedDateCompact(long timeStamp) {
        long dateLong = timeStamp * MSECS_IN_SEC;
        long today = System.currentTimeMillis();
        Date date = new Date(dateLong);
        // An elapsed time under 86,400,000 ms shows only the time. An item 23 hours old prints as
        // HH:mm even if it fell on the previous calendar day. A future timestamp gives a negative
        // difference, so it also shows the time only.
        String dateFormat = today - dateLong < MSECS_IN_SEC * SECS_IN_DAY ? "HH:mm" :
                "dd.MM HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return format.format(date);

    }

    public static String getFormattedDateDetail(long timeStamp) {
        long today = System.currentTimeMillis();
        Date date = new Date(timeStamp * MSECS_IN_SEC);
        Calendar instance = Calendar.getInstance();

        instance.setTime(new Date(today));
        int currentYear = instance.get(Calendar.YEAR);
        int currentDay = instance.get(Calendar.DAY_OF_YEAR);

        instance.setTime(date);
        int dateYear = instance.get(Calendar.YEAR);
        int dateDay = instance.get(Calendar.DAY_OF_YEAR);

        // Compares the calendar year, then the day of the year, in the default time zone. Another
        // year shows the full date, another day in the same year shows day and month, and the same
        // day shows only the time.
        String dateFormat =
        dateYear != currentYear ? "dd.MM.yyyy HH:mm" :
        dateDay != currentDay ?  "dd.MM HH:mm" :
        "HH:mm";

        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return format.format(date);
    }

    public static String getFormattedDate(long timeInMillis) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", Locale.getDefault());
        // Takes milliseconds, not seconds like the other formatters; the long is boxed, and
        // DateFormat.format accepts a Number as epoch milliseconds.
        return formatter.format(timeInMillis);
    }
}
