/*
 * Carries one audit trail operation, chosen by an integer index into ACTION_NAMES, along with the
 * filter text, immediacy flag and record or activity lists that travel with it. The handler is
 * named by getManagerName as a class name string, and only index 0, Archive Now, is reported as a
 * write request.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.List;

public class AuditTrailRequest implements ServerRequest, Serializable
{
  /**
   * The no-argument constructor leaves requestType at 0, which isWriteRequest treats as Archive
   * Now.
   */
  public AuditTrailRequest()
  {
  }

  public AuditTrailRequest(int requestType)
  {
    this.requestType = requestType;
  }

  public void setAuditRecords(List records)
  {
    auditRecords = records;
  }

  public void setUserActivities(List activities)
  {
    userActivities = activities;
  }

  public void setImmediate(boolean b)
  {
    immediate = b;
  }

  public void setFilterText(String filterText) { this.filterText = filterText; }

  public int getRequestType()
  {
    return requestType;
  }

  public List getAuditRecords()
  {
    return auditRecords;
  }

  public List getUserActivities()
  {
    return userActivities;
  }

  public boolean isImmediate()
  {
    return immediate;
  }

  public String getFilterText()
  {
    return filterText;
  }

  @Override
  public String getManagerName()
  {
    return "diplomat.server.managers.AuditTrailExecutor";
  }

  //request type 0, Archive Now, counts as a write request
  @Override
  public boolean isWriteRequest()
  {
    return(requestType == 0);
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer("AuditTrailRequest ");
    // requestType must lie between 0 and 10 or this throws; for example, 5 prints
    // "AuditTrailRequest Get Audit Record Filtered List".
    sb.append(ACTION_NAMES[requestType]);

    return sb.toString();
  }

  int requestType;
  boolean immediate;
  List auditRecords = null;
  List userActivities = null;
  String filterText;  //used with filtered retrievals of audit records and user activity

  public static final String[] ACTION_NAMES =
  {
    "Archive Now",
    "Archive Used",
    "Check List Creation",
    "Get Archive Status",
    "Get Archive Summary",
    "Get Audit Record Filtered List",
    "Get Most Recent Archive Attempt",
    "Get Most Recent Archive Status",
    "Get Oldest Archive Date",
    "Get User Activity Filtered List",
    "Get Youngest Archive Date"
  };

}
