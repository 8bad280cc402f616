/*
 * Checks User's credential check and its two migrations, legacy identity and hash, each of which
 * returns whether it changed anything. Users built with new User(false, false) run each migration
 * and then run it again to see it return false.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UserTest {

    @Test
    void authenticateChecksLoginThenPassword() throws PasswordException {
        User u = new User();
        u.setLoginName("ops");
        u.setPassword("s3cret!".toCharArray());
        // A wrong login name gives false and a null password gives false, but a wrong password for
        // the right login throws PasswordException.
        assertTrue(u.authenticate("ops", "s3cret!".toCharArray()));
        assertFalse(u.authenticate("other", "s3cret!".toCharArray()));
        assertFalse(u.authenticate("ops", null));
        assertThrows(PasswordException.class, () -> u.authenticate("ops", "wrong".toCharArray()));
    }

    @Test
    void migrateLegacyBuildsUsernameOnce() throws PasswordException {
        User u = new User(false, false);
        u.setRole(UserRole.ADMINISTRATOR);
        // With neither domain nor user id set the migration throws. Once both are set, the
        // username becomes the domain and user id joined by a slash, and ADMINISTRATOR is turned
        // into USER.
        assertThrows(PasswordException.class, u::migrateLegacy);
        u.setDomain("CORP");
        u.setUserId("ops1");
        assertTrue(u.migrateLegacy());
        assertEquals("CORP/ops1", u.getUsername());
        assertEquals(UserRole.USER, u.getRole());
        assertTrue(u.isLegacyMigrated());
        // After migration, a later call returns false and leaves a username set by hand untouched.
        u.setUsername("kept");
        assertFalse(u.migrateLegacy());
        assertEquals("kept", u.getUsername());

        // Without a domain the username is just the user id.
        User plain = new User(false, false);
        plain.setUserId("ops2");
        plain.migrateLegacy();
        assertEquals("ops2", plain.getUsername());
    }

    @Test
    void migrateHashPadsNumericNamesOnce() {
        // A numeric name is padded with zeros to four digits, so 7 becomes 0007, and the user is
        // flagged encrypted; a second call returns false.
        User numeric = new User(false, false);
        numeric.setName("7");
        assertTrue(numeric.migrateHash());
        assertEquals("0007", numeric.getName());
        assertTrue(numeric.isEncrypted());
        assertFalse(numeric.migrateHash());

        // A non-numeric name is left as is and not flagged encrypted, but the hash migration still
        // counts as done.
        User text = new User(false, false);
        text.setName("abc");
        assertTrue(text.migrateHash());
        assertEquals("abc", text.getName());
        assertFalse(text.isEncrypted());
        assertTrue(text.isHashMigrated());
    }
}
