/*
 * Table model over a snapshot of one batch's entries, each read as a Request. update replaces the
 * whole list and fires a full data change, so attached tables re-read every row and column.
 */
package diplomat.jobmonitor;

import diplomat.model.Batch;
import diplomat.model.Request;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The runs of one batch: the run's name, its start time and how many files it moved.
 */
public class JobHistoryTableModel extends AbstractTableModel
{
  List requests;
  
  private static final String[] columnNames = { "Run", "Start Time", "Files" };
  
  public JobHistoryTableModel()
  {
    requests = new ArrayList();
  }
  
  public void update(Batch batch)
  {
    // The list is copied, so later changes to the batch's own list leave the rows alone until the
    // next update.
    requests = new ArrayList(batch.getEntries());
    fireTableDataChanged();
  }
  
  /**
   * Returns null for a row outside the table.
   */
  public Request getRequest(int row)
  {
    Request request = null;
    if (row >= 0 && row < requests.size())
      request = (Request)requests.get(row);
    return request;
  }
  
  @Override
  public int getRowCount()
  {
    return requests.size();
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
    Request request = getRequest(row);
    Object value = null;
    
    // Any column other than 0 to 2 gives null.
    switch (column)
    {
      case 0:
        value = request.getName();
        break;
      case 1:
        value = request.getStartTime();
        break;
      case 2:
        // Gives the count of the run's files, for example 3 for a run that moved three files. As
        // an Integer it sorts by compareTo in a DataTable, not by its text.
        value = Integer.valueOf(request.getFiles().size());
        break;
    }
    
    return value;
  }
}
