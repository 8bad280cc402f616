/*
 * Shows one run's file history in its own window. The constructor builds a header with the run's
 * transaction id, name and files above a sorted table, makes the window visible, then asks the
 * session for the run's file history and loads the returned batch into the table model. A failed
 * fetch leaves the table empty and shows the exception's message in an error dialog. onClose lets
 * an owner holding this window as a CloseHandler dispose it.
 */
package diplomat.jobmonitor;

import diplomat.model.PasswordException;
import diplomat.model.Request;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Window listing the earlier runs of a job that moved any of the same files as the given run.
 */
public class FetchJob extends JFrame
  implements diplomat.client.ui.ThemeProvider, CloseHandler
{
  Request run;
  diplomat.server.JobListener session;
  
  JLabel idLabel;
  JLabel filesLabel;
  diplomat.client.ui.TableScrollPane scrollPane;
  diplomat.client.ui.DataTable table;
  JobHistoryTableModel tableModel;
  
  public FetchJob(Request run, diplomat.server.JobListener session)
  {
    super("Diplomat File History Viewer");
    this.run = run;
    this.session = session;
    
    // Must run before the fetch below, because it creates tableModel, which update fills.
    createComponents();
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setSize(800, 350);
    diplomat.client.ui.WindowUtils.center(this);
    // The window is shown before the fetch, so it first appears with an empty table. The rows
    // appear once update fires its data change. The fetch itself runs on the thread that called
    // the constructor.
    setVisible(true);
    
    try {
      tableModel.update(session.getFileHistory(run));
    } catch (PasswordException e) {
      JOptionPane.showMessageDialog(this, e.getMessage(), "File History Failure",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }
  
  @Override
  public void onClose()
  {
    dispose();
  }
  
  void createComponents()
  {
    idLabel = new JLabel("Transaction ID: "+run.getTransactionId()+"    Run: "+run.getName());
    diplomat.client.ui.WindowUtils.makeBold(idLabel);
    filesLabel = new JLabel("Files: "+run.getFiles());
    tableModel = new JobHistoryTableModel();
    // Sorted on column 0, the Run column, in descending order from the start.
    table = new diplomat.client.ui.DataTable(tableModel, 0, diplomat.model.SortOrder.DESCENDING);
    // The empty title keeps the default scroll-pane border, with no titled border.
    scrollPane = new diplomat.client.ui.TableScrollPane(table, "");
    
    setIconImage(diplomat.client.laf.LookAndFeelManager.getInstance().getAltDesktopImage());
    layoutComponents();
  }
  
  void layoutComponents()
  {
    GridBagConstraints constraints = null;
    GridBagLayout layout = null;
    // Each add takes the next row, so the rows are the id label, then the files label, then the
    // table.
    int y = 0;
    
    layout = new GridBagLayout();
    setLayout(layout);
    
    constraints = new GridBagConstraints(0, y++, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(idLabel, constraints);
    add(idLabel);
    
    constraints = new GridBagConstraints(0, y++, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(filesLabel, constraints);
    add(filesLabel);
    
    // Only this row has non-zero weights and BOTH fill, so on resize the table takes all the extra
    // space while the labels keep their natural size at the left.
    constraints = new GridBagConstraints(0, y++, 1, 1, 1.0, 1.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.BOTH,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(scrollPane, constraints);
    add(scrollPane);
  }
}
