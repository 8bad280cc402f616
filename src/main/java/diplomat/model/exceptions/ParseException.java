package diplomat.model.exceptions;

/**
 * Thrown when a value cannot be read from or written to its text form.
 */
public class ParseException extends Exception
{
  public ParseException( String message )
  { super( message ); }
}
