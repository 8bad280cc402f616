/*
 * Tests how a schedule computes its next run and answers text searches. The active helper builds a
 * schedule that is allowed to run, with a period, an interval and a last run three days back.
 * computeNextOccurrence returns an array holding the next start as a Calendar, the repeat step in
 * milliseconds and a readable interval. Expected times are derived from the current clock, so
 * assertions either use ranges or rebuild the method's rule.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Date;
import org.junit.jupiter.api.Test;

class ScheduleTest {

    private static Schedule active(IntervalUnit unit, int interval) {
        Schedule s = new Schedule();
        s.setDoNotSchedule(false);
        s.setPeriod(unit);
        s.setInterval(interval);
        // Puts the last run three days before now.
        s.setLastRun(new Date(System.currentTimeMillis() - 3L * 24 * 3600 * 1000));
        return s;
    }

    private static int dayIndex(Calendar c) {
        // Weekday index with Sunday as 0, the numbering setDaySelected uses; index 2 is Tuesday,
        // as the search test shows.
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    @Test
    void nothingIsComputedWhenNotScheduledHere() throws Exception {
        assertNull(new Schedule().computeNextOccurrence(0), "doNotSchedule is the default");
        Schedule thirdParty = active(IntervalUnit.MINUTES, 5);
        thirdParty.setUseThirdPartyScheduler(true);
        // Using a third-party scheduler also stops the computation.
        assertNull(thirdParty.computeNextOccurrence(0));
    }

    @Test
    void minutesStartOneMinuteFromNow() throws Exception {
        long before = System.currentTimeMillis();
        Object[] next = active(IntervalUnit.MINUTES, 15).computeNextOccurrence(0);
        long after = System.currentTimeMillis();
        long at = ((Calendar) next[0]).getTimeInMillis();
        // The exact moment of the call is unknown, so the result is bounded by clock readings
        // taken before and after it.
        assertTrue(at >= before + 60000 && at <= after + 60000, "one minute from now");
        // The step is fifteen minutes: 15 × 60 000 = 900 000 ms.
        assertEquals(Long.valueOf(900000L), next[1]);
        assertEquals("15 minute(s)", next[2]);

        // A negative argument looks back, here by thirty seconds, moving the start earlier than
        // the usual one minute ahead.
        long back = ((Calendar) active(IntervalUnit.MINUTES, 15).computeNextOccurrence(-30000)[0]).getTimeInMillis();
        assertTrue(back <= System.currentTimeMillis() + 30000, "look back moves the start earlier");
    }

    @Test
    void daysUseTheStartTimeOfDayAndSkipExcludedDays() throws Exception {
        Schedule s = active(IntervalUnit.DAYS, 1);
        Calendar start = Calendar.getInstance();
        start.set(2020, Calendar.JANUARY, 1, 6, 30, 0);
        start.set(Calendar.MILLISECOND, 0);
        s.setStartDate(start.getTime());

        // Expected: the first 06:30 at least a minute away, then past any excluded day.
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 1);
        Calendar expected = (Calendar) soon.clone();
        expected.set(Calendar.HOUR_OF_DAY, 6);
        expected.set(Calendar.MINUTE, 30);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        if (expected.before(soon))
            expected.add(Calendar.DATE, 1);

        Object[] next = s.computeNextOccurrence(0);
        assertEquals(expected.getTime(), ((Calendar) next[0]).getTime());
        // Day periods report a zero step; only the start time is given.
        assertEquals(Long.valueOf(0L), next[1]);
        assertEquals("1 day(s)", next[2]);

        // Selecting a day excludes it, so excluding the expected day and the day after moves the
        // result two days later.
        s.setDaySelected(dayIndex(expected), true);
        expected.add(Calendar.DATE, 1);
        s.setDaySelected(dayIndex(expected), true);
        expected.add(Calendar.DATE, 1);
        assertEquals(expected.getTime(), ((Calendar) s.computeNextOccurrence(0)[0]).getTime());
    }

    @Test
    void allDaysExcludedIsAnError() {
        Schedule s = active(IntervalUnit.DAYS, 1);
        for (int i = 0; i < Schedule.DAY_COUNT; i++)
            s.setDaySelected(i, true);
        // With every day index up to DAY_COUNT excluded, no date can be found and the search fails
        // with this exception and message.
        PasswordException e = assertThrows(PasswordException.class, () -> s.computeNextOccurrence(0));
        assertEquals("Could not find non-excluded date for schedule", e.getMessage());
    }

    @Test
    void matchesSearchOverPeriodIntervalOptionsAndExcludedDays() {
        Schedule s = new Schedule();
        s.setPeriod(IntervalUnit.HOURS);
        s.setInterval(12);
        s.setSendDebugEmail(false);
        // Search is case-insensitive over the period name and the interval number.
        assertTrue(s.matchesSearch("HOUR"));
        assertTrue(s.matchesSearch("12"));
        assertTrue(s.matchesSearch("not sched"), "doNotSchedule is on");
        assertFalse(s.matchesSearch("debug"));
        // A weekday abbreviation matches only once that day is excluded.
        assertFalse(s.matchesSearch("tue"));
        s.setDaySelected(2, true);
        assertTrue(s.matchesSearch("tue"));
        s.setDoNotSchedule(false);
        assertFalse(s.matchesSearch("not sched"));
    }
}
