package diplomat.client.ui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Implementation of default list cell renderer that enforces minimum/maximum
 * width for list cells;
 */
public class WidthLimitedListRenderer extends DefaultListCellRenderer
{
    /**
     * A zero or negative limit disables that side of the check.
     */
    private int minWidth;

    private int maxWidth;

    /**
     * Create renderer with minimum and maximum widths expressed in pixels
     * 
     * @param minWidth
     * @param maxWidth
     */
    public WidthLimitedListRenderer(int minWidth, int maxWidth)
    {
        super();
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
    }

    /**
     * Update min/max/preferred size as desired based on requested
     * min/max/preferred dimensions
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus)
    {
        Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        /* Enforce min/max width of rendered components */
        Dimension dim = c.getMinimumSize();
        if (minWidth > 0 && dim.width < minWidth)
        {
            c.setMinimumSize(new Dimension(minWidth, dim.height));
        }
        dim = c.getMaximumSize();
        if (maxWidth > 0 && dim.width > maxWidth)
        {
            c.setMaximumSize(new Dimension(maxWidth, dim.height));
        }

        // The preferred width is clamped to [min, max] and the height kept. With min 50 and max
        // 200, 320 becomes 200. If min exceeds max, max wins because it is checked last. The
        // previous item's size is cleared first, as this one component renders every item.
        c.setPreferredSize(null);
        dim = c.getPreferredSize();
        if (this.minWidth > 0 && dim.width < this.minWidth)
            dim.width = this.minWidth;
        if (this.maxWidth > 0 && dim.width > this.maxWidth)
            dim.width = this.maxWidth;
        c.setPreferredSize(dim);
        return c;
    }

}
