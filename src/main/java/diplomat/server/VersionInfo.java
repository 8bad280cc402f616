package diplomat.server;

import java.io.Serializable;

/**
 * What a server tells about itself before login: its version, its edition label and whether it
 * is a sandbox.
 */
public class VersionInfo implements Serializable
{
  String version;
  String edition;
  boolean sandbox;
  
  public VersionInfo(String version, String edition, boolean sandbox)
  {
    this.version = version;
    this.edition = edition;
    this.sandbox = sandbox;
  }
  
  public String getVersion()
  {
    return version;
  }
  
  public String getEdition()
  {
    return edition;
  }
  
  public boolean isSandbox()
  {
    return sandbox;
  }
}
