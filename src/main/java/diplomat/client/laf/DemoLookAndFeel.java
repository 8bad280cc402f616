package diplomat.client.laf;

import java.awt.Color;

/**
 * This is the default LookAndFeel for diplomat's demo LookAndFeel.
 * <p/>
 */

class DemoLookAndFeel extends DefaultLookAndFeel {

   /**
    * Constructs a demo LookAndFeel.  Initializes the fields used by the defaults, and initializes the
    * defaults.
    */
   public DemoLookAndFeel() {
      // super() already set the theme folder through the overridden getThemeName and built the
      // defaults with the base colors. initDefaults is rerun so the tables use these colors.
      super();

      primaryColor = demoSlate;
      secondaryColor = demoCyan;
      
      // the slate color is also used as the selection color
      selectionColor = demoSlate;
      
      initDefaults();
   }

   protected String getThemeName() {
      return "demo";
   }

   //-----------------------------------------------------------------------------------------
   // Color definitions
   //-----------------------------------------------------------------------------------------

   static final Color demoSlate = new Color(0x5e, 0x6a, 0x71, 255);
   static final Color demoCyan =  new Color(0x00, 0xB9, 0xE4, 255);

}
