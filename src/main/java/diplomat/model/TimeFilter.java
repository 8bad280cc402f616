package diplomat.model;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
* This class represents the restriction to only search log entries whose timestamps are not
* before a cutoff date.
*/
public class TimeFilter implements SearchFilter {

	/**
	 * Create a search filter for the specified cutoff date.
	 *
	 * @param cutoff The date to define the parameters of the search.
	 */
	public TimeFilter ( Date cutoff ) {
		this.cutoff = cutoff;
        Calendar calendar = Calendar.getInstance();
        // A null cutoff throws NullPointerException here.
        calendar.setTime ( cutoff );
        // Milliseconds are dropped, so a cutoff of 10:15:30.750 becomes 10:15:30.000, and an entry
        // stamped 10:15:30 still matches.
        calendar.set ( Calendar.MILLISECOND, 0 );
        this.cutoff = calendar.getTime ();
	}

	public Date getCutoff () {
		return cutoff;
	}

	/**
	 * This IS a time filter.
	 */
	@Override
	public FilterType getSettings () {
		return FilterType.TIME_FILTER;
	}

	/**
	 * Check if the specified entry is not before this filter's cutoff.
	 * Text without a parseable timestamp matches.
	 *
	 * @param text The entry text to check.
	 */
	@Override
	public boolean matches ( String text ) {
		// Entries without a readable timestamp pass the filter rather than being dropped.
		boolean ok = true;
		Date entryTime = parseTimestamp ( text );
		if ( entryTime != null )
			ok = !entryTime.before ( cutoff );
		return ok;
	}

	@Override
	public String toString () {
		return getSettings ().toString () + " " + getCutoff ().toString ();
	}

	private Date parseTimestamp ( String text ) {
        Date parsed = null;
        // Only the first line is read, and the timestamp is whatever follows its first tab. Text
        // with no newline or no tab yields null.
        int index = text.indexOf ( "\n" );
        if ( index != -1 ) {
            String first = text.substring ( 0, index );
            index = first.indexOf ( "\t" );
            if ( index != -1 ) {
                String timestamp = first.substring ( index + 1 );
                try {
                    parsed = CommonConstants.TIMESTAMP_FORMATTER.parse ( timestamp );
                }
                catch ( ParseException pe ) { /* Ignore; an unparseable time stamp leaves the result null */ }
            }
        }
        return parsed;
	}

	Date cutoff = null;
}
