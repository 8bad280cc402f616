package diplomat.client.log;

import diplomat.client.ui.ClientProperties;

/**
 * The client's log, written to standard error. Debug lines appear only when the client properties
 * ask for detailed debug.
 */
public class DebugLog
{
    public static void log(String message)
    {
        System.err.println(message);
    }

    public static void log(String message, Throwable t)
    {
        System.err.println(message);
        t.printStackTrace();
    }

    public static void debug(String message)
    {
        if (ClientProperties.getInstance().isDetailedDebug())
            log(message);
    }
}
