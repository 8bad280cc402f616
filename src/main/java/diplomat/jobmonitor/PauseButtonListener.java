/*
 * Pause-button handler that toggles whether the monitor frame applies incoming statistics and
 * flips the button's label.
 */
package diplomat.jobmonitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PauseButtonListener
  implements ActionListener
{
  final JobMonitorFrame frame;

  PauseButtonListener(JobMonitorFrame frame)
  {
    this.frame = frame;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    frame.togglePause();
  }
}
