/*
 * Static Swing helpers that centre a component on the screen, make a component's font bold, and
 * move a visible component back inside the screen bounds.
 */
package diplomat.client.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JComponent;

public class WindowUtils {

   public static void center(Component component) {
      int xOffset = 0;
      int yOffset = 0;
      Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
      // Uses the component's current size, so it should be sized first; a 400x300 window on a
      // 1024x768 screen goes to (312, 234).
      component.setLocation(
         xOffset + (size.width - component.getSize().width) / 2,
         yOffset + (size.height - component.getSize().height) / 2
      );
      keepOnScreen(component);
   }

   public static void makeBold(JComponent component) {
      Font f = component.getFont();
      component.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
   }
   
   public static void keepOnScreen(Component c) {
      // Hidden components are left where they are.
      if (c.isVisible()) {
         try {
            Point p = c.getLocationOnScreen();
            Dimension s = c.getSize();
            Rectangle cBounds = new Rectangle(p, s);
            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
   
            if (!new Rectangle(screen).contains(cBounds)) {
               // Shortfall past the right and bottom edges, then corrected so the left and top
               // edges stay on screen. On 1024x768, a window 1200 wide at x=-10 gets -166,
               // corrected to +10, ending at x=0, so the left edge wins when the window is too
               // wide.
               int offScreenX = Math.min(0, screen.width - (p.x + s.width));
               int offScreenY = Math.min(0, screen.height - (p.y + s.height));
               offScreenX = offScreenX - Math.min(p.x + offScreenX, 0);
               offScreenY = offScreenY - Math.min(p.y + offScreenY, 0);
                  
               c.setLocation(p.x + offScreenX, p.y + offScreenY);
            }
         } catch (IllegalComponentStateException ignore) {
            // thrown when the component is not showing on screen
         }
      }
   }

   private static final Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
   
}
