package diplomat.jobmonitor;

import diplomat.model.Request;

import javax.swing.JPopupMenu;

/**
 * Popup menu of a job history row. It keeps the row's request until the next popup.
 */
public class RequestPopupMenu extends JPopupMenu
{
  JobHistoryPanel panel;
  Request request;
  
  public RequestPopupMenu(JobHistoryPanel panel)
  {
    this.panel = panel;
    request = null;
  }
  
  public void setRequest(Request request)
  {
    this.request = request;
  }
  
  public Request getRequest()
  {
    return request;
  }
}
