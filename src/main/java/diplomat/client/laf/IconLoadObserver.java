/*
 * Watches the image loading behind a RepaintingIcon. Whenever the whole image or a new frame is
 * ready, it tells that owner to repaint where the icon was drawn.
 */
package diplomat.client.laf;

import java.awt.Image;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

class IconLoadObserver implements ImageObserver {

   private java.lang.ref.WeakReference owner;
   private ImageIcon icon;
   
   public IconLoadObserver(RepaintingIcon owner, ImageIcon icon) {
      this.icon = icon;
      this.icon.setImageObserver(this);
      // Weak, so this observer, which the icon keeps, does not hold its owner alive.
      this.owner = new java.lang.ref.WeakReference(owner);
   }

   public boolean imageUpdate(Image img, int infoFlags, int x, int y, int width, int height) {
      if ((infoFlags & ALLBITS) != 0 || (infoFlags & FRAMEBITS) != 0) {
         RepaintingIcon owner = (RepaintingIcon)this.owner.get();
         if (owner != null) {
            owner.flushRepaints();
         } else {
            icon.setImageObserver(null);
         }
      }

      // True asks for further updates. ABORT or ALLBITS ends them, while FRAMEBITS alone keeps
      // animated frames coming.
      return (infoFlags & (ABORT | ALLBITS)) == 0; // return false when no further updates are needed
   }

}
