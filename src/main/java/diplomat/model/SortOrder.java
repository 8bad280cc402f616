package diplomat.model;

 /**
 * This class is used to indicate a sort order
 */
public enum SortOrder {
	ASCENDING("Ascending"), DESCENDING("Descending");
	private static final SortOrder[] values =
		{ ASCENDING, DESCENDING };
	String label;

	/**
	 * label is what toString returns, such as "Ascending".
	 */
	SortOrder(String value) {
		label = value;
	}

	/**
	 * Returns a printable representation of this sort order
	 *
	 * @return sort order name
	 */
	@Override
	public String toString() { return label; }
}
