/*
 * Holds a date and time as separate fields that setters fill without checks; validate then
 * range-checks them, derives month and day from a julian day (day of year) when those are unset,
 * computes the julian day when it is unset, and finally builds the Calendar that getCalendar
 * returns. getCalendar therefore throws until validate has succeeded. The static helpers turn a
 * year, month and day into a day-of-year count using a fixed month-length table with a leap-year
 * adjustment for February.
 */
package diplomat.model;

import java.util.Calendar;
import diplomat.model.exceptions.ValidationException;

/*
 * This class encapsulates date properties.
 */

public class CalendarDate {

   /**
      * Construct default instance with current date.
      */
   public CalendarDate () {
      Calendar now = Calendar.getInstance ();
      this.year    = now.get ( Calendar.YEAR         );
      this.month   = now.get ( Calendar.MONTH ) + 1; // January is 0
      this.day     = now.get ( Calendar.DAY_OF_MONTH );
      this.hour    = now.get ( Calendar.HOUR_OF_DAY  );
      this.minute  = now.get ( Calendar.MINUTE       );
      this.second  = now.get ( Calendar.SECOND       );
      // -1 marks the julian day as unset, and a null calendar marks the instance as not yet
      // validated.
      this.julianDay = -1;
      this.calendar = null;
   }

   /**
    * Date properties.
    */
   public void setYear ( int year ) {
	  // Years below 100 are treated as two-digit years 2000-2099.
      this.year  = year < 100 ? year + 2000 : year;
   }
   public void setMonth ( int month ) {
      this.month = month;
   }
   public void setDay ( int day ) {
      this.day   = day;
   }
   public void setHour ( int hour ) {
      this.hour  = hour;
   }
   public void setMinute ( int minute ) {
      this.minute = minute;
   }
   public void setSecond ( int second ) {
      this.second = second;
   }
   /**
    * Clearing month and day to -1 makes validate rebuild them from this julian day instead of
    * rejecting them.
    */
   public void setJulianDay ( int julianDay ) {
      this.julianDay = julianDay;
      this.month = -1;
      this.day = -1;
   }

   /**
    * Convert the given calendar to julian date and return the result.
    */
   public static int toJulianDay ( Calendar calendar ) throws ValidationException {

      // Example: 1 March of a non-leap year gives 31 + 28 + 1 = 60.
      int year  = calendar.get ( Calendar.YEAR         );
      int month = calendar.get ( Calendar.MONTH ) + 1; // January is 0
      int day   = calendar.get ( Calendar.DAY_OF_MONTH );
      return calculateJulianDay ( year, month, day );
   }

   /**
    * Return the calendar.
    */
   public Calendar getCalendar () throws ValidationException {
      if ( calendar == null )
         throw new ValidationException ( "Calendar value is not valid" );
      return calendar;
   }

   /**
    * Convert properties to String representation.
    */
   @Override
   public String toString () {
      return Integer.toString ( year   ) +
         "-" + Integer.toString ( month  ) +
         "-" + Integer.toString ( day    ) +
         "-" + Integer.toString ( hour   ) +
         "-" + Integer.toString ( minute ) +
         "-" + Integer.toString ( second );
   }

   /**
    * Validate this instance.
    */
   public void validate () throws ValidationException {

      // If a month or day of month is not valid but a Julian date is set, then
      // derive month and day from the Julian date.
      if ( year < 0 )
         throw new ValidationException ( "Invalid year: " + Integer.toString ( year ) );
      // Month is handled before day because resolveMonthAndDay fills both, so the day check below
      // then sees the derived day.
      if ( month < 1 ) {
         if ( julianDay < 0 )
            throw new ValidationException ( "Invalid month: " + Integer.toString ( month ) );
         resolveMonthAndDay ();
      }
      else if ( month > 12 )
         throw new ValidationException ( "Invalid month: " + Integer.toString ( month ) );
      if ( day < 1 ) {
         if ( julianDay < 0 )
            throw new ValidationException ( "Invalid day: " + Integer.toString ( day ) );
         resolveMonthAndDay ();
      }
      else {
         // Month is known to be 1 to 12 here, so the table index is in range.
         int daysInThisMonth = DAYS_IN_MONTH[month - 1];
         if ( ( month == 2 ) && ( DateUtils.isLeapYear ( year ) ) )
            daysInThisMonth++;
         if ( day > daysInThisMonth )
            throw new ValidationException (
               "Invalid day for month "+Integer.toString(month)+": "+ Integer.toString(day));
      }
      // Validate or calculate Julian date.
      if ( julianDay < 1 )
         julianDay = calculateJulianDay ( year, month, day );
      else {
         // An already set julian day is kept and only checked against the year's length, 365 or
         // 366.
         int daysInYear = 365;
         if ( DateUtils.isLeapYear ( year ) )
            daysInYear = 366;
         if ( julianDay > daysInYear )
            throw new ValidationException ( "Invalid julian date: " + Integer.toString ( julianDay ) );
      }
      // Time fields are checked after the date, so a bad date is reported first; seconds allow 0
      // to 59 only.
      if ( ( hour < 0 ) || ( hour > 23 ) )
         throw new ValidationException ( "Invalid hour: " + Integer.toString ( hour ) );
      if ( ( minute < 0 ) || ( minute > 59 ) )
         throw new ValidationException ( "Invalid minute: " + Integer.toString ( minute ) );
      if ( ( second < 0 ) || ( second > 59 ) )
         throw new ValidationException ( "Invalid second: " + Integer.toString ( second ) );
      // Fields not set below, such as milliseconds, keep the value taken from the current time by
      // getInstance.
      calendar = Calendar.getInstance ();
      calendar.set ( Calendar.YEAR,         year );
      calendar.set ( Calendar.MONTH,        month  - 1 );
      calendar.set ( Calendar.DATE,         day    );
      calendar.set ( Calendar.HOUR_OF_DAY,  hour   );
      calendar.set ( Calendar.MINUTE,       minute );
      calendar.set ( Calendar.SECOND,       second );
   }

   /*
    * Resolve the month and day given the Julian date.
    */
   private void resolveMonthAndDay () throws ValidationException {
      if ( year < 0 )
         throw new ValidationException ( "Invalid year (cannot calculate day): " + Integer.toString ( year ) );
      int daysInYear = DateUtils.isLeapYear ( year ) ? 366 : 365;
      if ( ( julianDay < 1 ) || ( julianDay > daysInYear ) )
         throw new ValidationException ( "Invalid julian: " + Integer.toString ( julianDay ) );
      // Example: julian 60 in a non-leap year subtracts January's 31 to leave 29, exceeds
      // February's 28 to leave 1, then stops in March, giving 1 March; in a leap year February
      // holds 29, so the result is 29 February.
      int remaining = julianDay;
      int m = 0;
      while ( remaining > 0 ) {
         int daysInMonth = DAYS_IN_MONTH[m];
         if ( ( m == 1 ) && ( DateUtils.isLeapYear ( year ) ) )
            daysInMonth++;    // Feb has 29 days in leap year
         // m is incremented before the break so it ends as the 1-based month number.
         m++;
         if ( remaining <= daysInMonth )
            break;
         remaining -= daysInMonth;
      }
      month = m;
      day   = remaining;
   }

   /*
    * Calculate the Julian day for the given date.
    */
   private static int calculateJulianDay ( int year, int month, int day ) throws ValidationException {
      // Only lower bounds are checked here; the month must be at most 12, since months up to month
      // - 1 index the table.
      if ( year < 0 )
         throw new ValidationException ( "Invalid year (cannot calculate julian): " + Integer.toString ( year ) );
      if ( month < 1 )
         throw new ValidationException ( "Invalid month (cannot calculate julian): " + Integer.toString ( month ) );
      if ( day < 1 )
         throw new ValidationException ( "Invalid day (cannot calculate julian): " + Integer.toString ( day ) );
      int julianDay = 0;
      for ( int m = 1; m < month; m++ ) {
         int daysInMonth = DAYS_IN_MONTH[m - 1];
         if ( ( m == 2 ) && ( DateUtils.isLeapYear ( year ) ) )
            daysInMonth++;    // Feb has 29 days in leap year
         julianDay += daysInMonth;
      }
      julianDay += day;
      return julianDay;
   }

   int year;
   int month;
   int day;
   int hour;
   int minute;
   int second;
   int julianDay;
   Calendar calendar;

   /**
    * February is listed with 28 days; each reader adds the leap day itself via
    * DateUtils.isLeapYear.
    */
   private static final int[] DAYS_IN_MONTH = {
      31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
}
