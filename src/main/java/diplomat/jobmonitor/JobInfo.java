/*
 * Polls the server on whatever thread runs this Runnable. Each turn checks the session's
 * connection, fetches the statistics and, when any history listener is registered, the job
 * histories. It then hands them to listeners through SwingUtilities.invokeLater. The listener
 * collections are shared between the poll thread and the callers, so every access locks them, and
 * each delivery iterates a copy taken under the lock. An error in a turn reaches both kinds of
 * listener, and polling goes on.
 */
package diplomat.jobmonitor;

import diplomat.model.PasswordException;
import diplomat.model.errors.ConnectFailureException;
import diplomat.model.Statistics;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Status poller. While the session is connected it fetches the statistics every few seconds, and
 * the job histories when anyone listens for them. Listeners are called on the event thread.
 */
public class JobInfo implements Runnable
{
  diplomat.server.JobListener session;
  List listeners;
  /**
   * Keys are job ids and values are Lists of JobHistoryListeners.
   */
  Map historyListeners;
  
  /**
   * Milliseconds slept after each turn, including a turn that ended in an error.
   */
  private static final int POLL_INTERVAL = 3000;
  
  public JobInfo(diplomat.server.JobListener session)
  {
    this.session = session;
    listeners = new ArrayList();
    historyListeners = new Hashtable();
  }
  
  /**
   * Ends when the session is no longer connected, or when its thread is interrupted. While the
   * server cannot be reached, each turn reports that as an error and tries again.
   */
  @Override
  public void run()
  {
    // Starts true so that the first turn runs.
    boolean connected = true;
    while (connected)
    {
      try {
        // If isConnected throws, connected keeps its earlier value of true. The error is reported
        // and the loop sleeps and tries again.
        connected = session.isConnected();
        if (connected)
          poll();
      } catch (PasswordException e) {
        fireError(e);
      } catch (ConnectFailureException e) {
        // Wrapped so that listeners see a single exception type.
        fireError(new PasswordException(e.getMessage(), e));
      }
      
      if (connected)
      {
        // An interrupt during the sleep ends the loop.
        try { Thread.sleep(POLL_INTERVAL); } catch (InterruptedException e) { connected = false; }
      }
    }
  }
  
  public void addListener(JobMonitorListener listener)
  {
    synchronized (listeners)
    {
      listeners.add(listener);
    }
  }
  
  public void removeListener(JobMonitorListener listener)
  {
    synchronized (listeners)
    {
      listeners.remove(listener);
    }
  }
  
  public void addHistoryListener(String id, JobHistoryListener listener)
  {
    synchronized (historyListeners)
    {
      List list = (List)historyListeners.get(id);
      if (list == null)
      {
        list = new ArrayList();
        // An id's list is created by its first listener.
        historyListeners.put(id, list);
      }
      list.add(listener);
    }
  }
  
  public void removeHistoryListener(String id, JobHistoryListener listener)
  {
    synchronized (historyListeners)
    {
      List list = (List)historyListeners.get(id);
      if (list != null)
      {
        list.remove(listener);
        // The emptied id is dropped, so once no watchers remain, poll stops fetching the
        // histories.
        if (list.isEmpty())
          historyListeners.remove(id);
      }
    }
  }
  
  private void poll() throws PasswordException
  {
    final Statistics stats = session.getStatistics();
    // The copy is taken now, so listeners added or removed before the queued delivery runs don't
    // change who receives these statistics.
    final List monitors = copyListeners();
    SwingUtilities.invokeLater(new Runnable() {
      public void run()
      {
        for (Iterator it = monitors.iterator(); it.hasNext();)
          ((JobMonitorListener)it.next()).onStatus(stats);
      }
    });
    
    final List watchers = copyHistoryListeners();
    // The histories are fetched only when someone watches. Every watcher receives the same full
    // list, whatever id it registered under.
    if (!watchers.isEmpty())
    {
      // If this throws, the statistics delivery is already queued, and the error reaches listeners
      // through fireError in run.
      final List batches = session.getJobHistories();
      SwingUtilities.invokeLater(new Runnable() {
        public void run()
        {
          for (Iterator it = watchers.iterator(); it.hasNext();)
            ((JobHistoryListener)it.next()).onJobsListed(batches);
        }
      });
    }
  }
  
  private void fireError(final PasswordException e)
  {
    final List monitors = copyListeners();
    final List watchers = copyHistoryListeners();
    SwingUtilities.invokeLater(new Runnable() {
      public void run()
      {
        for (Iterator it = monitors.iterator(); it.hasNext();)
          ((JobMonitorListener)it.next()).onError(e);
        for (Iterator it = watchers.iterator(); it.hasNext();)
          ((JobHistoryListener)it.next()).onError(e);
      }
    });
  }
  
  private List copyListeners()
  {
    synchronized (listeners)
    {
      return new ArrayList(listeners);
    }
  }
  
  private List copyHistoryListeners()
  {
    List all = new ArrayList();
    synchronized (historyListeners)
    {
      // The lists are flattened into one, so a listener registered under two ids appears twice and
      // is called twice per delivery.
      for (Iterator it = historyListeners.values().iterator(); it.hasNext();)
        all.addAll((List)it.next());
    }
    return all;
  }
}
