package diplomat.model;

/**
 * Used to specify the method of distributing pages, or alerts
 */
public enum PagingMethod {
	NO_PAGING("No Paging"), EMAIL("Email"), FILE("File");
	private static final PagingMethod[] values =
		{ NO_PAGING, EMAIL, FILE };
	private String label;

	PagingMethod(String value) {
		label = value;
	}

	/**
	 * Converts a String to the matching PagingMethod
	 *
	 * @return the paging mode having the label requested
	 */
	public static PagingMethod fromLabel(String value) {
		// Matches on the display label, case-sensitive, such as "No Paging". An unknown or null
		// label returns null rather than throwing.
		for (int i = 0; i < values.length; i++) {
			if (values[i].toString().equals(value))
				return values[i];
		}
		return null;
	}

	/**
	 * Returns a printable representation of this paging method
	 *
	 * @return paging method name
	 */
	@Override
	public String toString() { return label; }
}
