// Stand-in Diplomat server: the server side of one Job Monitor session (see StandInServer).
package diplomat.stub;

import diplomat.model.Batch;
import diplomat.model.JobRequest;
import diplomat.model.License;
import diplomat.model.LicenseType;
import diplomat.model.PasswordException;
import diplomat.model.Request;
import diplomat.model.Schedule;
import diplomat.model.Statistics;
import diplomat.server.JobListener;
import diplomat.server.LoginResponse;
import diplomat.server.VersionInfo;

import java.util.List;

/**
 * Answers the calls of the session with this id. Every call past login needs the session to be
 * one of the server's current connections.
 */
class StandInSession implements JobListener
{
  StandInServer server;
  String id;

  StandInSession(StandInServer server, String id)
  {
    this.server = server;
    this.id = id;
  }

  @Override
  public VersionInfo getVersionInfo()
  {
    return new VersionInfo(StandInServer.VERSION, StandInServer.EDITION.toString(), false);
  }

  @Override
  public LoginResponse login(String principal, String comment, String username, char[] password,
                             String dropConnection, String token, boolean jobMonitor) throws PasswordException
  {
    return server.login(id, principal, username, dropConnection, token);
  }

  @Override
  public boolean isConnected()
  {
    return server.connections.containsKey(id);
  }

  @Override
  public void disconnect()
  {
    server.connections.remove(id);
  }

  @Override
  public boolean isJobHistoryEnabled() throws PasswordException
  {
    checkConnected();
    return true;
  }

  /**
   * Always an edition without the Job Monitor and a Preview licence: the stand-in refuses.
   */
  @Override
  public License getLicense() throws PasswordException
  {
    checkConnected();
    License license = new License(server.getStartTime(), "");
    license.setEdition(StandInServer.EDITION);
    license.setLicenseType(LicenseType.PREVIEW);
    return license;
  }

  @Override
  public Statistics getStatistics() throws PasswordException
  {
    checkConnected();
    return server.jobs.getStatistics();
  }

  @Override
  public List getJobHistories() throws PasswordException
  {
    checkConnected();
    return server.jobs.getJobHistories();
  }

  @Override
  public void execute(JobRequest request) throws PasswordException
  {
    checkConnected();
    server.jobs.execute(request);
  }

  @Override
  public Schedule getSchedule(String jobName) throws PasswordException
  {
    checkConnected();
    return server.jobs.getSchedule(jobName);
  }

  @Override
  public Batch getFileHistory(Request run) throws PasswordException
  {
    checkConnected();
    return server.jobs.getFileHistory(run);
  }

  void checkConnected() throws PasswordException
  {
    if (!isConnected())
      throw new PasswordException("Not connected to the Diplomat server");
  }
}
