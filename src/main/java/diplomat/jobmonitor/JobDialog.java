package diplomat.jobmonitor;

import diplomat.model.Batch;
import diplomat.model.DateFormatter;
import diplomat.model.JobRequest;
import diplomat.model.NamedEntry;
import diplomat.model.PasswordException;
import diplomat.model.Request;
import diplomat.model.Statistics;
import diplomat.model.SuspensionStatus;

import java.util.Date;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The job dialogs, each shown with the frame as parent: job control (mode 0), the schedule (mode
 * 5) and Run Now. Run Now follows the poller after sending, and tells the user once the job's last
 * run is newer than the request.
 */
class JobDialog implements JobMonitorListener
{
  JFrame frame;
  String jobName;
  JobInfo poller;
  diplomat.server.JobListener session;
  Date requested;
  
  private static final DateFormatter timeFormat = new DateFormatter("dd MMM - HH:mm:ss");
  
  private static final String[] controlOptions = { "Suspend", "Release", "Cancel Job", "Close" };
  /**
   * JobRequest codes of the control options: Suspend Object, Release Object, Cancel Job.
   */
  private static final int[] controlCodes = { 14, 8, 1 };
  
  public JobDialog(JFrame frame, int mode, String jobName, diplomat.server.JobListener session)
  {
    this.frame = frame;
    this.jobName = jobName;
    this.session = session;
    
    switch (mode)
    {
      case 0:
        showControl();
        break;
      case 5:
        showSchedule();
        break;
    }
  }
  
  public JobDialog(JFrame frame, String jobName, JobInfo poller, diplomat.server.JobListener session)
  {
    this.frame = frame;
    this.jobName = jobName;
    this.poller = poller;
    this.session = session;
    
    int answer = JOptionPane.showConfirmDialog(frame, "Run transaction "+jobName+" now?",
                                               "Run Now", JOptionPane.YES_NO_OPTION);
    if (answer == JOptionPane.YES_OPTION)
    {
      requested = new Date();
      if (send(11))
        poller.addListener(this);
    }
  }
  
  private void showControl()
  {
    int choice = JOptionPane.showOptionDialog(frame, "Transaction: "+jobName, "Job Control",
                                              JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
                                              null, controlOptions, controlOptions[3]);
    if (choice >= 0 && choice < controlCodes.length)
      send(controlCodes[choice]);
  }
  
  private void showSchedule()
  {
    try {
      Object[] next = session.getSchedule(jobName).computeNextOccurrence(0);
      String message;
      if (next == null)
        message = "Not scheduled";
      else
        message = nextRun()+"Repeats every "+next[2];
      JOptionPane.showMessageDialog(frame, message, "Schedule - "+jobName,
                                    JOptionPane.INFORMATION_MESSAGE);
    } catch (PasswordException e) {
      showError(e, "Schedule Failure");
    }
  }
  
  /**
   * The server's next run of this job, as the History window shows it: its batch's updated time,
   * only while the job is scheduled. Empty otherwise.
   */
  private String nextRun() throws PasswordException
  {
    if (SuspensionStatus.SCHEDULED.equals(session.getStatistics().getItem(jobName).getSchedule()))
    {
      for (Iterator it = session.getJobHistories().iterator(); it.hasNext();)
      {
        Batch job = (Batch)it.next();
        if (job.getName().equals(jobName) && job.getUpdated() != null)
          return "Next run: "+timeFormat.format(job.getUpdated())+"\n";
      }
    }
    return "";
  }
  
  /**
   * Sends the job request of the given code for this job. Returns false after showing the error.
   */
  private boolean send(int code)
  {
    boolean sent = false;
    JobRequest request = new JobRequest(code);
    request.setLabel(jobName);
    
    try {
      session.execute(request);
      sent = true;
    } catch (PasswordException e) {
      showError(e, JobRequest.OPERATIONS[code]+" Failure");
    }
    
    return sent;
  }
  
  /**
   * Errors while following a run are left to the frame's status line.
   */
  @Override
  public void onError(PasswordException e)
  {}
  
  @Override
  public void onStatus(Statistics stats)
  {
    NamedEntry job = stats.getItem(jobName);
    if (job != null && job.getLastUsed() != null && job.getLastUsed().after(requested))
    {
      poller.removeListener(this);
      String message = "Transaction "+jobName+" ran at "+timeFormat.format(job.getLastUsed());
      Request run = job.getPolicy();
      if (run != null)
        message += "\nRun "+run.getName()+": "+run.getFiles().size()+" file(s)";
      JOptionPane.showMessageDialog(frame, message, "Run Complete", JOptionPane.INFORMATION_MESSAGE);
    }
  }
  
  private void showError(PasswordException e, String title)
  {
    JOptionPane.showMessageDialog(frame, e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
  }
}
