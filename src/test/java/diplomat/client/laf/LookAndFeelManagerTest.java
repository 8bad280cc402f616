/*
 * Switches the singleton manager between the DIPLOMAT and DEMO themes. After each switch it checks
 * a UIManager colour that tells the two themes apart and checks that both desktop images have
 * loaded. Under DIPLOMAT it also checks that formatted text fields take the plain text field's
 * inactive colours.
 */
package diplomat.client.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Image;

import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class LookAndFeelManagerTest
{
    @Test
    void installsBothThemesWithTheirDesktopImages() throws Exception
    {
        LookAndFeelManager manager = LookAndFeelManager.getInstance();

        manager.setLookAndFeelType(LookAndFeelType.DIPLOMAT);
        // The table header foreground differs between the two themes, so it shows which theme is
        // installed.
        assertEquals(new Color(0x00, 0x66, 0x99), UIManager.getColor("TableHeader.foreground"));
        assertEquals(UIManager.getColor("TextField.inactiveForeground"), UIManager.getColor("FormattedTextField.inactiveForeground"));
        assertEquals(UIManager.getColor("TextField.inactiveBackground"), UIManager.getColor("FormattedTextField.inactiveBackground"));
        assertLoaded(manager.getDesktopImage());
        assertLoaded(manager.getAltDesktopImage());

        manager.setLookAndFeelType(LookAndFeelType.DEMO);
        assertEquals(new Color(0x5e, 0x6a, 0x71), UIManager.getColor("TableHeader.foreground"));
        assertLoaded(manager.getDesktopImage());
        assertLoaded(manager.getAltDesktopImage());
    }

    /**
     * Image.getWidth returns -1 while the width is still unknown, so a positive width means the
     * image data was actually read.
     */
    private static void assertLoaded(Image image)
    {
        assertNotNull(image);
        assertTrue(image.getWidth(null) > 0);
    }
}
