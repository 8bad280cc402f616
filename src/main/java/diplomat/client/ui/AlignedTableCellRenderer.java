package diplomat.client.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer that understands column alignment
 */
public class AlignedTableCellRenderer extends DefaultTableCellRenderer
{
    /**
     * Indexed by view column and needs an entry for every rendered column. tooltips may be
     * shorter.
     */
    private int[] alignments;

    private String[] tooltips;

    /**
     * Create a renderer with the specified column alignments (one int per
     * column using values from JLabel or SwingConstants for alignment) and
     * per-column tooltips (set to null for no tooltip on a column).
     * 
     * @param alignments
     * @param tooltips
     */
    public AlignedTableCellRenderer(int[] alignments, String[] tooltips)
    {
        this.alignments = alignments;
        this.tooltips = tooltips;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column)
    {
        if (table != null)
        {
            // The colours are fixed; isSelected and hasFocus do not change them.
            setForeground(Color.BLACK);
            setBackground(Color.WHITE);
            setFont(table.getFont());
        }

        // Reset on every call because this one component paints every cell.
        setText("");
        setIcon(null);
        if (value != null)
        {
            if (value instanceof Icon)
            {
                setIcon((Icon) value);
                setText(null);
            }
            else
            {
                setText(value.toString());
                setIcon(null);
            }
        }

        setHorizontalAlignment(alignments[column]);
        // Leaves a 5-pixel gap between the text and the edge it is aligned to.
        if (alignments[column] == JLabel.RIGHT)
        {
            setBorder(new EmptyBorder(0, 0, 0, 5));
        }
        else if (alignments[column] == JLabel.LEFT)
        {
            setBorder(new EmptyBorder(0, 5, 0, 0));
        }
        else
        {
            setBorder(new EmptyBorder(0, 0, 0, 0));
        }

        // A missing, null or empty tooltip clears it, so the previous cell's tooltip is not
        // carried over.
        if (column < tooltips.length && tooltips[column] != null && tooltips[column].length() > 0)
            setToolTipText(tooltips[column]);
        else
            setToolTipText(null);

        return this;
    }
}
