/*
 * Parses a two-digit hour from the start of a string during date parsing and keeps it for
 * getValue.
 */
package diplomat.model;

class HourElement extends DateElement
{
  int hour = -1;

  public HourElement(boolean verbose)
  {
    super(verbose);
  }

  @Override
  public int getValue() {
    return this.hour;
  }

  /**
   * Accepts "07" or "23x" but not "24" or "7:"; for "24" hour is still left at 24, while value is
   * set only on success.
   */
  @Override
  public boolean matches(String s) {
    boolean result = false;

    if (s.length() >= 2) {
      String hourText = s.substring(0, 2);
      try {
        this.hour = Integer.parseInt(hourText);
        if ((this.hour >= 0) && (this.hour <= 23)) {
          this.value = hourText;
          result = true;
        }
      }
      catch (NumberFormatException e) {
      }
    }
    if (this.verbose) {
      System.out.println("HourElement: " + s + " " + result + " " + this.hour);
    }
    return result;
  }

  @Override
  public int getFixedLength()
  {
    return 4;
  }
}
