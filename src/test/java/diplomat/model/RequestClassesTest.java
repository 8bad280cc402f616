/*
 * Verifies the metadata each server request type reports. This is its text form, built from a
 * request name and an operation label, whether the operation writes, and the fully qualified name
 * of the handler class for that request family. Requests are built from numeric operation codes,
 * so each assertion ties one code to its label, its write flag or both.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RequestClassesTest {

    /**
     * Checks all three properties at once, passing the expected text as the failure message so a
     * failing assertion shows which request was being checked.
     */
    private static void check(ServerRequest r, String text, boolean write, String manager) {
        assertEquals(text, r.toString());
        assertEquals(write, r.isWriteRequest(), text);
        assertEquals(manager, r.getManagerName(), text);
    }

    @Test
    void requestsNameTheirOperationManagerAndWriteStatus() {
        // Package prefix shared by most handler names; the job, log, cloud and other families live
        // elsewhere and are spelled out in full.
        String m = "diplomat.server.managers.";
        check(new JobRequest(11), "JobRequest Run Transaction Now", false, "diplomat.server.job.JobExecutor");
        assertEquals("JobRequest Cancel Job", new JobRequest(1).toString());
        assertEquals("JobRequest Suspend Object", new JobRequest(14).toString());
        assertEquals("JobRequest Release Object", new JobRequest(8).toString());
        // The no-argument constructor gives a default operation with its own label.
        assertEquals("JobRequest Are All Transactions Suspended", new JobRequest().toString());

        // This request takes two codes: the pair 1, 9 is a write, while 0, 1 below is a read.
        check(new ConfigurationSettingsRequest(1, 9), "ConfigurationSettingsRequest Set Keys", true,
              m + "ConfigurationSettingsExecutor");
        assertFalse(new ConfigurationSettingsRequest(0, 1).isWriteRequest());
        check(new KeyRequest(12), "KeyRequest Get # Keys Used", false, m + "KeyExecutor");
        // Write status depends on the code within a family, so reads and writes of the same family
        // are checked side by side.
        assertFalse(new KeyRequest(1).isWriteRequest());
        assertTrue(new KeyRequest(2).isWriteRequest());
        assertTrue(new KeyRequest(4).isWriteRequest());
        assertTrue(new KeyRequest(21).isWriteRequest());
        check(new SshKeyRequest(9), "SshKeyRequest Get # Keys Used", false, m + "SshKeyExecutor");
        assertTrue(new SshKeyRequest(2).isWriteRequest());
        assertTrue(new SshKeyRequest(13).isWriteRequest());
        check(new SslCertificateRequest(6), "SslCertificateRequest Get # Certificates Used", false,
              m + "SslCertificateExecutor");
        assertTrue(new SslCertificateRequest(1).isWriteRequest());
        assertTrue(new SslCertificateRequest(7).isWriteRequest());
        check(new AuditTrailRequest(2), "AuditTrailRequest Check List Creation", false, m + "AuditTrailExecutor");
        assertTrue(new AuditTrailRequest(0).isWriteRequest());
        assertFalse(new AuditTrailRequest(3).isWriteRequest());
        check(new FileSystemViewRequest(4), "FileSystemViewRequest Get Files", true,
              m + "RemoteFileSystemExecutor");
        check(new TransactionRequest(19), "TransactionRequest Update Transaction", true, m + "TransactionExecutor");
        assertTrue(new TransactionRequest(1).isWriteRequest());
        assertTrue(new TransactionRequest(15).isWriteRequest());
        assertFalse(new TransactionRequest(4).isWriteRequest());

        // Without a transaction, the text is just the request name and operation label.
        ScriptingRequest script = new ScriptingRequest(0);
        check(script, "ScriptingRequest Run Job", false, "diplomat.server.ScriptingExecutor");
        script.setTransaction("T");
        // Once a transaction is set, its quoted name is inserted before the operation label.
        assertEquals("ScriptingRequest - Transaction \"T\": Run Job", script.toString());

        // The class is ServerRequest2, but its text says ServerRequest, so the prefix is not
        // simply the class's simple name.
        check(new ServerRequest2(9), "ServerRequest Test FTP Server", false, "diplomat.server.ServerExecutor");
        check(new UserRequest(2), "UserRequest Get All Users", false, m + "UserExecutor");
        check(new LicenseRequest(1), "LicenseRequest Get License", false, m + "LicenseExecutor");
        check(new LogRequest(1), "LogRequest Get Log Text", false, "diplomat.server.log.LogExecutor");
        check(new CloudRequest(0), "CloudRequest Get Log Names", false, "diplomat.server.cloud.CloudExecutor");
        check(new BackupRestoreRequest(7), "BackupRestoreRequest Restore", false,
              "diplomat.server.BackupRestoreExecutor");
        check(new JobHistoryRequest(0), "JobHistoryRequest Job Histories", false,
              "diplomat.server.job.JobHistoryExecutor");
        check(new EncryptionProductRequest(2), "EncryptionProductRequest Test Encryption Product", false,
              "diplomat.server.thirdPartyEncryption.EncryptionProductExecutor");
    }
}
