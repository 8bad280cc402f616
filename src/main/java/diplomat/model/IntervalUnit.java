package diplomat.model;

/**
 * Utility class that represents the interval units, indicating minutes, hours,
 * days, and months.
 */
public enum IntervalUnit {
	MINUTES("Minutes"), HOURS("Hours"), DAYS("Days"), MONTHS("Months");
	private static final IntervalUnit[] values = {MINUTES, HOURS, DAYS, MONTHS};
	private String label;

	IntervalUnit(String label) {
		this.label = label;
	}

	/**
	 * Returns the internal array itself. A caller writing into it changes what fromLabel searches.
	 */
	public static IntervalUnit[] getAll() { return values; }

	/**
	 * Converts a String to the matching IntervalUnit
	 *
	 * @return the interval unit having the label requested
	 */
	public static IntervalUnit fromLabel(String label) {
		// Case-sensitive match on the label, such as "Hours". An unknown or null label gives null.
		for (int i = 0; i < values.length; i++)

			if (values[i].toString().equals(label)) return(values[i]);

		return null;
	}

	/**
	 * Returns the human readable name.
	 *
	 * @return the name
	 */
	@Override
	public String toString() { return label; }
}
