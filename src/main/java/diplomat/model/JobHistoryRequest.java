package diplomat.model;

import java.io.Serializable;
import java.util.List;

/**
 * A class used to fetch job histories.
 */
public class JobHistoryRequest implements ServerRequest, Serializable {
  int type;
  List histories;

  public JobHistoryRequest() {
    }

  public JobHistoryRequest(int type) {
    this.type = type;
    }

  public int getType() {
    return type;
    }

  /**
   * Null unless filled in elsewhere.
   */
  public List getHistories() {
    return histories;
    }

  /**
   * Returns the name of the server executor for this request.
   */
  @Override
  public String getManagerName() {
    return "diplomat.server.job.JobHistoryExecutor";
    }

  @Override
  public boolean isWriteRequest() {
    return false;
    }

  @Override
  public String toString() {
    // The type must be 0 or 1, the indexes into OPERATIONS.
    return new StringBuffer("JobHistoryRequest " + OPERATIONS[type]).toString();
    }

  public final static String[] OPERATIONS = {
      "Job Histories",
      "Number Job Histories"
      };
  }
