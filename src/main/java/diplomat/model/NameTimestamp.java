package diplomat.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A utility class for holding a name and an associated timestamp.
 */
public class NameTimestamp implements Serializable, Comparable {
  private String name;
  private Date timestamp;

  public NameTimestamp() {
    name = "";
    timestamp = new Date();
    }

  public NameTimestamp(String n, Date date) {
    name = n;
    timestamp = date;
    }

  public String getName() {
    return name;
    }

  public Date getTimestamp() {
    return timestamp;
    }

  /**
   * Compares an individual name against the name stored in this object, but in
   * reverse order, which is useful when sorting a list.
   *
   * @param  other a name/timestamp pair
   */
  public int compareReversed(NameTimestamp other) {
    // Negated to sort by name in descending order, for example "b" before "a"; the timestamp is
    // ignored.
    return -name.compareTo(other.getName());
    }

  @Override
  public int compareTo(Object o) {
    // Throws ClassCastException if the object is not a NameTimestamp.
    return compareReversed((NameTimestamp) o);
    }
  }
