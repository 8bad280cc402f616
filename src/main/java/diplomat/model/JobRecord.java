/*
 * Keeps one job's details (server, user, title, dates, rule, status, size and count) together with
 * a dirty flag. Every setter and a successful applyRule raise the flag, and only clearDirty lowers
 * it, so callers can tell whether a record has changed since it was last cleared.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Job details; two records are equal when their server and user match.
 */

public class JobRecord implements Serializable {
  String title;                                   // Not included in equality checking
  String server;
  String user;
  Date startDate;
  Date endDate;
  RuleSet rule;
  ResultStatus status;
  long size;
  int count;  
  /**
   * Transient, so after Java deserialization this holds false until a setter runs, while a newly
   * constructed record starts dirty.
   */
  transient boolean dirty;

  public JobRecord() {
    this("", "");
  }
  
  public JobRecord(String server, String user) {
    title = "";
    this.server = server;
    this.user = user;
    startDate = null;
    endDate = null;
    rule = null;
    status = null;
    // Size starts at -1 and count at 0, and the new record stays dirty until clearDirty is called.
    size = -1;
    count = 0;
    dirty = true;
  }
  
  public void setTitle(String title) {
    this.title = title;
    dirty = true;
  }
  
  public void setServer(String server) {
    this.server = server;
    dirty = true;
  }
  
  public void setUser(String user) {
    this.user = user;
    dirty = true;
  }
  
  public void setStartDate(Date startDate) {
    this.startDate = startDate;
    dirty = true;
  }
  
  public void setEndDate(Date endDate) {
    this.endDate = endDate;
    dirty = true;
  }

  public void setRule(RuleSet rule) {
    this.rule = rule;
    dirty = true;
  }

  public void setStatus(ResultStatus status) {
    this.status = status;
    dirty = true;
  }

  public void setSize(long size) {
    this.size = size;
    dirty = true;
  }

  public void setCount(int count) {
    this.count = count;
    dirty = true;
  }

  public String getTitle() {
    return title;
  }

  public String getServer() {
    return server;
  }
  
  public String getUser() {
    return user;
  }
  
  public Date getStartDate() {
    return startDate;
  }
  
  public Date getEndDate() {
    return endDate;
  }

  public RuleSet getRule() {
    return rule;
  }

  public ResultStatus getStatus() {
    return status;
  }

  public long getSize() {
    return size;
  }

  public int getCount() {
    return count;
  }
  
  public void clearDirty() {
    dirty = false;
  }
  
  public boolean equals(Object o) {
    if (!(o instanceof JobRecord))
      return false;
    
    JobRecord jobRecord = (JobRecord) o;
    
    // Server and user must be non-null here, or this throws NullPointerException.
    return server.equals(jobRecord.getServer()) && user.equals(jobRecord.getUser());
  }
  
  public int hashCode() {
    // Uses the same two fields that equals compares, so equal records hash alike; for example,
    // server "a" (hash 97) and user "b" (hash 98) give 97 * 31 + 98 = 3105.
    return server.hashCode() * 31 + user.hashCode();
  }
  
  public boolean isDirty() {
    return dirty;
  }

  /**
   * Applies the rule, if one is set, to the given step and marks the record dirty.
   */
  public void applyRule(ProcessStep step) {
    if (rule != null) {
      rule.applyTo(step);
      dirty = true;
    }
  }
}
