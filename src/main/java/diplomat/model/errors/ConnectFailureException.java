package diplomat.model.errors;

/**
 * The server could not be reached.
 */
public class ConnectFailureException extends RuntimeException
{
  public ConnectFailureException(String message, Throwable cause)
  { super( message, cause ); }
}
