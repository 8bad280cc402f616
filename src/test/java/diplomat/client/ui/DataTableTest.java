/*
 * The first test builds a DataTable sorted descending on its integer column, checks that the
 * numbers are ordered by value, and sends a right-button release to check that it reaches
 * cellPopup with model coordinates and never reaches cellClicked. The second test checks the
 * renderers: AlignedTableCellRenderer shows an icon value as the icon and a null value as a blank
 * cell, and WidthLimitedListRenderer keeps each item's preferred width between 60 and 150.
 */
package diplomat.client.ui;

import static org.junit.jupiter.api.Assertions.*;

import diplomat.model.SortOrder;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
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
        // An array so that the listener inside the lambda can record results that are read after
        // invokeAndWait returns.
        int[] popup = new int[] { -1, -1 };
        // The table is built and driven on the event thread; a failing assertion inside comes back
        // out of invokeAndWait as an exception.
        SwingUtilities.invokeAndWait(() -> {
            DataTable table = new DataTable(model, 0, SortOrder.DESCENDING);
            // Integers by compareTo, not by their text ("2" > "10").
            assertEquals(10, table.getValueAt(0, 0));
            assertEquals(2, table.getValueAt(1, 0));
            assertEquals(1, table.getValueAt(2, 0));

            table.addRegionListener(new RegionListener()
            {
                public void cellClicked(DataTable t, int row, int column, int x, int y)
                {
                    fail("a popup is not a click");
                }

                public void cellPopup(DataTable t, int row, int column, int x, int y)
                {
                    popup[0] = row;
                    popup[1] = column;
                }
            });
            // View row 0 holds 10, which is model row 1 ({10, "c"}), so a popup on its Name cell
            // should report row 1, column 1.
            Rectangle cell = table.getCellRect(0, 1, true);
            // A MOUSE_RELEASED event with the popup-trigger flag set and BUTTON3, placed two
            // pixels inside the cell.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
                    cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        assertArrayEquals(new int[] { 1, 1 }, popup);
    }

    @Test
    void renderersMeasureAndPaintEachCellAfresh()
    {
        AlignedTableCellRenderer cells = new AlignedTableCellRenderer(new int[] { JLabel.LEFT }, new String[0]);
        Icon icon = new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));
        // The same Icon object is set on the label as it is, not copied.
        assertSame(icon, ((JLabel)cells.getTableCellRendererComponent(null, icon, false, false, 0, 0)).getIcon());
        // A null value gives no icon and empty text, not the word "null".
        JLabel empty = (JLabel)cells.getTableCellRendererComponent(null, null, false, false, 1, 0);
        assertNull(empty.getIcon());
        assertEquals("", empty.getText());

        JList<String> list = new JList<>();
        WidthLimitedListRenderer items = new WidthLimitedListRenderer(60, 150);
        // Thirteen letters are chosen so that the string's natural width lies between the two
        // limits; the check below guards this premise.
        String medium = "abcdefghijklm";
        int natural = new DefaultListCellRenderer().getListCellRendererComponent(list, medium, 2, false, false)
                .getPreferredSize().width;
        assertTrue(natural > 60 && natural < 150, "natural width " + natural);
        int[] widths = new int[3];
        // "i" is narrower than 60, so it is raised to 60; four copies of the medium string exceed
        // 150, so they are cut to 150; the medium string keeps its natural width.
        String[] values = { "i", medium.repeat(4), medium };
        for (int i = 0; i < values.length; i++)
            widths[i] = items.getListCellRendererComponent(list, values[i], i, false, false).getPreferredSize().width;
        assertArrayEquals(new int[] { 60, 150, natural }, widths);
    }
}
