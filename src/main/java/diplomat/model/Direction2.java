/*
 * Enumerates transfer directions, each with a display label, a short code value, a description and
 * two flags saying whether it covers the source side, the destination side or both. fromString
 * maps a label back to a constant.
 */
package diplomat.model;

public enum Direction2
{
  SOURCE("Source", "srce", "Source", true, false),

  DESTINATION("Destination", "dest", "Destination", false, true),

  BOTH("Both", "both", "Source and Destination", true, true);

  private static final Direction2[] ALL_VALUES = { 
    SOURCE, DESTINATION, BOTH };

  String label;
  String value;
  String description;
  boolean source;
  boolean destination;

  Direction2(String label, String value, String description, boolean source, boolean destination)
  {
    this.label = label;
    this.value = value;
    this.description = description;
    this.source = source;
    this.destination = destination;
  }

  public static Direction2[] getAll() {
    return ALL_VALUES;
  }

  /**
   * Compares case-insensitively against each label, so "source" gives SOURCE; any unmatched text,
   * null included, falls back to BOTH rather than null.
   */
  public static Direction2 fromString(String s) {
    Direction2 result = BOTH;
    for (int i = 0; i < ALL_VALUES.length; i++) {
      if (ALL_VALUES[i].toString().equalsIgnoreCase(s)) {
        result = ALL_VALUES[i];
        break;
      }
    }
    return result;
  }

  public boolean isDestination() {
    return this.destination;
  }
  public String getValue() {
    return this.value;
  }

  public String getDescription() {
    return this.description;
  }
  public boolean isSource() {
    return this.source;
  }

  @Override
  public String toString()
  {
    return this.label;
  }
}
