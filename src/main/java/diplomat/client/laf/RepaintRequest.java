/*
 * Records one rectangle of a component that a RepaintingIcon must repaint when its image changes,
 * with equality defined so that a set holds each area once.
 */
package diplomat.client.laf;

import java.awt.Component;
import java.awt.Point;

import javax.swing.CellRendererPane;
import javax.swing.SwingUtilities;

class RepaintRequest {

   public int x;
   public int y;
   public int width;
   public int height;
   public Component component;
   private int hash;
   final RepaintingIcon owner;
   
   public RepaintRequest(RepaintingIcon owner, Component component, int x, int y, int width, int height) {
      this.owner = owner;
      // An icon drawn by a renderer in a CellRendererPane is only stamped, so the repaint moves to
      // the component owning the pane, such as the table, with the point converted into that
      // component's coordinates.
      Component resolved = resolveComponent(component);
      if (resolved != component) {
         Point pt = SwingUtilities.convertPoint(component, x, y, resolved);
         component = resolved;
         x = pt.x;
         y = pt.y;
      }
      this.component = component;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      // Computed once from position and component. equals also checks size, and equal requests
      // share x, y and component, so equal objects hash alike.
      hash = (x + "," + y + ":" + component.hashCode()).hashCode();
   }

   private Component resolveComponent(Component component) {
      Component cellRendererPane = SwingUtilities.getAncestorOfClass(CellRendererPane.class, component);
      if (cellRendererPane != null && cellRendererPane != component && cellRendererPane.getParent() != null) {
         // Recurses so that nested renderer panes resolve to the outermost owner.
         component = resolveComponent(cellRendererPane.getParent());
      }
      return component;
   }
   
   public void repaint() {
      component.repaint(x, y, width, height);
   }

   public boolean equals(Object o) {
      if (o instanceof RepaintRequest) {
         RepaintRequest other = (RepaintRequest)o;
         return (other.component == component && other.x == x && other.y == y && other.width == width && other.height == height);
      }
      return false;
   }

   public int hashCode() {
      return hash;
   }
   
   public String toString() {
      return "Repaint(" + component.getClass().getName() + "@" + x + "," + y + " " + width + "x" + height + ")";
   }

}
