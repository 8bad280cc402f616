/*
 * Matches a day of month, 1 to 31, from the first two characters of a string, saving those digits
 * as the element's value.
 */
package diplomat.model;

class DayElement extends DateElement
{
  int day = -1;

  public DayElement(boolean verbose)
  {
    super(verbose);
  }

  @Override
  public int getValue() {
    return this.day;
  }

  @Override
  public boolean matches(String s) {
    boolean result = false;

    if (s.length() >= 2) {
      String digits = s.substring(0, 2);
      try {
        // day keeps the parsed number even out of range: "45" leaves 45 with no match.
        this.day = Integer.parseInt(digits);
        if ((this.day >= 1) && (this.day <= 31)) {
          this.value = digits;
          result = true;
        }
      }
      catch (NumberFormatException e) {
      }
    }
    if (this.verbose) {
      System.out.println("DayElement: " + s + " " + result + " " + this.day);
    }
    return result;
  }

  @Override
  public int getFixedLength()
  {
    return 4;
  }
}
