package diplomat.client.ui;

/**
 * Receives the row and column bounds of a DataTable region when one is added or removed.
 */
public interface RegionListener
{
    public void regionAdded(DataTable table, int startRow, int endRow, int startColumn, int endColumn);

    public void regionRemoved(DataTable table, int startRow, int endRow, int startColumn, int endColumn);
}
