package diplomat.model;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The Windows user this program runs as.
 */
public class WindowsUserSession
{
  private static final WindowsUserSession INSTANCE = new WindowsUserSession();

  private WindowsUserSession()
  {
  }

  public static WindowsUserSession getInstance()
  {
    return INSTANCE;
  }

  /**
   * The principal is the domain from USERDOMAIN, or the host name where that is not set (as for a
   * local account), and the user name of this process. Where neither can be had,
   * a PasswordException tells that the user is unknown.
   */
  public UserId getCurrentUser() throws PasswordException
  {
    String domain = System.getenv("USERDOMAIN");
    if (domain == null)
    {
      try
      {
        domain = InetAddress.getLocalHost().getHostName();
      }
      catch (UnknownHostException e)
      {
        throw new PasswordException("Unable to determine the Windows domain of the current user", e);
      }
    }
    return new UserId(new FilePath(domain, System.getProperty("user.name")));
  }
}
