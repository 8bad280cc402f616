/*
 * Panel showing one job request, with its transaction ID and start time above a table that
 * JobDetailTableModel fills from the request and a date. The constructor builds the widgets and
 * then loads the table, and setJob reloads only the table.
 */
package diplomat.jobmonitor;

import diplomat.model.DateFormatter;
import diplomat.model.Request;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;

import javax.swing.JLabel;

public class JobDetailPanel extends diplomat.client.ui.BasePanel
{
  Request job;
  Date date;

  String transactionId;
  Date jobStart;
  
  JLabel idLabel;
  JLabel startLabel;
  diplomat.client.ui.TableScrollPane tableScroll;
  diplomat.client.ui.DataTable table;
  JobDetailTableModel tableModel;
  
  private static final DateFormatter timeFormat = new DateFormatter("dd MMM - HH:mm:ss");
  
  public JobDetailPanel(Request job, Date date)
  {
    this.job = job;
    this.date = date;
    transactionId = job.getName();
    // This must be set before createComponents runs, because the start label formats it.
    jobStart = job.getStartTime();
    
    createComponents();
    // The table is loaded only after createComponents has built the model.
    tableModel.update(job, date);
  }
  
  /**
   * Swaps in another request and date and reloads the table, but both header labels keep the
   * values of the request given to the constructor.
   */
  public void setJob(Request job, Date date)
  {
    this.job = job;
    this.date = date;
    tableModel.update(this.job, this.date);
  }
  
  void createComponents()
  {
    // The label shows getTransactionId, while the transactionId field holds getName.
    idLabel = new JLabel("Transaction ID: "+job.getTransactionId());
    diplomat.client.ui.WindowUtils.makeBold(idLabel);
    startLabel = new JLabel("Job Start Time: "+timeFormat.format(jobStart));
    diplomat.client.ui.WindowUtils.makeBold(startLabel);
    tableModel = new JobDetailTableModel();
    table = new diplomat.client.ui.DataTable(tableModel, 0, diplomat.model.SortOrder.DESCENDING);
    tableScroll = new diplomat.client.ui.TableScrollPane(table, "");
    layoutComponents();
  }
  
  void layoutComponents()
  {
    GridBagConstraints constraints = null;
    GridBagLayout layout = null;
    int row = 0;
    
    layout = new GridBagLayout();
    setLayout(layout);
    
    // Row 0 holds the ID label at the left and the start label at the right. Row 1 holds the table
    // across both columns, and its 1.0 weights give it all the spare space.
    constraints = new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            DEFAULT_INSETS, 0, 0);
    layout.setConstraints(idLabel, constraints);
    add(idLabel);
    
    // The post-increment keeps this label on row 0 and moves the table to row 1.
    constraints = new GridBagConstraints(1, row++, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
            DEFAULT_INSETS, 0, 0);
    layout.setConstraints(startLabel, constraints);
    add(startLabel);
    
    constraints = new GridBagConstraints(0, row++, 2, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH,
            DEFAULT_INSETS, 0, 0);
    layout.setConstraints(tableScroll, constraints);
    add(tableScroll);
  }
}
