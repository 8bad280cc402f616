package diplomat.client.ui;

import java.io.File;

/**
 * The client's folders: the data directory ~/.diplomat, holding the saved settings and the trust
 * store, and the heap-dump directory beneath it. Both getters return null until initialize runs.
 */
public class AppDirectories
{
    private static File dataDir = null;

    private static File heapDumpDir = null;

    /**
     * With create true the folders are made when missing, and old heap dumps are removed.
     */
    public static void initialize(boolean create)
    {
        dataDir = new File(System.getProperty("user.home"), ".diplomat");
        heapDumpDir = new File(dataDir, "heapdumps");
        if (create)
        {
            // mkdirs makes the data directory too.
            heapDumpDir.mkdirs();
            HeapDumpCleaner.deleteOldHeapDumps();
        }
    }

    public static File getDataDir()
    {
        return dataDir;
    }

    public static File getHeapDumpDir()
    {
        return heapDumpDir;
    }
}
