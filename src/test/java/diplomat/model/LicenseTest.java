/*
 * Checks that the licence model parses its key-colon-value text, writes it back, and answers
 * questions about expiry, features and counts. Most tests start from the shared sample text, which
 * holds one line for each key the parser should read plus one unknown key that must be ignored.
 * Counts the text omits are filled in from the edition, so some assertions compare against edition
 * getters rather than fixed numbers. Tests that change a licence parse their own copy from the
 * text, so no test sees another's changes.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import org.junit.jupiter.api.Test;

class LicenseTest {

    /**
     * Each line is a key, a colon and a value. The last key is not one the parser knows, and it
     * must be skipped without an error.
     */
    private static final String TEXT =
        "Create Time: 1700000000000\n" +
        "Edition: Standard\n" +
        "Expires: Mar 5, 2030\n" +
        "Feature: Job Monitor\n" +
        "Feature: Authenticated Login\n" +
        "Licenser: Example Corp\n" +
        "License Type: Trial\n" +
        "# Clouds: 2\n" +
        "# Keys: 3\n" +
        "Password: secret\n" +
        "Password Timestamp: 1700000001000\n" +
        "Password User: admin\n" +
        "Serial #: SN-42\n" +
        "Unknown Key: ignored\n";

    @Test
    void parsesLicenceTextAndFillsEditionDefaults() throws IOException {
        License l = new License(TEXT);
        assertEquals(1700000000000L, l.getCreateTime());
        assertEquals(Edition.STANDARD, l.getEdition());
        assertEquals(new GregorianCalendar(2030, Calendar.MARCH, 5).getTime(), l.getExpires());
        assertEquals(2, l.getFeatures().size());
        assertEquals("Example Corp", l.getLicenser());
        assertTrue(l.isTrial());
        assertEquals(2, l.getCloudCount());
        assertEquals(3, l.getKeyCount());
        // The password comes back as a character array, hence the conversion to a string before
        // comparing.
        assertEquals("secret", new String(l.getPassword()));
        assertEquals("SN-42", l.getSerialNumber());
        // Counts the text leaves out come from the edition.
        assertEquals(Edition.STANDARD.getLowerBound(), l.getApiCount());
        assertEquals(Edition.STANDARD.getUpperBound(), l.getClientCount());
        assertEquals(Edition.STANDARD.getFlagSecond(), l.getJobMonitorCount());
    }

    @Test
    void writesTextThatReadsBackTheSame() throws IOException {
        License l = new License(TEXT);
        String written = l.toString();
        assertTrue(written.contains("Password User: admin\n"));
        assertTrue(written.contains("Password Timestamp: 1700000001000\n"));
        // The expiry is written back in the same month-day-year style it was read in.
        assertTrue(written.contains("Expires: Mar 5, 2030\n"));
        // Writing and reparsing must be stable: a second round trip produces exactly the same
        // text.
        assertEquals(written, new License(written).toString());
    }

    @Test
    void rejectsMalformedLines() {
        // Unknown editions, unknown features and non-numeric counts are parse errors rather than
        // skipped lines.
        assertThrows(IOException.class, () -> new License("Edition: Platinum\n"));
        assertThrows(IOException.class, () -> new License("Feature: Teleport\n"));
        assertThrows(IOException.class, () -> new License("# Keys: many\n"));
        assertThrows(IOException.class, () -> new License("Licenser: Edition: Basic\n"), "key not at line start");
        // A preview flag line does not fail; it sets the licence type.
        assertEquals(LicenseType.PREVIEW, assertDoesNotThrow(() -> new License("Preview: TRUE\n")).getLicenseType());
    }

    @Test
    void expiry() throws IOException {
        License l = new License(TEXT);
        // Validity runs through midnight at the start of the expiry day, so one second later the
        // licence is no longer valid.
        assertTrue(l.isValidOn(new GregorianCalendar(2030, Calendar.MARCH, 5).getTime()));
        assertFalse(l.isValidOn(new GregorianCalendar(2030, Calendar.MARCH, 5, 0, 0, 1).getTime()));
        assertEquals("Mar 5, 2030", l.getExpiresText());

        // isExpired compares against the current clock, so the expiry is set a minute ahead and
        // then a second behind.
        l.setExpires(new Date(System.currentTimeMillis() + 60000));
        assertFalse(l.isExpired());
        l.setExpires(new Date(System.currentTimeMillis() - 1000));
        assertTrue(l.isExpired());

        // The parser treats this particular expiry value as meaning the licence never expires, and
        // the expiry text then reads Never.
        License never = new License("Expires: Jan 1, 2004\n");
        assertTrue(never.isNeverExpires());
        assertFalse(never.isExpired());
        assertEquals("Never", never.getExpiresText());
    }

    @Test
    void featuresComeFromEditionOrFromTheLicence() throws IOException {
        License l = new License(TEXT);
        // hasFeature is true when the licence lists the feature or the edition supports it.
        // Standard lacks job monitor, so removing it from the list is enough to turn it off.
        assertTrue(l.hasFeature(ServerFeature.JOB_MONITOR), "listed in the licence");
        assertTrue(l.hasFeature(ServerFeature.AUDIT_TRAIL), "Standard edition has it");
        assertFalse(l.hasFeature(ServerFeature.PARTNERS));
        l.removeFeature(ServerFeature.JOB_MONITOR);
        assertFalse(l.hasFeature(ServerFeature.JOB_MONITOR));

        assertTrue(Edition.ENTERPRISE.supportsFeature(ServerFeature.JOB_MONITOR));
        assertFalse(Edition.STANDARD.supportsFeature(ServerFeature.JOB_MONITOR));
        assertTrue(Edition.COMMUNITY.supportsFeature(ServerFeature.BACKUP_RESTORE));
        assertFalse(Edition.COMMUNITY.supportsFeature(ServerFeature.SEARCH));
        assertFalse(Edition.ENTERPRISE.supportsFeature(ServerFeature.EXPLICIT_FTP_TIMEOUT), "no rule");
    }

    @Test
    void keyAndCloudLimits() throws IOException {
        License l = new License(TEXT);
        // With a stored count of three, a request for four is still within the key limit and five
        // is not.
        assertTrue(l.withinKeyLimit(4));
        assertFalse(l.withinKeyLimit(5));
        assertEquals("3", l.getKeysText());
        // A negative count means unlimited, both for the limit check and for its text.
        l.setKeyCount(-99);
        assertTrue(l.withinKeyLimit(1000000));
        assertEquals("Unlimited", l.getKeysText());

        // The cloud limit adds an edition allowance to the licence's own count. Standard adds
        // nothing, so two is the ceiling; Enterprise adds one, so three passes and four fails.
        assertTrue(l.withinCloudLimit(2));
        assertFalse(l.withinCloudLimit(3), "Standard adds no clouds");
        l.setEdition(Edition.ENTERPRISE);
        assertTrue(l.withinCloudLimit(3));
        assertFalse(l.withinCloudLimit(4));
    }

    @Test
    void upgradeToV50ReplacesAuthFeaturesOnce() throws IOException {
        License l = new License(TEXT);
        // The first upgrade returns true, stamps the given create time, replaces authenticated
        // login with user admin while keeping the other features, and records the upgrade in the
        // written text.
        assertTrue(l.upgradeToV50(1234L));
        assertEquals(1234L, l.getCreateTime());
        assertTrue(l.isUpgradedToV50());
        assertFalse(l.getFeatures().contains(ServerFeature.AUTHENTICATED_LOGIN));
        assertTrue(l.getFeatures().contains(ServerFeature.USER_ADMIN));
        assertTrue(l.getFeatures().contains(ServerFeature.JOB_MONITOR));
        assertTrue(l.toString().contains("Updated to V50: true\n"));

        // A second call does nothing: it returns false and keeps the earlier create time.
        assertFalse(l.upgradeToV50(5678L));
        assertEquals(1234L, l.getCreateTime());
    }
}
