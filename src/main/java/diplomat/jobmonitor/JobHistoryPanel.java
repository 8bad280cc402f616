/*
 * Panel listing past runs of one job in a table backed by JobHistoryTableModel, headed by the
 * transaction ID and, for scheduled jobs, the next run time. JobHistoryFrame pushes each matching
 * batch into onJobUpdated, which refreshes the header and the table. A popup on a first-column
 * cell opens a menu that stores that row's request. The menu items then call showLog or
 * showFileHistory, which hand the stored request back to the frame.
 */
package diplomat.jobmonitor;

import diplomat.model.Batch;
import diplomat.model.DateFormatter;
import diplomat.model.Request;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JMenuItem;

public class JobHistoryPanel extends diplomat.client.ui.BasePanel implements diplomat.client.ui.RegionListener
{
  JobHistoryFrame frame;
  JobInfo poller;
  diplomat.server.JobListener session;

  String transactionId;
  /**
   * Creation time of the last batch shown; onJobUpdated sets it.
   */
  Date lastUpdate;
  
  JLabel idLabel;
  JLabel scheduleLabel;
  diplomat.client.ui.TableScrollPane scrollPane;
  diplomat.client.ui.DataTable table;
  JobHistoryTableModel tableModel;
  
  /**
   * Holds the request of the row last popped up on, so the menu actions know which run to act on.
   */
  RequestPopupMenu popupMenu;
  JMenuItem showLogItem;
  JMenuItem fileHistoryItem;
  
  private static final DateFormatter timeFormat = new DateFormatter("dd MMM - HH:mm:ss");
  
  public JobHistoryPanel(JobHistoryFrame frame, String jobId,
                         Date lastUpdate, 
                         JobInfo poller, diplomat.server.JobListener session)
  {
    this.frame = frame;
    this.transactionId = jobId;
    this.lastUpdate = lastUpdate;
    this.poller = poller;
    this.session = session;
    
    createComponents();
    // This must follow createComponents, which creates the menu items these listeners attach to.
    addListeners();
  }
  
  public void onJobUpdated(Batch job, boolean scheduled)
  {
    lastUpdate = job.getCreated();
    
    // The next-run label is filled only when the job is scheduled and the batch has an updated
    // time. Otherwise it is blanked, so a job leaving the scheduled state loses the label on the
    // next update.
    if (scheduled && job.getUpdated() != null)
    {
      scheduleLabel.setText("Next Job Scheduled: "+timeFormat.format(job.getUpdated()));
      diplomat.client.ui.WindowUtils.makeBold(scheduleLabel);
    } else {
      scheduleLabel.setText("");
    }
    
    tableModel.update(job);
  }
  
  void addListeners()
  {
    showLogItem.addActionListener(new ShowLogListener(this));
    fileHistoryItem.addActionListener(new FileHistoryListener(this));
  }
  
  void createComponents()
  {
    idLabel = new JLabel("Transaction ID: "+transactionId);
    diplomat.client.ui.WindowUtils.makeBold(idLabel);
    scheduleLabel = new JLabel("");
    tableModel = new JobHistoryTableModel();
    table = new diplomat.client.ui.DataTable(tableModel, 0, diplomat.model.SortOrder.DESCENDING);
    // Registers this panel for the table's cell click and popup events.
    table.addRegionListener(this);
    scrollPane = new diplomat.client.ui.TableScrollPane(table, "");
    
    layoutComponents();
    
    // The menu items live in the popup, not the grid, so they are created after layout.
    showLogItem = new JMenuItem("Show Log");
    fileHistoryItem = new JMenuItem("View File History");
    popupMenu = new RequestPopupMenu(this);
    popupMenu.add(showLogItem);
    popupMenu.addSeparator();
    popupMenu.add(fileHistoryItem);
  }
  
  void layoutComponents()
  {
    GridBagConstraints constraints = null;
    GridBagLayout layout = null;
    int row = 0;
    
    layout = new GridBagLayout();
    setLayout(layout);
    
    constraints = new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            DEFAULT_INSETS, 0, 0);
    layout.setConstraints(idLabel, constraints);
    add(idLabel);
    
    constraints = new GridBagConstraints(1, row++, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
            DEFAULT_INSETS, 0, 0);
    layout.setConstraints(scheduleLabel, constraints);
    add(scheduleLabel);
    
    constraints = new GridBagConstraints(0, row++, 2, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH,
            DEFAULT_INSETS, 0, 0);
    layout.setConstraints(scrollPane, constraints);
    add(scrollPane);
  }
  
  @Override
  public void cellClicked(diplomat.client.ui.DataTable table, int row, int column, int x, int y)
  {}
  
  /**
   * The popup is driven by cellPopup; cellClicked does nothing.
   */
  @Override
  public void cellPopup(diplomat.client.ui.DataTable table, int row, int column, int x, int y)
  {
    // if a job history entry is clicked on
    if (column == 0) 
    {
      boolean enableLog = false;
      boolean enableHistory = false;
      // When the model returns null, both items stay disabled, but the menu still opens with a
      // null request stored.
      Request request = ((JobHistoryTableModel)table.getModel()).getRequest(row);
      
      if (request != null)
      {
        // Show Log needs a start time, and View File History needs at least one file.
        enableLog = (request.getStartTime() != null);
        enableHistory = (request.getFiles().size() > 0);
      }
      
      showLogItem.setEnabled(enableLog);
      fileHistoryItem.setEnabled(enableHistory);
      popupMenu.setRequest(request);
      popupMenu.show(table, x, y);
    }
  }

  void showLog()
  {
    // Reads the request stored by the last cellPopup; a null request is ignored.
    Request req = popupMenu.getRequest();
    if (req != null)
      frame.showLog(req);
  }
  
  void showFileHistory()
  {
    Request req = popupMenu.getRequest();
    if (req != null)
      frame.showFileHistory(req);
  }
}
