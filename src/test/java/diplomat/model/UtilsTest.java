/*
 * Checks Utils' backup naming, path helpers and validators, and StringUtils' case-insensitive
 * search and text and number formatting. The domain and email validators return null for good
 * input and otherwise a message for one problem. Each failing case therefore breaks one rule and
 * matches part of the message. validatePassword throws PasswordException instead. Backup names are
 * checked against the product version and today's date in basic ISO form.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.jupiter.api.Test;

class UtilsTest {

    @Test
    void backupFileNameAddsExtensionOnlyWhenEncrypting() {
        // The version is checked for spaces before it becomes part of the expected file name.
        String version = Utils.productVersion();
        assertFalse(version.contains(" "));
        String prefix = "DiplomatBackup." + version + "."
            + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        // The first flag decides whether an extension is added at all; the second picks .dbu or
        // .dmrg, and backupExtension maps that flag the same way.
        assertEquals(prefix + ".dbu", Utils.backupFileName(true, true));
        assertEquals(prefix + ".dmrg", Utils.backupFileName(true, false));
        assertEquals(prefix, Utils.backupFileName(false, true));
        assertEquals(".dbu", Utils.backupExtension(true));
        assertEquals(".dmrg", Utils.backupExtension(false));
    }

    @Test
    void pathHelpersTreatBothSlashesAsSeparators() {
        // Backslash and slash both count as separators, a name with neither has an empty parent,
        // and a path ending in a separator has an empty base name.
        assertEquals("a\\b", Utils.parentPath("a\\b\\c.txt"));
        assertEquals("", Utils.parentPath("c.txt"));
        assertEquals("c.txt", Utils.baseName("a\\b/c.txt"));
        assertEquals("", Utils.baseName("dir/"));
        // normalizePath turns backslashes into slashes and drops a trailing separator; the true
        // flag also drops the leading one, and a lone slash becomes empty.
        assertEquals("/a/b", Utils.normalizePath("\\a\\b\\"));
        assertEquals("a/b", Utils.normalizePath("/a/b/", true));
        assertEquals("", Utils.normalizePath("/"));
        // bytesToHex writes each byte as two uppercase hex digits separated by a space, so 10 and
        // 0xFF give 0A FF.
        assertEquals("0A FF", Utils.bytesToHex(new byte[] {10, (byte) 0xFF}));
    }

    @Test
    void validateDomainNameReportsFirstProblem() {
        // Hyphens and digits are allowed inside labels. An underscore, a leading or trailing dot,
        // two dots in a row, and a label that starts or ends with a hyphen each produce their own
        // message.
        assertNull(Utils.validateDomainName("mail-1.example.com"));
        assertTrue(Utils.validateDomainName("a_b.com").contains("cannot contain '_'"));
        assertTrue(Utils.validateDomainName(".a.com").startsWith("First character of domain name"));
        assertTrue(Utils.validateDomainName("a.com.").startsWith("Last character"));
        assertTrue(Utils.validateDomainName("a..com").contains("2 consecutive dots"));
        assertTrue(Utils.validateDomainName("x.-a.com").startsWith("First character of a domain name"));
        assertTrue(Utils.validateDomainName("a-.com").endsWith("segment cannot be a hyphen."));
    }

    @Test
    void validateEmailAddressChecksPartsInOrder() {
        // Dots and a plus are allowed in the local part. The failing cases break one rule each: a
        // missing or repeated @, an empty local or domain part, a space, a leading, trailing or
        // doubled dot in the local part, and a bad domain.
        assertNull(Utils.validateEmailAddress("first.last+tag@example.com"));
        assertTrue(Utils.validateEmailAddress("nobody").contains("must contain 1 '@'"));
        assertTrue(Utils.validateEmailAddress("a@b@c.com").contains("more than 1 '@'"));
        assertTrue(Utils.validateEmailAddress("@x.com").startsWith("Local portion"));
        assertTrue(Utils.validateEmailAddress("a@").startsWith("Domain portion"));
        assertTrue(Utils.validateEmailAddress("a b@x.com").contains("cannot contain ' '"));
        assertTrue(Utils.validateEmailAddress(".a@x.com").startsWith("First character"));
        assertTrue(Utils.validateEmailAddress("a.@x.com").startsWith("Last character"));
        assertTrue(Utils.validateEmailAddress("a..b@x.com").contains("2 consecutive dots"));
        assertTrue(Utils.validateEmailAddress("a@x..com").startsWith("Domain name"));
    }

    @Test
    void validatePasswordNeedsLengthMixAndNoWhitespace() throws PasswordException {
        // Six characters mixing letters and a digit pass; too short at three, letters only, digits
        // only, or an inner space each throw.
        Utils.validatePassword("abcde1".toCharArray());
        assertThrows(PasswordException.class, () -> Utils.validatePassword("ab1".toCharArray()));
        assertThrows(PasswordException.class, () -> Utils.validatePassword("abcdef".toCharArray()));
        assertThrows(PasswordException.class, () -> Utils.validatePassword("123456".toCharArray()));
        assertThrows(PasswordException.class, () -> Utils.validatePassword("abc de1".toCharArray()));
    }

    @Test
    void stringUtilsSearchIgnoresCase() {
        // Ignoring case, the first match is at 0 and the last at 6; a null text gives -1 and
        // contains gives false rather than throwing.
        assertEquals(0, StringUtils.indexOfIgnoreCase("Hello hello", "HELLO"));
        assertEquals(6, StringUtils.lastIndexOfIgnoreCase("Hello hello", "HELLO"));
        assertEquals(-1, StringUtils.indexOfIgnoreCase(null, "x"));
        assertTrue(StringUtils.contains("Report.TXT", "txt"));
        assertFalse(StringUtils.contains(null, "x"));
    }

    @Test
    void stringUtilsReplaceTruncateAndWrap() {
        // replaceAll does not rescan inserted text, so aa with a replaced by ab gives abab, and
        // the pattern is literal, so a dot is not a wildcard.
        assertEquals("abab", StringUtils.replaceAll("aa", "a", "ab"));
        assertEquals("abc", StringUtils.replaceAll("a.b.c", ".", ""));
        // At length 3, 12345 is cut to its last three characters, 345. The last flag pads short
        // input with leading zeros, short input without it comes back unchanged, and null stays
        // null.
        assertEquals("345", StringUtils.truncateOrPad("12345", 3, true, false));
        assertEquals("007", StringUtils.truncateOrPad("7", 3, false, true));
        assertEquals("7", StringUtils.truncateOrPad("7", 3, false, false));
        assertNull(StringUtils.truncateOrPad(null, 3, true, true));
        // Lines break after the space ending each word that fits the width and keep that space.
        // Every line ends with a newline, and an empty line in the input is dropped.
        assertEquals("hello \nworld \nfoo\n", StringUtils.wrapText("hello world foo", 5));
        assertEquals("hi\nthere\n", StringUtils.wrapText("hi\n\nthere", 10));
    }

    @Test
    void stringUtilsNumberFormatting() {
        // Padding is spaces by default and zeros with the last flag set. With zeros, 1234 in width
        // 2 keeps the low digits 34, and the sign goes before the padded digits, as in -007, or
        // +05 where the third flag adds the plus.
        assertEquals("  5", StringUtils.formatInt(5, 3, false, false));
        assertEquals("  0", StringUtils.formatInt(0, 3, false, false));
        assertEquals("34", StringUtils.formatInt(1234, 2, false, true));
        assertEquals("-007", StringUtils.formatInt(-7, 3, false, true));
        assertEquals("+05", StringUtils.formatInt(5, 2, true, true));
        // toHex gives two uppercase digits per byte, eight for an int and sixteen for a long,
        // keeping leading zeros.
        assertEquals("FF", StringUtils.toHex((byte) -1));
        assertEquals("01AB", StringUtils.toHex(new byte[] {1, (byte) 0xAB}));
        assertEquals("1234ABCD", StringUtils.toHex(0x1234ABCD));
        assertEquals("0000000100000002", StringUtils.toHex(0x100000002L));
        // Digits are grouped by thousands, and zeros inside a group are kept, as in 045 and 006.
        assertEquals("123,045,006", StringUtils.formatWithCommas(123045006L));
    }
}
