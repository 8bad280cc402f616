package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TransferSettingsTest {

    private static FtpTransport ftp() {
        FtpTransport t = (FtpTransport) TransferSettings.createForType(TransportType.FTP);
        ServerSettings m = t.getMode();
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
        TransferSettings ftps = TransferSettings.createForType(TransportType.FTPS);
        assertInstanceOf(FtpTransport.class, ftps);
        assertEquals(TransportType.FTPS, ftps.getTransport());
        assertEquals(21, ftps.getMode().getPort());
        TransferSettings https = TransferSettings.createForType(TransportType.HTTPS);
        assertInstanceOf(HttpTransportSettings.class, https);
        assertEquals(443, https.getMode().getPort());
        TransferSettings mail = TransferSettings.createForType(TransportType.EMAIL);
        assertInstanceOf(EmailTransport.class, mail);
        assertEquals(VerificationMode.NONE, mail.getChecksumType());
        assertNull(TransferSettings.createForType(null));
    }

    @Test
    void copyOfDuplicatesTheServerSettings() {
        FtpTransport original = ftp();
        TransferSettings copy = TransferSettings.copyOf(original);
        assertInstanceOf(FtpTransport.class, copy);
        assertNotSame(original.getMode(), copy.getMode());
        assertEquals("files.example.com", copy.getMode().getHost());
        copy.getMode().setHost("other");
        assertEquals("files.example.com", original.getMode().getHost());

        FileSystemTransport fs = new FileSystemTransport();
        fs.setRetainModifiedDate(true);
        assertTrue(((FileSystemTransport) TransferSettings.copyOf(fs)).isRetainModifiedDate());
    }

    @Test
    void convertToCarriesServerSettingsByFamily() {
        TransferSettings https = TransferSettings.convertTo(ftp(), TransportType.HTTPS);
        assertInstanceOf(HttpTransportSettings.class, https);
        assertEquals(TransportType.HTTPS, https.getTransport());
        ServerSettings h = https.getMode();
        assertEquals("files.example.com", h.getHost());
        assertEquals("user1", h.getUsername());
        assertEquals("secret", new String(h.getPassword()));
        assertEquals("corp", h.getDomain());
        assertEquals(45, h.getTimeout());
        assertEquals(443, h.getPort());

        ServerSettings c = TransferSettings.convertTo(ftp(), TransportType.CLOUD).getMode();
        assertEquals("files.example.com", c.getHost());
        assertEquals(45, c.getTimeout());
        assertEquals("", c.getUsername(), "cloud drops credentials");
        assertEquals(8082, c.getPort());

        TransferSettings sftp = TransferSettings.convertTo(ftp(), TransportType.SFTP);
        assertEquals(TransportType.SFTP, sftp.getTransport());
        assertEquals("user1", sftp.getMode().getUsername());
        assertEquals(22, sftp.getMode().getPort());

        FtpTransport implicit = ftp();
        ((FtpProfile) implicit.getMode()).setImplicitSsl(true);
        assertEquals(990, TransferSettings.convertTo(implicit, TransportType.FTPS).getMode().getPort());
        assertEquals(21, TransferSettings.convertTo(ftp(), TransportType.FTPS).getMode().getPort());

        HttpTransportSettings http = new HttpTransportSettings(TransportType.HTTP);
        http.getMode().setHost("web.example.com");
        ServerSettings f = TransferSettings.convertTo(http, TransportType.FTP).getMode();
        assertEquals("web.example.com", f.getHost());
        assertEquals(21, f.getPort());

        TransferSettings fs = TransferSettings.convertTo(ftp(), TransportType.FILE_SYSTEM);
        assertInstanceOf(FileSystemTransport.class, fs);
        assertEquals("", fs.getMode().getHost());
    }

    @Test
    void validateHostSearchesTypeServerAndFlaggedLabels() {
        FtpTransport sftp = new FtpTransport(TransportType.SFTP);
        sftp.getMode().setHost("files.example.com");
        assertTrue(sftp.validateHost("ssh2"));
        assertTrue(sftp.validateHost("EXAMPLE"));
        assertTrue(sftp.validateHost("explicit ssl"));
        assertFalse(sftp.validateHost("http"));

        FileSystemTransport fs = new FileSystemTransport();
        assertTrue(fs.validateHost("LOCAL"));
        assertFalse(fs.validateHost("retain"));
        fs.setRetainModifiedDate(true);
        assertTrue(fs.validateHost("retain"));

        HttpTransportSettings https = new HttpTransportSettings(TransportType.HTTPS);
        assertFalse(https.validateHost("self-signed"));
        https.setAllowSelfSigned(true);
        assertTrue(https.validateHost("Self-Signed"));
        assertFalse(https.validateHost("expired"));
        https.setAllowExpired(true);
        assertTrue(https.validateHost("expired"));

        EmailTransport mail = new EmailTransport();
        assertTrue(mail.validateHost("any"), "default body");
        mail.setSender("ops@example.com");
        assertTrue(mail.validateHost("OPS@"));
        assertFalse(mail.validateHost("zzz"));

        CloudTransport cloud = new CloudTransport();
        assertTrue(cloud.validateHost("connector"));
        assertFalse(cloud.validateHost("vault"));
        ((KeySettings) cloud.getMode()).setKeyName("VaultKey");
        assertTrue(cloud.validateHost("vault"));
    }

    @Test
    void ftpTransportChecksDirectoryAndKeyName() {
        FtpTransport t = ftp();
        ((FtpProfile) t.getMode()).setDirectory("/outbox");
        ((FtpProfile) t.getMode()).setKeyName("Partner Key");
        assertTrue(t.isDirectoryOk("/outbox"));
        assertFalse(t.isDirectoryOk("Partner Key"));
        assertTrue(t.isFileOk("Partner Key"));
        assertFalse(t.isFileOk("/outbox"));
    }
}
