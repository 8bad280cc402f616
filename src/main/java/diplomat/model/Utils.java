/*
 * Static helpers for the model layer. They make defensive copies of arrays and dates, build backup
 * file names, split and normalize paths on forward slashes, feed a file into a MessageDigest, and
 * close streams without raising IOException. The domain and email validators return null on
 * success and an error message otherwise, and validateEmailAddress reuses validateDomainName for
 * the part after the '@'. The password validator throws PasswordException instead of returning a
 * message.
 */
package diplomat.model;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class Utils
{
  /**
   * A null array throws NullPointerException; the copy has the same length, and writing to it
   * leaves the source unchanged.
   */
  public static boolean[] copyBooleans( boolean[] arr )
  {
    return Arrays.copyOf( arr, arr.length );
  }
  
  public static char[] copyChars( char[] arr )
  {
    return Arrays.copyOf( arr, arr.length );
  }
  
  public static Date copyDate( Date date )
  {
    return new Date( date.getTime() );
  }
  
  /**
   * Builds "DiplomatBackup." + productVersion() + "." + the current time in
   * CommonConstants.FILE_DATE_FORMAT. An unencrypted backup gets no extension; an encrypted one
   * gets ".dbu" for export and ".dmrg" otherwise, the same pair backupExtension returns.
   */
  public static String backupFileName( boolean encryptFile,
      boolean exportToOtherApp )
  {
    String s = "DiplomatBackup.";
    s += productVersion();
    s += ".";
    s += CommonConstants.FILE_DATE_FORMAT.format( new Date() );
    if( encryptFile )
    {
      if( exportToOtherApp )
      { s += ".dbu"; }
      else
      { s += ".dmrg"; }
    }
    return s;
  }
  
  /**
   * Joins one StringUtils.toHex result per byte with single spaces and no leading or trailing
   * space; an empty array yields "".
   */
  public static String bytesToHex( byte[] bytes )
  {
    StringBuffer buf = new StringBuffer();
    for( int i = 0; i < bytes.length; i++ )
    {
      if( i > 0 ) { buf.append( " " ); }
      buf.append( StringUtils.toHex( bytes[i] ) );
    }
    return buf.toString();
  }
  
  public static String backupExtension( boolean exportToOtherApp )
  {
    return exportToOtherApp ? ".dbu" : ".dmrg";
  }
  
  /**
   * Finds the last separator in the slash-converted copy but cuts the original string; the
   * conversion keeps the length, so the index fits both. Example: "a\\b\\c.txt" gives "a\\b", and
   * a path with no separator gives "".
   */
  public static String parentPath( String path )
  {
    int lastSeparator = toForwardSlashes( path ).lastIndexOf( '/' );
    return lastSeparator == -1 ? "" : path.substring( 0, lastSeparator );
  }
  
  /**
   * Works like parentPath: "a/b/c.txt" gives "c.txt", a path without separators comes back
   * unchanged, and a trailing slash yields "".
   */
  public static String baseName( String path )
  {
    int lastSeparator = toForwardSlashes( path ).lastIndexOf( '/' );
    return lastSeparator == -1 ? path : path.substring( lastSeparator + 1 );
  }
  
  /**
   * Replaces the spaces in the fixed literal with dots, giving a space-free token that
   * backupFileName embeds in the file name.
   */
  public static String productVersion()
  {
    return new String( "Trial 6.0" ).replace( ' ', '.' );
  }
  
  /**
   * The caller keeps md: this method only feeds it bytes in reads of up to 4096 and never resets
   * or completes the digest. The stream is closed both on normal return and on exception.
   */
  public static void updateDigest( File file, MessageDigest md )
    throws IOException
  {
    FileInputStream input = null;
    try
    {
      input = new FileInputStream( file );
      byte buf[] = new byte[ 4096 ];
      int bytesRead;
      // A read may return fewer bytes than the buffer holds, so only the first bytesRead bytes are
      // hashed.
      while( ( bytesRead = input.read( buf ) ) != -1 )
      { md.update( buf, 0, bytesRead ); }
    }
    finally
    { closeQuietly( input ); }
  }
  
  public static boolean isIpAddress( String s )
  {
    boolean isIp = true;
    StringTokenizer tok = new StringTokenizer( s, "." );
    if( tok.countTokens() != 4 )
    { isIp = false; }
    else
    {
      try
      {
        int ip[] = new int[ 4 ];
        for( int i = 0; i < 4; i++ )
        { ip[i] = Integer.parseInt( tok.nextToken().trim() ); }
      }
      catch( NumberFormatException nfe )
      { isIp = false; }
    }
    return isIp;
  }
  
  /**
   * Converts an array of objects to a List of same.
   */
  public static List toList( Object[] arr )
  {
    List list = new ArrayList();
    for( int i = 0; i < arr.length; i++ )
    { list.add( arr[i] ); }
    return list;
  }
  
  public static String normalizePath( String path )
  {
    return normalizePath( path, false );
  }
  
  /**
   * After converting backslashes, strips at most one trailing slash and, if removeLeadingSlash is
   * set, one leading slash. "\\dir\\sub\\" becomes "/dir/sub", or "dir/sub" with the flag; "a//"
   * becomes "a/", and "/" alone becomes "".
   */
  public static String normalizePath( String path, boolean removeLeadingSlash )
  {
    String s = toForwardSlashes( path );
    if( s.endsWith( "/" ) )
    { s = s.substring( 0, s.length() - 1 ); }
    if( removeLeadingSlash && s.startsWith( "/" ) )
    { s = s.substring( 1 ); }
    return s;
  }
  
  /**
   * Backslashes become forward slashes and the length stays the same, which parentPath and
   * baseName depend on.
   */
  public static String toForwardSlashes( String path )
  {
    return path.replace( '\\', '/' ).replace( '/', '/' );
  }
  
  /**
   * Each closeQuietly overload ignores null and swallows the IOException from close(), so it can
   * run in a finally block without hiding the exception already in flight.
   */
  public static void closeQuietly( ByteArrayOutputStream baos )
  {
    if( baos != null )
    {
      try { baos.close(); }
      catch( IOException e ) { }
    }
  }
  
  public static void closeQuietly( InputStream is )
  {
    if( is != null )
    {
      try { is.close(); }
      catch( IOException e ) { }
    }
  }
  
  public static void closeQuietly( OutputStream os )
  {
    if( os != null )
    {
      try { os.close(); }
      catch( IOException e ) { }
    }
  }
  
  public static void closeQuietly( Reader r )
  {
    if( r != null )
    {
      try { r.close(); }
      catch( IOException e ) { }
    }
  }
  
  /**
   * Runs three passes, each only if the one before found nothing. First, every character must be a
   * letter, digit, dot or hyphen. Second, the name must not start or end with a dot or contain
   * "..". Third, no dot-separated segment may start or end with a hyphen. Returns the first
   * message, or null; e.g. "-a.com" fails on segment "-a". Character.isLetter also accepts
   * non-ASCII letters.
   */
  public static String validateDomainName( String domainName )
  {
    String message = null;
    for( int i = 0; i < domainName.length() && message == null; i++ )
    {
      char c = domainName.charAt( i );
      if( !Character.isLetter( c ) && !Character.isDigit( c ) &&
          ( c != '.' ) && ( c != '-' ) )
      {
        message = "Domain name (" + domainName + ") cannot contain '" +
            Character.toString( c ) + "'.";
      }
    }
    if( message == null )
    {
      // An empty name skips the loop above and reaches charAt(0), which throws
      // StringIndexOutOfBoundsException, so the name must be non-empty.
      if( domainName.charAt( 0 ) == '.' )
      {
        message = "First character of domain name (" + domainName +
            ") cannot be a dot.";
      }
      else if( domainName.charAt( domainName.length() - 1 ) == '.' )
      {
        message = "Last character of a domain name (" + domainName +
            ") cannot be a dot.";
      }
      else if( domainName.indexOf( ".." ) != -1 )
      {
        message = "Domain name (" + domainName +
            ") cannot contain 2 consecutive dots.";
      }
    }
    if( message == null )
    {
      StringTokenizer st = new StringTokenizer( domainName, "." );
      // Dot checks already passed, so no segment is empty and charAt(0) always has a character to
      // read.
      while( st.hasMoreTokens() && message == null )
      {
        String segment = st.nextToken();
        if( segment.charAt( 0 ) == '-' )
        {
          message = "First character of a domain name (" + domainName +
              ") segment cannot be a hyphen.";
        }
        else if( segment.charAt( segment.length() - 1 ) == '-' )
        {
          message = "Last character of a domain name (" + domainName +
              ") segment cannot be a hyphen.";
        }
      }
    }
    return message;
  }
  
  public static String validateEmailAddress( String emailAddress )
  {
    String errorMessage = null;
    int atIdx = emailAddress.indexOf( '@' );
    String localPart = "";
    String domainName = "";
    if( atIdx == -1 )
    {
      errorMessage = "Email address (" + emailAddress +
          ") must contain 1 '@' sign.";
    }
    else
    {
      localPart = emailAddress.substring( 0, atIdx );
      domainName = emailAddress.substring( atIdx + 1 );
      if( domainName.indexOf( '@' ) != -1 )
      {
        errorMessage = "Email address (" + emailAddress +
          ") cannot have more than 1 '@' sign.";
      }
    }
    if( errorMessage == null )
    {
      if( localPart.length() < 1 )
      { errorMessage = "Local portion of email address must not be blank"; }
      else if( domainName.length() < 1 )
      { errorMessage = "Domain portion of email address must not be blank"; }
    }
    if( errorMessage == null )
    {
      for( int i = 0; i < localPart.length() && errorMessage == null; i++ )
      {
        char c = localPart.charAt( i );
        if( !Character.isLetter( c ) && !Character.isDigit( c ) &&
            !ALLOWED_SYMBOLS.contains( c ) )
        {
          errorMessage = "Local portion of email address (" + emailAddress +
              ") cannot contain '" + Character.toString( c ) + "'.";
        }
      }
    }
    if( errorMessage == null )
    {
      if( localPart.charAt( 0 ) == '.' )
      {
        errorMessage = "First character of email address (" + emailAddress +
            ") cannot be a dot.";
      }
      else if( localPart.charAt( localPart.length() - 1 ) == '.' )
      {
        errorMessage = "Last character of local portion of email address (" +
            emailAddress + ") cannot be a dot.";
      }
      else if( localPart.indexOf( ".." ) != -1 )
      {
        errorMessage =
            "Local portion of email address (" + emailAddress +
            ") cannot contain 2 consecutive dots.";
      }
    }
    if( errorMessage == null )
    {
      errorMessage = validateDomainName( domainName );
    }
    return errorMessage;
  }
  
  /**
   * Checks in order: at least 6 characters, then no whitespace anywhere, then at least one letter
   * and one non-letter, where digits and symbols both count as non-letters. Example: "abc123"
   * passes, "abcdef" fails the mix rule, and "abc 12" fails on whitespace before the mix is
   * judged.
   */
  public static void validatePassword( char[] password )
    throws PasswordException
  {
    if( password.length < 6 )
    {
      throw new PasswordException( "Password must have at least 6 characters");
    }
    boolean containsAlpha = false;
    boolean containsNonAlpha = false;
    for( int i = 0; i < password.length; i++ )
    {
      if( Character.isWhitespace( password[i] ) )
      {
        throw new PasswordException( "Password cannot contain whitespace" );
      }
      if( Character.isLetter( password[i] ) )
      { containsAlpha = true; }
      else
      { containsNonAlpha = true; }
    }
    if( !containsAlpha || !containsNonAlpha )
    {
      throw new PasswordException(
          "Password must contain both alpha and non-alpha characters" );
    }
  }
  
  /**
   * Holds the non-alphanumeric characters allowed in the local part of an email address; the dot
   * is included, but where it may appear is checked separately.
   */
  private static final List ALLOWED_SYMBOLS = new ArrayList();
  
  static
  {
    ALLOWED_SYMBOLS.add( Character.valueOf( '!' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '#' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '$' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '%' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '&' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '\'' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '*' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '+' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '-' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '/' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '=' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '?' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '^' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '_' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '`' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '{' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '|' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '}' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '~' ) );
    ALLOWED_SYMBOLS.add( Character.valueOf( '.' ) );
  }
}
