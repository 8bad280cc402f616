package diplomat.jobmonitor;

import diplomat.model.PasswordException;

import java.util.List;

/**
 * Receives either an error or the job histories (a List of Batch) from the status poller.
 */
interface JobHistoryListener
{
  public void onError(PasswordException e);
  
  public void onJobsListed(List batches);
}
