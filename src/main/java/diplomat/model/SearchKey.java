/*
 * Defines two search keys whose labels toString returns; getValues returns the shared array
 * itself, not a copy.
 */
package diplomat.model;

public enum SearchKey {
	TRANSACTION_ID ( "Transaction ID" ),
	ALL ( "All" ),
	;

	SearchKey ( String label ) {
		this.label = label;
	}

	public static SearchKey[] getValues () {
		return VALUES;
	}

	@Override
	public String toString () {
		return label;
	}

	private String label;
	private static final SearchKey[] VALUES = new SearchKey[] {
		SearchKey.TRANSACTION_ID,
		SearchKey.ALL,
	};
}
