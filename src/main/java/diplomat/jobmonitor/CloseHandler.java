package diplomat.jobmonitor;

/**
 * A window that its owner closes when the owner shuts down.
 */
interface CloseHandler
{
  public void onClose();
}
