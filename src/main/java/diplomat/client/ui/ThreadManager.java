/*
 * Starts task threads and keeps a registry that maps each Thread to its BaseTask, logging
 * summaries to help debug thread problems. Entries leave the registry only through
 * uncaughtException, stopThread, stopAllThreads or threadEnded, so a thread that returns normally
 * stays listed until threadEnded is called. Separately, it counts Swing invokeLater requests
 * against invokeFinished calls under the instance's own lock.
 */
package diplomat.client.ui;

import diplomat.client.log.DebugLog;
import diplomat.model.BaseTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Simple class used by diplomat to provide uncaughtExceptionHandler and invoke
 * stack, allowing debugging of thread problems.
 */
public class ThreadManager implements Thread.UncaughtExceptionHandler
{
    private static ThreadManager instance = null;

    /**
     * Keys are threads started by startThread and values are their BaseTask. Every access
     * below locks this map.
     */
    Map threads;

    /**
     * Number of invokeLater calls minus invokeFinished calls. It drops only when invokeFinished is
     * called, so it stays raised for any runnable that never reports back.
     */
    int pendingInvokes = 0;

    private ThreadManager()
    {
        threads = new Hashtable();
        pendingInvokes = 0;
    }

    public static ThreadManager getInstance()
    {
        if (instance == null)
        {
            instance = new ThreadManager();
        }
        return instance;
    }

    public void uncaughtException(Thread t, Throwable e)
    {
        // startThread installs this handler on every thread it starts, so a registered thread that
        // dies from an exception is removed here.
        synchronized (threads)
        {
            DebugLog.log("Thread " + t.getName() + " died", e);
            threads.remove(t);
        }
    }

    public synchronized void invokeFinished(Runnable r)
    {
        pendingInvokes--;
        DebugLog.debug("Invoked " + Integer.toString(pendingInvokes) + " " + r.getClass().getName());
    }

    public synchronized void invokeLater(Runnable r)
    {
        pendingInvokes++;
        DebugLog.debug("InvokeLater " + Integer.toString(pendingInvokes) + " " + r.getClass().getName());
        // Counts and logs the runnable before queueing it, then returns at once; the runnable
        // later runs on the Swing event thread.
        SwingUtilities.invokeLater(r);
    }

    /**
     * Dumps all the current active threads of the process
     */
    public void dumpThreads()
    {
        synchronized (threads)
        {
            Map counts = new Hashtable();
            // Threads are tallied by name because several may share one. For example, two "Poll"
            // threads and one "Sync" thread log as Poll - 2 and Sync - 1 under "Active Threads
            // (3)", with names in sorted order.
            for (Iterator it = threads.keySet().iterator(); it.hasNext();)
            {
                Thread t = (Thread) it.next();
                String name = t.getName();
                int val = 1;
                if (counts.get(name) != null)
                {
                    val = ((Integer) counts.get(name)).intValue() + 1;
                }
                counts.put(name, Integer.valueOf(val));
            }

            List keys = new ArrayList(counts.keySet());
            Collections.sort(keys);

            StringBuffer b = new StringBuffer("Active Threads (" + Integer.toString(threads.size()) + "):\n");

            for (Iterator it = keys.iterator(); it.hasNext();)
            {
                String name = (String) it.next();
                int count = ((Integer) counts.get(name)).intValue();
                b.append("\t" + name + " - " + Integer.toString(count) + "\n");
            }

            b.append("\n");
            b.append("Pending invokes: " + Integer.toString(pendingInvokes));

            DebugLog.log(b.toString());
        }
    }

    public Thread startThread(BaseTask task)
    {
        Thread t;

        synchronized (threads)
        {
            t = new Thread(task, task.getName());
            t.setPriority(task.getPriority());
            // The handler is set before start, so an exception thrown right away is still caught.
            // Holding the lock until put means uncaughtException waits until the thread is
            // registered before it removes it.
            t.setUncaughtExceptionHandler(this);
            t.start();
            threads.put(t, task);
            DebugLog.debug(t.getName() + " thread created");
        }

        return t;
    }

    public void stopAllThreads()
    {
        synchronized (threads)
        {
            for (Iterator it = threads.keySet().iterator(); it.hasNext();)
            {
                Thread t = (Thread) it.next();
                BaseTask r = (BaseTask) threads.get(t);
                // Each task is asked to stop before its thread is interrupted. The map is cleared
                // only after the loop, so no removal disturbs the iteration.
                if (r != null)
                {
                    r.stop();
                }
                t.interrupt();
                DebugLog.debug(t.getName() + " thread stopped");
            }
            threads.clear();
        }
    }

    public void stopThread(Thread t)
    {
        synchronized (threads)
        {
            // Also works for an unregistered thread: with no task found, the thread is still
            // interrupted.
            BaseTask r = (BaseTask) threads.get(t);
            if (r != null)
            {
                r.stop();
            }
            t.interrupt();
            threads.remove(t);
            DebugLog.debug(t.getName() + " thread stopped");
        }
    }

    public void threadEnded(Thread t)
    {
        synchronized (threads)
        {
            threads.remove(t);
            DebugLog.debug(t.getName() + " thread ended");
        }
    }

}
