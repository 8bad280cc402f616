/*
 * Points the JVM trust store system property at diplomat.keystore in the application data
 * directory. When asked, it first copies the keystore resource bundled on the classpath over that
 * file. If there is no data directory, nothing is done. Otherwise the file must exist and be
 * readable, or an IOException is thrown.
 */
package diplomat.client.ui;

import diplomat.model.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class KeystoreInstaller
{

    /** Name of resource in jar for the keystore data. */
    private final String keystoreResource = "diplomat/client/util/diplomat.keystore";

    /**
     * Flag indicating whether or not to copy the default keystore resource into
     * the data directory.
     */
    private boolean copyDefault;

    public KeystoreInstaller(boolean copyDefault)
    {
        this.copyDefault = copyDefault;
    }

    public void installKeystore() throws IOException
    {
        File dataDir = AppDirectories.getDataDir();
        if (dataDir == null)
            return;

        File keystore = new File(dataDir, "diplomat.keystore");

        if (copyDefault)
        {
            InputStream in = null;
            FileOutputStream out = null;
            try
            {
                in = getClass().getClassLoader().getResourceAsStream(keystoreResource);

                // FileOutputStream replaces any existing keystore file with the copied bytes.
                out = new FileOutputStream(keystore);
                byte buffer[] = new byte[4096];
                // Copies in chunks of up to 4096 bytes until read returns -1 at the end of the
                // resource.
                int bytesRead = in.read(buffer);
                while (bytesRead != -1)
                {
                    out.write(buffer, 0, bytesRead);
                    bytesRead = in.read(buffer);
                }
            }
            finally
            {
                // Both streams are closed even when the copy fails partway, and close errors are
                // not reported.
                Utils.closeQuietly(out);
                Utils.closeQuietly(in);
            }
        }

        String path = keystore.getAbsolutePath();
        if (!keystore.exists())
            throw new IOException("Keystore file " + path + " does not exist.");
        if (!keystore.canRead())
            throw new IOException("Cannot read keystore file " + path);
        // The JSSE default trust manager reads this property when it is created, so the property
        // applies to SSL connections set up after this point.
        System.setProperty("javax.net.ssl.trustStore", path);
    }
}
