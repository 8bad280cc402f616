package diplomat.server;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to a login. When the connection limit is reached, connections lists the current
 * connections (ServerEntry), one of which may be dropped by name.
 */
public class LoginResponse implements Serializable
{
  boolean connectionLimitReached;
  List connections;
  String serverName;
  String serverVersion;
  
  public LoginResponse(boolean connectionLimitReached, List connections,
                       String serverName, String serverVersion)
  {
    this.connectionLimitReached = connectionLimitReached;
    this.connections = connections;
    this.serverName = serverName;
    this.serverVersion = serverVersion;
  }
  
  public boolean isConnectionLimitReached()
  {
    return connectionLimitReached;
  }
  
  public List getConnections()
  {
    return connections;
  }
  
  public String getServerName()
  {
    return serverName;
  }
  
  public String getServerVersion()
  {
    return serverVersion;
  }
}
