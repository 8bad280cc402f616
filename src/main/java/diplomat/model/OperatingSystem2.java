package diplomat.model;

/** OperatingSystem2 assists in detecting the operating system, and in
    defining some conveniences for string conversion and identification. */
public enum OperatingSystem2
{
   /** Linux operating system. */
   LINUX( "Linux" ),

   /** Solaris operating system. */
   SOLARIS( "Solaris" ),

   /** Undecided Unix operating system. */
   UNIX( "Unix" ),

   /** Unknown operating system. */
   UNKNOWN( "Unknown" ),

   /** Windows operating system. */
   WINDOWS( "Windows" );


   /** Private constant that identifies all enumerated values. */
   private static final OperatingSystem2[] ALL_VALUES
      = { LINUX, SOLARIS, UNIX, UNKNOWN, WINDOWS };


   /** Field that holds the text representation of this operating
       system. */
   String label;


   /** Sole constructor.
       @param label The text representation of this operating system. */
   OperatingSystem2( String label )
   {
      this.label = label;
   }


   /** Returns the operating system based on the specified text.
       @param text The text to identify the operating system from.
       @return The operating system, or UNKNOWN if it cannot be decided. */
   public static OperatingSystem2 detect( String text )
   {
      // Constants are tried in ALL_VALUES order, and the first label found anywhere in the text
      // wins, case-insensitively; "Linux on Unix" gives LINUX. A null text throws
      // NullPointerException.
      for ( int index = 0; index < ALL_VALUES.length; index++ )
         if ( text.toUpperCase().indexOf(
                 ALL_VALUES[ index ].toString().toUpperCase() ) != -1 )
         {
            return( ALL_VALUES[ index ] );
         }

      // This is reached when no label occurs in the text, for example with "Mac OS X".
      return( UNKNOWN );
   }


   /** Returns the text representation of this operating system.
       @return The operating system as a string. */
   public String toString()
   {
      return label;
   }
}
