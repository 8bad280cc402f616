/*
 * Each feature carries a display label, returned by toString and matched by fromLabel, plus a flag
 * for features that require authentication. A static table links a feature to an alternate
 * feature, which getAlternate looks up.
 */
package diplomat.model;

import java.util.Hashtable;
import java.util.Map;

/**
 * Server feature names, looked up by their label.
 */

public enum ServerFeature {
  ADDITIONAL_ARCHIVE("Additional Archive"),
  ADVANCED_REPORTING("Advanced Reporting"),
  ADVANCED_TROUBLESHOOTING("Advanced Troubleshooting"),
  AEKS("Additional Encryption Keys"),
  API("API"),
  ARCHIVE_ADMIN("Archive Admin"),
  ARCHIVE_FILE_CHOICE("Archive File Choice"),
  ARCHIVING("Archiving"),
  AUDIT_CRITICAL("Audit Critical"),
  AUDIT_TRAIL("Audit Trail"),
  AUTHENTICATED_LOGIN("Authenticated Login", true),
  BACKUP_RESTORE("Backup & Restore"),
  BACKUP_SETTINGS("Backup Settings"),
  BUSINESS_USER_EMAIL("Business User Email"),
  COMMAND_LINE_INTERFACE("Command Line Interface"),
  CLOUD_TRANSPORT("Cloud Transport"),
  DATE_AND_SEQUENCE_PARAMETERS("Date & Seq Parameters"),
  DEFAULT_TRANS_SETTINGS("Default Trans Settings"),
  DELAY_JOBS("Delay Jobs"),
  DELETE_ARCHIVE_DEFAULT("Delete Archive By Default"),
  EMAIL_TRANSPORT("Email Transport"),
  EXPLICIT_FTP_TIMEOUT("Explicit FTP Timeout"),
  FILE_INTEGRITY_CHECK("File Integrity Check"),
  FTP_SERVER_ADMIN("FTP Server Admin"),
  FTP_SETTINGS("FTP Settings"),
  FTP_TRANSPORT("FTP Transport"),
  HTTP_TRANSPORT("HTTP Transport"),
  IT_EMAIL("IT Email"),
  JOB_HISTORY("Job History"),
  JOB_MONITOR("Job Monitor"),
  JOB_STATUS_INDICATION("Job Status Indication"),
  JOB_SUSPENSION("Job Suspension"),
  KEY_RECOVERY("Key Recovery"),
  KEY_RING_IMPORTING("Key Ring Importing"),
  LOG_FILE_ADMIN("Log File Admin"),
  LOG_FILE_MAINTENANCE("Log File Maintenance"),
  MERGE("Merge"),
  MULTIPLE_FILENAME_FIELDS("Multiple Filename Fields"),
  PAGING("Paging"),
  PARTNERS("Partners"),
  PRE_POST_COMMANDS("Pre/Post Commands"),
  REPORTING("Reporting"),
  RESTORE_CONFIG("Restore Config Settings"),
  RETAIN_MODIFIED_DATE("Retain Modified Date"),
  SEARCH("Search"),
  SELECTIVE_MERGE("Selective Merge"),
  SQL_AUDIT_TRAIL("SQL Audit Trail"),
  SSH_KEYS("SSH Keys"),
  SSL_CERTIFICATES("SSL Certificates"),
  SUBKEY_ADDITION("Subkey Addition"),
  THIRD_PARTY_SCHEDULING("Third Party Scheduling"),
  USE_TEMP_FILENAMES("Use Temp Filenames"),
  USER_ACTIVITY("User Activity"),
  USER_ADMIN("User Admin");

  /**
   * Holds the constants in declaration order. fromLabel scans only this array, so a constant left
   * out of it can never be found by its label.
   */
  private static final ServerFeature[] ALL_VALUES = { 
    ADDITIONAL_ARCHIVE,
    ADVANCED_REPORTING,
    ADVANCED_TROUBLESHOOTING,
    AEKS,
    API,
    ARCHIVE_ADMIN,
    ARCHIVE_FILE_CHOICE,
    ARCHIVING,
    AUDIT_CRITICAL,
    AUDIT_TRAIL,
    AUTHENTICATED_LOGIN,
    BACKUP_RESTORE,
    BACKUP_SETTINGS,
    BUSINESS_USER_EMAIL,
    COMMAND_LINE_INTERFACE,
    CLOUD_TRANSPORT,
    DATE_AND_SEQUENCE_PARAMETERS,
    DEFAULT_TRANS_SETTINGS,
    DELAY_JOBS,
    DELETE_ARCHIVE_DEFAULT,
    EMAIL_TRANSPORT,
    EXPLICIT_FTP_TIMEOUT,
    FILE_INTEGRITY_CHECK,
    FTP_SERVER_ADMIN,
    FTP_SETTINGS,
    FTP_TRANSPORT,
    HTTP_TRANSPORT,
    IT_EMAIL,
    JOB_HISTORY,
    JOB_MONITOR,
    JOB_STATUS_INDICATION,
    JOB_SUSPENSION,
    KEY_RECOVERY,
    KEY_RING_IMPORTING,
    LOG_FILE_ADMIN,
    LOG_FILE_MAINTENANCE,
    MERGE,
    MULTIPLE_FILENAME_FIELDS,
    PAGING,
    PARTNERS,
    PRE_POST_COMMANDS,
    REPORTING,
    RESTORE_CONFIG,
    RETAIN_MODIFIED_DATE,
    SEARCH,
    SELECTIVE_MERGE,
    SQL_AUDIT_TRAIL,
    SSH_KEYS,
    SSL_CERTIFICATES,
    SUBKEY_ADDITION,
    THIRD_PARTY_SCHEDULING,
    USE_TEMP_FILENAMES,
    USER_ACTIVITY,
    USER_ADMIN
  };

  /**
   * Filled once in the static block below, which runs after all the constants exist; Hashtable
   * rejects null keys and values, and get returns null for a feature with no entry.
   */
  static Map alternates = new Hashtable();
  
  static {
    // This is the only pairing: AUTHENTICATED_LOGIN's alternate is USER_ADMIN, and because the map
    // is one-way, USER_ADMIN has no alternate.
    alternates.put(AUTHENTICATED_LOGIN, USER_ADMIN);
  }

  String label;
  /**
   * True only for AUTHENTICATED_LOGIN, the one constant built with the two-argument constructor;
   * the one-argument form passes false.
   */
  boolean authRequired;
  
  private ServerFeature(String label) {
    this(label, false);
  }
  
  private ServerFeature(String label, boolean authRequired) {
    this.label = label;
    this.authRequired = authRequired;
  }
    
  public static ServerFeature fromLabel(String label) {
    // The comparison is exact and case-sensitive against the label, not the constant name, so
    // "Search" finds SEARCH, while "SEARCH", "search" and null all return null.
    for (int f = 0; f < ALL_VALUES.length; f++) {
      if (ALL_VALUES[f].toString().equals(label))
        return ALL_VALUES[f];
    }
    
    return null;
  }
  
  public ServerFeature getAlternate() {
    // The cast is unchecked because the map is raw; any feature other than AUTHENTICATED_LOGIN
    // gets null.
    return (ServerFeature) alternates.get(this);
  }
  
  public boolean isAuthRequired() {
    return authRequired;
  }
  
  public String toString() {
    return label;
  }
}
