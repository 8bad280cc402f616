/*
 * Names the two console output streams; toString yields each constant's lowercase label.
 */
package diplomat.model;

public enum ConsoleStream
{
  STDOUT("stdout"),
  STDERR("stderr");

  private static final ConsoleStream[] allValues = { STDOUT, STDERR };

  private String label;

  private ConsoleStream(String label)
  {
    this.label = label;
  }

  @Override
  public String toString()
  {
    return this.label;
  }
}
