/*
 * Enumerates four product editions and looks up each one's licensing limits in static tables.
 * Bounds and flags come from int arrays indexed by ordinal(), and the seat count comes from a
 * Hashtable keyed by edition. Whether a feature is available is handed to a PermissionChecker
 * looked up per ServerFeature. The constants are built first and every table is filled during
 * class initialization, so the lookup methods see complete data once the enum is in use. fromLabel
 * maps a display label back to a constant by comparing it with toString().
 */
package diplomat.model;

import java.util.Hashtable;

public enum Edition
{
  /**
   * Declaration order fixes ordinal(): ENTERPRISE 0, STANDARD 1, BASIC 2, COMMUNITY 3. The int
   * tables further down are indexed by that position, so reordering or inserting a constant shifts
   * every lookup.
   */
  ENTERPRISE( "Enterprise", "Enterprise" ),
  STANDARD( "Standard", "Standard" ),
  BASIC( "Basic", "Basic" ),
  /**
   * Only the first argument is the label that fromLabel matches; for COMMUNITY the longer second
   * string is stored separately, so fromLabel("OpenPGP Community") finds nothing.
   */
  COMMUNITY( "Community", "OpenPGP Community" );
  
  /**
   * Holds the constants in declaration order; fromLabel scans it front to back and returns the
   * first match.
   */
  private static final Edition[] ALL =
    new Edition[] { ENTERPRISE, STANDARD, BASIC, COMMUNITY };
  
  /**
   * Returned by toString(), which is the value fromLabel compares against.
   */
  private String label;
  private String description;

  private Edition( String label, String description )
  {
    this.label = label;
    this.description = description;
  }
  
  /**
   * Returns the constant whose label equals the argument exactly, case included, or null when none
   * does, including for a null argument, since equals(null) is false. Example: "Basic" yields
   * BASIC, but "basic" yields null.
   */
  public static Edition fromLabel( String label )
  {
    Edition ed = null;
    for( int i = 0; i < ALL.length; i++ )
    {
      if( ALL[i].toString().equals( label ) )
      {
        ed = ALL[i];
        break;
      }
    }
    return ed;
  }
  
  public static Edition[] getAll()
  {
    return ALL;
  }
  
  /**
   * Unboxes the Integer stored for this constant; all four constants are put in seatCounts below,
   * with ENTERPRISE at 10 and the others at 1. A constant missing from that map would get null
   * from get and throw NullPointerException at intValue().
   */
  public int getSeatCount()
  {
    return ((Integer)seatCounts.get( this )).intValue();
  }
  
  /**
   * Reads position ordinal() of lowerBounds, so STANDARD reads index 1. Each table must hold one
   * entry per constant in declaration order, or the read throws ArrayIndexOutOfBoundsException.
   */
  public int getLowerBound()
  {
    return lowerBounds[ordinal()];
  }
  
  public int getUpperBound()
  {
    return upperBounds[ordinal()];
  }
  
  /**
   * With the current table, ENTERPRISE (index 0) yields 1 and every other edition yields 0.
   */
  public int getFlagFirst()
  {
    return flagsFirst[ordinal()];
  }
  
  public int getFlagSecond()
  {
    return flagsSecond[ordinal()];
  }
  
  /**
   * A feature with no registered rule is reported as unsupported rather than failing; otherwise
   * the feature's PermissionChecker decides for this edition.
   */
  public boolean supportsFeature( ServerFeature feature )
  {
    PermissionChecker checker =
        (PermissionChecker)featureRules.get( feature );
    return checker == null ? false : checker.isAllowed( this );
  }
  
  public String toString()
  {
    return label;
  }
  
  /**
   * Each table has four entries, one per constant by ordinal; at present every edition has lower
   * bound 0 and upper bound 1.
   */
  private static final int[] lowerBounds = new int[] { 0, 0, 0, 0 };
  private static final int[] upperBounds = new int[] { 1, 1, 1, 1 };
  /**
   * Only index 0, ENTERPRISE, has either flag set.
   */
  private static final int[] flagsFirst = new int[] { 1, 0, 0, 0 };
  private static final int[] flagsSecond = new int[] { 1, 0, 0, 0 };
  
  /**
   * Maps each ServerFeature to its PermissionChecker; the Hashtable is raw, so supportsFeature
   * casts the value it reads.
   */
  private static Hashtable featureRules = new Hashtable();
  
  /**
   * Registers one checker per feature, each with four booleans (one per edition by count); how the
   * checker applies them is up to PermissionChecker. If a feature were put twice, only the later
   * rule would remain, and a feature not listed here falls to the false branch of supportsFeature.
   */
  static
  {
    featureRules.put( ServerFeature.ADDITIONAL_ARCHIVE,
        new PermissionChecker(
            ServerFeature.ADDITIONAL_ARCHIVE, new boolean[] { true, true, false, false } ) );
    // Every flag here is false, unlike any other rule in this block.
    featureRules.put( ServerFeature.ADVANCED_REPORTING,
        new PermissionChecker(
            ServerFeature.ADVANCED_REPORTING, new boolean[] { false, false, false, false } ) );
    featureRules.put( ServerFeature.ADVANCED_TROUBLESHOOTING,
        new PermissionChecker(
            ServerFeature.ADVANCED_TROUBLESHOOTING, new boolean[] { true, true, true, false } ) );
    featureRules.put( ServerFeature.AEKS,
        new PermissionChecker(
            ServerFeature.AEKS, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.API, 
        new PermissionChecker(
            ServerFeature.API, new boolean[] { true, false, false, false } ) );
    featureRules.put( ServerFeature.ARCHIVE_ADMIN,
        new PermissionChecker(
            ServerFeature.ARCHIVE_ADMIN, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.ARCHIVE_FILE_CHOICE,
        new PermissionChecker(
            ServerFeature.ARCHIVE_FILE_CHOICE, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.ARCHIVING,
        new PermissionChecker(
            ServerFeature.ARCHIVING, new boolean[] { true, true, true, false } ) );
    featureRules.put( ServerFeature.AUDIT_CRITICAL,
        new PermissionChecker(
            ServerFeature.AUDIT_CRITICAL, new boolean[] { true, false, false, false } ) );
    featureRules.put( ServerFeature.AUDIT_TRAIL,
        new PermissionChecker(
            ServerFeature.AUDIT_TRAIL, new boolean[] { true, true, false, false } ) );
    // All four flags are true here, as they are for JOB_HISTORY, KEY_RECOVERY and
    // KEY_RING_IMPORTING.
    featureRules.put( ServerFeature.BACKUP_RESTORE,
        new PermissionChecker(
            ServerFeature.BACKUP_RESTORE, new boolean[] { true, true, true, true } ) );
    featureRules.put( ServerFeature.BACKUP_SETTINGS,
        new PermissionChecker(
            ServerFeature.BACKUP_SETTINGS, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.BUSINESS_USER_EMAIL,
        new PermissionChecker(
            ServerFeature.BUSINESS_USER_EMAIL, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.COMMAND_LINE_INTERFACE,
        new PermissionChecker(
            ServerFeature.COMMAND_LINE_INTERFACE, new boolean[] { true, true, true, false } ) );
    featureRules.put( ServerFeature.CLOUD_TRANSPORT,
        new PermissionChecker(
            ServerFeature.CLOUD_TRANSPORT, new boolean[] { true, false, false, false } ) );
    featureRules.put( ServerFeature.DATE_AND_SEQUENCE_PARAMETERS,
        new PermissionChecker(
            ServerFeature.DATE_AND_SEQUENCE_PARAMETERS, new boolean[] { true, false, false, false } ) );
    featureRules.put( ServerFeature.DEFAULT_TRANS_SETTINGS,
        new PermissionChecker(
            ServerFeature.DEFAULT_TRANS_SETTINGS, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.DELAY_JOBS,
        new PermissionChecker(
            ServerFeature.DELAY_JOBS, new boolean[] { true, true, false, false } ) );
    // This is the only rule that is false at the first two positions and true at the last two, the
    // reverse of the common true, true, false, false pattern.
    featureRules.put( ServerFeature.DELETE_ARCHIVE_DEFAULT,
        new PermissionChecker(
            ServerFeature.DELETE_ARCHIVE_DEFAULT, new boolean[] { false, false, true, true } ) );
    featureRules.put( ServerFeature.EMAIL_TRANSPORT,
        new PermissionChecker(
            ServerFeature.EMAIL_TRANSPORT, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.FILE_INTEGRITY_CHECK,
        new PermissionChecker(
            ServerFeature.FILE_INTEGRITY_CHECK, new boolean[] { true, true, true, false } ) );
    featureRules.put( ServerFeature.FTP_SERVER_ADMIN,
        new PermissionChecker(
            ServerFeature.FTP_SERVER_ADMIN, new boolean[] { true, false, false, false } ) );
    featureRules.put( ServerFeature.FTP_SETTINGS,
        new PermissionChecker(
            ServerFeature.FTP_SETTINGS, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.FTP_TRANSPORT,
        new PermissionChecker(
            ServerFeature.FTP_TRANSPORT, new boolean[] { true, true, true, false } ) );
    featureRules.put( ServerFeature.HTTP_TRANSPORT,
        new PermissionChecker(
            ServerFeature.HTTP_TRANSPORT, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.IT_EMAIL,
        new PermissionChecker(
            ServerFeature.IT_EMAIL, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.JOB_HISTORY,
        new PermissionChecker(
            ServerFeature.JOB_HISTORY, new boolean[] { true, true, true, true } ) );
    featureRules.put( ServerFeature.JOB_MONITOR,
        new PermissionChecker(
            ServerFeature.JOB_MONITOR, new boolean[] { true, false, false, false } ) );
    featureRules.put( ServerFeature.JOB_STATUS_INDICATION,
        new PermissionChecker(
            ServerFeature.JOB_STATUS_INDICATION, new boolean[] { true, false, false, false } ) );
    featureRules.put( ServerFeature.JOB_SUSPENSION,
        new PermissionChecker(
            ServerFeature.JOB_SUSPENSION, new boolean[] { true, false, false, false } ) );
    featureRules.put( ServerFeature.KEY_RECOVERY,
        new PermissionChecker(
            ServerFeature.KEY_RECOVERY, new boolean[] { true, true, true, true } ) );
    featureRules.put( ServerFeature.KEY_RING_IMPORTING,
        new PermissionChecker(
            ServerFeature.KEY_RING_IMPORTING, new boolean[] { true, true, true, true } ) );
    featureRules.put( ServerFeature.LOG_FILE_ADMIN,
        new PermissionChecker(
            ServerFeature.LOG_FILE_ADMIN, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.LOG_FILE_MAINTENANCE,
        new PermissionChecker(
            ServerFeature.LOG_FILE_MAINTENANCE, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.MERGE,
        new PermissionChecker(
            ServerFeature.MERGE, new boolean[] { true, true, true, false } ) );
    featureRules.put( ServerFeature.MULTIPLE_FILENAME_FIELDS,
        new PermissionChecker(
            ServerFeature.MULTIPLE_FILENAME_FIELDS, new boolean[] { true, false, false, false } ) );
    featureRules.put( ServerFeature.PAGING,
        new PermissionChecker(
            ServerFeature.PAGING, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.PARTNERS,
        new PermissionChecker(
            ServerFeature.PARTNERS, new boolean[] { true, false, false, false } ) );
    featureRules.put( ServerFeature.PRE_POST_COMMANDS,
        new PermissionChecker(
            ServerFeature.PRE_POST_COMMANDS, new boolean[] { true, false, false, false } ) );
    featureRules.put( ServerFeature.REPORTING,
        new PermissionChecker(
            ServerFeature.REPORTING, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.RESTORE_CONFIG,
        new PermissionChecker(
            ServerFeature.RESTORE_CONFIG, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.RETAIN_MODIFIED_DATE,
        new PermissionChecker(
            ServerFeature.RETAIN_MODIFIED_DATE, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.SEARCH,
        new PermissionChecker(
            ServerFeature.SEARCH, new boolean[] { true, true, true, false } ) );
    featureRules.put( ServerFeature.SELECTIVE_MERGE,
        new PermissionChecker(
            ServerFeature.SELECTIVE_MERGE, new boolean[] { true, false, false, false } ) );
    featureRules.put( ServerFeature.SQL_AUDIT_TRAIL,
        new PermissionChecker(
            ServerFeature.SQL_AUDIT_TRAIL, new boolean[] { true, false, false, false } ) );
    featureRules.put( ServerFeature.SSH_KEYS,
        new PermissionChecker(
            ServerFeature.SSH_KEYS, new boolean[] { true, true, true, false } ) );
    featureRules.put( ServerFeature.SSL_CERTIFICATES,
        new PermissionChecker(
            ServerFeature.SSL_CERTIFICATES, new boolean[] { true, true, true, false } ) );
    featureRules.put( ServerFeature.SUBKEY_ADDITION,
        new PermissionChecker(
            ServerFeature.SUBKEY_ADDITION, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.THIRD_PARTY_SCHEDULING,
        new PermissionChecker(
            ServerFeature.THIRD_PARTY_SCHEDULING, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.USE_TEMP_FILENAMES,
        new PermissionChecker(
            ServerFeature.USE_TEMP_FILENAMES, new boolean[] { true, true, false, false } ) );
    featureRules.put( ServerFeature.USER_ACTIVITY,
        new PermissionChecker(
            ServerFeature.USER_ACTIVITY, new boolean[] { true, false, false, false } ) );
    featureRules.put( ServerFeature.USER_ADMIN,
        new PermissionChecker(
            ServerFeature.USER_ADMIN, new boolean[] { true, true, false, false } ) );
  }
  
  // Seat count for each edition.
  private static Hashtable seatCounts = new Hashtable();

  /**
   * Static initializers run in textual order, so this block runs after featureRules is filled;
   * both maps are complete before any method can be called from outside the enum.
   */
  static
  {
    seatCounts.put( BASIC, Integer.valueOf( 1 ) );
    seatCounts.put( COMMUNITY, Integer.valueOf( 1 ) );
    seatCounts.put( STANDARD, Integer.valueOf( 1 ) );
    seatCounts.put( ENTERPRISE, Integer.valueOf( 10 ) );
  }
}
