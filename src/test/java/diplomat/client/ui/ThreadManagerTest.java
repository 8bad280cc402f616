/*
 * The first test checks that invokeLater runs its task on the event thread with pendingInvokes
 * raised by one, and that invokeFinished lowers it again. The second test plants files in the heap
 * dump folder and checks that initializing AppDirectories again keeps only the newest .hprof file
 * and leaves other files in place.
 */
package diplomat.client.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThreadManagerTest
{
    @Test
    void invokeLaterRunsOnEventThreadAndInvokeFinishedCountsDown() throws Exception
    {
        ThreadManager manager = ThreadManager.getInstance();
        // The count is checked relative to its starting value because the singleton may still hold
        // invokes from elsewhere.
        int before = manager.pendingInvokes;
        boolean[] seen = new boolean[2];
        manager.invokeLater(new Runnable()
        {
            public void run()
            {
                seen[0] = SwingUtilities.isEventDispatchThread();
                seen[1] = manager.pendingInvokes == before + 1;
                // The task reports its own completion, passing itself in.
                manager.invokeFinished(this);
            }
        });
        // An empty task queued after ours runs later on the same event thread, so once this
        // returns, ours has finished.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(seen[0]);
        assertTrue(seen[1]);
        assertEquals(before, manager.pendingInvokes);
    }

    @Test
    void startupKeepsOnlyNewestHeapDump(@TempDir Path dir) throws Exception
    {
        String home = System.getProperty("user.home");
        System.setProperty("user.home", dir.toString());
        try
        {
            AppDirectories.initialize(true);
            File dumps = AppDirectories.getHeapDumpDir();
            String[] names = { "a.hprof", "c.hprof", "b.hprof", "notes.txt" };
            // c.hprof has the latest time (3000000) and is kept, while a.hprof and b.hprof are
            // older and are removed; notes.txt is the oldest but is not a dump, so it stays.
            long[] times = { 1000000L, 3000000L, 2000000L, 500000L };
            for (int i = 0; i < names.length; i++)
            {
                File f = new File(dumps, names[i]);
                assertTrue(f.createNewFile());
                assertTrue(f.setLastModified(times[i]));
            }
            // The second initialize, with the files now present, is the one that clears out the
            // older dumps.
            AppDirectories.initialize(true);
            String[] left = dumps.list();
            // File.list gives no defined order, so the names are sorted before they are compared.
            java.util.Arrays.sort(left);
            assertArrayEquals(new String[] { "c.hprof", "notes.txt" }, left);
        }
        finally
        {
            System.setProperty("user.home", home);
        }
    }
}
