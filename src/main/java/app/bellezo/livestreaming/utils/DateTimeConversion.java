/*
 * Converts and measures server dates in the "yyyy-MM-dd" form. Each call creates its own
 * SimpleDateFormat, so the object holds no state and can be shared. Parse failures are logged
 * through CommonCode and turned into a fallback value instead of an exception.
 */
package app.bellezo.livestreaming.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers for the "yyyy-MM-dd" dates the server sends (batch start dates, created dates).
 */
public class DateTimeConversion {

    /**
     * "2024-03-05" becomes "05 Mar 2024". Only the leading date is read, so "2024-03-05 10:20:00"
     * gives the same result. A null or unparseable value is returned as it came ("" for null).
     */
    public String DateFormateyyyyMMddToddMMMyyyy(String inputDate) {
        if (inputDate == null) {
            return "";
        }
        // Locale.ENGLISH keeps the month abbreviation in English whatever the device language is.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            // Trimming matters because a leading blank makes parse fail.
            Date date = inputFormat.parse(inputDate.trim());
            return outputFormat.format(date);
        } catch (ParseException e) {
            CommonCode.showLog("DateTimeConversion", "Unparseable date " + inputDate);
            return inputDate;
        }
    }

    /**
     * Whole days from the given "yyyy-MM-dd" date to today, counted from midnight to midnight. A
     * date in the future gives a negative count; today gives 0. A null or unparseable date gives 0.
     */
    public int daysbetweenTwoDates(String startDate) {
        if (startDate == null) {
            return 0;
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date start = inputFormat.parse(startDate.trim());
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            // Both values are local midnights, since parse yields midnight of the start date in
            // the default time zone. For example, a start of "2024-03-01" and today of 2024-03-05
            // give a difference of four days in milliseconds, which returns 4.
            long diff = today.getTimeInMillis() - start.getTime();
            // Rounded so a daylight-saving hour does not drop a day.
            return (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            CommonCode.showLog("DateTimeConversion", "Unparseable date " + startDate);
            return 0;
        }
    }
}
