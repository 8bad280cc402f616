/*
 * Callbacks the JobInfo poller makes with query errors and fresh statistics.
 */
package diplomat.jobmonitor;

import diplomat.model.PasswordException;
import diplomat.model.Statistics;

interface JobMonitorListener
{
  public void onError(PasswordException e);
  
  public void onStatus(Statistics stats);
}
