/*
 * Captures facts about the running server at construction: its detected operating system, local
 * host name and address, and start time, plus a service state that begins as initializing. Callers
 * move the state with fail or markRunning, which keep errorMessage in step with it.
 */
package diplomat.model;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;

public abstract class ServerInfo
{
  protected OperatingSystem2 os;
  protected String hostName;
  protected String hostAddress;
  protected Date startTime = new Date();
  protected ServiceState status = ServiceState.INITIALIZING;
  protected String errorMessage = "";

  public ServerInfo()
  {
    this.os = OperatingSystem2.detect(System.getProperty("os.name"));
    try {
      InetAddress inetAddress = InetAddress.getLocalHost();
      this.hostName = inetAddress.getHostName();
      this.hostAddress = inetAddress.getHostAddress();
    }
    catch (UnknownHostException e) {
      System.out.println("Error getting server address: " + e.getClass().getName() + " - " + e.getMessage());
      this.hostName = "Unknown";
      this.hostAddress = "Unknown";
    }
  }

  public OperatingSystem2 getOs() {
    return this.os;
  }

  public String getHostName() {
    return this.hostName;
  }
  public String getHostAddress() {
    return this.hostAddress;
  }
  public Date getStartTime() {
    return this.startTime;
  }

  public ServiceState getStatus() {
    return this.status;
  }

  public String getErrorMessage() {
    return this.errorMessage;
  }

  public void fail(String errorMessage)
  {
    this.status = ServiceState.FAILED_TO_INITIALIZE;
    this.errorMessage = errorMessage;
  }

  /**
   * Clears any message left by an earlier fail.
   */
  public void markRunning()
  {
    this.status = ServiceState.RUNNING;
    this.errorMessage = "";
  }

  /**
   * Looks for "64" anywhere in the JVM's os.arch property, so "amd64" gives true and "x86" false;
   * a missing property gives false.
   */
  public boolean is64Bit()
  {
    String arch = System.getProperty("os.arch");
    if (arch == null) {
      return false;
    }
    return arch.indexOf("64") != -1;
  }
}
