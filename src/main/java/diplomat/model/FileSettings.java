package diplomat.model;

/** FileSettings represents configuration information for a server of type
    FILE_SYSTEM.

    @see ServerSettings
*/
public class FileSettings extends ServerSettings
{
   /** Constructs a new FileSettings object with the default port. */
   public FileSettings()
   {
      this( TransportType.FILE_SYSTEM );
   }


   /** Constructs a new FileSettings object with the specified transport. */
   public FileSettings( TransportType transport )
   {
      // The port comes from the transport, so the no-argument form uses whatever port
      // TransportType.FILE_SYSTEM reports.
      this( transport.getPort() );
   }


   /** Constructs a new FileSettings object with the specified port. */
   public FileSettings( int port )
   {
      super( port );
   }


   /** Copy constructor.
       @param settings The settings object to copy. */
   public FileSettings( FileSettings settings )
   {
      super( settings );
   }


   /** Returns whether these settings are valid for storing in configuration.
       FileSettings are always valid.
       @return Always true. */
   @Override
   public boolean isValid()
   {
      // No field is checked, so any instance counts as storable.
      return( true );
   }
}
