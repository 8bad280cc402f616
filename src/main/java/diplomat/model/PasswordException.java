/*
 * Checked exception for a rejected password, carrying a message and an optional cause; the
 * no-argument form uses an empty message.
 */
package diplomat.model;

import java.io.Serializable;

public class PasswordException extends Exception implements Serializable
{
  public PasswordException()
  { this( "" ); }
  
  public PasswordException( String message )
  { this( message, null ); }
  
  public PasswordException( String message, Throwable cause )
  { super( message, cause ); }
}
