/*
 * Checks TransferRecord's key, ordering, equality and pattern lists through its public setters and
 * join methods. Key generation uses the two-argument constructor with a fixed calendar time and a
 * supplier for the prefix, and the test checks that an attached TransferTask takes the record's
 * key as its name. Ordering, equality and hashing are compared across records built by the record
 * helper. Pattern lists are built from semicolon-separated strings.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.jupiter.api.Test;

class TransferRecordTest {

    /**
     * Builds a record with only key, direction and start time set, the three fields the ordering
     * test varies.
     */
    private static TransferRecord record(String key, Direction dir, Date start) {
        TransferRecord r = new TransferRecord();
        r.setKey(key);
        r.setDirection(dir);
        r.setStartTime(start);
        return r;
    }

    @Test
    void keyIsPrefixAndPaddedTimestamp() {
        Calendar c = new GregorianCalendar(2024, Calendar.JANUARY, 4, 9, 5, 3);
        c.set(Calendar.MILLISECOND, 7);
        // The key is the supplier's prefix followed by the start time as four-digit year, then
        // two-digit month, day, hour, minute and second, then three-digit milliseconds, so
        // millisecond 7 contributes 007.
        TransferRecord r = new TransferRecord(c.getTime(), () -> "P");
        assertEquals("P20240104090503007", r.getKey());

        TransferTask task = new TransferTask();
        r.addAttachment(task);
        assertEquals("P20240104090503007", task.getName());
    }

    @Test
    void orderingIsDayThenDirectionLabelThenKey() {
        Date day1 = new GregorianCalendar(2024, Calendar.MARCH, 1, 23, 0).getTime();
        Date day1Early = new GregorianCalendar(2024, Calendar.MARCH, 1, 1, 0).getTime();
        Date day2 = new GregorianCalendar(2024, Calendar.MARCH, 2, 0, 30).getTime();

        TransferRecord a = record("B", Direction.OUTBOUND, day1);
        // The day decides first: a later day sorts after, even with a smaller key.
        assertTrue(a.compareTo(record("A", Direction.OUTBOUND, day2)) < 0);
        // On the same day the direction decides before the key: inbound sorts first even though
        // its key Z is larger.
        assertTrue(a.compareTo(record("Z", Direction.INBOUND, day1Early)) > 0, "Inbound before Outbound");
        assertTrue(a.compareTo(record("C", Direction.OUTBOUND, day1Early)) < 0);
        // Time of day is ignored, so the same day, direction and key compare equal despite
        // different hours.
        assertEquals(0, a.compareTo(record("B", Direction.OUTBOUND, day1Early)));

        // Equality and hash ignore direction and start time, since these records differ in both
        // and are still equal.
        assertEquals(a, record("B", Direction.INBOUND, day2));
        assertEquals(a.hashCode(), record("B", Direction.INBOUND, day2).hashCode());
        assertNotEquals(a, record("C", Direction.OUTBOUND, day1));
    }

    @Test
    void patternsSplitOnSemicolonsAndJoinWithSemicolonSpace() {
        TransferRecord r = new TransferRecord();
        // Entries are trimmed, and empty ones between or after semicolons are dropped; later calls
        // append to the entries already held.
        r.addIncludePatterns(" *.txt ;; *.csv ");
        r.addIncludePatterns("*.xml;");
        assertEquals("*.txt; *.csv; *.xml", r.joinIncludePatterns());

        r.addExcludePatterns("tmp*; ;*.bak");
        assertEquals("tmp*; *.bak", r.joinExcludePatterns());
        // With no patterns the join gives an empty string.
        assertEquals("", new TransferRecord().joinExcludePatterns());
    }
}
