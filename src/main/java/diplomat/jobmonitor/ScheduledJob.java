/*
 * Window that shows one run's log and keeps it current. It registers with the poller as a history
 * listener for the run's transaction; each onJobsListed call looks up the matching batch and entry
 * and refreshes the detail panel and the time label. The window closes through closeWindow, from
 * the close box or onClose, which disposes it and unregisters it from the poller.
 */
package diplomat.jobmonitor;

import diplomat.model.Batch;
import diplomat.model.DateFormatter;
import diplomat.model.PasswordException;
import diplomat.model.Request;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Window showing the log of one run. It follows the poller's job histories, so a run still going
 * shows its later lines.
 */
public class ScheduledJob extends JFrame
  implements diplomat.client.ui.ThemeProvider, JobHistoryListener, CloseHandler
{
  Request run;
  Date date;
  JobInfo poller;
  
  JobDetailPanel detailPanel;
  JLabel statusLabel;
  
  private static final DateFormatter timeFormat = new DateFormatter("HH:mm:ss");
  
  public ScheduledJob(Request run, Date date, JobInfo poller)
  {
    super("Diplomat Job Log Viewer");
    this.run = run;
    this.date = date;
    this.poller = poller;
    
    createComponents();
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e)
      {
        closeWindow();
      }
    });
    // The close box does nothing by itself; the windowClosing handler calls closeWindow so the
    // listener is removed as well.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setSize(800, 400);
    diplomat.client.ui.WindowUtils.center(this);
    setVisible(true);
    // Registered last, so updates arrive only once the panel and label exist.
    poller.addHistoryListener(run.getTransactionId(), this);
  }
  
  @Override
  public void onError(PasswordException e)
  {
    // The panel keeps the last log it showed; only the status line reports the failure.
    statusLabel.setText("Error getting status: "+e.getMessage());
  }
  
  /**
   * Applies this run as found in its job's batch.
   */
  @Override
  public void onJobsListed(List batches)
  {
    Iterator it = batches.iterator();
    while (it.hasNext())
    {
      Batch job = (Batch)it.next();
      // Batches are matched by name against the run's transaction id; the first match ends the
      // search, whether or not it holds the run.
      if (job.getName().equals(run.getTransactionId()))
      {
        Request latest = job.findEntry(run.getName());
        if (latest != null)
        {
          // The run and date are replaced, so later lookups and the closing unregistration use the
          // latest entry; the time shown is the batch's creation time.
          run = latest;
          date = job.getCreated();
          detailPanel.setJob(run, date);
          statusLabel.setText("Updated: "+timeFormat.format(date));
        }
        break;
      }
    }
  }
  
  @Override
  public void onClose()
  {
    closeWindow();
  }
  
  void createComponents()
  {
    detailPanel = new JobDetailPanel(run, date);
    statusLabel = new JLabel("Updated: "+timeFormat.format(date));
    
    setIconImage(diplomat.client.laf.LookAndFeelManager.getInstance().getAltDesktopImage());
    
    GridBagLayout layout = new GridBagLayout();
    setLayout(layout);
    GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.BOTH,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(detailPanel, constraints);
    add(detailPanel);
    
    constraints = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(statusLabel, constraints);
    add(statusLabel);
  }
  
  void closeWindow()
  {
    dispose();
    poller.removeHistoryListener(run.getTransactionId(), this);
  }
}
