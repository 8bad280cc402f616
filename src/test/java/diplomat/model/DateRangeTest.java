/*
 * Checks the date-range types against boundaries built from local midnight relative to today.
 * DateRange and DateRange4 are presets counted in calendar days, and DateRange2 and DateRange3
 * widen explicit bounds to whole days. DayOfMonth.LAST resolves to the month's length, including
 * leap years.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import org.junit.jupiter.api.Test;

class DateRangeTest {

    /** Midnight (00:00:00.000) of the day the given number of days from today. */
    private static Calendar midnight(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromToday);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar plusMillis(Calendar c, int millis) {
        // Cloning leaves the caller's calendar untouched, so one midnight can be reused with
        // several offsets.
        Calendar copy = (Calendar) c.clone();
        copy.add(Calendar.MILLISECOND, millis);
        return copy;
    }

    @Test
    void dateRangeIncludes() {
        Calendar now = Calendar.getInstance();
        // ALL still includes a day about 5000 days back.
        assertTrue(DateRange.ALL.includes(midnight(-5000)));
        assertTrue(DateRange.TODAY.includes(now));
        // One millisecond before today's midnight belongs to YESTERDAY, not TODAY, so the boundary
        // is the start of the local day.
        assertFalse(DateRange.TODAY.includes(plusMillis(midnight(0), -1)));
        assertTrue(DateRange.YESTERDAY.includes(plusMillis(midnight(0), -1)));
        assertFalse(DateRange.YESTERDAY.includes(now));
        // The whole cutoff day counts, from its first millisecond.
        assertTrue(DateRange.LAST_WEEK.includes(midnight(-7)));
        assertFalse(DateRange.LAST_WEEK.includes(plusMillis(midnight(-7), -1)));
        assertFalse(DateRange.LAST_WEEK.includes(midnight(1)), "future");
        // Counting from day -7 through day 0 gives the 8 dates.
        assertEquals(8, DateRange.LAST_WEEK.getDates().size());
    }

    @Test
    void dateRange4Includes() {
        // TODAY rejects null, and MOST_RECENT excludes even the present moment.
        assertFalse(DateRange4.TODAY.includes(null));
        assertTrue(DateRange4.ALL.includes(new Date(0)));
        assertFalse(DateRange4.MOST_RECENT.includes(new Date()));
        // TODAY runs up to the last millisecond before tomorrow's midnight. LAST_2_WEEKS starts
        // exactly at midnight fourteen days back.
        assertTrue(DateRange4.TODAY.includes(plusMillis(midnight(1), -1).getTime()));
        assertFalse(DateRange4.TODAY.includes(midnight(1).getTime()));
        assertTrue(DateRange4.YESTERDAY.includes(plusMillis(midnight(0), -1).getTime()));
        assertFalse(DateRange4.YESTERDAY.includes(midnight(0).getTime()));
        assertTrue(DateRange4.LAST_2_WEEKS.includes(midnight(-14).getTime()));
        assertFalse(DateRange4.LAST_2_WEEKS.includes(plusMillis(midnight(-14), -1).getTime()));
    }

    @Test
    void dateRange2MatchesRecordsWithinWholeDays() {
        // The bounds carry times of day, 15:00 on the first day and 9:00 two days later. Matching
        // still covers whole days: midnight of the first day and 23:59:59 of the last both match,
        // and the following midnight does not.
        DateRange2 range = new DateRange2(new GregorianCalendar(2024, Calendar.MARCH, 1, 15, 0).getTime(),
            new GregorianCalendar(2024, Calendar.MARCH, 3, 9, 0).getTime());
        TransferRecord rec = new TransferRecord();
        rec.setStartTime(new GregorianCalendar(2024, Calendar.MARCH, 1, 0, 0).getTime());
        assertTrue(range.matches(rec));
        rec.setStartTime(new GregorianCalendar(2024, Calendar.MARCH, 3, 23, 59, 59).getTime());
        assertTrue(range.matches(rec));
        rec.setStartTime(new GregorianCalendar(2024, Calendar.MARCH, 4, 0, 0).getTime());
        assertFalse(range.matches(rec));
        // A DateRange2 with no bounds matches no record at all.
        assertFalse(new DateRange2().matches(rec), "no bounds");
    }

    @Test
    void dateRange3MatchesLogEntriesWithinWholeDays() {
        // Both bounds fall on one day, an hour apart. A timestamp at that day's midnight matches,
        // and the last second of the day before does not.
        DateRange3 range = new DateRange3(new GregorianCalendar(2024, Calendar.MARCH, 1, 15, 0).getTime(),
            new GregorianCalendar(2024, Calendar.MARCH, 1, 16, 0).getTime());
        LogEntry entry = new LogEntry();
        entry.setTimestamp(new GregorianCalendar(2024, Calendar.MARCH, 1, 0, 0).getTimeInMillis());
        assertTrue(range.matches(entry));
        entry.setTimestamp(new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 23, 59, 59).getTimeInMillis());
        assertFalse(range.matches(entry));
        // With the end cleared, even a timestamp inside the bounded day fails.
        range.setEnd(null);
        entry.setTimestamp(new GregorianCalendar(2024, Calendar.MARCH, 1, 12, 0).getTimeInMillis());
        assertFalse(range.matches(entry), "an unset bound matches nothing");
    }

    @Test
    void dayOfMonthResolvesLastDayByCalendarMonth() {
        // February resolves to 29 in a year divisible by 400 or by 4 alone, and to 28 in a century
        // year not divisible by 400 or a common year. April gives 30 and December 31.
        assertEquals(29, DayOfMonth.LAST.resolveDay(new GregorianCalendar(2000, Calendar.FEBRUARY, 1)));
        assertEquals(28, DayOfMonth.LAST.resolveDay(new GregorianCalendar(2100, Calendar.FEBRUARY, 1)));
        assertEquals(29, DayOfMonth.LAST.resolveDay(new GregorianCalendar(2024, Calendar.FEBRUARY, 1)));
        assertEquals(28, DayOfMonth.LAST.resolveDay(new GregorianCalendar(2023, Calendar.FEBRUARY, 1)));
        assertEquals(30, DayOfMonth.LAST.resolveDay(new GregorianCalendar(2023, Calendar.APRIL, 1)));
        assertEquals(31, DayOfMonth.LAST.resolveDay(new GregorianCalendar(2023, Calendar.DECEMBER, 1)));
        Calendar any = new GregorianCalendar(2023, Calendar.FEBRUARY, 1);
        // Fixed days ignore the calendar passed in, and ZERO resolves to 1.
        assertEquals(15, DayOfMonth.FIFTEEN.resolveDay(any));
        assertEquals(1, DayOfMonth.ZERO.resolveDay(any));
    }
}
