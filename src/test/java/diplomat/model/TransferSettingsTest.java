/*
 * Checks TransferSettings' static factory, copy and conversion methods, and each transport's
 * search and path checks. The ftp helper builds an FTP transport whose server settings carry host,
 * credentials, domain, timeout and a non-default port, and the conversion tests start from it to
 * see which fields survive each target type. createForType supplies each transport's class and
 * default port, and copyOf must give an independent server-settings object. convertTo sets the
 * target's default port and keeps or drops other fields by transport family. matchesSearch is
 * probed for case-insensitive matches on type labels, server fields and labels tied to enabled
 * flags.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TransferSettingsTest {

    /**
     * Port 2121 differs from every default asserted below, so a converted result's port shows it
     * was reset rather than copied.
     */
    private static FtpTransport ftp() {
        FtpTransport t = (FtpTransport) TransferSettings.createForType(TransportType.FTP);
        ServerSettings m = t.getServerSettings();
        m.setHost("files.example.com");
        m.setUsername("user1");
        m.setPassword("secret".toCharArray());
        m.setDomain("corp");
        m.setTimeout(45);
        m.setPort(2121);
        return t;
    }

    @Test
    void createForTypePicksTheTransportClassAndDefaults() {
        assertInstanceOf(CloudTransport.class, TransferSettings.createForType(TransportType.CLOUD));
        assertInstanceOf(FileSystemTransport.class, TransferSettings.createForType(TransportType.FILE_SYSTEM));
        // FTPS shares FtpTransport with FTP but keeps the requested type, with default port 21.
        TransferSettings ftps = TransferSettings.createForType(TransportType.FTPS);
        assertInstanceOf(FtpTransport.class, ftps);
        assertEquals(TransportType.FTPS, ftps.getTransport());
        assertEquals(21, ftps.getServerSettings().getPort());
        TransferSettings https = TransferSettings.createForType(TransportType.HTTPS);
        assertInstanceOf(HttpTransportSettings.class, https);
        assertEquals(443, https.getServerSettings().getPort());
        // A new email transport starts with checksum verification set to NONE.
        TransferSettings mail = TransferSettings.createForType(TransportType.EMAIL);
        assertInstanceOf(EmailTransport.class, mail);
        assertEquals(VerificationMode.NONE, mail.getChecksumType());
        // A null type yields null rather than throwing.
        assertNull(TransferSettings.createForType(null));
    }

    @Test
    void copyOfDuplicatesTheServerSettings() {
        FtpTransport original = ftp();
        // copyOf keeps the runtime class and gives the copy its own server settings, so changing
        // the copy's host leaves the original's untouched.
        TransferSettings copy = TransferSettings.copyOf(original);
        assertInstanceOf(FtpTransport.class, copy);
        assertNotSame(original.getServerSettings(), copy.getServerSettings());
        assertEquals("files.example.com", copy.getServerSettings().getHost());
        copy.getServerSettings().setHost("other");
        assertEquals("files.example.com", original.getServerSettings().getHost());

        FileSystemTransport fs = new FileSystemTransport();
        fs.setRetainModifiedDate(true);
        // Subclass flags such as retain-modified-date are carried into the copy.
        assertTrue(((FileSystemTransport) TransferSettings.copyOf(fs)).isRetainModifiedDate());
    }

    @Test
    void convertToCarriesServerSettingsByFamily() {
        // FTP to HTTPS keeps host, username, password, domain and timeout, but the port becomes
        // 443 instead of the source's 2121.
        TransferSettings https = TransferSettings.convertTo(ftp(), TransportType.HTTPS);
        assertInstanceOf(HttpTransportSettings.class, https);
        assertEquals(TransportType.HTTPS, https.getTransport());
        ServerSettings h = https.getServerSettings();
        assertEquals("files.example.com", h.getHost());
        assertEquals("user1", h.getUsername());
        assertEquals("secret", new String(h.getPassword()));
        assertEquals("corp", h.getDomain());
        assertEquals(45, h.getTimeout());
        assertEquals(443, h.getPort());

        // Converting to CLOUD keeps host and timeout, leaves the username empty and sets the port
        // to 8082.
        ServerSettings c = TransferSettings.convertTo(ftp(), TransportType.CLOUD).getServerSettings();
        assertEquals("files.example.com", c.getHost());
        assertEquals(45, c.getTimeout());
        assertEquals("", c.getUsername(), "cloud drops credentials");
        assertEquals(8082, c.getPort());

        // SFTP keeps the credentials and takes port 22.
        TransferSettings sftp = TransferSettings.convertTo(ftp(), TransportType.SFTP);
        assertEquals(TransportType.SFTP, sftp.getTransport());
        assertEquals("user1", sftp.getServerSettings().getUsername());
        assertEquals(22, sftp.getServerSettings().getPort());

        // For FTPS the default port follows the source profile's implicit SSL flag: set gives 990,
        // unset gives 21.
        FtpTransport implicit = ftp();
        ((FtpProfile) implicit.getServerSettings()).setImplicitSsl(true);
        assertEquals(990, TransferSettings.convertTo(implicit, TransportType.FTPS).getServerSettings().getPort());
        assertEquals(21, TransferSettings.convertTo(ftp(), TransportType.FTPS).getServerSettings().getPort());

        // Conversion also works from HTTP to FTP, keeping the host and taking port 21.
        HttpTransportSettings http = new HttpTransportSettings(TransportType.HTTP);
        http.getServerSettings().setHost("web.example.com");
        ServerSettings f = TransferSettings.convertTo(http, TransportType.FTP).getServerSettings();
        assertEquals("web.example.com", f.getHost());
        assertEquals(21, f.getPort());

        // FILE_SYSTEM carries no server host: the result's host is empty even though the source
        // had one.
        TransferSettings fs = TransferSettings.convertTo(ftp(), TransportType.FILE_SYSTEM);
        assertInstanceOf(FileSystemTransport.class, fs);
        assertEquals("", fs.getServerSettings().getHost());
    }

    @Test
    void matchesSearchLooksAtTypeServerAndFlaggedLabels() {
        // An SFTP transport matches terms such as ssh2 and explicit ssl, and its host regardless
        // of case; http does not match.
        FtpTransport sftp = new FtpTransport(TransportType.SFTP);
        sftp.getServerSettings().setHost("files.example.com");
        assertTrue(sftp.matchesSearch("ssh2"));
        assertTrue(sftp.matchesSearch("EXAMPLE"));
        assertTrue(sftp.matchesSearch("explicit ssl"));
        assertFalse(sftp.matchesSearch("http"));

        // The retain term matches only once the flag is set, so flagged labels are searched only
        // while their flag is on.
        FileSystemTransport fs = new FileSystemTransport();
        assertTrue(fs.matchesSearch("LOCAL"));
        assertFalse(fs.matchesSearch("retain"));
        fs.setRetainModifiedDate(true);
        assertTrue(fs.matchesSearch("retain"));

        // The HTTPS self-signed and expired terms behave the same way, each tied to its own flag.
        HttpTransportSettings https = new HttpTransportSettings(TransportType.HTTPS);
        assertFalse(https.matchesSearch("self-signed"));
        https.setAllowSelfSigned(true);
        assertTrue(https.matchesSearch("Self-Signed"));
        assertFalse(https.matchesSearch("expired"));
        https.setAllowExpired(true);
        assertTrue(https.matchesSearch("expired"));

        // A new email transport already matches any, which the assertion message puts down to the
        // default body; the sender is searched case-insensitively.
        EmailTransport mail = new EmailTransport();
        assertTrue(mail.matchesSearch("any"), "default body");
        mail.setSender("ops@example.com");
        assertTrue(mail.matchesSearch("OPS@"));
        assertFalse(mail.matchesSearch("zzz"));

        // The key name is searched only once it has been set.
        CloudTransport cloud = new CloudTransport();
        assertTrue(cloud.matchesSearch("connector"));
        assertFalse(cloud.matchesSearch("vault"));
        ((KeySettings) cloud.getServerSettings()).setKeyName("VaultKey");
        assertTrue(cloud.matchesSearch("vault"));
    }

    @Test
    void ftpTransportChecksDirectoryAndKeyName() {
        // Directory and key name hold different values so the checks show which field each
        // compares: isDirectoryOk uses the directory and isFileOk uses the key name.
        FtpTransport t = ftp();
        ((FtpProfile) t.getServerSettings()).setDirectory("/outbox");
        ((FtpProfile) t.getServerSettings()).setKeyName("Partner Key");
        assertTrue(t.isDirectoryOk("/outbox"));
        assertFalse(t.isDirectoryOk("Partner Key"));
        assertTrue(t.isFileOk("Partner Key"));
        assertFalse(t.isFileOk("/outbox"));
    }
}
