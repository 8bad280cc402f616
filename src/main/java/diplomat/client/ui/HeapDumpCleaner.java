package diplomat.client.ui;

import diplomat.client.log.DebugLog;

import java.io.File;

/**
 * Heap dumps take up quite a bit of space, so only the most recent one is
 * kept
 */
public class HeapDumpCleaner
{
    /**
     * Keeps only the newest file whose name contains ".hprof". Other files and directories are
     * never touched.
     */
    public static void deleteOldHeapDumps()
    {
        File dumpDir = AppDirectories.getHeapDumpDir();
        if (!dumpDir.exists())
        {
            DebugLog.log("Heap dump dir does not exist: " + dumpDir.getAbsolutePath());
            return;
        }

        File files[] = dumpDir.listFiles();
        // listFiles returns null on an I/O error; nothing is deleted then.
        if (files == null)
        {
            return;
        }

        File newestDump = null;
        for (int i = 0; i < files.length; i++)
        {
            /* Should be no directories but check anyway */
            if (files[i].isDirectory())
                continue;
            /* Only want to delete dump files */
            if (files[i].getName().indexOf(".hprof") != -1)
            {
                if (newestDump == null)
                {
                    newestDump = files[i];
                    continue;
                }

                // On equal timestamps the file already kept survives and the later one in the
                // listing is deleted.
                if (files[i].lastModified() <= newestDump.lastModified())
                {
                    /* Previous file is newer so delete this one */
                    files[i].delete();
                    DebugLog.log("Deleting old heap dump: " + files[i].getAbsolutePath());
                    continue;
                }

                /* This file is newer - delete the previous newest */
                newestDump.delete();
                DebugLog.log("Deleting old heap dump: " + newestDump.getAbsolutePath());
                newestDump = files[i];
            }
        }
    }
}
