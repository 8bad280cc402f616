/*
 * Covers helpers for external commands, paging messages and an offset-indexed list. ProcessOutput
 * splits its command line into arguments and collects console text per stream under a size cap.
 * PagingSettings fills placeholders in its message and file-name templates. Each test builds its
 * own objects.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.List;
import org.junit.jupiter.api.Test;

class OutputTest {

    /**
     * One mebibyte, the per-stream character cap these assertions assume.
     */
    private static final int CAP = 1024 * 1024;

    @Test
    void parseArgumentsSplitsOnWhitespaceAndKeepsQuotedText() throws IOException {
        // A closing quote ends its argument even when a word follows without a space, and a quoted
        // lone space yields an empty argument; tabs also separate arguments.
        assertEquals(List.of("a", "b c", "d"), new ProcessOutput("a \"b c\"d").parseArguments());
        assertEquals(List.of("run", "", "x", "y"), new ProcessOutput("run \" \" x\ty").parseArguments());
        assertTrue(new ProcessOutput("").parseArguments().isEmpty());
        // An unclosed quote is an error rather than running to the end.
        assertThrows(IOException.class, () -> new ProcessOutput("a \"open").parseArguments());
    }

    @Test
    void outputIsCappedPerStreamWithANotice() {
        ProcessOutput out = new ProcessOutput("cmd");
        out.appendOutput(ConsoleStream.STDOUT, "x".repeat(CAP - 10));
        // Only nine of these twenty characters fit under the cap. They are kept with a newline,
        // and then the truncation notice is added.
        out.appendOutput(ConsoleStream.STDOUT, "abcdefghijklmnopqrst");
        // Once stdout is truncated, later stdout text is discarded, while stderr is counted
        // separately and is unaffected.
        out.appendOutput(ConsoleStream.STDOUT, "dropped");
        out.appendOutput(ConsoleStream.STDERR, "err");

        String stdout = out.getStdout();
        // The first line and its newline take CAP - 9 characters, leaving room for 9 more.
        assertEquals(CAP - 9 + "abcdefghi\n".length() + "This stream has been truncated.\n".length(),
                     stdout.length());
        assertTrue(stdout.endsWith("x\nabcdefghi\nThis stream has been truncated.\n"));
        assertEquals("err\n", out.getStderr());
        // The combined output is stdout, then an extra newline, then stderr.
        assertEquals(stdout + "\nerr\n", out.getOutput());
    }

    @Test
    void pagingMessageReplacesPinThenTextAndCuts() {
        PagingSettings p = new PagingSettings();
        p.setPinNumber("42");
        p.setMaxLength(10);
        // The default template puts the pin line before the message. A maximum of ten cuts the
        // result to ten characters: 7 for the pin text, 1 newline and 2 letters.
        assertEquals("PID: 42\nMe", p.buildMessage("disk full"));
        p.setMaxLength(0);
        // Zero turns off the length cut. The pin placeholder is replaced before the message is
        // inserted, so a placeholder inside the message text stays as it is.
        assertEquals("PID: 42\nMessage Text: see <PIN NUMBER>", p.buildMessage("see <PIN NUMBER>"));
        p.setMaxLength(500);
        p.setMessageTemplate("<MESSAGE TEXT>|<MESSAGE TEXT>");
        // Every occurrence of a placeholder is replaced, not just the first.
        assertEquals("a|a", p.buildMessage("a"));
    }

    @Test
    void pagingFileNameFillsIdAndTimestamp() {
        PagingSettings p = new PagingSettings();
        // The timestamp placeholder expands to fourteen digits.
        assertTrue(p.buildFileName("T1").matches("DiplomatPage\\.\\d{14}\\.txt"));
        p.setFileNameTemplate("page.<TRANS_ID>.<TIMESTAMP>.txt");
        assertTrue(p.buildFileName("T1").matches("page\\.T1\\.\\d{14}\\.txt"));
    }

    @Test
    void offsetListIndexesFromStartIndex() {
        // Indexes are absolute: valid positions run from the start index to start plus size minus
        // one, here 10 and 11.
        OffsetList list = new OffsetList();
        list.setStartIndex(10);
        list.add("a");
        list.add("b");
        assertFalse(list.isInRange(9));
        assertTrue(list.isInRange(10));
        assertTrue(list.isInRange(11));
        assertFalse(list.isInRange(12));
        assertEquals("a", list.get(10));
        assertEquals("b", list.get(11));
    }
}
