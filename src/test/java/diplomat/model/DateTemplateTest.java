/*
 * Checks DateTemplate, which turns a pattern of <...> tokens and literal text into both a
 * file-name matcher and a formatter. matches() parses a name, and buildValues() then turns the
 * fields from that last match into a validated CalendarDate. format() writes a Calendar back into
 * the pattern, and validate() compares a destination pattern with a source one. CalendarDate's own
 * range checks are tested at the end.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import diplomat.model.exceptions.ValidationException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.jupiter.api.Test;

class DateTemplateTest {

    @Test
    void matchesFileNameAndBuildsItsDate() throws Exception {
        // getText returns the name last matched. The parsed month comes back zero-based in the
        // Calendar, so month 02 reads as Calendar.FEBRUARY.
        DateTemplate t = new DateTemplate("report_<YYYY><MM><DD>_<hh><mm><ss>.txt", false);
        assertTrue(t.matches("report_20240229_153045.txt"));
        assertEquals("report_20240229_153045.txt", t.getText());
        Calendar c = t.buildValues().getCalendar();
        assertEquals(2024, c.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, c.get(Calendar.MONTH));
        assertEquals(29, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(15, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, c.get(Calendar.MINUTE));
        assertEquals(45, c.get(Calendar.SECOND));

        // An out-of-range month or day fails the match itself, and the literal text around the
        // tokens must match in full, trailing extension included.
        assertFalse(t.matches("report_20241301_153045.txt"), "month 13");
        assertFalse(t.matches("report_20240132_153045.txt"), "day 32");
        assertFalse(t.matches("summary_20240229_153045.txt"), "literal differs");
        assertFalse(t.matches("report_20240229_153045"), "name ends before the literal");
    }

    @Test
    void matchesMonthNamesAndTwoDigitYears() throws Exception {
        // <Mmm> matches a three-letter month in the pattern's capitalisation, so all-capitals text
        // fails. The two-digit year 07 builds as 2007 and 99 as 1999.
        DateTemplate t = new DateTemplate("<DD>-<Mmm>-<YY>", false);
        assertTrue(t.matches("05-Mar-07"));
        CalendarDate d = t.buildValues();
        assertEquals("2007-3-5", d.toString().substring(0, 8));
        assertFalse(t.matches("05-MAR-07"), "capitalised pattern needs capitalised text");

        DateTemplate upper = new DateTemplate("<MMMM><DD><YY>", false);
        // With no separators, the fixed-width tokens split "3199" as day 31 and then year 99.
        assertTrue(upper.matches("DECEMBER3199"));
        Calendar c = upper.buildValues().getCalendar();
        assertEquals(1999, c.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, c.get(Calendar.MONTH));
        assertEquals(31, c.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    void julianDayResolvesMonthAndDay() throws Exception {
        // <JJJ> is a three-digit day of the year: day 60 is the 29th of February in a leap year
        // and the 1st of March otherwise. Day 366 of a common year still matches, but buildValues
        // rejects it.
        DateTemplate t = new DateTemplate("<YYYY><JJJ>", false);
        assertTrue(t.matches("2024060"));
        Calendar leap = t.buildValues().getCalendar();
        assertEquals(Calendar.FEBRUARY, leap.get(Calendar.MONTH));
        assertEquals(29, leap.get(Calendar.DAY_OF_MONTH));

        assertTrue(t.matches("2023060"));
        Calendar common = t.buildValues().getCalendar();
        assertEquals(Calendar.MARCH, common.get(Calendar.MONTH));
        assertEquals(1, common.get(Calendar.DAY_OF_MONTH));

        assertTrue(t.matches("2023366"));
        assertThrows(ValidationException.class, t::buildValues);
    }

    @Test
    void formatsEveryKindOfToken() throws Exception {
        Calendar c = new GregorianCalendar(2024, Calendar.MARCH, 5, 7, 8, 9);
        // Each token formats differently. <MM> pads to 03 while <M> gives 3. Month names follow
        // the pattern's capitalisation. <JJJ> pads the day of year (31 + 29 + 5 = 65 in this leap
        // year) to 065 while <J> gives 65.
        DateTemplate t = new DateTemplate(
            "<YYYY>-<MM>-<DD> <hh>:<mm>:<ss> <Mmm> <MMM> <mmmm> <JJJ> <J> <YY> <D>/<M>", false);
        assertEquals("2024-03-05 07:08:09 Mar MAR march 065 65 24 5/3", t.format(c));

        // Only the first occurrence of a token is replaced.
        assertEquals("05<DD>", new DateTemplate("<DD><DD>", false).format(c));
    }

    @Test
    void validateReportsTheFirstFieldTheSourceLacks() {
        // The first argument is the source and the second the destination. Null means the source
        // supplies every field the destination writes; <YY> in the destination is covered by
        // <YYYY> in the source, and a julian day covers month and day.
        assertNull(DateTemplate.validate("<YYYY><MM><DD>_<hh>", "<DD>.<MM>.<YY> <hh>"));
        assertNull(DateTemplate.validate("<YYYY><JJJ>", "<YY><MM><DD>"), "julian covers month and day");
        assertEquals("Destination date format contains a year parameter but the source date format does not",
            DateTemplate.validate("<MM><DD>", "<YYYY><MM>"));
        assertEquals("Destination date format contains a month or julian parameter but the source date format does not",
            DateTemplate.validate("<YYYY><M><DD>", "<MM>"));
        assertEquals("Destination date format contains a second parameter but the source date format does not",
            DateTemplate.validate("<YYYY><MM><DD><hh><mm>", "<hh><mm><ss>"));
    }

    @Test
    void calendarDateRejectsImpossibleDates() throws Exception {
        // CalendarDate uses one-based months and checks the day against the month length with the
        // leap rule. Day 29 of month 2 fails in a common year and in a century year not divisible
        // by 400, but passes in a year divisible by 400.
        assertEquals("Invalid day for month 2: 29", assertThrows(ValidationException.class,
            () -> date(2023, 2, 29, 0).validate()).getMessage());
        assertThrows(ValidationException.class, () -> date(2100, 2, 29, 0).validate());
        date(2000, 2, 29, 0).validate();
        assertEquals("Invalid month: 13", assertThrows(ValidationException.class,
            () -> date(2024, 13, 1, 0).validate()).getMessage());
        assertEquals("Invalid hour: 24", assertThrows(ValidationException.class,
            () -> date(2024, 1, 1, 24).validate()).getMessage());
        // getCalendar on a date that was never validated throws instead of returning a calendar.
        assertThrows(ValidationException.class, () -> new CalendarDate().getCalendar(), "before validate");

        // A julian day past the year's length, such as 366 in a common year, fails with its own
        // message.
        CalendarDate julian = date(2023, 1, 1, 0);
        julian.setJulianDay(366);
        assertEquals("Invalid julian: 366", assertThrows(ValidationException.class,
            julian::validate).getMessage());
    }

    /**
     * Builds a date at the given hour with minute and second zero, leaving validation to the
     * caller.
     */
    private static CalendarDate date(int year, int month, int day, int hour) {
        CalendarDate d = new CalendarDate();
        d.setYear(year);
        d.setMonth(month);
        d.setDay(day);
        d.setHour(hour);
        d.setMinute(0);
        d.setSecond(0);
        return d;
    }
}
