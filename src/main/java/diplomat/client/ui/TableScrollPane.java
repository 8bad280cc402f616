package diplomat.client.ui;

import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

/**
 * Scroll pane holding a DataTable. A non-empty title is shown in a titled border.
 */
public class TableScrollPane extends JScrollPane
{
    public TableScrollPane(DataTable table, String title)
    {
        super(table);
        // An empty title keeps the border the look and feel gives table scroll panes.
        if (title != null && title.length() > 0)
            setBorder(new TitledBorder(title));
    }
}
