package diplomat.jobmonitor;

import diplomat.model.Request;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The log lines of one run, numbered from 1.
 */
public class JobDetailTableModel extends AbstractTableModel
{
  List lines;
  
  private static final String[] columnNames = { "Line", "Message" };
  
  public JobDetailTableModel()
  {
    lines = new ArrayList();
  }
  
  /**
   * The date is when the run was read; the lines are the run's own.
   */
  public void update(Request job, Date date)
  {
    lines = new ArrayList(job.getLogLines());
    fireTableDataChanged();
  }
  
  @Override
  public int getRowCount()
  {
    return lines.size();
  }
  
  @Override
  public int getColumnCount()
  {
    return columnNames.length;
  }
  
  @Override
  public String getColumnName(int column)
  {
    return columnNames[column];
  }
  
  @Override
  public Object getValueAt(int row, int column)
  {
    if (column == 0)
      return Integer.valueOf(row + 1);
    return String.valueOf(lines.get(row));
  }
}
