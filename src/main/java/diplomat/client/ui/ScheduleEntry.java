package diplomat.client.ui;

/**
 * An item shown by a ScheduleView and created by a TaskFactory.
 */
public interface ScheduleEntry
{
}
