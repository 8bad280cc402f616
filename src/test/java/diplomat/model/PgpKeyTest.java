/*
 * Tests how PGP key objects combine a master key with its subkeys: capability checks, choosing a
 * key to sign or encrypt with, lookup by id or name, and the derived last-modified date. Keys are
 * built through the key helper, with creation and expiry dates relative to the current clock.
 * Results therefore depend on now rather than on fixed dates.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import java.time.ZoneId;
import java.util.Date;
import org.junit.jupiter.api.Test;

class PgpKeyTest {

    /**
     * One day in milliseconds.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static PgpKey key(String name, KeyAlgorithm3 type, long id, Date created, Date expires) {
        PgpKey k = new PgpKey();
        k.setName(name);
        k.setKeyType(type);
        k.setKeyId(id);
        k.setCreationDate(created);
        k.setExpirationDate(expires);
        return k;
    }

    private static Date daysFromNow(int days) {
        // Multiplying by the long DAY widens days to long, so large offsets cannot overflow int.
        return new Date(System.currentTimeMillis() + days * DAY);
    }

    @Test
    void capabilitiesIncludeSubkeys() {
        PgpKey master = key("m", KeyAlgorithm3.DSA, 1, daysFromNow(-10), null);
        assertTrue(master.canSign());
        assertFalse(master.canEncrypt());
        master.addSubkey(key("s", KeyAlgorithm3.ELGAMAL_ENCRYPT, 2, daysFromNow(-10), daysFromNow(-1)));
        assertTrue(master.canEncrypt(), "an expired subkey still counts for capability");
        // The algorithm family is reduced from the detailed key type, so DSA maps to DSA and an
        // RSA signing type maps to RSA.
        assertEquals(KeyAlgorithm2.DSA, master.getAlgorithm());
        assertEquals(KeyAlgorithm2.RSA, key("r", KeyAlgorithm3.RSA_SIGN, 3, new Date(), null).getAlgorithm());
    }

    @Test
    void subkeySelectionPrefersMasterThenLatestActiveSubkey() {
        PgpKey master = key("m", KeyAlgorithm3.DSA, 1, daysFromNow(-30), null);
        PgpKey older = key("older", KeyAlgorithm3.RSA_ENCRYPT, 2, daysFromNow(-30), null);
        PgpKey newer = key("newer", KeyAlgorithm3.RSA_ENCRYPT, 3, daysFromNow(-5), null);
        PgpKey expired = key("expired", KeyAlgorithm3.RSA_ENCRYPT, 4, daysFromNow(-20), daysFromNow(-2));
        PgpKey future = key("future", KeyAlgorithm3.RSA_ENCRYPT, 5, daysFromNow(3), null);
        master.addSubkey(older);
        master.addSubkey(newer);
        master.addSubkey(expired);
        master.addSubkey(future);

        // DSA cannot encrypt, so encryption falls to a subkey. The expired and not-yet-created
        // subkeys are ignored, and the most recently created of the rest wins.
        assertSame(newer, master.findEncryptionSubkey());
        // Signing takes the master when it can sign.
        assertSame(master, master.findSigningSubkey());

        PgpKey general = key("g", KeyAlgorithm3.RSA_GENERAL, 9, daysFromNow(-1), null);
        general.addSubkey(key("e", KeyAlgorithm3.RSA_ENCRYPT, 10, daysFromNow(-1), null));
        // A general-purpose master can both sign and encrypt, so it is chosen over its own
        // encryption subkey.
        assertSame(general, general.findEncryptionSubkey());

        PgpKey encOnly = key("x", KeyAlgorithm3.ELGAMAL_ENCRYPT, 11, daysFromNow(-1), null);
        // An encrypt-only key with no subkeys has nothing to sign with, so the result is null.
        assertNull(encOnly.findSigningSubkey());
    }

    @Test
    void lookupByIdAndIdentityCoversSubkeys() {
        PgpKey master = key("master", KeyAlgorithm3.DSA, 1, daysFromNow(-1), null);
        PgpKey sub = key("sub", KeyAlgorithm3.ELGAMAL_ENCRYPT, 2, daysFromNow(-1), null);
        master.addSubkey(sub);
        // Lookups cover the master and its subkeys, and return null for an id found in neither.
        assertSame(master, master.findKeyById(1));
        assertSame(sub, master.findKeyById(2));
        assertNull(master.findKeyById(3));
        assertTrue(master.hasKeyId(2));
        assertFalse(master.hasKeyId(3));
        assertTrue(master.hasIdentity("sub"));
        assertFalse(master.hasIdentity("other"));
    }

    @Test
    void lastModifiedIsDayAfterLatestSubkeyExpiry() {
        Date created = daysFromNow(-100);
        PgpKey master = key("m", KeyAlgorithm3.DSA, 1, created, null);
        // With no subkeys, the last-modified date is the creation date.
        assertEquals(created, master.getLastModified());
        Date expiry = daysFromNow(-10);
        master.addSubkey(key("s", KeyAlgorithm3.ELGAMAL_ENCRYPT, 2, created, expiry));
        // The start of the day after the subkey's expiry, in the system zone, which is what the
        // method should return once an expiring subkey exists.
        Date dayAfter = Date.from(expiry.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                .plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant());
        assertEquals(dayAfter, master.getLastModified());
    }
}
