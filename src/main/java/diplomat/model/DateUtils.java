package diplomat.model;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers. All of them follow the Gregorian calendar, in the default time zone.
 */
public class DateUtils
{
    /**
     * A year is a leap year when it is divisible by 4, except that century years must be
     * divisible by 400: 2000 is a leap year, 2100 is not.
     */
    public static boolean isLeapYear(int year)
    {
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }

    /**
     * Returns midnight at the start of the given date's day, or null for null.
     */
    public static Date startOfDay(Date date)
    {
        if (date == null)
            return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Returns the last millisecond (23:59:59.999) of the given date's day, or null for null.
     */
    public static Date endOfDay(Date date)
    {
        if (date == null)
            return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }

    /**
     * Returns the same time of day on the following calendar day.
     */
    public static Date addOneDay(Date date)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, 1);
        return cal.getTime();
    }

    /**
     * Returns the number of calendar days from the day of date2 to the day of date1; negative
     * when date1 falls on an earlier day, 0 on the same day whatever the times.
     */
    public static int dayDifference(Date date1, Date date2)
    {
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        java.time.LocalDate day1 = date1.toInstant().atZone(zone).toLocalDate();
        java.time.LocalDate day2 = date2.toInstant().atZone(zone).toLocalDate();
        return (int) (day1.toEpochDay() - day2.toEpochDay());
    }
}
