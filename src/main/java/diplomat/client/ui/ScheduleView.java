/*
 * Contract for a component that lists schedule entries, lets callers add, remove and show them,
 * toggles editing, and supplies title, summary and status text plus the Swing component to embed.
 */
package diplomat.client.ui;

import java.awt.Component;
import java.util.List;

public interface ScheduleView
{

    public void showEntry(ScheduleEntry entry);

    public void setEntries(List entries);

    public void addEntry(ScheduleEntry entry);

    public String getTitle();

    public Component getComponent();

    public String getSummary();

    public List getEntries();

    public String getStatus();

    public void removeEntry(ScheduleEntry entry);

    public void setEditable(boolean enable);
}
