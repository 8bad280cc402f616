package diplomat.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One run of a job: its own name, the transaction (job) it belongs to, when it started, the
 * names of the files it moved and the lines it logged.
 */
public class Request
  implements Serializable
{
  String name;
  String transactionId;
  Date startTime;
  List files;
  List logLines;

  public Request(String name, String transactionId, Date startTime, List files, List logLines) {
    this.name = name;
    this.transactionId = transactionId;
    this.startTime = startTime;
    this.files = files;
    this.logLines = logLines;
  }

  public String getName() {
    return this.name;
  }

  public String getTransactionId() {
    return this.transactionId;
  }

  public Date getStartTime() {
    return this.startTime;
  }

  public List getFiles() {
    return this.files;
  }

  public List getLogLines() {
    return this.logLines;
  }
}
