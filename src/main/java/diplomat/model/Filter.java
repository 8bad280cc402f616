/*
 * Holds a script filter: the phase it runs in, its text, an enabled flag and a timeout. It can be
 * copied and searched for text without regard to case.
 */
package diplomat.model;

import java.io.Serializable;

public class Filter
  implements Serializable
{
  ScriptPhase type;
  String text;
  boolean enabled;
  int timeout;

  /**
   * Defaults to an undefined phase, empty text, disabled, and a timeout of 60.
   */
  public Filter()
  {
    this(ScriptPhase.UNDEFINED, "", false, 60);
  }

  public Filter(ScriptPhase type, String text, boolean enabled, int timeout) {
    this.type = type;
    this.text = text;
    this.enabled = enabled;
    this.timeout = timeout;
  }

  /**
   * Copies field by field; src.text must not be null.
   */
  public Filter(Filter src) {
    this.type = src.type;
    this.text = new String(src.text);
    this.enabled = src.enabled;
    this.timeout = src.timeout;
  }

  public void setType(ScriptPhase type) {
    this.type = type;
  }
  public void setText(String text) {
    this.text = text;
  }
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }
  public ScriptPhase getType() {
    return this.type;
  }
  public String getText() {
    return this.text;
  }
  public boolean isEnabled() {
    return this.enabled;
  }
  public int getTimeout() {
    return this.timeout;
  }
  /**
   * Lowercases both sides, so "Echo" matches the text "run echo"; an empty search string always
   * matches.
   */
  public boolean containsText(String searchText) {
    return this.text.toLowerCase().indexOf(searchText.toLowerCase()) != -1;
  }
}
