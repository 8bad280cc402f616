/*
 * Holds a named, serializable list of Request entries with creation and update timestamps. Entries
 * are appended in call order and found by name with a linear scan.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Batch
  implements Serializable
{
  /**
   * Set when the object is built and not touched by the constructors, while updated starts as null
   * until setUpdated is called.
   */
  Date created = new Date();
  String name;
  Date updated;
  List entries;

  public Batch()
  {
    this("");
  }

  public Batch(String name) {
    this.name = name;
    this.updated = null;
    this.entries = new ArrayList();
  }

  public void setCreated(Date created) {
    this.created = created;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setUpdated(Date updated) {
    this.updated = updated;
  }

  public void addEntry(Request entry) {
    this.entries.add(entry);
  }
  public Date getCreated() {
    return this.created;
  }

  public String getName() {
    return this.name;
  }

  public Date getUpdated() {
    return this.updated;
  }

  /**
   * Returns the live list, so changes made through it show up in the batch.
   */
  public List getEntries() {
    return this.entries;
  }

  /**
   * Returns the first entry in insertion order whose name equals the argument, or null when none
   * does or the list is empty; each entry must have a non-null name for the comparison.
   */
  public Request findEntry(String name) {
    Request result = null;
    for (Iterator i = this.entries.iterator(); i.hasNext(); ) {
      Request r = (Request)i.next();
      if (r.getName().equals(name)) {
        result = r;
        break;
      }
    }
    return result;
  }
}
