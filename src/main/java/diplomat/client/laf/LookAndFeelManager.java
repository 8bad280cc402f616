package diplomat.client.laf;

import diplomat.model.PasswordException;
import diplomat.client.ui.ThemeProvider;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * This class manages the active LookAndFeel, providing a single instance from which it is accessed.
 * It installs the UIManager defaults for the installed LookAndFeel,
 * and gives access to the LookAndFeel specific resources such as the desktop image.
 *
 */
public class LookAndFeelManager implements ThemeProvider {

   /**
    * Lazily created, unsynchronized singleton. Every getter below returns null until
    * setLookAndFeelType has installed a theme.
    */
   private static LookAndFeelManager instance = null;
   private ThemeDefinition currentLookAndFeel = null;

   private LookAndFeelManager() {
   }

   public static LookAndFeelManager getInstance() {
      if (instance == null) {
         instance = new LookAndFeelManager();
      }
      return instance;
   }

   public Image getAltDesktopImage() {
      return (currentLookAndFeel == null) ? null : currentLookAndFeel.getAltDesktopImage();
   }

   public Image getDesktopImage() {
      return (currentLookAndFeel == null) ? null : currentLookAndFeel.getDesktopImage();
   }

   public Color getInactiveBackground() {
      return (currentLookAndFeel == null) ? null : currentLookAndFeel.getInactiveBackground();
   }

   public Color getBackground() {
      return (currentLookAndFeel == null) ? null : currentLookAndFeel.getBackground();
   }

   public Font getDefaultFont() {
      return (currentLookAndFeel == null) ? null : currentLookAndFeel.getDefaultFont();
   }

   public ThemeDefinition getTheme() {
      return currentLookAndFeel;
   }

   public Color getPrimaryColor() {
      return (currentLookAndFeel == null) ? null : currentLookAndFeel.getPrimaryColor();
   }

   public Color getSecondaryColor() {
      return (currentLookAndFeel == null) ? null : currentLookAndFeel.getSecondaryColor();
   }

   public Icon getProductLogo() {
      return (currentLookAndFeel == null) ? null : currentLookAndFeel.getProductLogo();
   }

   /**
    * Installs the LookAndFeel for the specified type.
    * <p/>
    */
   public void setLookAndFeelType(LookAndFeelType lnfType) throws PasswordException {
      ThemeDefinition newLookAndFeel = createLookAndFeel(lnfType);
      if (newLookAndFeel != null) {
         installLookAndFeel(newLookAndFeel);         
      }
   }

   /**
    * Creates a LookAndFeel of the specified type.
    * <p/>
    * @return the ThemeDefinition created.
    * @throws PasswordException if the type can't be found
    */
   private ThemeDefinition createLookAndFeel(LookAndFeelType lnfType) throws PasswordException {
      // Every current LookAndFeelType has a branch here. The throw is reached only for a constant
      // without one.
      DefaultLookAndFeel lnf = null;
      if (lnfType == LookAndFeelType.DIPLOMAT) {
         lnf = new DefaultLookAndFeel();
      } else if (lnfType == LookAndFeelType.DEMO) {
         lnf = new DemoLookAndFeel();
      } else {
         throw new PasswordException("LookAndFeel type not found: " + lnfType.toString());         
      }
      return lnf;
   }

   /**
    * Installs the given LookAndFeel, placing its enabled defaults into the UIManager to be used.
    * <p/>
    * @param newLookAndFeel the new LookAndFeel to install.
    */
   private void installLookAndFeel(ThemeDefinition newLookAndFeel) {
      // Set before the puts, so getters already report the new theme while defaults are copied.
      currentLookAndFeel = newLookAndFeel;

      // put the defaults into the UIManager
      Collection<String> keys = currentLookAndFeel.getPropertyKeys();
      for (String name : keys) {
         // Keys flagged false stay readable through getDefault but are not pushed into UIManager.
         if (currentLookAndFeel.isPutEnabled(name)) {
            UIManager.put(name, currentLookAndFeel.getDefault(name));
         }
      }
   }
}
