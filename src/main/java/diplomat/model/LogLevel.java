package diplomat.model;

/**
 * The levels of log messages, most severe first.
 */
public enum LogLevel {
	LOG_CRITICAL("Critical"), LOG_ERRORS("Errors"), LOG_WARNINGS("Warnings");
	private static final LogLevel[] values =
		{ LOG_CRITICAL, LOG_ERRORS, LOG_WARNINGS };
	private String label;

	LogLevel(String value) {
		label = value;
	}

	/**
	 * Converts a String to the matching LogLevel, ignoring case
	 *
	 * @return the log level having the label requested, or null
	 */
	public static LogLevel fromLabel(String value) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].toString().equalsIgnoreCase(value))
				return values[i];
		}
		return null;
	}

	/**
	 * Returns a printable representation of this log level
	 *
	 * @return log level name
	 */
	@Override
	public String toString() { return label; }
}
