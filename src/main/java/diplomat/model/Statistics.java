/*
 * Tallies transfer results in a grid of counts, one row per outcome group and one column per
 * Direction, and keeps named entries keyed by name. recordResult maps each result status to a row
 * and adds one to the cell for the given direction.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

public class Statistics
  implements Serializable
{
  Date startDate;
  boolean running = false;

  // rows: 0 successful, 1 failed, 2 warning, 3 file not found; one column per direction
  int[][] counts;
  Map items;

  public Statistics()
  {
    this.startDate = new Date();
    // Columns come from Direction.count(), while recordResult indexes by ordinal, so the two must
    // agree.
    this.counts = new int[4][Direction.count()];
    for (int i = 0; i < 4; i++) {
      for (int j = 0; j < this.counts[i].length; j++) {
        this.counts[i][j] = 0;
      }
    }

    // A Hashtable rejects null keys and values, so addItem needs a non-null item with a non-null
    // name.
    this.items = new Hashtable();
  }

  public void setRunning(boolean running) {
    this.running = running;
  }
  public void setStartDate(Date startDate) {
    this.startDate = startDate;
  }
  public void setCounts(int[][] counts) {
    this.counts = counts;
  }
  /**
   * An item with the same name replaces the earlier one.
   */
  public void addItem(NamedEntry item) {
    this.items.put(item.getName(), item);
  }

  public boolean isRunning() {
    return this.running;
  }
  public Date getStartDate() {
    return this.startDate;
  }
  public int[][] getCounts() {
    return this.counts;
  }
  public NamedEntry getItem(String key) {
    return (NamedEntry)this.items.get(key);
  }
  public Collection getItems() {
    return this.items.values();
  }

  /**
   * For example, a WARNING for a direction with ordinal 1 adds one to counts[2][1]; a status not
   * named in any branch leaves every count unchanged.
   */
  public void recordResult(Direction direction, ResultStatus2 status) {
    int index = direction.ordinal();

    if (status == ResultStatus2.SUCCESSFUL)
      this.counts[0][index] += 1;
    else if (status == ResultStatus2.WARNING)
      this.counts[2][index] += 1;
    else if (status == ResultStatus2.FILE_NOT_FOUND)
      this.counts[3][index] += 1;
    else if ((status == ResultStatus2.CANCELLED) || (status == ResultStatus2.CRITICAL) || (status == ResultStatus2.ERROR) || (status == ResultStatus2.INCOMPLETE) || (status == ResultStatus2.MISSED) || (status == ResultStatus2.REQUIRED_FILE_NOT_FOUND) || (status == ResultStatus2.TERMINATED) || (status == ResultStatus2.PREVIEW_LICENSE))
      this.counts[1][index] += 1;
  }

  /**
   * Overwrites one cell directly; row must be 0 to 3 and col a valid direction index.
   */
  public void setCount(int row, int col, int value) {
    this.counts[row][col] = value;
  }
}
