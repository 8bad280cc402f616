/*
 * Tests the transaction model: the copy constructor, text search, the prepare step, key selection
 * by direction, and how partner profiles are copied and searched. A transaction holds source and
 * destination partner profiles, key selections, key settings and a password. The copy constructor
 * duplicates the selections and password, and shares the profiles only when its flag is set,
 * keeping partner names either way. Prepare reports whether it changed anything. It rewrites
 * file-name patterns, widens notifications and may replace the key settings, depending on the
 * archive settings and licence.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class TransactionTest {

    /**
     * Builds a public key with only a name, which is all the selection and copy tests compare.
     */
    private static PgpKey pub(String name) {
        PgpKey k = new PgpKey();
        k.setName(name);
        return k;
    }

    private static PgpSecretKey secret(String name) {
        PgpSecretKey k = new PgpSecretKey();
        k.setName(name);
        return k;
    }

    /**
     * Only the edition is set. Prepare under a Standard licence turns on the single-field flag,
     * while a default licence leaves it off.
     */
    private static License standardLicense() {
        License l = new License();
        l.setEdition(Edition.STANDARD);
        return l;
    }

    /**
     * Makes the key settings an inactive copy of the default archive values. In that case prepare
     * replaces them unless the archive is skipped.
     */
    private static FilterSettings2 archiveLike(Transaction t) {
        FilterSettings2 ks = t.getKeySettings();
        ks.setActive(false);
        ks.setStatus(NotifyCondition.SUCCESS_OR_WARNING);
        ks.setAppendPath(true);
        return ks;
    }

    @Test
    void copyDuplicatesSelectionsAndSharesProfilesOnlyWhenAsked() {
        Transaction t = new Transaction(Direction.OUTBOUND, "Payroll");
        t.setSourcePartner(new PartnerProfile(Visibility.INTERNAL, "Hq"));
        t.setDestinationPartner(new PartnerProfile(Visibility.EXTERNAL, "Acme"));
        t.addKeySelection(new FileNameField("a#b"));
        t.setPassword("pw".toCharArray());
        t.addKey(pub("Extra"));

        // Without sharing, the copy keeps the partner names but has no profile objects and an
        // empty key list; the additional key names still come across.
        Transaction plain = new Transaction(t, false);
        assertNull(plain.getSourcePartner());
        assertEquals("Hq", plain.getSourcePartnerName());
        assertTrue(plain.isPartnerNamed("Acme"));
        assertEquals(List.of("Extra"), plain.getAdditionalEncryptionKeys());
        assertTrue(plain.getKeyList().isEmpty());

        Transaction full = new Transaction(t, true);
        // With sharing, the copy holds the same destination profile object and an equal key list.
        assertSame(t.getDestinationPartner(), full.getDestinationPartner());
        assertEquals(t.getKeyList(), full.getKeyList());
        assertEquals(List.of("Extra"), full.getAdditionalEncryptionKeys(), "no duplicate name");

        FileNameField copied = (FileNameField) full.getKeySelections().get(0);
        // Selections are deep copies: preparing the copy below rewrites its own pattern but leaves
        // the original's untouched.
        assertNotSame(t.getKeySelections().get(0), copied);
        assertEquals("a#b", copied.getPattern());
        full.prepare(new ArchiveSettings(), new License());
        assertEquals("a#b", ((FileNameField) t.getKeySelections().get(0)).getPattern());
        // The password array is copied too, so editing the copy's characters does not reach the
        // original.
        full.getPassword()[0] = 'X';
        assertEquals('p', t.getPassword()[0]);
    }

    @Test
    void matchesSearchChecksNameOnlyUnlessAll() {
        Transaction t = new Transaction(Direction.OUTBOUND, "Payroll");
        t.setComment("Quarterly run");
        t.addKeySelection(new FileNameField("inv#001"));

        // The transaction-id scope matches only the name, ignoring case.
        assertTrue(t.matchesSearch(SearchKey.TRANSACTION_ID, "PAYR"));
        assertFalse(t.matchesSearch(SearchKey.TRANSACTION_ID, "quarterly"));
        assertTrue(t.matchesSearch(SearchKey.ALL, "QUARTERLY"));
        // The ALL scope also searches the comment, the selection patterns and, below, the source
        // partner's notes.
        assertTrue(t.matchesSearch(SearchKey.ALL, "INV#0"));
        assertFalse(t.matchesSearch(SearchKey.ALL, "invoice"));
        t.getSourcePartner().setNotes("drop box");
        assertTrue(t.matchesSearch(SearchKey.ALL, "Drop Box"), "partner notes");

        // Some searchable phrases come from flags: the not-found phrase appears only once
        // fail-if-not-found is on.
        assertFalse(t.matchesSearch(SearchKey.ALL, "not found"));
        t.setFailIfNotFound(true);
        assertTrue(t.matchesSearch(SearchKey.ALL, "not found"));

        assertFalse(t.matchesSearch(SearchKey.ALL, "decrypt"));
        // Decryption wording is part of the searchable text of an inbound transaction but not of
        // this outbound one.
        assertTrue(new Transaction(Direction.INBOUND, "In").matchesSearch(SearchKey.ALL, "decrypt"));

        t.setDefaultKeyName("ops-key");
        // The default key name is searched only when advanced settings are on.
        assertFalse(t.matchesSearch(SearchKey.ALL, "ops-key"));
        t.setAdvancedSettings(true);
        assertTrue(t.matchesSearch(SearchKey.ALL, "ops-key"));
    }

    @Test
    void prepareRunsOnceRewritesSelectionsAndWidensNotifications() {
        Transaction t = new Transaction(Direction.OUTBOUND, "T");
        t.addKeySelection(new FileNameField("a#b#c"));
        RecipientNotification n = new RecipientNotification();
        n.setNotifyType(NotifyPreference.NOTIFY_ON_SUCCESS);
        t.getFileSettings().addNotification(n);
        FilterSettings2 active = t.getKeySettings();

        // The first prepare returns true. With a Standard licence it turns # separators into |,
        // marks the field single-only, widens a success-only notification to success or warning,
        // and replaces active key settings.
        assertTrue(t.prepare(new ArchiveSettings(), standardLicense()));
        FileNameField f = (FileNameField) t.getKeySelections().get(0);
        assertEquals("a|b|c", f.getPattern());
        assertTrue(f.singleFieldOnly);
        assertEquals(NotifyPreference.NOTIFY_ON_SUCCESS_OR_WARNING, n.getNotifyType());
        assertNotSame(active, t.getKeySettings(), "an active key filter is reset");

        f.setPattern("x#y");
        // A second prepare returns false and changes nothing, so a pattern set afterwards keeps
        // its # separators.
        assertFalse(t.prepare(new ArchiveSettings(), standardLicense()));
        assertEquals("x#y", f.getPattern());

        Transaction ent = new Transaction(Direction.OUTBOUND, "E");
        ent.addKeySelection(new FileNameField("p"));
        ent.prepare(new ArchiveSettings(), new License());
        // Under a default licence the single-field flag stays off.
        assertFalse(((FileNameField) ent.getKeySelections().get(0)).singleFieldOnly);
    }

    @Test
    void prepareResetsInactiveKeyFilterOnlyWhenItMatchesTheArchive() {
        ArchiveSettings arch = new ArchiveSettings();

        Transaction differs = new Transaction(Direction.OUTBOUND, "A");
        FilterSettings2 other = differs.getKeySettings();
        other.setActive(false);
        other.setName("elsewhere");
        differs.prepare(arch, new License());
        // Inactive key settings that differ from the archive are kept as the same object.
        assertSame(other, differs.getKeySettings());

        // Same values as the default archive: location "", success or warning, source, subfolder, zip.
        Transaction same = new Transaction(Direction.OUTBOUND, "B");
        FilterSettings2 ks = archiveLike(same);
        same.prepare(arch, new License());
        // Inactive settings that equal the archive values are replaced.
        assertNotSame(ks, same.getKeySettings());

        Transaction skipped = new Transaction(Direction.OUTBOUND, "C");
        FilterSettings2 ks2 = archiveLike(skipped);
        // When the archive is skipped, even matching settings are kept.
        arch.setSkip(true);
        skipped.prepare(arch, new License());
        assertSame(ks2, skipped.getKeySettings());
    }

    @Test
    void keySelectionsFollowDirectionAndFlags() {
        Transaction out = new Transaction(Direction.OUTBOUND, "O");
        PgpSecretKey signer = secret("Signer");
        PgpKey recipient = pub("Recipient");
        out.getSourcePartner().setSecondaryFilter(signer);
        out.getDestinationPartner().setPrimaryFilter(recipient);
        out.addKey(pub("Extra"));
        // Outbound, the source profile's secondary filter gives the signing key and the
        // destination's primary gives the encryption key. The encryption key list has a single
        // entry here even though an extra key was added.
        assertSame(signer, out.getSignatureKey());
        assertSame(recipient, out.getEncryptionKey());
        assertEquals(1, out.getEncryptionKeys().size());
        // Getters for the other direction throw rather than returning null, and the reverse holds
        // for inbound below.
        assertThrows(IllegalStateException.class, out::getAuthenticationKey);
        assertThrows(IllegalStateException.class, out::getDecryptionKey);
        // With encryption and verification off, the outbound getters return null or an empty list
        // instead of throwing.
        out.setEncrypt(false);
        out.setVerify(false);
        assertNull(out.getEncryptionKey());
        assertNull(out.getSignatureKey());
        assertTrue(out.getEncryptionKeys().isEmpty());

        Transaction in = new Transaction(Direction.INBOUND, "I");
        PgpKey partnerKey = pub("Partner");
        PgpSecretKey own = secret("Own");
        in.getSourcePartner().setSecondaryFilter(partnerKey);
        in.getDestinationPartner().setPrimaryFilter(own);
        // Inbound uses the same filter positions with the opposite roles: the source's secondary
        // authenticates and the destination's primary decrypts.
        assertSame(partnerKey, in.getAuthenticationKey());
        assertSame(own, in.getDecryptionKey());
        assertThrows(IllegalStateException.class, in::getEncryptionKey);
        assertThrows(IllegalStateException.class, in::getSignatureKey);
        assertThrows(IllegalStateException.class, in::getEncryptionKeys);

        // A copy without profiles has no filters to read, and even the inbound getters throw.
        Transaction noProfiles = new Transaction(in, false);
        assertThrows(IllegalStateException.class, noProfiles::getAuthenticationKey);
        assertThrows(IllegalStateException.class, noProfiles::getDecryptionKey);
    }

    @Test
    void copyForAccountBlanksNameAndClearsOneFilterByDirectionAndType() {
        PartnerProfile ext = new PartnerProfile(Visibility.EXTERNAL, "Acme");
        ext.setPrimaryFilter(pub("AcmeEnc"));
        ext.setSecondaryFilter(pub("AcmeSig"));

        // Account copies blank the name and clear one filter. For an external partner, inbound
        // clears the primary and outbound the secondary, and the original profile stays unchanged.
        PartnerProfile extIn = PartnerProfile.copyForAccount(ext, Direction.INBOUND);
        assertEquals("", extIn.getName());
        assertFalse(extIn.isPrimaryActive());
        assertEquals("AcmeSig", extIn.getSecondaryText());
        PartnerProfile extOut = PartnerProfile.copyForAccount(ext, Direction.OUTBOUND);
        assertEquals("AcmeEnc", extOut.getPrimaryText());
        assertFalse(extOut.isSecondaryActive());
        assertEquals("Acme", ext.getName());
        assertTrue(ext.isPrimaryActive() && ext.isSecondaryActive());

        PartnerProfile internal = new PartnerProfile(Visibility.INTERNAL, "Hq");
        internal.setPrimaryFilter(pub("HqEnc"));
        internal.setSecondaryFilter(pub("HqSig"));
        // An internal partner clears the opposite filter for each direction: the secondary for
        // inbound and the primary for outbound.
        PartnerProfile intIn = PartnerProfile.copyForAccount(internal, Direction.INBOUND);
        assertTrue(intIn.isPrimaryActive());
        assertFalse(intIn.isSecondaryActive());
        PartnerProfile intOut = PartnerProfile.copyForAccount(internal, Direction.OUTBOUND);
        assertFalse(intOut.isPrimaryActive());
        assertTrue(intOut.isSecondaryActive());
    }

    @Test
    void partnerMatchesNameAlwaysAndDetailsOnlyForAll() {
        PartnerProfile p = new PartnerProfile(Visibility.EXTERNAL, "Acme Corp");
        p.setNotes("weekly drop");
        p.setPrimaryText("AcmeKey");

        // The partner-id scope matches only the name; ALL also searches the notes, the primary key
        // text and the storage-type label.
        assertTrue(p.matches(AccessScope.PARTNER_ID, "ACME"));
        assertFalse(p.matches(AccessScope.PARTNER_ID, "weekly"));
        assertTrue(p.matches(AccessScope.ALL, "Weekly"));
        // This external partner's storage-type label contains local network, so that phrase
        // matches and ftp does not.
        assertTrue(p.matches(AccessScope.ALL, "local network"), "storage type");
        assertTrue(p.matches(AccessScope.ALL, "acmekey"), "key name");
        assertFalse(p.matches(AccessScope.ALL, "ftp"));
    }
}
