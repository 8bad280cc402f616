/*
 * Lists which job outcomes trigger a notification. Each value carries a stored code, a display
 * text and three flags for success, warning and failure, which the notifiesOn methods read back.
 * fromLabel turns a stored code back into a value.
 */
package diplomat.model;

public enum NotifyCondition {
  SUCCESS("Success", "Success", true, false, false),
  WARNING("Warning", "Warning", false, true, false),
  FAILURE("Failure", "Failure", false, false, true),
  SUCCESS_OR_WARNING("SuccessWarning", "Success and Warning", true,  true,  false),
  SUCCESS_OR_FAILURE("SuccessFailure", "Success and Failure", true,  false, true),
  WARNING_OR_FAILURE("WarningFailure", "Warning and Failure", false, true,  true),
  ALWAYS("Always", "All Jobs", true, true, true);
  
  private static final NotifyCondition[] ALL_VALUES = {
    SUCCESS,
    WARNING,
    FAILURE,
    SUCCESS_OR_WARNING,
    SUCCESS_OR_FAILURE,
    WARNING_OR_FAILURE,
    ALWAYS
  };

  String label;
  String description;
  /**
   * Each flag set is the union of the outcomes in the constant's name, and ALWAYS sets all three.
   */
  boolean successFlag, warningFlag, failureFlag;

  private NotifyCondition(String label, String description, boolean successFlag, boolean warningFlag, boolean failureFlag) {
    this.label = label;
    this.description = description;
    this.successFlag = successFlag;
    this.warningFlag = warningFlag;
    this.failureFlag = failureFlag;      
  }

  /**
   * Returns the code stored for this value; toString() gives the display text.
   */
  public String getLabel() {
    return label;
  }

  /**
   * Returns all values in declaration order.
   */
  public static NotifyCondition[] getAll() {
    return ALL_VALUES;
  }

  /**
   * Looks up a value by its code, ignoring case.
   */
  public static NotifyCondition fromLabel(String code) {
    // For example, "successwarning" matches SUCCESS_OR_WARNING, but the display text "Success and
    // Warning" matches nothing.
    for (int v = 0; v < ALL_VALUES.length; v++) {
      if (ALL_VALUES[v].label.equalsIgnoreCase(code))
        return ALL_VALUES[v];
    }
    
    // "Both" is also accepted
    if (code.equals("Both"))
      return SUCCESS_OR_FAILURE;
    
    return null;
  }

  public boolean notifiesOnFailure() {
    return failureFlag;
  }

  public boolean notifiesOnSuccess() {
    return successFlag;
  }

  public String toString() {
    return description;
  }

  public boolean notifiesOnWarning() {
    return warningFlag;
  }
}
