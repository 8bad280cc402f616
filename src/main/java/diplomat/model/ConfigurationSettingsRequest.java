/*
 * Carries one get or set of a single configuration area to the server. type selects the action and
 * setting selects the area, and each area has its own nullable settings slot. A caller sets only
 * the slot that matches setting. getManagerName names the executor class that handles the request,
 * and isWriteRequest marks only the set action as a write.
 */
package diplomat.model;

import java.io.Serializable;

/**
 * The server request object for requesting and setting configuration settings.
 */
public class ConfigurationSettingsRequest implements ServerRequest, Serializable {
  /**
   * type is an index into ACTIONS (0 Get, 1 Set), and setting is an index into SETTINGS_NAMES (0
   * to 12). toString relies on both being in range.
   */
  int type, setting;
  ArchiveSettings archive;
  AuditTrailSettings auditTrail;
  BackupSettings backup;
  EmailServerSettings emailServer;
  EncryptionProductSettings encryptionProduct;
  WsftpSettings ftpAdmin;
  FtpSettings ftp;
  ItSupportSettings itSupportEmail;
  JobHistorySettings jobHistory;
  KeySettings2 keys;
  LogFileSettings logFile;
  PagingSettings paging;
  PasswordSettings passwordUpdateInterval;
  boolean applied = false;

  /**
   * Leaves type and setting at 0, so an unconfigured request reads as "Get Archive".
   */
  public ConfigurationSettingsRequest() {
    }

  public ConfigurationSettingsRequest(int type, int setting) {
    this.type = type;
    this.setting = setting;
    }

  public void setArchive(ArchiveSettings settings) {
    archive = settings;
    }

  public void setAuditTrail(AuditTrailSettings settings) {
    auditTrail = settings;
    }

  public void setBackup(BackupSettings settings) {
    backup = settings;
    }

  public void setEmailServer(EmailServerSettings settings) {
    emailServer = settings;
    }

  public void setEncryptionProduct(EncryptionProductSettings settings) {
    encryptionProduct = settings;
    }

  public void setFtpAdmin(WsftpSettings settings) {
    ftpAdmin = settings;
    }

  public void setFtp(FtpSettings settings) {
    ftp = settings;
    }

  public void setItSupportEmail(ItSupportSettings settings) {
    itSupportEmail = settings;
    }

  public void setJobHistory(JobHistorySettings settings) {
    jobHistory = settings;
    }

  public void setKeys(KeySettings2 settings) {
    keys = settings;
    }

  public void setLogFile(LogFileSettings settings) {
    logFile = settings;
    }

  public void setPaging(PagingSettings settings) {
    paging = settings;
    }

  public void setPasswordUpdateInterval(PasswordSettings settings) {
    passwordUpdateInterval = settings;
    }

  public int getType() {
    return type;
    }

  public int getSetting() {
    return setting;
    }

  public ArchiveSettings getArchive() {
    return archive;
    }

  public AuditTrailSettings getAuditTrail() {
    return auditTrail;
    }

  public BackupSettings getBackup() {
    return backup;
    }

  public EmailServerSettings getEmailServer() {
    return emailServer;
    }

  public EncryptionProductSettings getEncryptionProduct() {
    return encryptionProduct;
    }

  public WsftpSettings getFtpAdmin() {
    return ftpAdmin;
    }

  public FtpSettings getFtp() {
    return ftp;
    }

  public ItSupportSettings getItSupportEmail() {
    return itSupportEmail;
    }

  public JobHistorySettings getJobHistory() {
    return jobHistory;
    }

  public KeySettings2 getKeys() {
    return keys;
    }

  public LogFileSettings getLogFile() {
    return logFile;
    }

  public PagingSettings getPaging() {
    return paging;
    }

  public PasswordSettings getPasswordUpdateInterval() {
    return passwordUpdateInterval;
    }

  public boolean isApplied() {
    return applied;
    }

  /**
   * Fetches the name of the server executor for handling this request.
   */
  @Override
  public String getManagerName() {
    return "diplomat.server.managers.ConfigurationSettingsExecutor";
    }

  @Override
  public boolean isWriteRequest() {
    // Only type 1 ("Set") counts as a write, and any other value is treated as a read.
    return (type == 1);
    }

  @Override
  public String toString() {
    // For type 1 and setting 9 this yields "ConfigurationSettingsRequest Set Keys". An index
    // outside either array throws ArrayIndexOutOfBoundsException.
    return new StringBuffer("ConfigurationSettingsRequest " + ACTIONS[type] +
      " " +
      SETTINGS_NAMES[setting]).toString();
    }

  public final static String[] ACTIONS = {
      "Get",
      "Set"
      };

  /**
   * The order matches the settings fields declared above, from archive through
   * passwordUpdateInterval. Each position is the setting index for that field, so reordering this
   * array changes what existing indices mean.
   */
  public final static String[] SETTINGS_NAMES = {
      "Archive",
      "Audit Trail",
      "Backup",
      "Email Server",
      "Encryption Product",
      "FTP Admin",
      "FTP",
      "IT Support Email",
      "Job History",
      "Keys",
      "Log File",
      "Paging",
      "Password Update Interval"
      };
  }
