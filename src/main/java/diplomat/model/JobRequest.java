/*
 * Sends one job control or job status operation to the server. The operation is chosen by the
 * integer type, which also names it in OPERATIONS. The other fields are optional inputs that a
 * caller fills in as the operation needs: a target object, an urgency flag, an enabled flag, a
 * date, a handling transaction and a label. Only one operation index is treated as a write.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A server request for job control and job status operations.
 */
public class JobRequest implements ServerRequest, Serializable {
  /**
   * Index into OPERATIONS, 0 to 17. A value outside that range makes toString throw.
   */
  int type;
  boolean urgent;
  TypedName target;
  boolean enabled;
  /**
   * date and handler start as null until their setters are called.
   */
  Date date = null;
  Transaction handler = null;
  String label;

  public JobRequest() {
    }

  public JobRequest(int type) {
    this.type = type;
    }

  public void setUrgent(boolean flag) {
    urgent = flag;
    }

  public void setTarget(TypedName target) {
    this.target = target;
    }

  public void setEnabled(boolean flag) {
    enabled = flag;
    }

  public void setDate(Date timestamp) {
    date = timestamp;
    }

  public void setHandler(Transaction script) {
    handler = script;
    }

  public void setLabel(String text) {
    label = text;
    }

  public int getType() {
    return type;
    }

  public boolean isUrgent() {
    return urgent;
    }

  public TypedName getTarget() {
    return target;
    }

  public boolean isEnabled() {
    return enabled;
    }

  public Date getDate() {
    return date;
    }

  public Transaction getHandler() {
    return handler;
    }

  public String getLabel() {
    return label;
    }

  /**
   * Returns the name of the server executor for this request.
   */
  @Override
  public String getManagerName() {
    return "diplomat.server.job.JobExecutor";
    }

  @Override
  public boolean isWriteRequest() {
    // Only index 17 is reported as a write, and every other operation is treated as a read.
    return (type == 17);
    }

  @Override
  public String toString() {
    // Type 11 gives "JobRequest Run Transaction Now".
    return new StringBuffer("JobRequest " + OPERATIONS[type]).toString();
    }

  public final static String[] OPERATIONS = {
      "Are All Transactions Suspended",
      "Cancel Job",
      "Job Summary",
      "Jobs Running",
      "Prepare For Restore",
      "Release All Jobs",
      "Release Critical Audit",
      "Release Inbound Jobs",
      "Release Object",
      "Release Outbound Jobs",
      "Release Restore",
      "Run Transaction Now",
      "Suspend All Jobs",
      "Suspend Inbound Jobs",
      "Suspend Object",
      "Suspend Outbound Jobs",
      "Suspend Restore",
      "Transaction Statuses"
      };
  }
