package diplomat.model.exceptions;

/**
 * Thrown when a value is out of its allowed range.
 */
public class ValidationException extends ParseException
{
  public ValidationException( String message )
  { super( message ); }
}
