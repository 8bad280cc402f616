/*
 * Checks ConfigSettings built from a License: its fixed name and type, and the record limit and
 * archive default chosen by edition. It also checks that all five settings groups share one
 * creation timestamp, and that the collect methods hand each settings object out once until its
 * collected flag is cleared.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class ConfigSettingsTest {

    @Test
    void defaultsShareOneTimestampAndTakeRecordLimitFromLicense() {
        License basic = new License();
        basic.setEdition(Edition.BASIC);
        // A basic licence sets the record limit to that edition's seat count, while a plain
        // License gets the enterprise seat count.
        ConfigSettings c = new ConfigSettings(basic);
        assertEquals("1", c.getName());
        assertEquals(ObjectType.CONFIG_SETTINGS, c.getType());
        assertEquals(Edition.BASIC.getSeatCount(), c.getConnectionSettings().getMaxRecords());
        assertEquals(new ConfigSettings(new License()).getConnectionSettings().getMaxRecords(),
                     Edition.ENTERPRISE.getSeatCount());
        // Every settings group carries the very same timestamp value, not just a close one.
        long stamp = c.getArchiveSettings().getTimestamp();
        assertTrue(stamp > 0);
        assertEquals(stamp, c.getMessageSettings().getTimestamp());
        assertEquals(stamp, c.getReminderSettings().getTimestamp());
        assertEquals(stamp, c.getFilterSettings().getTimestamp());
        assertEquals(stamp, c.getConnectionSettings().getTimestamp());

        // applyLicense can be called again on the same object: enterprise turns archive
        // auto-delete off, and basic turns it back on.
        c.applyLicense(new License());
        assertFalse(c.getArchiveSettings().isAutoDelete(), "enterprise has no delete-archive default");
        c.applyLicense(basic);
        assertTrue(c.getArchiveSettings().isAutoDelete());
    }

    @Test
    void collectRemindersWidensAndHandsOutOnce() {
        ConfigSettings c = new ConfigSettings(new License());
        RecipientNotification n = new RecipientNotification();
        n.setNotifyType(NotifyPreference.NOTIFY_ON_FAILURE);
        c.getReminderSettings().addNotification(n);

        // Collecting widens a failure-only notification to warning-or-failure and marks reminders
        // collected. A second call therefore returns an empty list until
        // setRemindersCollected(false).
        List first = c.collectReminders();
        assertEquals(List.of(c.getReminderSettings()), first);
        assertEquals(NotifyPreference.NOTIFY_ON_WARNING_OR_FAILURE, n.getNotifyType());
        assertTrue(c.isRemindersCollected());
        assertTrue(c.collectReminders().isEmpty());
        c.setRemindersCollected(false);
        assertEquals(1, c.collectReminders().size());
    }

    @Test
    void collectMessagesHandsOutAuditSettingsOnce() {
        ConfigSettings c = new ConfigSettings(new License());
        // Messages follow the same once-only rule, handing out the very same message settings
        // object.
        List first = c.collectMessages();
        assertEquals(1, first.size());
        assertSame(c.getMessageSettings(), first.get(0));
        assertTrue(c.collectMessages().isEmpty());
        c.setMessagesCollected(false);
        assertEquals(1, c.collectMessages().size());
    }
}
