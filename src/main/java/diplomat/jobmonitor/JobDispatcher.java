package diplomat.jobmonitor;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Remembers the windows opened for each monitor frame, so that the frame can close them when it
 * shuts down.
 */
class JobDispatcher
{
  private static JobDispatcher instance = null;
  
  /**
   * Keys are the owners and values are Lists of their CloseHandlers.
   */
  Map windows;
  
  private JobDispatcher()
  {
    windows = new Hashtable();
  }
  
  public static synchronized JobDispatcher getInstance()
  {
    if (instance == null)
      instance = new JobDispatcher();
    return instance;
  }
  
  public void dispatch(JobMonitorMarker owner, CloseHandler handler)
  {
    synchronized (windows)
    {
      List handlers = (List)windows.get(owner);
      if (handlers == null)
      {
        handlers = new ArrayList();
        windows.put(owner, handlers);
      }
      handlers.add(handler);
    }
  }
  
  /**
   * Forgets the owner and closes each of its windows.
   */
  public void unregister(JobMonitorMarker owner)
  {
    List handlers;
    synchronized (windows)
    {
      handlers = (List)windows.remove(owner);
    }
    
    if (handlers != null)
    {
      Iterator it = handlers.iterator();
      while (it.hasNext())
        ((CloseHandler)it.next()).onClose();
    }
  }
}
