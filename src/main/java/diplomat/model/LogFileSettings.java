package diplomat.model;

import java.io.Serializable;

/**
 * Used for configuring the log file
 */
public class LogFileSettings
    extends TypedName
    implements Serializable
{
    public LogFileSettings() {
	super(ObjectType.LOG_FILE_SETTINGS);
    }
}
