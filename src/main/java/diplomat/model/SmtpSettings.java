package diplomat.model;

/** SmtpSettings represents configuration information for a server of type
    EMAIL.

    @see ServerSettings
*/
public class SmtpSettings extends ServerSettings
{
   /** Field that holds the from field used when sending a message to the
       SMTP server. */
   String fromField;

   /** Field that indicates if authentication is required when communicating
       with the SMTP server.  This is false by default. */
   boolean authRequired;

   /** Field that holds the delay.  The default is 5000. */
   int delayMillis;

   /** Field that holds the number of retries.  The default is 10. */
   int maxRetries;


   /** The default timeout applied to new SMTP settings. */
   static int DEFAULT_TIMEOUT_SECONDS = 30;


   /** Constructs a new SmtpSettings object using the default port. */
   public SmtpSettings()
   {
      // This uses TransportType.EMAIL's alternate port, not its main port as FileSettings does
      // with its transport.
      this( TransportType.EMAIL );
   }


   /** Constructs a new SmtpSettings object using the alternate port of the
       specified transport. */
   public SmtpSettings( TransportType transport )
   {
      this( transport.getAlternatePort() );
   }


   /** Constructs a new SmtpSettings object using the specified port. */
   public SmtpSettings( int port )
   {
      super( port );
      fromField = "";
      authRequired = false;
      delayMillis = 5000;
      maxRetries = 10;
      // This replaces the base default with the SMTP constant, so either constant can change
      // without affecting the other; both are 30 here.
      setTimeout( DEFAULT_TIMEOUT_SECONDS );
   }


   /** Copy constructor.
       @param settings The settings object to copy. */
   public SmtpSettings( SmtpSettings settings )
   {
      // The timeout comes from the base copy, not from DEFAULT_TIMEOUT_SECONDS. A null from field
      // throws NullPointerException in new String.
      super( settings );
      fromField = new String( settings.fromField );
      authRequired = settings.authRequired;
      delayMillis = settings.delayMillis;
      maxRetries = settings.maxRetries;
   }


   /** Sets the from field.
       @param fromField The from field to use when sending messages to the
                        SMTP server. */
   public void setFromField( String fromField )
   {
      this.fromField = fromField;
   }


   /** Sets whether authentication should be used when communicating with
       the SMTP server.
       @param authRequired True if authentication is required when
                           communicating; false if it is not. */
   public void setAuthRequired( boolean authRequired )
   {
      this.authRequired = authRequired;
   }


   /** Sets the delay.
       @param delayMillis The delay. */
   public void setDelayMillis( int delayMillis )
   {
      // Unlike the retry count, the delay has no range check, so zero or negative values are
      // stored as given.
      this.delayMillis = delayMillis;
   }


   /** Sets the number of retries.  If a value less than or equal to zero is
       entered, then the default value of 10 is used instead.
       @param maxRetries The number of retries. */
   public void setMaxRetries( int maxRetries )
   {
      // For example -3 or 0 becomes 10, while 4 stays 4; this keeps the stored value always
      // positive.
      this.maxRetries = maxRetries <= 0 ? 10 : maxRetries;
   }


   /** Returns the from field.
       @return The from field to use when sending a message to the server. */
   public String getFromField()
   {
      return fromField;
   }


   /** Returns whether authentication is required when communicating with
       the SMTP server.
       @return True if authentication is required when communicating; false
               if it is not. */
   public boolean isAuthRequired()
   {
      return authRequired;
   }


   /** Returns the delay.
       @return The delay. */
   public int getDelayMillis()
   {
      return delayMillis;
   }


   /** Returns the number of retries.
       @return The number of retries. */
   public int getMaxRetries()
   {
      return maxRetries;
   }


   /** Returns whether these settings are valid for storing in configuration.
       SMTP settings must have a host name and a from field, and if
       authentication is required, a username and password must be
       specified.
       @return True if these settings are valid. */
   @Override
   public boolean isValid()
   {
      // Host "smtp" and from field "a" are valid with authentication off. With authentication on,
      // an empty password makes them invalid. A null host or from field throws
      // NullPointerException.
      return( getHost().length() > 0 && fromField.length() > 0
                 && ( !authRequired
                         || ( getUsername().length() > 0
                                 && getPassword().length > 0 ) ) );
   }


   /** Returns a string representation of the server settings.
       @return The server settings as a string. */
   public String toString()
   {
      // Base equals compares this text, so two SMTP settings are equal when host, port, from
      // field, delay, authentication flag and username match. Password, retries, timeout and line
      // ending are ignored.
      StringBuffer buffer = new StringBuffer( "Server Type: SMTP\n" );
      buffer.append( "Address: " + getHost() + "   Port: " +
                        Integer.toString( getPort() ) + "\n" );
      buffer.append( "From Field: " + getFromField() + "\n" );
      buffer.append( "Delay: " + Integer.toString( getDelayMillis() ) + "\n" );

      if ( isAuthRequired() )
      {
         buffer.append( "Verification required\n" );
         buffer.append( "Username: " + getUsername() );
      }
      else
         buffer.append( "Verification not required\n" );

      return buffer.toString();
   }
}
