/*
 * Holds audit trail configuration: whether auditing is on, whether its failure counts as critical,
 * archiving rules by age or size, the last archive outcome, and a nested DatabaseSettings that
 * owns the connection details. The SqlDb-prefixed accessors and setDatabaseType only forward to
 * that nested object, so they read and write its state rather than fields here. The copy
 * constructor builds a new nested settings object and copies the date, and close releases the
 * nested object's resources. Ordering by name is refused, so instances cannot be sorted through
 * compareTo.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.Date;

/*
 * Configuration settings for audit trail database connection and archiving.
 */

public class AuditTrailSettings extends TypedName implements Serializable {

   /**
    * Off by default; toString prints connection and archiving details only while this is true.
    */
   boolean enabled;
   boolean failureCritical;
   DatabaseSettings databaseSettings;
   boolean archiving;
   boolean archiveByAge;
   boolean archiveBySize;
   int ageToArchive;
   int sizeToArchive;
   /**
    * Outcome of the last archive run; the constructor and resetArchiveStatus both set it to true.
    */
   boolean archiveStatus;
   /**
    * Starts as CommonConstants.DEFAULT_DATE rather than null, so toString has a date to format
    * unless a caller stores null through the setter.
    */
   Date lastArchiveAttempt;

   /**
    * Construct default instance.
    */
   public AuditTrailSettings () {
      super ( ObjectType.AUDIT_TRAIL_SETTINGS );
      this.enabled = false;
      this.failureCritical = false;
      this.databaseSettings = new DatabaseSettings ();
      this.archiving = false;
      // By default archiving is off but, once turned on, goes by age with a threshold of 30, while
      // the size threshold of 1000 is kept but inactive.
      this.archiveByAge = true;
      this.archiveBySize = false;
      this.ageToArchive = 30;
      this.sizeToArchive = 1000;
      resetArchiveStatus ();
      resetLastArchiveAttempt ();
   }

   /**
    * Construct new instance from existing instance.
    */
   public AuditTrailSettings ( AuditTrailSettings copy ) {
      super ( copy );
      this.enabled = copy.enabled;
      this.failureCritical = copy.failureCritical;
      // A new DatabaseSettings is built from the source's rather than sharing the reference, so
      // the two instances do not hold the same nested object.
      this.databaseSettings = new DatabaseSettings ( copy.databaseSettings );
      this.archiving = copy.archiving;
      this.archiveByAge = copy.archiveByAge;
      this.archiveBySize = copy.archiveBySize;
      this.ageToArchive = copy.ageToArchive;
      this.sizeToArchive = copy.sizeToArchive;
      this.archiveStatus = copy.archiveStatus;
      this.lastArchiveAttempt = Utils.copyDate ( copy.lastArchiveAttempt );
   }

   /**
    * Archiving properties.
    */
   public void setEnabled ( boolean enabled ) {
      this.enabled = enabled;
   }
   public void setFailureCritical ( boolean failureCritical ) {
      this.failureCritical = failureCritical;
   }
   public void setArchiving ( boolean archiving ) {
      this.archiving = archiving;
   }
   public void setArchiveByAge ( boolean archiveByAge ) {
      this.archiveByAge = archiveByAge;
   }
   public void setArchiveBySize ( boolean archiveBySize ) {
      this.archiveBySize = archiveBySize;
   }
   public void setAgeToArchive ( int ageToArchive ) {
      this.ageToArchive = ageToArchive;
   }
   public void setSizeToArchive ( int sizeToArchive ) {
      this.sizeToArchive = sizeToArchive;
   }
   public void setArchiveStatus ( boolean status ) {
      this.archiveStatus = status;
   }
   public void setLastArchiveAttempt ( Date lastArchiveAttempt ) {
      this.lastArchiveAttempt = lastArchiveAttempt;
   }
   public boolean isEnabled () {
      return enabled;
   }
   public boolean isFailureCritical () {
      return failureCritical;
   }
   public DatabaseSettings getDatabaseSettings () {
      return databaseSettings;
   }
   public boolean isArchiving () {
     return this.archiving;
   }
   public boolean isArchiveByAge () {
      return this.archiveByAge;
   }
   public boolean isArchiveBySize () {
      return this.archiveBySize;
   }
   public int getAgeToArchive () {
      return this.ageToArchive;
   }
   public int getSizeToArchive () {
      return this.sizeToArchive;
   }
   public boolean isArchiveStatus () {
      return this.archiveStatus;
   }
   public Date getLastArchiveAttempt () {
      return this.lastArchiveAttempt;
   }

   /**
    * Database connection properties.
    */
   public void setDatabaseType ( ConnectionMode connectionMode ) {
      // Despite its name this sets the nested connection mode, which toString tests against
      // ConnectionMode.SQL; the SQL database kind is set by setSqlDbType.
      databaseSettings.setConnectionMode ( connectionMode );
   }
   public void setSqlDbType ( DatabaseType sqlDbType ) {
      databaseSettings.setDatabaseType ( sqlDbType );
   }
   public void setSqlDbName ( String sqlDbName ) {
      databaseSettings.setDatabaseName ( sqlDbName );
   }
   public void setSqlDbUsername ( String sqlDbUsername ) {
      databaseSettings.setUserName ( sqlDbUsername );
   }
   /**
    * The char array is handed to the nested settings as given.
    */
   public void setSqlDbPassword ( char[] sqlDbPassword ) {
      databaseSettings.setPassword ( sqlDbPassword );
   }
   public void setSqlDbHost ( String sqlDbHost ) {
      databaseSettings.setHost ( sqlDbHost );
   }
   public void setSqlDbPort ( int sqlDbPort ) {
      databaseSettings.setPort( sqlDbPort );
   }
   public void setSqlDbEncrypted ( boolean sqlDbEncrypted ) {
      databaseSettings.setEncrypted ( sqlDbEncrypted );
   }
   public void setSqlDbTrusted ( boolean sqlDbTrusted ) {
      // Trusted maps to the nested integrated-authentication flag.
      databaseSettings.setIntegratedAuth ( sqlDbTrusted );
   }
   public void setSqlDbSchema ( String sqlDbSchema ) {
      databaseSettings.setSchema ( sqlDbSchema );
   }
   public void setSqlDbDriver ( String sqlDbDriver ) {
      databaseSettings.setCustomDriver ( sqlDbDriver );
   }
   public ConnectionMode getDatabaseType() {
      return databaseSettings.getConnectionMode ();
   }
   public DatabaseType getSqlDbType () {
      return databaseSettings.getDatabaseType();
   }
   public String getSqlDbName() {
      return databaseSettings.getDatabaseName ();
   }
   public String getSqlDbUsername() {
      return databaseSettings.getUserName ();
   }
   public char[] getSqlDbPassword () {
      return databaseSettings.getPassword ();
   }
   public String getSqlDbHost() {
      return databaseSettings.getHost ();
   }
   public int getSqlDbPort() {
      return databaseSettings.getPort ();
   }
   public boolean isSqlDbEncrypted () {
      return databaseSettings.isEncrypted ();
   }
   public boolean isSqlDbTrusted () {
      return databaseSettings.isIntegratedAuth ();
   }
   public String getSqlDbSchema () {
      return databaseSettings.getSchema ();
   }
   public String getSqlDbDriver () {
      return databaseSettings.getCustomDriver ();
   }

   /**
    * Comparison is not supported for this class.
    */
   @Override
   public int compareByName ( TypedName typedName ) {
      // Always throws, so compareTo below fails for every argument as well.
      throw new UnsupportedOperationException("AuditTrailSettings does not support the compareTo method");
   }

   /**
    * Establish unspecified last archive attempt date.
    */
   public void resetLastArchiveAttempt () {
      lastArchiveAttempt = CommonConstants.DEFAULT_DATE;
   }

   /**
    * Reset archive status to default (true).
    */
   public void resetArchiveStatus () {
      this.archiveStatus = true;
   }

   /**
    * Convert properties to String representation.
    */
   @Override
   public String toString () {
      // Example: enabled with the default archiving flags and a non-SQL mode gives the mode line,
      // the not-critical line, "No archiving", "Age to archive: 30", "Archive Status: true" and
      // the formatted last attempt.
      if ( enabled ) {
         StringBuffer sb = new StringBuffer ( "DB Type: " + getDatabaseType().toString ()+"\n" );
         // Name, user, host and port are shown only for the SQL connection mode; the password is
         // never printed.
         if ( getDatabaseType () == ConnectionMode.SQL ) {
            sb.append (
               "SQL DB Type: " + getSqlDbType ().toString ()              +"\n"+
               "SQL DB Name: " + getSqlDbName ()                          +"\n"+
               "SQL DB Username: " + getSqlDbUsername ()                  +"\n"+
               "SQL DB Host: " + getSqlDbHost ()                          +"\n"+
               "SQL DB Port: " + Integer.toString ( getSqlDbPort () )    +"\n"
            );
         }
         if ( failureCritical )
            sb.append ( "Failure is considered critical\n" );
         else
            sb.append ( "Failure is not considered critical\n" );
         // The age and size lines below depend only on their own flags, not on whether archiving
         // is on.
         if ( !archiving )
            sb.append ( "No archiving\n" );
         if ( archiveByAge )
            sb.append ( "Age to archive: "+ Integer.toString (ageToArchive )+ "\n");
         if ( archiveBySize )
            sb.append ( "Size to archive: "+ Integer.toString (sizeToArchive)+ "\n");
         sb.append ( "Archive Status: "+Boolean.toString(archiveStatus)+ "\n");
         sb.append ( "Last Archive Attempt: " + DATE_FORMAT.format(lastArchiveAttempt)+ "\n");
         return sb.toString ();
      }
      return "Audit trail not required";
   }

   /**
    * Close internal connection resources.
    */
   public void close () {
      // Closing is delegated to the nested settings, which own the connection resources; with no
      // nested object the call does nothing.
      if ( databaseSettings != null ) databaseSettings.close ();
   }


   /* Implement Comparable interface */
   @Override
   public int compareTo ( Object o ) {
      // A non-TypedName argument fails the cast with ClassCastException before compareByName is
      // reached; otherwise compareByName throws.
      return this.compareByName ( (TypedName) o );
   }

   /**
    * One formatter instance is shared by all objects of this class for printing the last archive
    * attempt.
    */
   private static final DateFormatter DATE_FORMAT = new DateFormatter( "yyyy MMM dd HH:mm:ss" );
}
