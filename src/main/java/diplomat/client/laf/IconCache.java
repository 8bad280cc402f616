/*
 * Loads icons from the classpath below diplomat/client/images/ and keeps each one in a single
 * shared cache. Two static tables keyed by file name decide, per image, whether the path goes
 * through the theme subfolder and whether the loaded ImageIcon is wrapped in a RepaintingIcon for
 * animation. The folder must be set before an image is first requested.
 */
package diplomat.client.laf;

import java.awt.Image;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * icon cache
 */
class IconCache {

   private static IconCache instance = null;
   /**
    * Empty means images load from the root folder; otherwise it ends with a slash so a file name
    * can be appended directly.
    */
   private String themeFolder = "";
   
   /**
    * Keyed by bare file name, not by folder, so an entry keeps the image first loaded even if the
    * theme folder changes later.
    */
   private Map iconCache = null;

    private IconCache() {
   	 iconCache = new java.util.HashMap();
    }

    public static IconCache getInstance() {
        if (instance == null) {
            instance = new IconCache();
        }
        return instance;
    }

    /** Icon cache handling */
    public Icon getIcon(String imgName) {
        Icon icon = (Icon) iconCache.get(imgName);

        if (icon == null) {
        	
            String imgPath = "diplomat/client/images/";
            
            // imgName must appear in both flag tables, since a missing entry gives null and
            // unboxing it throws NullPointerException. With folder demo/, desktop.gif resolves to
            // diplomat/client/images/demo/desktop.gif, while file.gif stays at
            // diplomat/client/images/file.gif.
            if ((Boolean) useThemeFolder.get(imgName)) {
            	imgPath += themeFolder;
            }
            
            imgPath += imgName;
            
            // Class-loader resource names are relative to the classpath root, so the path has no
            // leading slash.
            icon = new ImageIcon(this.getClass().getClassLoader().getResource(imgPath));

            if ((Boolean) animatedFlags.get(imgName)) {
            	icon = new RepaintingIcon((ImageIcon) icon);
            }
            
            iconCache.put(imgName, icon);
        }

        return icon;
    }

    /**
     * A quicker way to load an image
     */
    public Image getImage(String imgName){
    	// Only for names whose animated flag is false; otherwise the cached Icon is a
    	// RepaintingIcon and the cast throws ClassCastException.
    	return ((ImageIcon)getIcon(imgName)).getImage();
    }
    
    /**
     * Sets the name of the subfolder used to look up Theme-specific images.
     * @see #useThemeFolder
     */
    public void setThemeFolder(String folder){
    	// demo becomes demo/, and an empty name stays empty, which the path building in getIcon
    	// relies on.
    	themeFolder = folder.length() > 0 ? folder + "/" : folder;
    }
    
    /**
     * Flags used to determine if a Theme-specific subfolder should be used.
     */
    private static java.util.Map useThemeFolder = new java.util.Hashtable();
    static {
    	// Images flagged false are shared by all themes and read from the image root.
    	useThemeFolder.put("aboutBoxBackground.jpg", false);
    	useThemeFolder.put("alt_desktop.gif", true);
    	useThemeFolder.put("cancelling.gif", false);
    	useThemeFolder.put("company_logo.gif", true);
    	useThemeFolder.put("desktop.gif", true);
    	useThemeFolder.put("downArrow.gif", true);
    	useThemeFolder.put("file.gif", false);
    	useThemeFolder.put("folder_closed.gif", false);
    	useThemeFolder.put("folder_open.gif", false);
    	useThemeFolder.put("key_1.gif", true);
    	useThemeFolder.put("key_2.gif", true);
    	useThemeFolder.put("maximize.gif", true);
    	useThemeFolder.put("minimize.gif", true);
    	useThemeFolder.put("Partner_1.gif", true);
    	useThemeFolder.put("Partner_2.gif", true);
    	useThemeFolder.put("product_logo.gif", true);
    	useThemeFolder.put("running.gif", false);
    	useThemeFolder.put("sshkey.gif", true);
    	useThemeFolder.put("sslcert.gif", true);
    	useThemeFolder.put("terminating.gif", false);
    	useThemeFolder.put("Trans_1.gif", true);
    	useThemeFolder.put("Trans_2.gif", true);
    	useThemeFolder.put("up_nav.gif", false);
    }

    /**
     * Flags marking animated images, which are wrapped in a RepaintingIcon.
     */
  private static java.util.Map animatedFlags;
  
   static {
      animatedFlags = new java.util.Hashtable();
    	animatedFlags.put("aboutBoxBackground.jpg", false);
    	animatedFlags.put("alt_desktop.gif", false);
    	// Only cancelling.gif, running.gif and terminating.gif are flagged animated.
    	animatedFlags.put("cancelling.gif", true);
    	animatedFlags.put("company_logo.gif", false);
    	animatedFlags.put("desktop.gif", false);
    	animatedFlags.put("downArrow.gif", false);
    	animatedFlags.put("file.gif", false);
    	animatedFlags.put("folder_closed.gif", false);
    	animatedFlags.put("folder_open.gif", false);
    	animatedFlags.put("key_1.gif", false);
    	animatedFlags.put("key_2.gif", false);
    	animatedFlags.put("maximize.gif", false);
    	animatedFlags.put("minimize.gif", false);
    	animatedFlags.put("Partner_1.gif", false);
    	animatedFlags.put("Partner_2.gif", false);
    	animatedFlags.put("product_logo.gif", false);
    	animatedFlags.put("running.gif", true);
    	animatedFlags.put("sshkey.gif", false);
    	animatedFlags.put("sslcert.gif", false);
    	animatedFlags.put("terminating.gif", true);
    	animatedFlags.put("Trans_1.gif", false);
    	animatedFlags.put("Trans_2.gif", false);
    	animatedFlags.put("up_nav.gif", false);
    }
}
