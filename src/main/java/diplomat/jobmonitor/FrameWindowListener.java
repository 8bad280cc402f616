/*
 * Window handler for JobMonitorFrame: closing the window runs shutdown, and the window's first
 * opening refreshes the jobs panel.
 */
package diplomat.jobmonitor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FrameWindowListener 
  extends WindowAdapter
{
  final JobMonitorFrame frame;

  FrameWindowListener(JobMonitorFrame frame)
  {
    this.frame = frame;
  }

  @Override
  public void windowClosing(WindowEvent e)
  {
    frame.shutdown();
  }
  
  @Override
  public void windowOpened(WindowEvent e)
  {
    frame.refresh();
  }
}
