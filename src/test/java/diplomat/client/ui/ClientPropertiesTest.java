/*
 * Points user.home at a temporary folder so AppDirectories and ClientProperties start from an
 * empty settings folder. The test saves values, initializes again to read them back from disk, and
 * then writes a truncated XML file and expects the reload to fail with a SAXException.
 */
package diplomat.client.ui;

import static org.junit.jupiter.api.Assertions.*;

import diplomat.client.laf.LookAndFeelType;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.SAXException;

class ClientPropertiesTest
{
    /**
     * Captured when the test instance is built, before the test changes the property, so the
     * AfterEach method can put the real home back.
     */
    private final String home = System.getProperty("user.home");

    @AfterEach
    void restoreHome()
    {
        System.setProperty("user.home", home);
    }

    @Test
    void savedValuesLoadBackAndMalformedFileIsReported(@TempDir Path dir) throws Exception
    {
        System.setProperty("user.home", dir.toString());
        // The directories are set up again for the new home before the properties are loaded.
        AppDirectories.initialize(true);
        ClientProperties.initialize(true);
        ClientProperties props = ClientProperties.getInstance();
        // A fresh home has no saved file, so the theme is the default, DIPLOMAT.
        assertEquals(LookAndFeelType.DIPLOMAT, props.getLookAndFeelType());
        // The ampersand and angle brackets check that the name survives the round trip through the
        // XML file.
        props.setUserName("ops & <admin>", false);
        props.setLookAndFeel(LookAndFeelType.DEMO, false);
        // Only this last call passes true, and the reload below finds all three values.
        props.setServer("mft.test", "8443", true);

        // Initializing again builds a new instance from the file, which assertNotSame confirms.
        ClientProperties.initialize(true);
        ClientProperties loaded = ClientProperties.getInstance();
        assertNotSame(props, loaded);
        assertEquals("mft.test", loaded.getHost());
        assertEquals("8443", loaded.getPort());
        assertTrue(loaded.isSecure());
        assertEquals("ops & <admin>", loaded.getUserName());
        assertEquals(LookAndFeelType.DEMO, loaded.getLookAndFeelType());

        File file = new File(dir.toFile(), ".diplomat/clientProperties.xml");
        // The root element is never closed, so the file is not well-formed XML.
        Files.writeString(file.toPath(), "<diplomatClientProperties><serverName>x</serverName>");
        assertThrows(SAXException.class, () -> ClientProperties.initialize(true));
    }
}
