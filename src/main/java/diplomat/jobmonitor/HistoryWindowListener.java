package diplomat.jobmonitor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the history window does the same as its Done button.
 */
class HistoryWindowListener 
  extends WindowAdapter
{
  final JobHistoryFrame frame;

  HistoryWindowListener(JobHistoryFrame frame)
  {
    this.frame = frame;
  }

  @Override
  public void windowClosing(WindowEvent e)
  {
    frame.closeWindow();
  }
}
