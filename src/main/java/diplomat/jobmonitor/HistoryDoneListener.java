/*
 * Closes the history window through closeWindow when Done fires, the same call
 * HistoryWindowListener makes on a window close.
 */
package diplomat.jobmonitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Done closes the history window.
 */
class HistoryDoneListener
  implements ActionListener
{
  final JobHistoryFrame frame;

  HistoryDoneListener(JobHistoryFrame frame)
  {
    this.frame = frame;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    frame.closeWindow();
  }
}
