/*
 * Records on the owning DataTable the time of the latest column margin change, which the column
 * model fires while columns are being resized. Every other column model event is ignored, so only
 * resizing updates lastColumnResize.
 */
package diplomat.client.ui;

import java.util.Date;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

class ColumnMarginListener implements TableColumnModelListener
{
    final DataTable table;

    ColumnMarginListener(DataTable table)
    {
        this.table = table;
    }

    public void columnMarginChanged(ChangeEvent e)
    {
        table.lastColumnResize = new Date();
    }

    public void columnAdded(TableColumnModelEvent e)
    {
    }

    public void columnMoved(TableColumnModelEvent e)
    {
    }

    public void columnRemoved(TableColumnModelEvent e)
    {
    }

    public void columnSelectionChanged(ListSelectionEvent e)
    {
    }

}
