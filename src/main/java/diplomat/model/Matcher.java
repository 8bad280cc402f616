package diplomat.model;

/*
 *This interface represents the ability to match a log entry against some criteria
 */
public interface Matcher {
   /**
    * If true, then the log entry matches whatever this matcher matches on
    * Else, the log entry does not match
    */
   public boolean matches(LogEntry other);
}
