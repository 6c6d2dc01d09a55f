/*
 * Date helpers for statement windows and typed dates: today or N days ago in a pattern, whether a
 * text matches a pattern, and a date text in epoch milliseconds (UTC).
 */
package com.nornerix.microbanking.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(Calendar.getInstance().getTime());
    }

    public static String getPastDates(String pattern, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    public static boolean isValidDate(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** Midnight UTC of the date, as the Material date picker expects; null when it does not parse. */
    public static Long dateInMillis(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
