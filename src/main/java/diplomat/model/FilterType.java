/*
 * Names the four kinds of search filter, each carrying a display label that toString returns, so a
 * constant prints as, for example, "Time Filter".
 */
package diplomat.model;

/**
* The type of filter used in a search.
*/
public enum FilterType {
    LOG_LEVEL_FILTER ( "Log Level Filter" ),
    TEXT_FILTER      ( "Text Filter"      ),
    TIME_FILTER      ( "Time Filter"      ),
    TRANS_FILTER     ( "Trans ID Filter"  ),
    ;

    FilterType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }

	private String label;
	/**
	 * Lists the constants in declaration order.
	 */
	private static final FilterType[] VALUES = new FilterType[] {
		FilterType.LOG_LEVEL_FILTER,
        FilterType.TEXT_FILTER,
        FilterType.TIME_FILTER,
        FilterType.TRANS_FILTER
	};
}
