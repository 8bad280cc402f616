package diplomat.client.ui;

/**
 * Told of a click (cellClicked) or a popup (cellPopup) on a DataTable cell: the model row, the
 * view column and the point of the click in the table.
 */
public interface RegionListener
{
    public void cellClicked(DataTable table, int row, int column, int x, int y);

    public void cellPopup(DataTable table, int row, int column, int x, int y);
}
