/*
 * Builds the default theme: a table from Swing UIManager keys to colours, fonts and borders, and a
 * parallel table of Boolean flags marking which keys are meant to be pushed into UIManager. The
 * constructor first points the shared IconCache at this theme's image subfolder. It then calls
 * initDefaults, which fills both tables from the instance colour fields and the static constants
 * at the end. Image and icon getters delegate to that cache by file name, and the remaining
 * getters return fields or constants.
 */
package diplomat.client.laf;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * This is the default LookAndFeel for diplomat.
 * <p/>
 */

class DefaultLookAndFeel implements ThemeDefinition {

   //-----------------------------------------------------------------------------------------
   // Fields
   //-----------------------------------------------------------------------------------------

   // These need to be assigned by the derived class before initDefaults() is called
   protected Color primaryColor = primaryBlue;
   /**
    * Only reported through getSecondaryColor; initDefaults puts no key from it into the defaults
    * table.
    */
   protected Color secondaryColor = secondaryGreen;
   /**
    * Feeds Tree.selectionBackground; DemoLookAndFeel replaces it with its slate colour.
    */
   protected Color selectionColor = selectionBlue;

   /**
    * Maps a UIManager key to a Color, Font or Border. As a Hashtable it rejects null values, so
    * every value put in initDefaults must be non-null, including the two colours read from
    * UIManager.
    */
   Map defaults = null;
   /**
    * Holds the same keys as defaults, each mapped to a Boolean. True means the value is meant for
    * UIManager; false keeps it readable through getDefault only.
    */
   Map defaultFlags = null;
   /**
    * The shared IconCache singleton, so the folder set here applies to every holder of the cache.
    */
   IconCache icons = null;

   //-----------------------------------------------------------------------------------------
   //  Construction/Initialization
   //-----------------------------------------------------------------------------------------

   /**
    * Constructs the default LookAndFeel.  Sets the theme folder of the icon cache, and initializes the
    * defaults.
    */
   public DefaultLookAndFeel() {
      super();
      
      icons = IconCache.getInstance();
      // getThemeName dispatches to a subclass override even from this constructor. That works
      // because an override returning a literal, as DemoLookAndFeel's does, needs none of the
      // subclass's fields, which are still unset here.
      icons.setThemeFolder(getThemeName());
      
      // Runs with whatever colour fields are set now. A subclass that assigns its own colours
      // afterwards must call initDefaults again, which rebuilds both tables.
      initDefaults();
   }

   // To override the theme name, derive from this class and override this routine.
   protected String getThemeName() {
      // The returned name becomes the image subfolder, so desktop.gif is read from
      // diplomat/client/images/<name>/desktop.gif.
      return "coviant";
   }
   //-----------------------------------------------------------------------------------------
   // ThemeDefinition interface implementation
   //-----------------------------------------------------------------------------------------

   public Image getAltDesktopImage() {
      // IconCache flags both desktop images to load from the theme subfolder, so each theme gets
      // its own.
      return icons.getImage("alt_desktop.gif");
   }

   public Image getDesktopImage() {
      return icons.getImage("desktop.gif");
   }

   public Color getInactiveBackground() {
      // Taken once from UIManager when the class is initialised, not set by this theme.
      return inactiveBackground;
   }

   public Color getBackground() {
      return backgroundColor;
   }

   public Icon getIcon(String name) {
      return icons.getIcon(name);
   }

   public Font getDefaultFont() {
      return defaultFont;
   }

   public Color getPrimaryColor() {
      return primaryColor;
   }

   public Color getSecondaryColor() {
      return secondaryColor;
   }

   public Icon getProductLogo() {
      return icons.getIcon("product_logo.gif");
   }

   // The defaults are looked up in the table.  They can either be a Color, a Font, or a Border.
   public Object getDefault(String key) {
      return defaults.get(key);
   }

   // isPutEnabled() should be used to determine which keys are meant
   // to be pushed into the UIManager.
   public Collection getPropertyKeys() {
      return defaults.keySet();
   }

   public boolean isPutEnabled(String key) {
      // The key must come from getPropertyKeys: an unknown key gives null, and unboxing it throws
      // NullPointerException.
      return (Boolean)defaultFlags.get(key);
   }

   //-----------------------------------------------------------------------------------------
   // default initialization
   //-----------------------------------------------------------------------------------------

   /**
    * Initializes the components used to describe the defaults used in themes.
    */
   protected void initDefaults() {

      // Creates new tables on each call, so calling again replaces earlier values instead of
      // merging with them.
      defaults = new Hashtable();
      defaultFlags = new Hashtable();

      // -- JButton
      defaults.put("Button.background", backgroundColor); defaultFlags.put("Button.background", false);
      // The button colours and the button font are flagged false. They are kept for getDefault,
      // but LookAndFeelManager never copies them into UIManager.
      defaults.put("Button.foreground", primaryColor); defaultFlags.put("Button.foreground", false);

      // -- JCheckBox
      defaults.put("CheckBox.background", backgroundColor); defaultFlags.put("CheckBox.background", true);

      // -- JFormattedTextField
      defaults.put("FormattedTextField.inactiveForeground", inactiveForeground); defaultFlags.put("FormattedTextField.inactiveForeground", true);
      // Formatted text fields reuse the TextField inactive colours read from UIManager.
      defaults.put("FormattedTextField.inactiveBackground", inactiveBackground); defaultFlags.put("FormattedTextField.inactiveBackground", true);

      // -- Label
      defaults.put("Label.background", backgroundColor); defaultFlags.put("Label.background", true);

      // -- JList
      defaults.put("List.background",backgroundColor); defaultFlags.put("List.background", true);

      // -- JDialog/JOptionPane
      defaults.put("OptionPane.background", backgroundColor); defaultFlags.put("OptionPane.background", true);

      // -- JPanel
      defaults.put("Panel.background", backgroundColor); defaultFlags.put("Panel.background", true);

      // -- JPasswordField
      defaults.put("PasswordField.inactiveBackground", inactiveBackground); defaultFlags.put("PasswordField.inactiveBackground", true);

      // -- RadioButton
      defaults.put("RadioButton.background", backgroundColor); defaultFlags.put("RadioButton.background", true);

      // -- JScrollPane
      defaults.put("ScrollPane.background", backgroundColor); defaultFlags.put("ScrollPane.background", true);

      // -- JTable, JTableHeader
      defaults.put("Table.background", backgroundColor); defaultFlags.put("Table.background", true);
      defaults.put("TableHeader.background", backgroundColor); defaultFlags.put("TableHeader.background", true);
      // Header text takes the theme's primary colour over the white background.
      defaults.put("TableHeader.foreground", primaryColor); defaultFlags.put("TableHeader.foreground", true);

      // -- JTree
      defaults.put("Tree.selectionBackground", selectionColor); defaultFlags.put("Tree.selectionBackground", true);
      // selectionText equals the background colour, so selected tree rows show white text on the
      // selection colour.
      defaults.put("Tree.selectionForeground", selectionText); defaultFlags.put("Tree.selectionForeground", true);

      // -- Viewport
      defaults.put("Viewport.background", backgroundColor); defaultFlags.put("Viewport.background", true);

      //
      // FONTS
      //

      // -- JButton
      defaults.put("Button.font", boldFont); defaultFlags.put("Button.font", false);

      // -- JList
      defaults.put("List.font", defaultFont); defaultFlags.put("List.font", true);

      // -- JPasswordField
      defaults.put("PasswordField.font", defaultFont); defaultFlags.put("PasswordField.font", true);

      // -- JTextArea
      defaults.put("TextArea.font", defaultFont); defaultFlags.put("TextArea.font", true);

      // -- JTextField
      defaults.put("TextField.font", defaultFont); defaultFlags.put("TextField.font", true);

      //
      // BORDERS
      //

      // -- JComboBox
      defaults.put("ComboBox.border", fieldBorder); defaultFlags.put("ComboBox.border", true);

      // -- JList
      defaults.put("List.border", fieldBorder); defaultFlags.put("List.border", true);

      // -- JTextArea
      defaults.put("TextArea.border", fieldBorder); defaultFlags.put("TextArea.border", true);

      // -- JTextField
      defaults.put("TextField.border", fieldBorder); defaultFlags.put("TextField.border", true);

      // -- JPasswordField
      defaults.put("PasswordField.border", fieldBorder); defaultFlags.put("PasswordField.border", true);

      // -- JScrollPane, JTable
      defaults.put("Table.scrollPaneBorder", tableBorder); defaultFlags.put("Table.scrollPaneBorder", true);

      // -- JSplitPane
      defaults.put("SplitPane.border", noBorder); defaultFlags.put("SplitPane.border", true);

   }

   //-----------------------------------------------------------------------------------------
   // default values
   //-----------------------------------------------------------------------------------------

   // Literal Colors
   static final Color primaryBlue =      new Color(0x00, 0x66, 0x99, 255);
   /**
    * Fully opaque: the fourth argument is alpha 255.
    */
   static final Color secondaryGreen =   new Color(0x99, 0xcc, 0x33, 255);

   static final Color backgroundColor =   Color.WHITE;
   static final Color selectionBlue =    primaryBlue;

   static final Color selectionText =     backgroundColor;
   /**
    * Read once during class initialisation from the look and feel installed at that time;
    * UIManager.getColor yields null when the key holds no Color.
    */
   static final Color inactiveBackground =     UIManager.getColor("TextField.inactiveBackground");
   static final Color inactiveForeground =     UIManager.getColor("TextField.inactiveForeground");

   // Literal Fonts used for the LookAndFeel
   static final Font defaultFont =       new Font("MS Sans Serif", Font.PLAIN,11);
   /**
    * Bold twin of defaultFont, with the same family and 11-point size, used only for Button.font.
    */
   static final Font boldFont =          new Font("MS Sans Serif", Font.BOLD, 11);

   // Literal Borders used for the LookAndFeel
   static final CompoundBorder fieldBorder =  new CompoundBorder(new BevelBorder(BevelBorder.LOWERED, Color.LIGHT_GRAY, Color.GRAY),
         new EmptyBorder(new Insets(0, 2, 0, 2)));

   /**
    * Zero insets, so a split pane gets no visible border.
    */
   static final Border noBorder =        new EmptyBorder(0, 0, 0, 0);
   /**
    * One-pixel black line around a table's scroll pane.
    */
   static final Border tableBorder =     new LineBorder(Color.BLACK);
}
