/*
 * Window that follows the history of one job, taken from a row of a JobListModel. The constructor
 * records the job's name and the list's last update time, builds the history panel, status line
 * and Done button, and shows itself. Only then does it register with the JobInfo poller as the
 * history listener for that name. Each onJobsListed callback finds the batch with that name and
 * hands it to the panel. Popup actions from the panel come back through showLog and
 * showFileHistory, which open JobTask windows, and closeWindow disposes the frame and unregisters
 * it from the poller.
 */
package diplomat.jobmonitor;

import diplomat.model.Batch;
import diplomat.model.DateFormatter;
import diplomat.model.PasswordException;
import diplomat.model.Request;
import diplomat.model.SuspensionStatus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;

// single frame for viewing a job history
public class JobHistoryFrame extends JFrame
  implements diplomat.client.ui.ThemeProvider, JobHistoryListener, CloseHandler
{
  JobMonitorFrame owner;
  JobListModel jobs;
  /**
   * Row in jobs, read again on each update to test whether the job is scheduled.
   */
  int index;
  JobInfo poller;
  diplomat.server.JobListener session;
  /**
   * onJobsListed applies updates only while this is false.
   */
  boolean stopped;
  
  String jobId;
  /**
   * Starts as the list's own update time and then takes the creation time of each matching batch;
   * it is passed on to run-log windows.
   */
  Date lastUpdate;
  JobHistoryPanel historyPanel;
  JLabel statusLabel;
  diplomat.client.ui.BasePanel buttonPanel;
  diplomat.client.ui.ActionButton doneButton;
  
  private static final DateFormatter timeFormat = new DateFormatter("HH:mm:ss");
  
  public JobHistoryFrame(JobMonitorFrame owner, JobListModel jobs, int index,
                         JobInfo poller, diplomat.server.JobListener session)
  {
    super("Diplomat Job History Viewer");
    this.owner = owner;
    this.jobs = jobs;
    this.index = index;
    this.poller = poller;
    this.session = session;
    stopped = false;
    
    jobId = jobs.getJob(index).getName();
    lastUpdate = jobs.getLastUpdate();
    
    createComponents();
    addListeners();
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setSize(1000, 350);
    diplomat.client.ui.WindowUtils.center(this);
    setVisible(true);
    // The listener is registered last, after the panel and status label exist, because callbacks
    // update both.
    poller.addHistoryListener(jobId, this);
  }
  
  @Override
  public void onError(PasswordException e)
  {
    statusLabel.setText("Error getting status: "+e.getMessage());
  }
  
  @Override
  public void onJobsListed(List batches)
  {
    if (!stopped)
    {
      // Linear scan in which the first batch whose name equals jobId wins and the rest are
      // skipped; if none matches, nothing changes.
      Iterator it = batches.iterator();
      while (it.hasNext())
      {
        Batch job = (Batch)it.next();
    
        if (job.getName().equals(jobId))
        {
          lastUpdate = job.getCreated();
          // The scheduled flag comes from the jobs list's status at index, not from the batch
          // itself.
          historyPanel.onJobUpdated(job, jobs.getStatus(index).equals(SuspensionStatus.SCHEDULED));
          statusLabel.setText("Updated: "+timeFormat.format(lastUpdate));
          break;
        }
      }
    }
  }
  
  @Override
  public void onClose() 
  {
    closeWindow();
  }
  
  // methods used by component listeners
  void showLog(Request req)
  {
    // A null request is ignored; otherwise a run-log JobTask opens under the main monitor frame,
    // like JobMonitorFrame.showRunLog, and gets the last update time.
    if (req != null)
      new JobTask(owner, 1, req, poller, lastUpdate);
  }
  
  void showFileHistory(Request req)
  {
    // Opens the file-history JobTask under the monitor frame with the shared server session, the
    // same call that JobMonitorFrame.showFileHistory makes.
    if (req != null)
      new JobTask(owner, 0, req, session);
  }
  
  void addListeners()
  {
    addWindowListener(new HistoryWindowListener(this));
    doneButton.addActionListener(new HistoryDoneListener(this));
  }
  
  void createComponents()
  {
    historyPanel = new JobHistoryPanel(this, jobId, lastUpdate, poller, session);
    statusLabel = new JLabel("Updated: "+timeFormat.format(lastUpdate));
    doneButton = new diplomat.client.ui.ActionButton("Done");
    buttonPanel = new diplomat.client.ui.BasePanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(doneButton);
    buttonPanel.add(Box.createHorizontalGlue());
    
    setIconImage(diplomat.client.laf.LookAndFeelManager.getInstance().getAltDesktopImage());
    layoutComponents();
  }
  
  void layoutComponents()
  {
    GridBagConstraints constraints = null;
    GridBagLayout layout = null;
    int y = 0;
    
    layout = new GridBagLayout();
    setLayout(layout);
    
    // Three stacked rows: the history panel taking all spare space, then the status line at the
    // left, then the centred Done button panel.
    constraints = new GridBagConstraints(0, y++, 1, 1, 1.0, 1.0, 
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.BOTH,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(historyPanel, constraints);
    add(historyPanel);
    
    constraints = new GridBagConstraints(0, y++, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(statusLabel, constraints);
    add(statusLabel);
    
    constraints = new GridBagConstraints(0, y++, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.CENTER,
                                         GridBagConstraints.NONE,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(buttonPanel, constraints);
    add(buttonPanel);
  }
  
  void closeWindow()
  {
    dispose();
    // Unregistering stops the poller from calling back into this disposed frame.
    poller.removeHistoryListener(jobId, this);
  }
}
