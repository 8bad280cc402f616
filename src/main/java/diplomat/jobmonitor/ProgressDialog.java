package diplomat.jobmonitor;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Shows a small wait dialog once the given number of seconds has passed, unless close() came
 * first. close() may be called any number of times. The dialog is made and disposed on the event
 * thread.
 */
class ProgressDialog implements Runnable
{
  JFrame owner;
  String title;
  String message;
  int seconds;
  boolean closed;
  JDialog dialog;
  
  public ProgressDialog(JFrame owner, String title, String message, int seconds)
  {
    this.owner = owner;
    this.title = title;
    this.message = message;
    this.seconds = seconds;
    closed = false;
    dialog = null;
  }
  
  @Override
  public void run()
  {
    synchronized (this)
    {
      long end = System.currentTimeMillis() + seconds * 1000L;
      long left = end - System.currentTimeMillis();
      while (!closed && left > 0)
      {
        try { wait(left); } catch (InterruptedException e) { return; }
        left = end - System.currentTimeMillis();
      }
      if (closed)
        return;
    }
    
    SwingUtilities.invokeLater(new Runnable() {
      public void run()
      {
        // close() may have come while this waited for the event thread
        if (!isClosed())
        {
          dialog = new JDialog(owner, title, false);
          JLabel label = new JLabel(message);
          label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
          JProgressBar bar = new JProgressBar();
          bar.setIndeterminate(true);
          dialog.getContentPane().add(label, BorderLayout.CENTER);
          dialog.getContentPane().add(bar, BorderLayout.SOUTH);
          dialog.pack();
          dialog.setLocationRelativeTo(owner);
          dialog.setVisible(true);
        }
      }
    });
  }
  
  public void close()
  {
    synchronized (this)
    {
      closed = true;
      notifyAll();
    }
    
    SwingUtilities.invokeLater(new Runnable() {
      public void run()
      {
        if (dialog != null)
          dialog.dispose();
      }
    });
  }
  
  private synchronized boolean isClosed()
  {
    return closed;
  }
}
