package diplomat.jobmonitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the log of the request held by the history popup.
 */
class ShowLogListener
  implements ActionListener
{
  final JobHistoryPanel panel;

  ShowLogListener(JobHistoryPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    panel.showLog();
  }
}
