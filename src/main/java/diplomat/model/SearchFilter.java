package diplomat.model;

import java.io.Serializable;

/**
 * This interface is used for search filters.
 */
public interface SearchFilter
	extends Serializable {

	/**
	 * Return the settings object of this filter.
	 *
	 * @return the settings object
	 */
	public FilterType getSettings();

	/**
	 * Test a filter to see if it matches.
	 *
	 * @param test the value to test
	 *
	 * @return true if matches, false otherwise
	 */
	public boolean matches(String test);
}
