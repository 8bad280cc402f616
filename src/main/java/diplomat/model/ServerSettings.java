package diplomat.model;

import java.io.Serializable;

/** ServerSettings represents configuration information for a particular
    server.  All concrete server-specific settings classes must derive from
    this class.
*/
public abstract class ServerSettings
   implements Serializable
{
   /** Field that holds the file system (line ending) type.  The default is
       Windows/UNIX. */
   FileSystemType lineEnding;

   /** Field that holds the host name of the server. */
   String host;

   /** Field that holds the port to use when communicating with the
       server. */
   int port;

   /** Field that maintains the username to use when connecting to the
       server. */
   String username;

   /** Field that maintains the password to use when connecting to the
       server. */
   char[] password;

   /** Field that holds the domain name of the server. */
   String domain;

   /** Field that maintains the timeout period to use when communicating
       with the server. */
   int timeout;


   /** The default timeout value. */
   static int DEFAULT_TIMEOUT = 30;


   /** Constructs a new ServerSettings object using the specified port.
       @param port The port to communicate with on the server. */
   public ServerSettings( int port )
   {
      // Strings start empty and the password starts as an empty array rather than null, so length
      // checks in toString, matchesQuery and subclass isValid work on a fresh object.
      lineEnding = FileSystemType.WINDOWS_UNIX;
      host = "";
      this.port = port;
      username = "";
      password = new char[ 0 ];
      domain = "";
      // DEFAULT_TIMEOUT is read at construction and is not final, so changing it affects only
      // objects built afterwards.
      timeout = DEFAULT_TIMEOUT;
   }


   /** Copy constructor.
       @param settings The settings object to copy. */
   public ServerSettings( ServerSettings settings )
   {
      // A null host, username or domain, which the setters allow, makes new String throw
      // NullPointerException below.
      lineEnding = settings.lineEnding;
      host = new String( settings.host );
      port = settings.port;
      username = new String( settings.username );
      password = Utils.copyChars( settings.password );
      domain = new String( settings.domain );
      timeout = settings.timeout;
   }


   /** Returns a copy of the specified settings object, using the proper
       derived type's copy constructor.
       @param settings The settings to copy.
       @return The copied settings object, or null for an unknown type. */
   public static ServerSettings copy( ServerSettings settings )
   {
      ServerSettings copy = null;

      // A subclass must be tested before any listed type it derives from, or it would be copied as
      // that parent type. A null or unlisted type yields null.
      if ( settings instanceof KeySettings )
         copy = new KeySettings( (KeySettings)settings );
      else if ( settings instanceof FileSettings )
         copy = new FileSettings( (FileSettings)settings );
      else if ( settings instanceof FtpProfile )
         copy = new FtpProfile( (FtpProfile)settings );
      else if ( settings instanceof HttpFilter )
         copy = new HttpFilter( (HttpFilter)settings );
      else if ( settings instanceof SecondaryKeySettings )
         copy = new SecondaryKeySettings( (SecondaryKeySettings)settings );
      else if ( settings instanceof EmailConfig )
         copy = new EmailConfig( (EmailConfig)settings );
      else if ( settings instanceof SmtpSettings )
         copy = new SmtpSettings( (SmtpSettings)settings );

      return copy;
   }


   /** Sets the line ending type.
       @param lineEnding The line ending to use. */
   public void setLineEnding( FileSystemType lineEnding )
   {
      this.lineEnding = lineEnding;
   }


   /** Sets the server's host name to use when connecting.
       @param host The host name to set. */
   public void setHost( String host )
   {
      this.host = host;
   }


   /** Sets the port to use when communicating with the server.
       @param port The port number to set. */
   public void setPort( int port )
   {
      this.port = port;
   }


   /** Sets the username to use when connecting to this server.
       @param username The username to set. */
   public void setUsername( String username )
   {
      this.username = username;
   }


   /** Sets the password to use when connecting to this server.
       @param password The password to set. */
   public void setPassword( char[] password )
   {
      // The caller's array is stored as is, so later changes to that array show here; getPassword
      // likewise hands out this same array.
      this.password = password;
   }


   /** Sets the domain to use when connecting to this server.
       @param domain The domain to set. */
   public void setDomain( String domain )
   {
      this.domain = domain;
   }


   /** Sets the timeout period to use when communicating with the server.
       @param timeout The timeout period. */
   public void setTimeout( int timeout )
   {
      this.timeout = timeout;
   }


   /** Returns the line ending type.
       @return The line ending type. */
   public FileSystemType getLineEnding()
   {
      return lineEnding;
   }


   /** Returns the host name of the server.
       @return The host that is configured for the server. */
   public String getHost()
   {
      return host;
   }


   /** Returns the port to use when communicating with the server.
       @return The port number that is configured for the server. */
   public int getPort()
   {
      return port;
   }


   /** Returns the username to use when connecting to this server.
       @return The username that is configured for the account. */
   public String getUsername()
   {
      return username;
   }


   /** Returns the password to use when connecting to this server.
       @return The password that is configured for the account. */
   public char[] getPassword()
   {
      return password;
   }


   /** Returns the domain to use when connecting to this server.
       @return The domain that is configured for the account. */
   public String getDomain()
   {
      return domain;
   }


   /** Returns the timeout period to use when connecting to this server.
       @return The timeout value configured for the account. */
   public int getTimeout()
   {
      return timeout;
   }


   /** Compares this object with the specified object for equality.  Returns
       true if and only if the specified object is also a server settings
       object and both have the same string representation.
       @param o Any object or null reference.
       @return True if both objects are equal. */
   public boolean equals( Object o )
   {
      // Equality follows toString, so the base form compares only line ending, host and port, and
      // differing usernames or passwords still count as equal. Subclasses that override toString
      // change what is compared.
      if ( !(o instanceof ServerSettings) )
         return( false );
      else
         return( toString().equals( o.toString() ) );
   }


   /** Returns whether these settings are valid for storing in configuration.
       @return True if these settings are valid. */
   public abstract boolean isValid();


   /** Returns a textual representation of the line ending, host, and port.
       @return The settings as a string. */
   public String toString()
   {
      // Host "mail" and port 110 give the line ending text followed by " mail:110".
      return( lineEnding.toString() + " " + host + ":" +
                 Integer.toString( port ) );
   }


   /** Returns whether the line ending, host, port, username or domain
       contains the specified query, ignoring case.
       @param query The case-insensitive query to match against.
       @return True if this object matches the query. */
   public boolean matchesQuery( String query )
   {
      // An empty query matches every object because indexOf("") is 0, and a null query throws
      // NullPointerException. The password is never searched.
      String lowerQuery = query.toLowerCase();

      return( lineEnding.toString().toLowerCase().indexOf( lowerQuery ) != -1
                 || host.toLowerCase().indexOf( lowerQuery ) != -1
                 || Integer.toString( port ).indexOf( lowerQuery ) != -1
                 || username.toLowerCase().indexOf( lowerQuery ) != -1
                 || domain.toLowerCase().indexOf( lowerQuery ) != -1 );
   }
}
