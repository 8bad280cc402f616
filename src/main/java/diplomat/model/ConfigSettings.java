package diplomat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** ConfigSettings represents all of the user-modifiable configuration
    settings in a single object.
*/
public class ConfigSettings extends TypedName
   implements Serializable
{
   /** Field that holds the archive settings. */
   ArchiveSettings archiveSettings;

   /** Field that holds the audit trail settings. */
   AuditTrailSettings messageSettings;

   /** Field that holds the backup settings. */
   BackupSettings folderSettings;

   /** Field that holds the email server settings. */
   EmailServerSettings proxySettings;

   /** Field that holds the client settings. */
   EncryptionProductSettings clientSettings;

   /** Field that holds the retry settings. */
   WsftpSettings retrySettings;

   /** Field that holds the security settings. */
   FtpSettings securitySettings;

   /** Field that holds the download settings. */
   GeneralSettings downloadSettings;

   /** Field that holds the reminder settings. */
   ItSupportSettings reminderSettings;

   /** Field that holds the configuration information for the connection to
       the job history server. */
   JobHistorySettings connectionSettings;

   /** Field that holds the cache settings. */
   KeySettings2 cacheSettings;

   /** Field that holds the configuration information for the log file. */
   LogFileSettings logSettings;

   /** Field that holds the filter settings. */
   PagingSettings filterSettings;

   /** Field that indicates if the reminders have been collected. */
   boolean remindersCollected;

   /** Field that indicates if the messages have been collected. */
   boolean messagesCollected;


   /** Constructs a new ConfigSettings object with default settings.
       @param license The license used for the job history settings. */
   public ConfigSettings( License license )
   {
      // Every instance is created with the same name "1" and type CONFIG_SETTINGS.
      super( "1", ObjectType.CONFIG_SETTINGS );
      archiveSettings = new ArchiveSettings();
      messageSettings = new AuditTrailSettings();
      folderSettings = new BackupSettings();
      proxySettings = new EmailServerSettings();
      clientSettings = new EncryptionProductSettings();
      retrySettings = new WsftpSettings();
      securitySettings = new FtpSettings();
      downloadSettings = new GeneralSettings();
      reminderSettings = new ItSupportSettings();
      // This is the only part whose default depends on the license.
      connectionSettings = new JobHistorySettings( license );
      cacheSettings = new KeySettings2();
      logSettings = new LogFileSettings();
      filterSettings = new PagingSettings();

      // A single time is read once so that all thirteen parts carry an identical timestamp;
      // reading the clock for each part could give differing values.
      long timestamp = ( new Date() ).getTime();
      archiveSettings.setTimestamp( timestamp );
      messageSettings.setTimestamp( timestamp );
      folderSettings.setTimestamp( timestamp );
      proxySettings.setTimestamp( timestamp );
      clientSettings.setTimestamp( timestamp );
      retrySettings.setTimestamp( timestamp );
      securitySettings.setTimestamp( timestamp );
      downloadSettings.setTimestamp( timestamp );
      reminderSettings.setTimestamp( timestamp );
      connectionSettings.setTimestamp( timestamp );
      cacheSettings.setTimestamp( timestamp );
      logSettings.setTimestamp( timestamp );
      filterSettings.setTimestamp( timestamp );

      // Both flags start false, so the first call to collectReminders and to collectMessages each
      // return their item.
      remindersCollected = false;
      messagesCollected = false;
   }


   /** Sets the archiving settings.
       @param settings The archive settings. */
   public void setArchiveSettings( ArchiveSettings settings )
   {
      archiveSettings = settings;
   }


   /** Sets the audit trail settings.
       @param settings The audit trail information. */
   public void setMessageSettings( AuditTrailSettings settings )
   {
      messageSettings = settings;
   }


   /** Sets the backup folder settings.
       @param settings The backup folder settings. */
   public void setFolderSettings( BackupSettings settings )
   {
      folderSettings = settings;
   }


   /** Sets the email server settings.
       @param settings The email server settings. */
   public void setProxySettings( EmailServerSettings settings )
   {
      proxySettings = settings;
   }


   /** Sets the client info object.
       @param info The client information. */
   public void setClientSettings( EncryptionProductSettings info )
   {
      clientSettings = info;
   }


   /** Sets the retry settings.
       @param settings The retry settings. */
   public void setRetrySettings( WsftpSettings settings )
   {
      retrySettings = settings;
   }


   /** Sets the security settings.
       @param settings The security settings. */
   public void setSecuritySettings( FtpSettings settings )
   {
      securitySettings = settings;
   }


   /** Sets the general download settings.
       @param settings The general download settings. */
   public void setDownloadSettings( GeneralSettings settings )
   {
      downloadSettings = settings;
   }


   /** Sets the reminder settings.
       @param settings The reminder settings. */
   public void setReminderSettings( ItSupportSettings settings )
   {
      reminderSettings = settings;
   }


   /** Sets the connection settings for the job history server.
       @param settings The job history server settings. */
   public void setConnectionSettings( JobHistorySettings settings )
   {
      connectionSettings = settings;
   }


   /** Sets the cache settings.
       @param settings The cache settings. */
   public void setCacheSettings( KeySettings2 settings )
   {
      cacheSettings = settings;
   }


   /** Sets the settings for the log file.
       @param settings The log settings. */
   public void setLogSettings( LogFileSettings settings )
   {
      logSettings = settings;
   }


   /** Sets the filter settings.
       @param settings The filter settings. */
   public void setFilterSettings( PagingSettings settings )
   {
      filterSettings = settings;
   }


   /** Sets the flag indicating if the reminders have been collected.
       @param collected True if the reminders have been collected; false
                   otherwise. */
   public void setRemindersCollected( boolean collected )
   {
      // Setting this back to false lets the next collectReminders call widenAll and return the
      // reminder settings again.
      remindersCollected = collected;
   }


   /** Sets the flag indicating if the messages have been collected.
       @param collected True if the messages have been collected; false
                   otherwise. */
   public void setMessagesCollected( boolean collected )
   {
      messagesCollected = collected;
   }


   /** Returns the archiving settings.
       @return The archive settings. */
   public ArchiveSettings getArchiveSettings()
   {
      return archiveSettings;
   }


   /** Returns the audit trail settings.
       @return The audit trail information. */
   public AuditTrailSettings getMessageSettings()
   {
      return messageSettings;
   }


   /** Returns the backup folder settings.
       @return The backup folder settings. */
   public BackupSettings getFolderSettings()
   {
      return folderSettings;
   }


   /** Returns the email server settings.
       @return The email server settings. */
   public EmailServerSettings getProxySettings()
   {
      return proxySettings;
   }


   /** Returns the client info object.
       @return The client information. */
   public EncryptionProductSettings getClientSettings()
   {
      return clientSettings;
   }


   /** Returns the retry settings.
       @return The retry settings. */
   public WsftpSettings getRetrySettings()
   {
      return retrySettings;
   }


   /** Returns the security settings.
       @return The security settings. */
   public FtpSettings getSecuritySettings()
   {
      return securitySettings;
   }


   /** Returns the general download settings.
       @return The general download settings. */
   public GeneralSettings getDownloadSettings()
   {
      return downloadSettings;
   }


   /** Returns the reminder settings.
       @return The reminder settings. */
   public ItSupportSettings getReminderSettings()
   {
      return reminderSettings;
   }


   /** Returns the connection settings for the job history server.
       @return The job history server settings. */
   public JobHistorySettings getConnectionSettings()
   {
      return connectionSettings;
   }


   /** Returns the cache settings.
       @return The cache settings. */
   public KeySettings2 getCacheSettings()
   {
      return cacheSettings;
   }


   /** Returns the settings for the log file.
       @return The log settings. */
   public LogFileSettings getLogSettings()
   {
      return logSettings;
   }


   /** Returns the filter settings.
       @return The filter settings. */
   public PagingSettings getFilterSettings()
   {
      return filterSettings;
   }


   /** Returns the flag indicating if the reminders have been collected.
       @return The flag indicating if the reminders have been collected. */
   public boolean isRemindersCollected()
   {
      return( remindersCollected );
   }


   /** Applies the specified license to the configuration settings.
       @param license The current server license. */
   public void applyLicense( License license )
   {
      // Each call overwrites any auto-delete choice already held in the archive settings with the
      // license default. The archive settings must not be null at this point.
      archiveSettings.setAutoDelete( license.hasFeature(
                                        ServerFeature.DELETE_ARCHIVE_DEFAULT
                                        ) );
   }


   /** Copies properties from the specified object.
       @param settings The settings to copy from. */
   public void copyFrom( ConfigSettings settings )
   {
      // Every part except the download settings is taken by reference, so afterwards this object
      // and the source share those objects. The collection flags and the TypedName fields are not
      // copied.
      setArchiveSettings( settings.getArchiveSettings() );
      setMessageSettings( settings.getMessageSettings() );
      setFolderSettings( settings.getFolderSettings() );
      setProxySettings( settings.getProxySettings() );
      setClientSettings( settings.getClientSettings() );
      setRetrySettings( settings.getRetrySettings() );
      setSecuritySettings( settings.getSecuritySettings() );
      // Download settings are copied into the existing object instead of being replaced, so
      // references to this object's download settings stay current.
      downloadSettings.copyFrom( settings.getDownloadSettings() );
      setReminderSettings( settings.getReminderSettings() );
      setConnectionSettings( settings.getConnectionSettings() );
      setCacheSettings( settings.getCacheSettings() );
      setLogSettings( settings.getLogSettings() );
      setFilterSettings( settings.getFilterSettings() );
   }


   /** Returns the reminder settings after widenAll the first time it is called,
       and an empty list afterwards.
       @return The list of reminders that need to be sent. */
   public List collectReminders()
   {
      // The flag is set before widenAll runs, so if widenAll throws, later calls still return an
      // empty list.
      ArrayList list = new ArrayList();

      if ( !remindersCollected )
      {
         remindersCollected = true;
         reminderSettings.widenAll();
         list.add( reminderSettings );
      }

      return( list );
   }


   /** Returns the closed audit trail settings the first time it is called,
       and an empty list afterwards.
       @return The list of messages that need to be sent. */
   public List collectMessages()
   {
      // As with reminders, the flag is set before close runs, so the audit trail settings are
      // handed out at most once until setMessagesCollected(false) is called.
      ArrayList list = new ArrayList();

      if ( !messagesCollected )
      {
         messagesCollected = true;
         messageSettings.close();
         list.add( messageSettings );
      }

      return( list );
   }
}
