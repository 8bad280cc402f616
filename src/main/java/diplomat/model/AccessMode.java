/*
 * Two access modes, read and write, each printing its capitalized label through toString.
 */
package diplomat.model;

public enum AccessMode
{
  READ("Read"),
  WRITE("Write");

  private static final AccessMode[] ALL = new AccessMode[] { READ, WRITE };

  private String label;

  private AccessMode(String label)
  {
    this.label = label;
  }

  public String toString()
  {
    return label;
  }
}
