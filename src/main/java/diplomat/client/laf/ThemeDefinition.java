/*
 * Declares what a theme provides: images, colours, a font and icons for direct use, and a table of
 * UIManager defaults. LookAndFeelManager walks getPropertyKeys and copies a value into UIManager
 * only when isPutEnabled is true for that key.
 */
package diplomat.client.laf;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.Collection;

import javax.swing.Icon;

/**
 * This is the interface definition for diplomat themes.  A theme and an optional
 * icon cache are used to generate the appropriate UIManager values necessary to
 * implement a LookAndFeel.
 *
 */
public interface ThemeDefinition {

   Image getAltDesktopImage();

   Image getDesktopImage();

   Color getInactiveBackground();

   Color getBackground();

   Font getDefaultFont();

   /**
    * Takes an image file name; DefaultLookAndFeel resolves it through IconCache.
    */
   Icon getIcon(String name);

   Color getPrimaryColor();

   Color getSecondaryColor();

   Icon getProductLogo();

   // The list of UIManager keys a theme may provide.
   String[] uiKeys = new String[] {
         "Button.background",
         "Button.foreground",
         "CheckBox.background",
         "ComboBox.selectionBackground",
         "ComboBox.selectionForeground",
         "FormattedTextField.inactiveForeground",
         "FormattedTextField.inactiveBackground",
         "Label.background",
         "List.background",
         "Menu.background",
         "Menu.foreground",
         "Menu.selectionBackground",
         "Menu.selectionForeground",
         "MenuBar.background",
         "MenuItem.background",
         "MenuItem.foreground",
         "MenuItem.selectionBackground",
         "MenuItem.selectionForeground",
         "OptionPane.background",
         "Panel.background",
         "PasswordField.inactiveBackground",
         "RadioButton.background",
         "ScrollPane.background",
         "Table.background",
         "TableHeader.background",
         "TableHeader.foreground",
         "Tree.selectionBackground",
         "Tree.selectionForeground",
         "Viewport.background",
         "Button.font",
         "List.font",
         "PasswordField.font",
         "TextArea.font",
         "TextArea.font",
         "ComboBox.border",
         "List.border",
         "TextArea.border",
         "TextField.border",
         "PasswordField.border",
         "Table.scrollPaneBorder"
   };

   /**
    * The value is a Color, Font or Border, returned whether or not the key is flagged for
    * UIManager.
    */
   Object getDefault(String key);

   /**
    * Every key the theme defines, including those not meant for UIManager.
    */
   Collection getPropertyKeys();

   /**
    * Meant for keys from getPropertyKeys; DefaultLookAndFeel throws NullPointerException for any
    * other key.
    */
   boolean isPutEnabled(String key);
}
