/*
 * Panel showing the monitored jobs in a sortable table with a totals line underneath. update,
 * called directly or through refresh (which fetches from the session), reloads the model and
 * recomputes the totals. Right-clicking a row reaches cellPopup, which records the row and shows
 * the menu; the chosen item then arrives at actionPerformed, which reads that recorded row and
 * hands the job's name, policy or row to the owning frame. The constructor must build the
 * components before attaching listeners, since addListeners uses the menu items.
 */
package diplomat.jobmonitor;

import diplomat.model.DateFormatter;
import diplomat.model.NamedEntry;
import diplomat.model.PasswordException;
import diplomat.model.Statistics;
import diplomat.model.SuspensionStatus;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The jobs table with a line of totals below it, titled with the server name and version. A row's
 * popup menu opens the frame's dialogs for that job.
 */
public class JobsPanel extends diplomat.client.ui.BasePanel 
  implements diplomat.client.ui.RegionListener, ActionListener
{
  JobMonitorFrame frame;
  diplomat.server.JobListener session;
  String statusText;
  
  diplomat.client.ui.TableScrollPane scrollPane;
  diplomat.client.ui.DataTable table;
  JobListModel tableModel;
  JLabel totalsLabel;
  
  JPopupMenu popupMenu;
  JMenuItem runNowItem;
  JMenuItem jobItem;
  JMenuItem scheduleItem;
  JMenuItem historyItem;
  JMenuItem lastLogItem;
  JMenuItem lastFilesItem;
  /**
   * The model row the popup was opened on.
   */
  int popupRow;
  
  private static final DateFormatter timeFormat = new DateFormatter("dd MMM - HH:mm:ss");
  
  public JobsPanel(JobMonitorFrame frame, String statusText, diplomat.server.JobListener session)
  {
    this.frame = frame;
    this.statusText = statusText;
    this.session = session;
    // -1 until the first popup; the menu items become reachable once cellPopup has shown the menu,
    // and it sets a real row first.
    popupRow = -1;
    
    createComponents();
    addListeners();
  }
  
  /**
   * Shows the given statistics: the job rows and the totals.
   */
  public void update(Statistics stats)
  {
    tableModel.update(stats);
    
    // rows of counts: successful, failed, warning, file not found; one column per direction
    int[][] counts = stats.getCounts();
    // Each row of counts is summed over its columns, e.g. a successful row of {2, 1} gives
    // "Successful: 3". The label reads totals 0 to 3, so counts needs at least four rows.
    int[] totals = new int[counts.length];
    for (int i = 0; i < counts.length; i++)
      for (int j = 0; j < counts[i].length; j++)
        totals[i] += counts[i][j];
    
    totalsLabel.setText("Successful: "+totals[0]+"    Failed: "+totals[1]+
                        "    Warnings: "+totals[2]+"    File Not Found: "+totals[3]);
  }
  
  public void refresh()
  {
    try {
      update(session.getStatistics());
    } catch (PasswordException e) {
      // On a password error the frame is told and the table keeps its previous rows.
      frame.onError(e);
    }
  }
  
  void addListeners()
  {
    runNowItem.addActionListener(this);
    jobItem.addActionListener(this);
    scheduleItem.addActionListener(this);
    historyItem.addActionListener(this);
    lastLogItem.addActionListener(this);
    lastFilesItem.addActionListener(this);
  }
  
  void createComponents()
  {
    tableModel = new JobListModel();
    // Sorting starts on column 1, the Transaction column, in ascending order.
    table = new diplomat.client.ui.DataTable(tableModel, 1, diplomat.model.SortOrder.ASCENDING);
    table.addRegionListener(this);
    // Status shows the icon and text of the entry's suspension status, Last Run a formatted time.
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                     boolean hasFocus, int row, int column)
      {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // One renderer component draws every cell, so the icon is cleared first; otherwise a
        // Status cell's icon would stay on the next cell drawn.
        setIcon(null);
        if (value instanceof SuspensionStatus)
        {
          setIcon(diplomat.client.ui.StatusIcon.iconForState((SuspensionStatus)value));
          setText(diplomat.client.ui.StatusIcon.textForState((SuspensionStatus)value));
        }
        else if (value instanceof Date)
          setText(timeFormat.format((Date)value));
        return this;
      }
    };
    // The same renderer goes on all columns; values that are neither a status nor a date keep the
    // default text.
    for (int i = 0; i < table.getColumnCount(); i++)
      table.getColumnModel().getColumn(i).setCellRenderer(renderer);
    scrollPane = new diplomat.client.ui.TableScrollPane(table, statusText);
    totalsLabel = new JLabel(" ");
    
    layoutComponents();
    
    runNowItem = new JMenuItem("Run Now");
    jobItem = new JMenuItem("Job...");
    scheduleItem = new JMenuItem("Schedule...");
    historyItem = new JMenuItem("History...");
    lastLogItem = new JMenuItem("Show Last Log");
    lastFilesItem = new JMenuItem("Last Files");
    popupMenu = new JPopupMenu();
    popupMenu.add(runNowItem);
    popupMenu.add(jobItem);
    popupMenu.add(scheduleItem);
    popupMenu.addSeparator();
    popupMenu.add(historyItem);
    popupMenu.add(lastLogItem);
    popupMenu.add(lastFilesItem);
  }
  
  void layoutComponents()
  {
    GridBagConstraints constraints = null;
    GridBagLayout layout = null;
    int row = 0;
    
    layout = new GridBagLayout();
    setLayout(layout);
    
    // The scroll pane takes all spare width and height; the totals label below keeps its natural
    // size, aligned left.
    constraints = new GridBagConstraints(0, row++, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH,
            DEFAULT_INSETS, 0, 0);
    layout.setConstraints(scrollPane, constraints);
    add(scrollPane);
    
    constraints = new GridBagConstraints(0, row++, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            DEFAULT_INSETS, 0, 0);
    layout.setConstraints(totalsLabel, constraints);
    add(totalsLabel);
  }
  
  @Override
  public void cellClicked(diplomat.client.ui.DataTable table, int row, int column, int x, int y)
  {}
  
  /**
   * The popup is driven by cellPopup, as in the history panel. The last log and files need a
   * last run.
   */
  @Override
  public void cellPopup(diplomat.client.ui.DataTable table, int row, int column, int x, int y)
  {
    popupRow = row;
    // Whether the job has run is judged by its policy: without one, showRunLog and showFileHistory
    // would get null, so their items are disabled.
    boolean hasRun = (tableModel.getJob(row).getPolicy() != null);
    lastLogItem.setEnabled(hasRun);
    lastFilesItem.setEnabled(hasRun);
    popupMenu.show(table, x, y);
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // popupRow indexes the model as it stands at click time; History gets the model and row, the
    // other items the job's name or policy.
    NamedEntry job = tableModel.getJob(popupRow);
    Object source = e.getSource();
    
    if (source == runNowItem)
      frame.runNow(job.getName());
    else if (source == jobItem)
      frame.openJobControl(job.getName());
    else if (source == scheduleItem)
      frame.openScheduleDialog(job.getName());
    else if (source == historyItem)
      frame.openHistory(tableModel, popupRow);
    else if (source == lastLogItem)
      frame.showRunLog(job.getPolicy());
    else if (source == lastFilesItem)
      frame.showFileHistory(job.getPolicy());
  }
}
