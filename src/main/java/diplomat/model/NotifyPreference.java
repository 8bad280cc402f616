/*
 * Carries the same codes, display texts and flags as NotifyCondition under NOTIFY_ names, but has
 * its own lookup rules in fromLabel.
 */
package diplomat.model;

public enum NotifyPreference {
  NOTIFY_ON_SUCCESS("Success", "Success", true, false, false),
  NOTIFY_ON_WARNING("Warning", "Warning", false, true, false),
  NOTIFY_ON_FAILURE("Failure", "Failure", false, false, true),
  NOTIFY_ON_SUCCESS_OR_WARNING("SuccessWarning", "Success and Warning", true,  true,  false),
  NOTIFY_ON_SUCCESS_OR_FAILURE("SuccessFailure", "Success and Failure", true,  false, true),
  NOTIFY_ON_WARNING_OR_FAILURE("WarningFailure", "Warning and Failure", false, true,  true),
  NOTIFY_ALWAYS("Always", "All Jobs", true, true, true);
  
  private static final NotifyPreference[] ALL_VALUES = {
    NOTIFY_ON_SUCCESS,
    NOTIFY_ON_WARNING,
    NOTIFY_ON_FAILURE,
    NOTIFY_ON_SUCCESS_OR_WARNING,
    NOTIFY_ON_SUCCESS_OR_FAILURE,
    NOTIFY_ON_WARNING_OR_FAILURE,
    NOTIFY_ALWAYS
  };

  String label;
  String description;
  /**
   * Each flag answers one notifiesOn method, and combined values set more than one; for example,
   * NOTIFY_ON_WARNING_OR_FAILURE sets warning and failure.
   */
  boolean successFlag, warningFlag, failureFlag;

  private NotifyPreference(String label, String description, boolean successFlag, boolean warningFlag, boolean failureFlag) {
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
  public static NotifyPreference[] getAll() {
    return ALL_VALUES;
  }

  /**
   * Looks up a value by its code.
   */
  public static NotifyPreference fromLabel(String label) {
    for (int v = 0; v < ALL_VALUES.length; v++) {
      // The comparison is exact, so "Success" finds NOTIFY_ON_SUCCESS while "success" finds
      // nothing.
      if (ALL_VALUES[v].getLabel().equals(label))
        return ALL_VALUES[v];
    }
    
    // "Both" is also accepted
    
    if (label.equals("Both"))
      return NOTIFY_ALWAYS;
    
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
