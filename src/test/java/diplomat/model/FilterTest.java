/*
 * Exercises the model's text and record filters and the angle-bracket tag helpers through their
 * public match and parse methods. Each test builds a filter, feeds it sample lines or records, and
 * checks which ones pass. Together the tests pin down case handling, what an empty or missing
 * criterion does, and the text layouts the filters parse. Nothing is shared between tests: every
 * filter and record is created inside its own test.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.jupiter.api.Test;

class FilterTest {

    @Test
    void textFilterIsCaseInsensitiveAndEmptyMatchesAll() {
        TextFilter f = new TextFilter("WORLD");
        assertTrue(f.matches("hello world"));
        assertFalse(f.matches("hello"));
        // A null line never matches, while an empty filter string matches anything, so the two
        // kinds of empty input behave in opposite ways.
        assertFalse(f.matches(null));
        assertTrue(new TextFilter("").matches("anything"));
        assertEquals("Text Filter WORLD", f.toString());
        // A null filter string is not rejected; it is printed literally as null.
        assertEquals("Text Filter null", new TextFilter(null).toString());
    }

    @Test
    void timeFilterDropsMillisAndReadsTimestampAfterFirstTab() {
        Calendar c = new GregorianCalendar(2024, Calendar.JANUARY, 31, 10, 15, 30);
        // The constructor must drop these 750 ms, because the modulo check below passes only when
        // the cutoff falls on a whole second.
        c.set(Calendar.MILLISECOND, 750);
        TimeFilter f = new TimeFilter(c.getTime());
        assertEquals(0, f.getCutoff().getTime() % 1000);
        // The timestamp sits between the first tab and the following newline as fourteen digits,
        // year down to second. A line passes when that time is not before the cutoff, so the same
        // second passes and one second earlier fails.
        assertTrue(f.matches("job\t20240131101530\nrest"));
        assertFalse(f.matches("job\t20240131101529\nrest"));
        assertTrue(f.matches("job\t20240131101529"), "no newline: no timestamp, passes");
        // Text that does not parse as a timestamp is not filtered out either.
        assertTrue(f.matches("job\tnot a time\n"));
    }

    @Test
    void logFilterPassesLevelsUpToMax() {
        LogFilter f = new LogFilter(LogLevel.LOG_ERRORS);
        // The level name before the first tab is matched ignoring case and surrounding spaces.
        // Critical and Errors pass under an Errors maximum, while Warnings and Debug are rejected.
        assertTrue(f.matches(" Critical\tdisk failed"));
        assertTrue(f.matches(" errors \tretrying"));
        assertFalse(f.matches(" Warnings\tslow"));
        assertFalse(f.matches(" Debug\tnoise"));
        // Without a tab there is no level field, so the line is rejected.
        assertFalse(f.matches("Errors without tab"));
        // A null maximum level lets every line through.
        assertTrue(new LogFilter(null).matches("anything"));
        assertEquals("Log Level Filter Errors", f.toString());
    }

    @Test
    void logEntryMatchersNeedTheirValue() {
        LogEntry e = new LogEntry();
        e.setOperation("Run Transaction Now");
        e.setPath("/partners/Acme");
        e.setObjectType(ObjectType.USER);

        // The name filter looks for a case-insensitive substring of the operation text.
        assertTrue(new NameFilter("transaction").matches(e));
        assertFalse(new NameFilter("cancel").matches(e));
        // A filter built with no argument has no value to compare, and it rejects the entry rather
        // than accepting it; the same holds for the path and type filters below.
        assertFalse(new NameFilter().matches(e));

        // The path is matched the same way, as a case-insensitive substring.
        assertTrue(new PathMatcher("ACME").matches(e));
        assertFalse(new PathMatcher("other").matches(e));
        assertFalse(new PathMatcher().matches(e));

        assertTrue(new TypeFilter(ObjectType.USER).matches(e));
        assertFalse(new TypeFilter(ObjectType.PUBLIC_KEY).matches(e));
        assertFalse(new TypeFilter().matches(e));
    }

    @Test
    void valueFilterMatchesDirectionTokensOrExactDirectory() {
        TransferRecord in = new TransferRecord();
        in.setDirection(Direction.INBOUND);
        in.setDirectory("/in");
        TransferRecord out = new TransferRecord();
        out.setDirection(Direction.OUTBOUND);
        out.setDirectory("/out");

        // The bracketed tokens select by transfer direction instead of by directory.
        ValueFilter inbound = new ValueFilter(new Object[] {"<All Inbound>"});
        assertTrue(inbound.matches(in));
        assertFalse(inbound.matches(out));
        assertTrue(new ValueFilter(new Object[] {"<All Outbound>"}).matches(out));

        ValueFilter dirs = new ValueFilter(new Object[] {"/x", "/out"});
        assertTrue(dirs.matches(out));
        assertFalse(dirs.matches(in));
        // Directory values, unlike the direction tokens, are compared exactly, so a path that
        // differs only in case does not match.
        assertFalse(new ValueFilter(new Object[] {"/OUT"}).matches(out));
        assertFalse(new ValueFilter().matches(out));
    }

    @Test
    void searchFilter2SearchesRecordFieldsThenAttachments() {
        TransferRecord r = new TransferRecord();
        r.setDirectory("/data/payroll");
        TransferTask task = new TransferTask();
        task.setCommand("gpg --decrypt");
        r.addAttachment(task);

        // Search is case-insensitive over the record's own fields. The record never had a
        // direction set, yet outbound matches, so the label of its default direction is part of
        // the searched text.
        assertTrue(new SearchFilter2("PAYROLL").matches(r));
        assertTrue(new SearchFilter2("outbound").matches(r), "direction label");
        assertTrue(new SearchFilter2("decrypt").matches(r), "attachment command");
        assertFalse(new SearchFilter2("invoice").matches(r));
        // With no search text, nothing matches.
        assertFalse(new SearchFilter2().matches(r));
    }

    @Test
    void tagParserFindsFirstValidTag() {
        // The first bracketed candidate fails validation, so scanning moves on and returns the
        // next valid tag.
        assertEquals("RR", TagParser.extractTag("<x><RR>"));
        assertEquals("SEQ", TagParser.extractTag("file<>.<SEQ>.txt"));
        // An unbalanced opening bracket before LL leaves no tag to return.
        assertNull(TagParser.extractTag("<a<LL>"));
        assertNull(TagParser.extractTag("<LR>"));
        assertTrue(TagParser.hasTag("a<LLL>b"));
        assertFalse(TagParser.hasTag("plain"));
        assertTrue(TagParser.containsSeqTag("x<SEQ>"));
        // The sequence-tag check is case-sensitive.
        assertFalse(TagParser.containsSeqTag("x<seq>"));
        assertTrue(TagParser.isTagValid("LLLL"));
        assertFalse(TagParser.isTagValid("RL"));
        assertTrue(TagParser.isSeqTag("SEQ"));
        assertFalse(TagParser.isSeqTag("LL"));
    }

    @Test
    void tagReaderReturnsTagsInOrderAndStopsAtUnclosed() {
        // The reader keeps its position between calls, returning each bracketed name in order and
        // null once the text is used up.
        TagReader r = new TagReader("<a>x<b>");
        assertEquals("a", r.nextTag());
        assertEquals("b", r.nextTag());
        assertNull(r.nextTag());

        // An opening bracket with no closing one ends the reading, and every later call keeps
        // returning null.
        TagReader broken = new TagReader("<a><b");
        assertEquals("a", broken.nextTag());
        assertNull(broken.nextTag());
        assertNull(broken.nextTag());
    }
}
