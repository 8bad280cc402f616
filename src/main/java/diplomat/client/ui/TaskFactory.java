/*
 * Creates schedule entries for an area and is started, stopped and paused.
 */
package diplomat.client.ui;

public interface TaskFactory
{
    public ScheduleEntry create(int areaId, boolean addMru, Object data);

    public void start();

    public void stop();

    public void pause();

}
