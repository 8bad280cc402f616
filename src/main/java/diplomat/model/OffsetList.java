/*
 * Holds a window of strings standing for positions from startIndex on, so callers use absolute
 * indexes and the list maps them to its own slots. startIndex is -1 until set.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OffsetList
  implements Serializable
{
  int position;
  int startIndex = -1;

  List items = new ArrayList();

  public void setPosition(int position) {
    this.position = position;
  }
  public void setStartIndex(int startIndex) {
    this.startIndex = startIndex;
  }
  public int getPosition() {
    return this.position;
  }
  public int getStartIndex() {
    return this.startIndex;
  }
  public List getItems() {
    return this.items;
  }
  public void add(String item) {
    this.items.add(item);
  }
  /**
   * With startIndex 10 and 3 items, indexes 10 to 12 are in range.
   */
  public boolean isInRange(int index) {
    return (index >= this.startIndex) && (index < this.startIndex + this.items.size());
  }
  /**
   * Subtracts startIndex, so index 11 reads the second item; check isInRange first, as indexes
   * outside the window throw.
   */
  public String get(int index) {
    return (String)this.items.get(index - this.startIndex);
  }
  public int size() {
    return this.items.size();
  }
}
