package diplomat.model;

/** MailProtocol defines the constants used in specifying the mail protocol
    for retrieving messages. */
public enum MailProtocol
{
   /** The IMAP mail protocol. */
   IMAP( "IMAP" ),

   /** The POP3 mail protocol (the default). */
   POP3( "POP3" );


   /** Private constant that identifies all enumerated values. */
   private static final MailProtocol[] ALL_VALUES
      = { IMAP, POP3 };

   /** Private field that holds the textual representation of this
       enumeration. */
   private String label;


   /** Sole constructor.
       @param label The textual representation of this enumeration. */
   MailProtocol( String label )
   {
      this.label = label;
   }


   /** Returns an array of all possible enumerated values.
       @return The list of enumerated values. */
   public static MailProtocol[] allValues()
   {
      // Callers must not write into the returned array, because it is the shared constant itself
      // and every later caller would see the change.
      return ALL_VALUES;
   }


   /** Returns the appropriate enumerated value for the specified settings
       object.
       @param settings The server settings to determine the protocol for.
       @return The enumerated constant for the settings object's protocol. */
   public static MailProtocol fromSettings( ServerSettings settings )
   {
      // POP3 is the fallback, so any settings object that is neither SecondaryKeySettings nor
      // EmailConfig, including null, maps to POP3.
      MailProtocol protocol = POP3;

      if ( settings instanceof SecondaryKeySettings )
         protocol = IMAP;
      else if ( settings instanceof EmailConfig )
         protocol = POP3;

      return protocol;
   }


   /** Returns a new instance of the settings class that corresponds to
       this protocol.
       @return An initialized instance of the proper settings type, or null
               if there is no settings type for this protocol. */
   public ServerSettings createSettings()
   {
      // Stays null only for a constant without a branch below; IMAP and POP3 both get settings.
      ServerSettings settings = null;

      if ( this == IMAP )
         settings = new SecondaryKeySettings();
      else if ( this == POP3 )
         settings = new EmailConfig();

      return settings;
   }


   /** Returns the default port that corresponds to this protocol.
       @return The protocol's default port number. */
   public int defaultPort()
   {
      // 143 and 110 are the standard IMAP and POP3 ports; -1 is reached only by a constant without
      // a branch.
      int port = -1;

      if ( this == IMAP )
         port = 143;
      else if ( this == POP3 )
         port = 110;

      return port;
   }


   /** Returns the textual representation of this enumeration.
       @return The enumeration's textual representation. */
   public String toString()
   {
      return label;
   }
}
