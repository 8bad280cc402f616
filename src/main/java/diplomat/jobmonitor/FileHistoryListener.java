package diplomat.jobmonitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the file history of the request held by the history popup.
 */
class FileHistoryListener
  implements ActionListener
{
  final JobHistoryPanel panel;

  FileHistoryListener(JobHistoryPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    panel.showFileHistory();
  }
}
