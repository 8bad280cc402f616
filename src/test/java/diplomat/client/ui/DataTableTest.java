package diplomat.client.ui;

import static org.junit.jupiter.api.Assertions.*;

import diplomat.model.SortOrder;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class DataTableTest
{
    @Test
    void startsSortedAndReportsModelRowOfPopup() throws Exception
    {
        DefaultTableModel model = new DefaultTableModel(new Object[][] { { 2, "b" }, { 10, "c" }, { 1, "a" } },
                new Object[] { "Run", "Name" });
        int[] popup = new int[] { -1, -1 };
        SwingUtilities.invokeAndWait(() -> {
            DataTable table = new DataTable(model, 0, SortOrder.DESCENDING);
            // Integers by compareTo, not by their text ("2" > "10").
            assertEquals(10, table.getValueAt(0, 0));
            assertEquals(2, table.getValueAt(1, 0));
            assertEquals(1, table.getValueAt(2, 0));

            table.addRegionListener(new RegionListener()
            {
                public void regionAdded(DataTable t, int row, int column, int x, int y)
                {
                    fail("a popup is not a click");
                }

                public void regionRemoved(DataTable t, int row, int column, int x, int y)
                {
                    popup[0] = row;
                    popup[1] = column;
                }
            });
            Rectangle cell = table.getCellRect(0, 1, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
                    cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        assertArrayEquals(new int[] { 1, 1 }, popup);
    }
}
