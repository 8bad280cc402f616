/*
 * Paints a 7x7 downward arrow. The box is first filled with the component's background, then a
 * vertical stem at x+3 and two short diagonals meeting it near the bottom are drawn in the
 * foreground color, and the Graphics color is restored afterwards.
 */
package diplomat.client.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Small icon drawing a downward pointing arrow
 */
class ArrowIcon implements Icon
{
    final TableScrollPane owner;

    ArrowIcon(TableScrollPane panel)
    {
        owner = panel;
    }

    public int getIconHeight()
    {
        return 7;
    }

    public int getIconWidth()
    {
        return 7;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Color orig = g.getColor();
        g.setColor(c.getBackground());
        g.fillRect(x, y, 7, 7);
        g.setColor(c.getForeground());
        g.drawLine(x + 3, y, x + 3, y + 6);
        g.drawLine(x, y + 3, x + 2, y + 5);
        g.drawLine(x + 4, y + 5, x + 6, y + 3);
        g.setColor(orig);
    }

}
