/*
 * Done-button handler that shuts down the owning JobMonitorFrame on click, disconnecting and
 * disposing the window.
 */
package diplomat.jobmonitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DoneButtonListener
  implements ActionListener
{
  final JobMonitorFrame frame;

  DoneButtonListener(JobMonitorFrame frame)
  {
    this.frame = frame;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    frame.shutdown();
  }
}
