package diplomat.client.laf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.ImageObserver;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Wraps an ImageIcon and keeps track of paint requests, repainting the image
 * if the image renders additional frames (i.e. for animation) after it has been
 * painted.
 */
public class RepaintingIcon implements Icon {

   private ImageIcon imageIcon;
   /**
    * Duplicate requests collapse through RepaintRequest.equals. The set is cleared after each
    * flush, so only places painted again get repainted.
    */
   private Set pendingRepaints = new HashSet();

   public RepaintingIcon(ImageIcon imageIcon) {
      this.imageIcon = imageIcon;
      new IconLoadObserver(this, imageIcon);
   }

   /**
    * Called from the image-loading thread on each frame. It is synchronized against paintIcon on
    * the event thread, and Swing allows repaint from any thread.
    */
   protected synchronized void flushRepaints() {
      for (Iterator iter = pendingRepaints.iterator(); iter.hasNext();) {
         ((RepaintRequest)iter.next()).repaint();
      }
      pendingRepaints.clear();
   }
   
   public int getIconHeight() {
      return imageIcon.getIconHeight();
   }

   public int getIconWidth() {
      return imageIcon.getIconWidth();
   }

   public synchronized void paintIcon(Component c, Graphics g, int x, int y) {
      paintImage(c, g, x, y);
      // A complete still image sends no further frames, so nothing would flush its requests.
      if (c != null && (c.checkImage(imageIcon.getImage(), null) & ImageObserver.ALLBITS) == 0) {
         int width = getIconWidth();
         int height = getIconHeight();
         AffineTransform transform = ((Graphics2D)g).getTransform();
         // The size is scaled by the Graphics transform so that zoomed painting repaints its whole
         // area. This assumes g is a Graphics2D.
         scheduleRepaint(c, x, y, (int)(width * transform.getScaleX()), (int)(height * transform.getScaleY()));
      }
   }
   
   protected void paintImage(Component c, Graphics g, int x, int y) {
      imageIcon.paintIcon(c, g, x, y);
   }

   /**
    * Not synchronized itself. Callers other than paintIcon must hold this icon's lock.
    */
   protected void scheduleRepaint(Component c, int x, int y, int width, int height) {
       pendingRepaints.add(new RepaintRequest(this, c, x, y, width, height));
   }

}
