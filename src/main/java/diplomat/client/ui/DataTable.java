package diplomat.client.ui;

import diplomat.model.SortOrder;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Table sorted on one column from the start; a header click changes the sort. Clicks and popups
 * on a cell are passed, with the model row, to each RegionListener.
 */
public class DataTable extends JTable
{
    /**
     * Comparable cells, such as SortKey ones, sort by their compareTo; other cells by their text.
     */
    private static final Comparator cellComparator = new Comparator()
    {
        public int compare(Object a, Object b)
        {
            if (a instanceof Comparable)
                return ((Comparable) a).compareTo(b);
            return Collator.getInstance().compare(a.toString(), b.toString());
        }
    };

    /**
     * Stamped by ColumnMarginListener each time a column is resized.
     */
    Date lastColumnResize = null;

    private List regionListeners = new ArrayList();

    public DataTable(TableModel model, int sortColumn, SortOrder order)
    {
        super(model);

        // Every column uses cellComparator, so the model's column classes do not matter.
        TableRowSorter sorter = new TableRowSorter(model)
        {
            public Comparator getComparator(int column)
            {
                return cellComparator;
            }

            protected boolean useToString(int column)
            {
                return false;
            }
        };
        List keys = new ArrayList();
        keys.add(new RowSorter.SortKey(sortColumn, order == SortOrder.DESCENDING ? javax.swing.SortOrder.DESCENDING
                : javax.swing.SortOrder.ASCENDING));
        sorter.setSortKeys(keys);
        setRowSorter(sorter);

        addMouseListener(new CellMouseListener(this));
        getColumnModel().addColumnModelListener(new ColumnMarginListener(this));
    }

    public void addRegionListener(RegionListener listener)
    {
        regionListeners.add(listener);
    }

    /**
     * A left click on a view cell: cellClicked with the model row.
     */
    void onCellClick(int row, int column, int x, int y)
    {
        int modelRow = convertRowIndexToModel(row);
        for (Iterator it = regionListeners.iterator(); it.hasNext();)
        {
            ((RegionListener) it.next()).cellClicked(this, modelRow, column, x, y);
        }
    }

    /**
     * A right click on a view cell: cellPopup with the model row.
     */
    void onCellPopup(int row, int column, int x, int y)
    {
        int modelRow = convertRowIndexToModel(row);
        for (Iterator it = regionListeners.iterator(); it.hasNext();)
        {
            ((RegionListener) it.next()).cellPopup(this, modelRow, column, x, y);
        }
    }
}
