package diplomat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//This class is used to return results of a connect request.  It has a boolean value indicating if a connection was made, a boolean value indicating if a login was successful, and the directory, if any, was changed to.  If a directory was being changed to, the boolean value indicates if the directory
//was actually found.
public class ConnectionResult implements Serializable
{
  public ConnectionResult()
  {
    connected = false;
    loggedIn = false;
    directorySpecified = false;
    directoryFound = false;
    directory = "";
    verified = false;
    directories = new ArrayList();
  }

  public void setConnected(boolean connected)
  {
    this.connected = connected;
  }

  public void setLoggedIn(boolean loggedIn)
  {
    this.loggedIn = loggedIn;
  }

  public void setDirectorySpecified(boolean directorySpecified)
  {
    this.directorySpecified = directorySpecified;
  }

  public void setDirectoryFound(boolean found)
  {
    directoryFound = found;
  }

  public void setDirectory(String dir)
  {
    directory = dir;
  }

  public void setVerified(boolean verified)
  {
    this.verified = verified;
  }

  /**
   * A null list is replaced by an empty one, so this setter never stores null.
   */
  public void setDirectories(List list)
  {
    if (list != null)
    {
      directories = list;
    }
    else
    {
      directories = new ArrayList();
    }
  }

  public boolean isDirectoryFound()
  {
    return directoryFound;
  }

  public boolean isVerified()
  {
    return verified;
  }

  public List getDirectories()
  {
    return directories;
  }

  /**
   * Each failure ends the message: no connection hides login and directory. Example: connected,
   * logged in, no directory specified, found "/home" gives "Connection successful.\nLogin
   * successful.\nDefault directory is /home." verified and directories are not shown.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();

    if (! connected)
    {
        sb.append("Connection not successful.");
    }
    else
    {
      sb.append("Connection successful.\n");

      if (! loggedIn)
      {
        sb.append("Login not successful.");
      }
      else
      {
        sb.append("Login successful.\n");

        if (directorySpecified)
        {
          if (! directoryFound)
          {
            // A null directory prints as "null" through string concatenation.
            sb.append("Directory " + directory + " not found.");
          }
          else
          {
            sb.append("Directory " + directory + " found.");
          }
        }
        else if (! directoryFound)
        {
          sb.append("No directory given.");
        }
        else
        {
          sb.append("Default directory is " + directory + ".");
        }
      }
    }

    return sb.toString();
  }

  boolean connected;
  boolean loggedIn;
  boolean directorySpecified; //true if a directory has been specified to be changed to as part of the connection request
  boolean directoryFound;
  String directory; //directory found on the system
  boolean verified;
  List directories;

}
