package diplomat.model;

/**
 * A request handled by a named manager on the server.
 */

public interface ServerRequest {
  /**
   * Implementations name the manager that handles them and say whether they count as writes.
   */
  public String getManagerName();
  public boolean isWriteRequest();
}
