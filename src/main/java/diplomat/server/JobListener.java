package diplomat.server;

import diplomat.model.Batch;
import diplomat.model.JobRequest;
import diplomat.model.License;
import diplomat.model.PasswordException;
import diplomat.model.Request;
import diplomat.model.Schedule;
import diplomat.model.Statistics;

import java.util.List;

/**
 * A Job Monitor session with a Diplomat server. ConnectionFactory makes the client side; every
 * call is answered by the server, which reports a refusal as PasswordException.
 */
public interface JobListener
{
  VersionInfo getVersionInfo() throws PasswordException;
  
  /**
   * dropConnection names a current connection to end first; null ends none.
   */
  LoginResponse login(String principal, String comment, String username, char[] password,
                      String dropConnection, String token, boolean jobMonitor) throws PasswordException;
  
  /**
   * Answered without a refusal: the frame asks it before disconnecting.
   */
  boolean isConnected();
  
  void disconnect() throws PasswordException;
  
  boolean isJobHistoryEnabled() throws PasswordException;
  
  License getLicense() throws PasswordException;
  
  Statistics getStatistics() throws PasswordException;
  
  /**
   * One Batch per job, whose entries are its runs (Request).
   */
  List getJobHistories() throws PasswordException;
  
  /**
   * Codes 11 Run Transaction Now, 1 Cancel Job, 14 Suspend Object and 8 Release Object; the label
   * is the job name.
   */
  void execute(JobRequest request) throws PasswordException;
  
  Schedule getSchedule(String jobName) throws PasswordException;
  
  /**
   * The earlier runs of the same job that moved any of the run's file names.
   */
  Batch getFileHistory(Request run) throws PasswordException;
}
