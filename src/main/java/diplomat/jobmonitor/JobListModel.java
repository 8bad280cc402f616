/*
 * Table model holding the job entries of the latest statistics. update copies the statistics'
 * items, sorts them by name and swaps them in whole, then notifies the table; every row accessor
 * reads that list by index, so rows stay in name order until the next update.
 */
package diplomat.jobmonitor;

import diplomat.model.NamedEntry;
import diplomat.model.Statistics;
import diplomat.model.SuspensionStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The jobs of the latest statistics, one row per entry, sorted by name.
 */
public class JobListModel extends AbstractTableModel
{
  List jobs;
  Date lastUpdate;
  
  private static final String[] columnNames = { "Status", "Transaction", "Direction", "Last Run" };
  
  public JobListModel()
  {
    jobs = new ArrayList();
    lastUpdate = null;
  }
  
  public void update(Statistics stats)
  {
    // The items are copied into a new list, so sorting never reorders the statistics' own
    // collection.
    List entries = new ArrayList(stats.getItems());
    Collections.sort(entries, new Comparator() {
      public int compare(Object a, Object b)
      {
        // Plain String compareTo is case-sensitive, so "Zeta" sorts before "alpha".
        return ((NamedEntry)a).getName().compareTo(((NamedEntry)b).getName());
      }
    });
    jobs = entries;
    lastUpdate = stats.getStartDate();
    fireTableDataChanged();
  }
  
  public NamedEntry getJob(int i)
  {
    return (NamedEntry)jobs.get(i);
  }
  
  public SuspensionStatus getStatus(int i)
  {
    return getJob(i).getSchedule();
  }
  
  public Date getLastUpdate()
  {
    return lastUpdate;
  }
  
  @Override
  public int getRowCount()
  {
    return jobs.size();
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
    NamedEntry job = getJob(row);
    Object value = null;
    
    // Columns 0 to 3 map to schedule, name, owner and last-used time; any other index returns
    // null.
    switch (column)
    {
      case 0:
        value = job.getSchedule();
        break;
      case 1:
        value = job.getName();
        break;
      case 2:
        value = job.getOwner();
        break;
      case 3:
        value = job.getLastUsed();
        break;
    }
    
    return value;
  }
}
