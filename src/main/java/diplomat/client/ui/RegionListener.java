package diplomat.client.ui;

/**
 * Told of a click (regionAdded) or a popup (regionRemoved) on a DataTable cell: the model row, the
 * view column and the point of the click in the table.
 */
public interface RegionListener
{
    public void regionAdded(DataTable table, int row, int column, int x, int y);

    public void regionRemoved(DataTable table, int row, int column, int x, int y);
}
